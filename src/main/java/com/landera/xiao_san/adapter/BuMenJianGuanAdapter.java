/*
 * Shows JianGuan records as numbered rows in the shared list-item layout and opens
 * SxJianGuanDetailActivity for the tapped record. Unlike the recycler adapters beside it, it
 * extends QuickAdapter and is built from an Activity.
 */
package com.landera.xiao_san.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.landera.xiao_san.ui.SxJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {

    public BuMenJianGuanAdapter(Activity activity, List<JianGuan> data) {
        super(activity, data, R.layout.adapter_pei_xun_list_item);
    }

    public BuMenJianGuanAdapter(Activity activity, int item) {
        super(activity, item);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JianGuan item, int position) {
        holder.setText(com.landera.xiao_san.R.id.tv_info, item.BeforeTitle);
        // One-based numbering: position 2 shows "3".
        holder.setText(com.landera.xiao_san.R.id.tv_position, (position + 1) + "");
        // AddTime is shown as stored, with no date formatting.
        holder.setText(com.landera.xiao_san.R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same detail screen and passes the whole record under
                // "JianGuan". There is no context check, so any hosting activity can navigate.
                Intent intent = new Intent(mContext, SxJianGuanDetailActivity.class);
                intent.putExtra("JianGuan",item);
                mContext.startActivity(intent);
            }
        });
    }
}
