/*
 * Binds ZeRenShu records to list rows and routes a tap by DutyType. Each row shows DutyTitle, a
 * 1-based index and the formatted AddTime. On tap, type 1 opens QyZeRenShuDefaultActivity and type
 * 2 opens QyZeRenShuActivity, each given the host list activity's getInfo() value under QyInfo and
 * the item under ZeRenShu.
 */
package com.lantevo.gongyeqiye.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.gongyeqiye.model.ZeRenShu;
import com.lantevo.gongyeqiye.ui.QyZeRenShuActivity;
import com.lantevo.gongyeqiye.ui.QyZeRenShuDefaultActivity;
import com.lantevo.gongyeqiye.ui.QyZeRenShuListActivity;

import java.util.List;

public class ZeRenShuAdapter extends QuickRecyclerAdapter<ZeRenShu> {


    public ZeRenShuAdapter(Context context, List<ZeRenShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ZeRenShuAdapter(Context context, List<ZeRenShu> data, QuickMultiSupport<ZeRenShu> multiSupport) {
        super(context, data, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ZeRenShu item, final int position) {
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_info, item.DutyTitle);
        // The sum is taken before concatenation, so position 2 shows "3".
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to QyZeRenShuListActivity for getInfo() means taps act only in that
                // activity; elsewhere nothing happens.
                if (mContext instanceof QyZeRenShuListActivity) {
                    // Only values 1 and 2 are routed; any other DutyType, such as 0 from an int
                    // left unset, leaves the tap without effect.
                    if (item.DutyType == 1) {
                        Intent intent = new Intent(mContext, QyZeRenShuDefaultActivity.class);
                        intent.putExtra("QyInfo", ((QyZeRenShuListActivity) mContext).getInfo());
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    } else if (item.DutyType == 2) {
                        Intent intent = new Intent(mContext, QyZeRenShuActivity.class);
                        intent.putExtra("QyInfo", ((QyZeRenShuListActivity) mContext).getInfo());
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

}
