/*
 * Binds each case record to a row showing its name and rounded image, and opens
 * FaGuiDetailActivity with that record when the row is tapped.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.utils.DateFormatUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lantevo.video.R;
import com.lantevo.video.model.AnLiModel;
import com.lantevo.video.ui.FaGuiDetailActivity;

import java.util.List;

public class AnLiListAdapter extends QuickAdapter<AnLiModel> {

    public AnLiListAdapter(Activity context, List<AnLiModel> data) {
        super(context, data, R.layout.adapter_an_li_item);
    }

    public AnLiListAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final AnLiModel item, int position) {
        // Text size and colour are set straight on the TextView on every bind, so each bound row
        // gets the same name styling no matter what the layout declares.
        TextView textView = ((TextView) holder.getView(R.id.tv_name));
        textView.setTextSize(20);
        textView.setTextColor(Color.parseColor("#053cb1"));
        holder.setText(R.id.tv_name, item.CaseName);
        holder.setText(R.id.tv_time, DateFormatUtils.getDate(item.CaseSynopsis));
        holder.setVisible(R.id.tv_time, View.GONE);
        holder.displayRadiusImage(R.id.iv_image, item.Logo, R.mipmap.shi_gu_an_li, 10);

        // The listener captures the item of this bind, so a tap opens the record the row shows,
        // sent under the extra key AnLiModel.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, FaGuiDetailActivity.class);
            intent.putExtra("AnLiModel", item);
            mContext.startActivity(intent);
        });
    }
}
