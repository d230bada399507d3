/*
 * Shows ChengNuoShu records as numbered rows with their title and formatted date, and on tap opens
 * one of two screens chosen by PledgeType. Navigation happens only when the adapter was built with
 * SxChengNuoShuListActivity as its context. The click handler casts the context to read that
 * activity's SxInfo and sends it with the record.
 */
package com.landera.sanxiao.adapter;

import alan.list.QuickMultiSupport;
import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.ui.SxChengNuoShuActivity;
import com.landera.sanxiao.ui.SxChengNuoShuDefaultActivity;
import com.landera.sanxiao.ui.SxChengNuoShuListActivity;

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
        // The row text is always PledgeTitle; PledgeType only decides which screen a tap opens.
        holder.setText(com.landera.sanxiao.R.id.tv_info,item.PledgeTitle);
        // Position 0 shows "1" because position + 1 is computed before it is turned into text.
        holder.setText(com.landera.sanxiao.R.id.tv_position,position + 1 + "");
        holder.setText(com.landera.sanxiao.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // PledgeType 1 goes to SxChengNuoShuDefaultActivity and 2 goes to
                // SxChengNuoShuActivity. Any other value, or a context that is not the list
                // activity, makes the tap a no-op. Both intents use the keys "SxInfo" and
                // "ChengNuoShu", which the target screens read.
                if (mContext instanceof SxChengNuoShuListActivity){
                    if (item.PledgeType == 1){
                        Intent intent =  new Intent(mContext, SxChengNuoShuDefaultActivity.class);
                        intent.putExtra("SxInfo",((SxChengNuoShuListActivity)mContext).getInfo());
                        intent.putExtra("ChengNuoShu",item);
                        mContext.startActivity(intent);
                    }else  if (item.PledgeType == 2){
                        Intent intent =  new Intent(mContext, SxChengNuoShuActivity.class);
                        intent.putExtra("SxInfo",((SxChengNuoShuListActivity)mContext).getInfo());
                        intent.putExtra("ChengNuoShu",item);
                        mContext.startActivity(intent);
                    }
                }


            }
        });

    }
}
