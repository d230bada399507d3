/*
 * Binds shop records into the same row layout as AnQuanFuWuAdapter, showing logo, shop name, city
 * and browse count. Tapping a row opens AnQuanFuWuDetailActivity.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.lantevo.video.R;
import com.lantevo.video.model.ShangChengModel;
import com.lantevo.video.ui.AnQuanFuWuDetailActivity;

import java.util.List;

public class AnQuanShangChengAdapter extends QuickAdapter<ShangChengModel> {

    public AnQuanShangChengAdapter(Activity context, List<ShangChengModel> data) {
        super(context, data, R.layout.adapter_an_quan_fu_wu);
    }

    @Override
    protected void convert(QuickViewHolder holder, ShangChengModel item, int position) {
        holder.displayImage(R.id.iv_icon, item.Logo);
        holder.setText(R.id.tv_name, item.ShopName);
        holder.setText(R.id.tv_desc, item.CityName);
        holder.setText(R.id.tv_liu_lan, item.BrowseTimes + "次浏览");

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnQuanFuWuDetailActivity.class);
            // Passes the record under ShangChengModel and sends no F_ItemDetailId, which is what
            // sets this route apart from the service-list route into the same activity.
            intent.putExtra("ShangChengModel", item);
            mContext.startActivity(intent);
        });
    }
}
