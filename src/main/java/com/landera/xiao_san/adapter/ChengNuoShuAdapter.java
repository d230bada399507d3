/*
 * Lists ChengNuoShu records as numbered rows showing PledgeTitle and the formatted AddTime, and
 * routes a tap by PledgeType. convert binds the text and attaches the listener. The listener reads
 * SxInfo from the hosting SxChengNuoShuListActivity, so navigation only happens when the adapter
 * was built with that activity as its context.
 */
package com.landera.xiao_san.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.ui.SxChengNuoShuActivity;
import com.landera.xiao_san.ui.SxChengNuoShuListActivity;
import com.landera.xiao_san.ui.XiaoSanChengNuoShuDefaultActivity;

import java.util.List;

public class ChengNuoShuAdapter extends QuickRecyclerAdapter<ChengNuoShu> {
    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> date) {
        super(context, date, R.layout.adapter_pei_xun_list_item);
    }

    public ChengNuoShuAdapter(Context context, List<ChengNuoShu> date, QuickMultiSupport<ChengNuoShu> multiSupport) {
        super(context, date, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final ChengNuoShu item, final int position) {
        // The title is always PledgeTitle, whatever the pledge type.
        holder.setText(com.landera.xiao_san.R.id.tv_info, item.PledgeTitle);
        // One-based numbering: position 4 shows "5".
        holder.setText(com.landera.xiao_san.R.id.tv_position, (position + 1) + "");
        holder.setText(com.landera.xiao_san.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the casts to the list activity; with any other context the tap is
                // ignored.
                if (mContext instanceof SxChengNuoShuListActivity) {
                    // Type 1 opens XiaoSanChengNuoShuDefaultActivity and type 2 opens
                    // SxChengNuoShuActivity. Each receives SxInfo plus the record under
                    // "ChengNuoShu", and any other type does nothing.
                    if (item.PledgeType == 1) {
                        Intent intent1 = new Intent(mContext, XiaoSanChengNuoShuDefaultActivity.class);
                        intent1.putExtra("SxInfo", ((SxChengNuoShuListActivity) mContext).getInfo());
                        intent1.putExtra("ChengNuoShu", item);
                        mContext.startActivity(intent1);
                    } else if (item.PledgeType == 2) {
                        Intent intent1 = new Intent(mContext, SxChengNuoShuActivity.class);
                        intent1.putExtra("SxInfo", ((SxChengNuoShuListActivity) mContext).getInfo());
                        intent1.putExtra("ChengNuoShu", item);
                        mContext.startActivity(intent1);
                    }

                }
            }
        });

    }
}
