/*
 * Binds XiaoFangXieYi records to numbered rows showing RentName and the formatted add date, and a
 * tap opens GgXieYiShuActivity with the record and the host's info. The tap works only when the
 * adapter sits in GgXieYiShuListActivity, whose getInfo() result is sent under GgInfo.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.gonggongjianzhu.model.XiaoFangXieYi;
import com.lantevo.gonggongjianzhu.ui.GgXieYiShuActivity;
import com.lantevo.gonggongjianzhu.ui.GgXieYiShuListActivity;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final XiaoFangXieYi item, int position) {
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info, item.RentName);
        // Numbering is 1-based: position 9 shows "10".
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needed before the cast below; in any other host the tap does nothing and no
                // screen opens.
                if (mContext instanceof GgXieYiShuListActivity) {
                    Intent intent = new Intent(mContext, GgXieYiShuActivity.class);
                    // getInfo() is read at click time, so it gives the host's info at that moment,
                    // not at the time the row was bound.
                    intent.putExtra("GgInfo", ((GgXieYiShuListActivity) mContext).getInfo());
                    intent.putExtra("XiaoFangXieYi", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
