/*
 * Binds convenience-service records to rows with logo, name, price, city, formatted add time and
 * synopsis. Tapping a row opens AnQuanFuWuDetailActivity, with the record under the BianMinModel
 * key.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;

import com.lantevo.video.R;
import com.lantevo.video.model.BianMinModel;
import com.lantevo.video.ui.AnQuanFuWuDetailActivity;

import java.util.List;

public class BianMinFuWuAdapter extends QuickAdapter<BianMinModel> {

    public BianMinFuWuAdapter(Activity context, List<BianMinModel> data) {
        super(context, data, R.layout.adapter_bian_min_fu_wu);
    }

    @Override
    protected void convert(QuickViewHolder holder, BianMinModel item, int position) {
        holder.displayImage(R.id.iv_icon, item.Logo);
        holder.setText(R.id.tv_pic_name, item.ConvenientName);
        holder.setText(R.id.tv_price, "￥" + item.Price);
        holder.setText(R.id.tv_city, item.CityName + "/");
        // AddTime goes through three DateFormatUtils steps in a chain: getDate, then
        // string2TimeStamp, then formatYearDateString. Each step takes the result of the one
        // before, and the final string is what the row shows.
        holder.setText(R.id.tv_time, DateFormatUtils.formatYearDateString(DateFormatUtils.string2TimeStamp(DateFormatUtils.getDate(item.AddTime))));
        holder.setText(R.id.tv_desc, item.ConvenientSynopsis);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnQuanFuWuDetailActivity.class);
            intent.putExtra("BianMinModel", item);
            mContext.startActivity(intent);
        });
    }
}
