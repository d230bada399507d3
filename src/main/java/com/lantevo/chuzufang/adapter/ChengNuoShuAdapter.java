/*
 * Binds ChengNuoShu records to rows and uses PledgeType to send a tapped row to one of two
 * screens. convert sets the PledgeTitle, a one-based row number and the formatted AddTime. It then
 * attaches a listener that reads CzInfo from the hosting CzChengNuoShuListActivity and sends it
 * with the record. Taps do anything only when that list activity is the adapter's context.
 */
package com.lantevo.chuzufang.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.ui.CzChengNuoShuActivity;
import com.lantevo.chuzufang.ui.CzChengNuoShuDefaultActivity;
import com.lantevo.chuzufang.ui.CzChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ChengNuoShu> {

    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> data, QuickMultiSupport<ChengNuoShu> quickMultiSupport) {
        super(context, data, quickMultiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder helper, final ChengNuoShu item, final int position) {
        // Unlike the label choice in sibling adapters, PledgeTitle is shown for every PledgeType.
        helper.setText(com.lantevo.chuzufang.R.id.tv_info, item.PledgeTitle);
        helper.setText(com.lantevo.chuzufang.R.id.tv_position, (position + 1) + "");
        helper.setText(com.lantevo.chuzufang.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the cast to CzChengNuoShuListActivity; with any other context the tap is
                // ignored.
                if (!(mContext instanceof CzChengNuoShuListActivity)) {
                    return;
                }
                // PledgeType 1 opens CzChengNuoShuDefaultActivity and 2 opens
                // CzChengNuoShuActivity, each with the same extras; any other value opens nothing.
                if (item.PledgeType == 1) {
                    Intent intent = new Intent(mContext, CzChengNuoShuDefaultActivity.class);
                    intent.putExtra("CzInfo", ((CzChengNuoShuListActivity) mContext).getInfo());
                    intent.putExtra("ChengNuoShu", item);
                    mContext.startActivity(intent);
                } else if (item.PledgeType == 2) {
                    Intent intent = new Intent(mContext, CzChengNuoShuActivity.class);
                    intent.putExtra("CzInfo", ((CzChengNuoShuListActivity) mContext).getInfo());
                    intent.putExtra("ChengNuoShu", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
