/*
 * Shows JianGuan records in a plain list with a 1-based index, the title and the time. Tapping a
 * row opens JianGuanDetailActivity and passes the record under the "JianGuan" extra.
 */
package com.valratro.lib_public.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.JianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {


    public BuMenJianGuanAdapter(Activity context, List<JianGuan> datas) {
        super(context, datas, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Layout-only constructor; the rows are supplied later through the base adapter.
     */
    public BuMenJianGuanAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, JianGuan item, int position) {
        holder.setText(R.id.tv_info, item.BeforeTitle);
        // Position is 0-based, so the first row shows "1".
        holder.setText(R.id.tv_position, (position + 1) + "");
        holder.setText(R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JianGuanDetailActivity.class);
                // Intent.putExtra has no plain Object overload, so JianGuan has to be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
