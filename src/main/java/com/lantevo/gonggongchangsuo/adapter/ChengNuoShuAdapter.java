/*
 * Lists ZeRenShu records with title, row number and formatted add date, and on tap opens one of
 * two screens depending on DutyType. Clicks only navigate when the adapter's context is a
 * GcChengNuoShuListActivity, because the GcInfo extra is taken from that activity's getInfo.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.ZeRenShu;
import com.lantevo.gonggongchangsuo.ui.GcChengNuoShuActivity;
import com.lantevo.gonggongchangsuo.ui.GcChengNuoShuDefaultActivity;
import com.lantevo.gonggongchangsuo.ui.GcChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ZeRenShu> {
    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ZeRenShu> data, QuickMultiSupport<ZeRenShu> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ZeRenShu item, final int position) {
        holder.setText(R.id.tv_info, item.DutyTitle);
        // Addition happens before concatenation, so position 0 shows "1", not "01".
        holder.setText(R.id.tv_position, position + 1 + "");
        holder.setText(R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check guards the casts below; in any other context the tap does
                // nothing.
                if (mContext instanceof GcChengNuoShuListActivity) {
                    // DutyType 1 opens GcChengNuoShuDefaultActivity and 2 opens
                    // GcChengNuoShuActivity, both with the same GcInfo and ZeRenShu extras; any
                    // other value opens nothing.
                    if (item.DutyType == 1) {
                        Intent intent = new Intent(mContext, GcChengNuoShuDefaultActivity.class);
                        intent.putExtra("GcInfo", ((GcChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    } else if (item.DutyType == 2) {
                        Intent intent = new Intent(mContext, GcChengNuoShuActivity.class);
                        intent.putExtra("GcInfo", ((GcChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ZeRenShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
