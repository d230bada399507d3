/*
 * Shows PeiXun training records as numbered rows with TrainTheme and the formatted AddTime.
 * Tapping a row opens SxAddPeiXunActivity with the record and a page_type of 3. The listener is
 * attached on every bind and captures that row's item, so a recycled row always opens its current
 * record.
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
import com.valratro.lib_public.model.PeiXun;
import com.landera.xiao_san.ui.SxAddPeiXunActivity;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {
    private int type;

    public PeiXunListAdapter(Context context, List<PeiXun> date) {
        super(context, date, R.layout.adapter_pei_xun_list_item);
    }

    public PeiXunListAdapter(Context context, List<PeiXun> date, QuickMultiSupport<PeiXun> multiSupport) {
        super(context, date, multiSupport);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, final PeiXun item, int position) {
        holder.setText(com.landera.xiao_san.R.id.tv_info, item.TrainTheme);
        // tv_name is cleared on each bind, so no text from a previously bound record stays in a
        // recycled row.
        holder.setText(com.landera.xiao_san.R.id.tv_name, "");
        // One-based numbering: position 0 shows "1".
        holder.setText(com.landera.xiao_san.R.id.tv_position, (position + 1) + "");
        holder.setText(com.landera.xiao_san.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, SxAddPeiXunActivity.class);
                mIntent.putExtra("PeiXun",item);
                // Every tap passes the same page_type, 3, whatever record is tapped.
                mIntent.putExtra("page_type",3);
                mContext.startActivity(mIntent);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
