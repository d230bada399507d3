/*
 * Fills the shared list-item layout with JianGuan records for a QuickAdapter-backed list and opens
 * JianGuanDetailActivity for a tapped row.
 */
package com.obvelia.zhuzhai.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvelia.zhuzhai.ui.JianGuanDetailActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {

    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Takes no data list, and the caller picks the layout id.
     */
    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, JianGuan item, int position) {
        holder.setText(com.obvelia.zhuzhai.R.id.tv_info, item.BeforeTitle);
        holder.setText(com.obvelia.zhuzhai.R.id.tv_position, (position + 1) + "");
        // AddTime is shown as stored, without passing through DateFormatUtils.getDate.
        holder.setText(com.obvelia.zhuzhai.R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped record is passed; no building info goes with it.
                Intent intent = new Intent(mContext, JianGuanDetailActivity.class);
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }

}
