/*
 * Shows PeiXun training records in the shared list-item layout, with TrainTheme, a 1-based index
 * and the formatted AddTime, and opens AddPeiXunActivity for a tapped row.
 */
package com.obvelia.zhuzhai.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;
import alan.utils.DateFormatUtils;

import android.content.Context;
import android.content.Intent;

import com.obvelia.zhuzhai.ui.AddPeiXunActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.model.PeiXun;

import java.util.List;

public class PeiXunListAdapter extends QuickRecyclerAdapter<PeiXun> {

    public PeiXunListAdapter(Context mContext, List<PeiXun> mData) {
        super(mContext, mData, R.layout.adapter_pei_xun_list_item);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, PeiXun item, int position) {
        holder.setText(com.obvelia.zhuzhai.R.id.tv_info, item.TrainTheme);
        // Set to empty on every bind, so a recycled row never keeps text in tv_name from an
        // earlier item.
        holder.setText(com.obvelia.zhuzhai.R.id.tv_name, "");
        holder.setText(com.obvelia.zhuzhai.R.id.tv_position, (position + 1) + "");
        holder.setText(com.obvelia.zhuzhai.R.id.tv_date, DateFormatUtils.getDate(item.AddTime));
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AddPeiXunActivity.class);
            intent.putExtra("PeiXun", item);
            // The tapped record goes out as "PeiXun", together with "page_type" set to 3 for every
            // row.
            intent.putExtra("page_type", 3);
            mContext.startActivity(intent);
        });
    }

}
