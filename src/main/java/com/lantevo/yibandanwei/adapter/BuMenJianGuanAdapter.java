/*
 * Binds each JianGuan record into a list row that shows its BeforeTitle, a row number and its
 * AddTime, and opens YbJianGuanDetailActivity with that record when the row is tapped. The row
 * layout is either the shared list-item layout or a layout id chosen by the caller.
 */
package com.lantevo.yibandanwei.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.yibandanwei.ui.YbJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {
    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JianGuan item, int position) {
        holder.setText(com.lantevo.yibandanwei.R.id.tv_info, item.BeforeTitle);
        // Position is zero-based, so the first row shows "1". Concatenating with an empty string
        // turns the int into text.
        holder.setText(com.lantevo.yibandanwei.R.id.tv_position, (position + 1) + "");
        holder.setText(com.lantevo.yibandanwei.R.id.tv_date, item.AddTime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YbJianGuanDetailActivity.class);
                // The whole record travels under the "JianGuan" key. Unlike AddTime in the other
                // lists, the date above is shown as received, with no formatting.
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
