/*
 * Shows each business need's name, update time, synopsis and city. Tapping a row opens
 * ZhaoPinDetailActivity with the item.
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

public class YeWuXuQiuAdapter extends QuickAdapter<YeWuXuQiuModel> {

    public YeWuXuQiuAdapter(Activity context, List<YeWuXuQiuModel> data) {
        super(context, data, R.layout.adapter_ye_wu_xu_qiu);
    }

    @Override
    protected void convert(QuickViewHolder holder, YeWuXuQiuModel item, int position) {
        holder.setText(R.id.tv_title, item.NeedsName);
        holder.setText(R.id.tv_time, item.UpdateTime);
        holder.setText(R.id.tv_yao_qiu, item.NeedsSynopsis);
        // The city is prefixed with the label 地点:.
        holder.setText(R.id.tv_location, "地点:" + item.CityName);

        // The item goes to the detail screen under the key "YeWuXuQiuModel". The receiving screen
        // must read that key.
        holder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, ZhaoPinDetailActivity.class);
            intent.putExtra("YeWuXuQiuModel", item);
            mContext.startActivity(intent);
        });
    }
}
