/*
 * Renders ChengNuoShu items in a recycler row with the pledge title, a one-based position and the
 * formatted AddTime. A tap routes to one of two screens chosen by PledgeType. Routing only happens
 * when the adapter's context is a YbChengNuoShuListActivity, whose getInfo() supplies the YbInfo
 * sent along with the item.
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
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.ui.YbChengNuoShuActivity;
import com.lantevo.yibandanwei.ui.YbChengNuoShuDefaultActivity;
import com.lantevo.yibandanwei.ui.YbChengNuoShuListActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ChengNuoShu> {

    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> data, QuickMultiSupport<ChengNuoShu> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ChengNuoShu item, final int position) {
        holder.setText(com.lantevo.yibandanwei.R.id.tv_info, item.PledgeTitle);
        holder.setText(com.lantevo.yibandanwei.R.id.tv_position, (position + 1) + "");
        // AddTime goes through DateFormatUtils.getDate before display instead of being shown raw.
        holder.setText(com.lantevo.yibandanwei.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the hosting context is a YbChengNuoShuListActivity,
                // because the casts below need it to fetch the YbInfo.
                if (mContext instanceof YbChengNuoShuListActivity) {
                    // PledgeType 1 opens YbChengNuoShuDefaultActivity and 2 opens
                    // YbChengNuoShuActivity. Any other value leaves the tap without effect.
                    if (item.PledgeType == 1) {
                        Intent intent = new Intent(mContext, YbChengNuoShuDefaultActivity.class);
                        // getInfo() is called at tap time, so the host's current YbInfo is sent,
                        // not the one it had when the row was bound.
                        intent.putExtra("YbInfo", ((YbChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ChengNuoShu", item);
                        mContext.startActivity(intent);
                    } else if (item.PledgeType == 2) {
                        Intent intent = new Intent(mContext, YbChengNuoShuActivity.class);
                        intent.putExtra("YbInfo", ((YbChengNuoShuListActivity) mContext).getInfo());
                        intent.putExtra("ChengNuoShu", item);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
