/*
 * Shows JianGuan records as rows with title, one-based index and add time, and opens
 * CzJianGuanDetailActivity with the tapped record in the "JianGuan" extra. Unlike the recycler
 * adapters in this package, it extends QuickAdapter, takes an Activity and launches without
 * checking the context type.
 */
package com.lantevo.chuzufang.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.chuzufang.ui.CzJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {
    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public BuMenJianGuanAdapter(Activity context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(QuickViewHolder helper, final JianGuan item, int position) {
        // The layout comes from lib_public's R but the view ids come from this module's R, so that
        // layout must contain these ids; AddTime is shown as stored, without DateFormatUtils.
        helper.setText(com.lantevo.chuzufang.R.id.tv_info, item.BeforeTitle);
        helper.setText(com.lantevo.chuzufang.R.id.tv_position, (position + 1) + "");
        helper.setText(com.lantevo.chuzufang.R.id.tv_date, item.AddTime);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CzJianGuanDetailActivity.class);
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
