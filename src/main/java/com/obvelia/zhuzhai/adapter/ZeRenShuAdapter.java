/*
 * Binds ZeRenShu records, showing DutyTitle, a 1-based index and the formatted AddTime, into the
 * shared item layout. When hosted by ZeRenShuListActivity, a tap picks a detail screen from
 * DutyType and sends it the host's getInfo() result plus the record.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;

import com.obvelia.zhuzhai.model.ZeRenShu;
import com.obvelia.zhuzhai.ui.ZeRenShuActivity;
import com.obvelia.zhuzhai.ui.ZeRenShuDefaultActivity;
import com.obvelia.zhuzhai.ui.ZeRenShuListActivity;
import com.valratro.lib_public.R;

import java.util.List;

public class ZeRenShuAdapter extends QuickRecyclerAdapter<ZeRenShu> {

    public ZeRenShuAdapter(Context context, List<ZeRenShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ZeRenShuAdapter(Context context, List<ZeRenShu> data, QuickMultiSupport<ZeRenShu> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, ZeRenShu item, final int position) {
        int rsid =com.obvelia.zhuzhai.R.id.tv_info;
        holder.setText(rsid, item.DutyTitle);
        holder.setText(com.obvelia.zhuzhai.R.id.tv_position, (position + 1) + "");
        int rsid_name = com.obvelia.zhuzhai.R.id.tv_date;
        holder.setText(rsid_name, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(v -> {
            // Guards the casts to ZeRenShuListActivity below; under any other host the tap is
            // ignored.
            if (mContext instanceof ZeRenShuListActivity) {
                // DutyType 1 opens ZeRenShuDefaultActivity and 2 opens ZeRenShuActivity; any other
                // value, for example 0, opens nothing.
                if (item.DutyType == 1) {
                    Intent intent = new Intent(mContext, ZeRenShuDefaultActivity.class);
                    intent.putExtra("JianZhuInfo", ((ZeRenShuListActivity) mContext).getInfo());
                    intent.putExtra("ZeRenShu", item);
                    mContext.startActivity(intent);
                } else if (item.DutyType == 2) {
                    Intent intent = new Intent(mContext, ZeRenShuActivity.class);
                    intent.putExtra("JianZhuInfo", ((ZeRenShuListActivity) mContext).getInfo());
                    intent.putExtra("ZeRenShu", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
