/*
 * Binds each JianGuan record to a numbered list row showing its title and add time. Tapping a row
 * opens LsJianGuanDetailActivity with that record.
 */
package com.lantevo.linshigouzhuwu.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.linshigouzhuwu.ui.LsJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {
    /**
     * Uses the shared library row layout, while convert looks up its view ids through this
     * module's R class.
     */
    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JianGuan item, int position) {
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_info, item.BeforeTitle);
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_position, "" + (position + 1));
        holder.setText(com.lantevo.linshigouzhuwu.R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record travels as the "JianGuan" extra, so the detail screen must read that
                // key. mContext is the Activity passed at construction.
                Intent intent = new Intent(mContext, LsJianGuanDetailActivity.class);
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
