/*
 * Binds service company records to rows showing logo, company name, city and browse count. Tapping
 * a row opens AnQuanFuWuDetailActivity with the record and an item id.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;

import com.lantevo.video.R;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.ui.AnQuanFuWuDetailActivity;

import java.util.List;

public class AnQuanFuWuAdapter extends QuickAdapter<ServicesModel> {

    /**
     * Set through setItemId and forwarded as the F_ItemDetailId extra. It stays null until that
     * call.
     */
    private String F_ItemDetailId;

    public AnQuanFuWuAdapter(Activity context, List<ServicesModel> data) {
        super(context, data, R.layout.adapter_an_quan_fu_wu);
    }

    @Override
    protected void convert(QuickViewHolder holder, ServicesModel item, int position) {
        holder.displayImage(R.id.iv_icon, item.Logo);
        holder.setText(R.id.tv_name, item.CompanyName);
        holder.setText(R.id.tv_desc, item.CityName);
        holder.setText(R.id.tv_liu_lan, "浏览:" + item.BrowseTimes + "人次");

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnQuanFuWuDetailActivity.class);
            intent.putExtra("ServicesModel", item);
            // The field is read at tap time, so a setItemId call also applies to rows already on
            // screen.
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            mContext.startActivity(intent);
        });
    }

    public void setItemId(String F_ItemDetailId) {
        this.F_ItemDetailId = F_ItemDetailId;
    }
}
