/*
 * Binds fire-safety agreement records into numbered rows that show the tenant-side name and the
 * added date, and opens the agreement screen on tap. The tap only works inside the agreement list
 * activity, whose getInfo result is sent along with the record.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.gonggongchangsuo.model.XiaoFangXieYi;
import com.lantevo.gonggongchangsuo.ui.GcXieYiShuActivity;
import com.lantevo.gonggongchangsuo.ui.GcXieYiShuListActivity;

import java.util.List;

public class XieYiShuAdapter extends QuickRecyclerAdapter<XiaoFangXieYi> {

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data) {
        // In single-layout mode, rows reuse the shared library's list item layout, while the views
        // inside it are looked up by this module's ids.
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public XieYiShuAdapter(Context context, List<XiaoFangXieYi> data, QuickMultiSupport<XiaoFangXieYi> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final XiaoFangXieYi xiaoFangXieYi, int position) {
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_info, xiaoFangXieYi.RentName);
        // position + 1 is added as ints before the string join, so position 0 shows "1", not "01".
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_date, DateFormatUtils.getDate(xiaoFangXieYi.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any other host context the tap does nothing, because the cast below needs
                // this activity.
                if (mContext instanceof GcXieYiShuListActivity) {
                    Intent intent = new Intent(mContext, GcXieYiShuActivity.class);
                    intent.putExtra("GcInfo", ((GcXieYiShuListActivity) mContext).getInfo());
                    intent.putExtra("XiaoFangXieYi", xiaoFangXieYi);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
