/*
 * Binds video records to rows with a rounded logo and a title. Tapping a row opens
 * DouYinWebActivity with the tapped record under the VideoModel key.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lantevo.video.R;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.ui.DouYinWebActivity;

import java.util.List;

public class DouYinAdapter extends QuickAdapter<VideoModel> {

    public DouYinAdapter(Activity context, List<VideoModel> data) {
        super(context, data, R.layout.adapter_gong_si_dou_yin);
    }

    @Override
    protected void convert(QuickViewHolder holder, VideoModel item, int position) {
        holder.displayRadiusImage(R.id.iv_dou_yin, item.Logo, 10);
        holder.setText(R.id.tv_dou_yin_name, item.Title);

        // A new anonymous listener is made on each bind and captures that bind's item, so each row
        // opens the record it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DouYinWebActivity.class);
                intent.putExtra("VideoModel", item);
                mContext.startActivity(intent);
            }
        });
    }
}
