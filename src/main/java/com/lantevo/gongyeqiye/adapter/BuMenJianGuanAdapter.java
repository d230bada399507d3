/*
 * List adapter for department supervision records: each row shows the record's BeforeTitle, a
 * 1-based number and its AddTime as given, and tapping a row opens QyJianGuanDetailActivity with
 * that record under "JianGuan".
 */
package com.lantevo.gongyeqiye.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.lantevo.gongyeqiye.ui.QyJianGuanDetailActivity;

import java.util.List;

public class BuMenJianGuanAdapter extends QuickAdapter<JianGuan> {
    public BuMenJianGuanAdapter(Activity mContext, List<JianGuan> mDatas) {
        super(mContext, mDatas, R.layout.adapter_pei_xun_list_item);
    }

    /**
     * Takes a layout id and no data list, unlike the first constructor, which fixes the layout.
     */
    public BuMenJianGuanAdapter(Activity mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final JianGuan item, int position) {
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_info, item.BeforeTitle);
        // position is 0-based, so the first row shows "1".
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_position, position + 1 + "");
        holder.setText(com.lantevo.gongyeqiye.R.id.tv_date, item.AddTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QyJianGuanDetailActivity.class);
                intent.putExtra("JianGuan", item);
                mContext.startActivity(intent);
            }
        });
    }
}
