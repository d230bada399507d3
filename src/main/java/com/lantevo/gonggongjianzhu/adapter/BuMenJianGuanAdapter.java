/*
 * Binds each JianGuan record to a numbered list row, and a tap opens its detail screen with the
 * whole record passed under the key JianGuan.
 */
package com.lantevo.gonggongjianzhu.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.gonggongjianzhu.ui.GgJianGuanDetailActivity;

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
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_info, item.BeforeTitle);
        // Shows a 1-based row number: the sum is worked out first and the + "" then makes it a
        // String, so position 0 gives "1".
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_position, position + 1 + "");
        // AddTime is shown as stored, without the DateFormatUtils.getDate step that the other row
        // adapters apply.
        holder.setText(com.lantevo.gonggongjianzhu.R.id.tv_date, item.AddTime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GgJianGuanDetailActivity.class);
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
