/*
 * Binds demand records to rows with the need name, city, update time and rounded logo, plus one
 * shared name set on the adapter. Tapping a row opens ZhaoPinDetailActivity with the record.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.lantevo.video.R;
import com.lantevo.video.model.YeWuXuQiuModel;
import com.lantevo.video.ui.ZhaoPinDetailActivity;

import java.util.List;

public class AnQuanZhaoPinAdapter extends QuickAdapter<YeWuXuQiuModel> {

    /**
     * Every row's tv_name shows this one value instead of a per-item one. convert reads it, so
     * setName affects only rows bound after the call.
     */
    private String name;

    public AnQuanZhaoPinAdapter(Activity context, List<YeWuXuQiuModel> data) {
        super(context, data, R.layout.adapter_an_quan_zhao_pin);
    }

    @Override
    protected void convert(QuickViewHolder holder, YeWuXuQiuModel item, int position) {
        holder.setText(R.id.tv_zhi_wei, item.NeedsName);
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_address, item.CityName);
        holder.setText(R.id.tv_time, item.UpdateTime);
        holder.displayRadiusImage(R.id.iv_xu_qiu, item.Logo, 10);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ZhaoPinDetailActivity.class);
            intent.putExtra("YeWuXuQiuModel", item);
            mContext.startActivity(intent);
        });
    }

    public void setName(String name) {
        this.name = name;
    }
}
