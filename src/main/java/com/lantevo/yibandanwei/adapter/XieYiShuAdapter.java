/*
 * Renders XiaoFangXieYi records with RentName, a one-based position and the formatted AddTime in
 * the shared list-item layout. A tap opens YbXieYiShuActivity, passing the item and the YbInfo
 * taken from the hosting YbXieYiShuListActivity.
 */
package com.lantevo.yibandanwei.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.yibandanwei.model.XiaoFangXieYi;
import com.lantevo.yibandanwei.ui.YbXieYiShuActivity;
import com.lantevo.yibandanwei.ui.YbXieYiShuListActivity;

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
        holder.setText(com.lantevo.yibandanwei.R.id.tv_info, item.RentName);
        // Adding one turns the zero-based position into a row number; position 0 shows "1".
        holder.setText(com.lantevo.yibandanwei.R.id.tv_position, (position + 1) + "");
        holder.setText(com.lantevo.yibandanwei.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a YbXieYiShuListActivity host can supply getInfo(). Under any other context
                // the tap is ignored instead of failing the cast.
                if (mContext instanceof YbXieYiShuListActivity) {
                    Intent intent = new Intent(mContext, YbXieYiShuActivity.class);
                    // The YbInfo is read when the row is tapped, so it reflects the activity's
                    // current info.
                    intent.putExtra("YbInfo", ((YbXieYiShuListActivity) mContext).getInfo());
                    intent.putExtra("XiaoFangXieYi", item);
                    mContext.startActivity(intent);
                }
            }
        });


    }
}
