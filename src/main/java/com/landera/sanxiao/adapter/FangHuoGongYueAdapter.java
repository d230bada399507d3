/*
 * Binds FangHuoGongYue records into numbered RecyclerView rows and routes a tap to one of two
 * activities according to TreatyType. convert sets the label, the 1-based index and the formatted
 * AddTime, then installs a click listener. That listener only acts inside
 * SxFangHuoGongYueListActivity, whose SxInfo it reads through a cast and forwards with the record.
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
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.ui.SxFangHuoGongYueActivity;
import com.landera.sanxiao.ui.SxFangHuoGongYueDefaultActivity;
import com.landera.sanxiao.ui.SxFangHuoGongYueListActivity;

import java.util.List;

public class FangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> data, QuickMultiSupport<FangHuoGongYue> support) {
        super(context, data, support);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder,final FangHuoGongYue item, final int position) {
        // TreatyType 1 shows a fixed label and 2 shows the record's TreatyTitle; any other value
        // leaves tv_info unchanged from its previous binding.
        if (item.TreatyType == 1){
            holder.setText(com.landera.sanxiao.R.id.tv_info,"防火公约");
        }else if (item.TreatyType == 2){
            holder.setText(com.landera.sanxiao.R.id.tv_info,item.TreatyTitle);
        }
        // Position 0 shows "1" because the addition is done before concatenation.
        holder.setText(com.landera.sanxiao.R.id.tv_position,position + 1 + "");
        holder.setText(com.landera.sanxiao.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The cast below requires this instanceof check. With another context, or with a
                // TreatyType other than 1 or 2, the tap opens nothing.
                if (mContext instanceof SxFangHuoGongYueListActivity){
                    if (item.TreatyType == 1){
                        Intent intent =  new Intent(mContext, SxFangHuoGongYueDefaultActivity.class);
                        intent.putExtra("SxInfo",((SxFangHuoGongYueListActivity)mContext).getInfo());
                        intent.putExtra("FangHuoGongYue",item);
                        mContext.startActivity(intent);
                    }else if (item.TreatyType == 2){
                        // Sent under the same "SxInfo" and "FangHuoGongYue" keys as the type 1
                        // branch, so both target screens read identical extras.
                        Intent intent =  new Intent(mContext, SxFangHuoGongYueActivity.class);
                        intent.putExtra("SxInfo",((SxFangHuoGongYueListActivity)mContext).getInfo());
                        intent.putExtra("FangHuoGongYue",item);
                        mContext.startActivity(intent);
                    }
                }


            }
        });
    }
}
