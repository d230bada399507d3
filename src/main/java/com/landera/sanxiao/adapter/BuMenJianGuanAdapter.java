/*
 * Renders JianGuan records as numbered rows in an adapter-view list and opens
 * SxJianGuanDetailActivity with the tapped record. convert shows BeforeTitle, the 1-based index
 * and AddTime exactly as stored, with no date formatting, then wires a row click that passes the
 * record under the key "JianGuan".
 */
package com.landera.sanxiao.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.landera.sanxiao.ui.SxJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {

    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Takes a caller-chosen layout and no initial data, so that layout must carry the ids that
     * convert sets.
     */
    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder,final JianGuan item, int position) {


        holder.setText(com.landera.sanxiao.R.id.tv_info,item.BeforeTitle);
        // Position 0 shows "1" because the addition runs before the concatenation.
        holder.setText(com.landera.sanxiao.R.id.tv_position,position + 1 + "");
        holder.setText(com.landera.sanxiao.R.id.tv_date,item.AddTime);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SxJianGuanDetailActivity.class);
                intent.putExtra("JianGuan",item);
                mContext.startActivity(intent);
            }
        });
    }
}
