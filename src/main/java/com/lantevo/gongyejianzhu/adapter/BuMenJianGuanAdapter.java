/*
 * Binds supervision records into rows that show a title, a 1-based number and the add time.
 * Tapping a row opens the record's detail screen.
 */
package com.lantevo.gongyejianzhu.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.gongyejianzhu.ui.GyJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {

    public BuMenJianGuanAdapter(Activity context, List<JianGuan> data) {
        // The layout comes from lib_public's R, while the view ids in convert come from this
        // module's R, so both must agree on the same ids.
        super(context, data, R.layout.adapter_pei_xun_list_item);
    }

    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JianGuan item, int position) {
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_info, item.BeforeTitle);
        // The int addition happens before the string join, so position 0 shows "1" and not "01".
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyejianzhu.R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GyJianGuanDetailActivity.class);
                // Hands the whole record to the detail screen under the "JianGuan" key.
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
