/*
 * Lists JianGuan records in a QuickAdapter, showing each one's title, one-based row number and add
 * time. Tapping a row opens GcJianGuanDetailActivity with that record under the "JianGuan" extra.
 */
package com.lantevo.gonggongchangsuo.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.gonggongchangsuo.ui.GcJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {
    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        // The layout is taken from lib_public's R, while convert looks up its view ids through the
        // gonggongchangsuo R class.
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JianGuan item, int position) {
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_info, item.BeforeTitle);
        // position + 1 is evaluated before the string join, so row 0 shows "1".
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gonggongchangsuo.R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GcJianGuanDetailActivity.class);
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
