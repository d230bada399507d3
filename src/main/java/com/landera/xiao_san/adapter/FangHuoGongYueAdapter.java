/*
 * Lists FangHuoGongYue records as numbered rows with a title and the formatted AddTime, and opens
 * one of two screens on tap according to TreatyType. The title and the tap target both depend on
 * TreatyType. Navigation needs the hosting context to be SxFangHuoGongYueListActivity, whose
 * getInfo supplies the SxInfo extra.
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
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.ui.SxFangHuoGongYueActivity;
import com.landera.xiao_san.ui.SxFangHuoGongYueDefaultActivity;
import com.landera.xiao_san.ui.SxFangHuoGongYueListActivity;

import java.util.List;

public class FangHuoGongYueAdapter extends QuickRecyclerAdapter<FangHuoGongYue> {
    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> date) {
        super(context, date, R.layout.adapter_pei_xun_list_item);
    }

    public FangHuoGongYueAdapter(Context context, List<FangHuoGongYue> date, QuickMultiSupport<FangHuoGongYue> multiSupport) {
        super(context, date, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final FangHuoGongYue item, final int position) {
        // Type 1 shows a fixed label instead of the record's title, and type 2 shows TreatyTitle.
        // Any other type leaves tv_info unchanged.
        if (item.TreatyType==1){
            holder.setText(com.landera.xiao_san.R.id.tv_info, "防火公约");
        }else if (item.TreatyType==2){
            holder.setText(com.landera.xiao_san.R.id.tv_info, item.TreatyTitle);
        }
        // One-based numbering: position 0 shows "1".
        holder.setText(com.landera.xiao_san.R.id.tv_position, (position + 1) + "");
        holder.setText(com.landera.xiao_san.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required before the casts below; in any other context the tap does nothing.
                if (mContext instanceof SxFangHuoGongYueListActivity) {
                    // Type 1 opens SxFangHuoGongYueDefaultActivity and type 2 opens
                    // SxFangHuoGongYueActivity. Both receive SxInfo and the record under
                    // "FangHuoGongYue", and other types are ignored.
                    if (item.TreatyType==1){
                        Intent intent1 = new Intent(mContext, SxFangHuoGongYueDefaultActivity.class);
                        intent1.putExtra("SxInfo", ((SxFangHuoGongYueListActivity) mContext).getInfo());
                        intent1.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent1);
                    }else if (item.TreatyType==2){
                        Intent intent1 = new Intent(mContext, SxFangHuoGongYueActivity.class);
                        intent1.putExtra("SxInfo", ((SxFangHuoGongYueListActivity) mContext).getInfo());
                        intent1.putExtra("FangHuoGongYue", item);
                        mContext.startActivity(intent1);
                    }

                }
            }
        });

    }
}
