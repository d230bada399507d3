/*
 * Shows each video's title and its logo with rounded corners. Tapping a row opens
 * DouYinWebActivity with that video under the key "VideoModel".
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

public class YingShiListAdapter extends QuickAdapter<VideoModel> {

    public YingShiListAdapter(Activity context, List<VideoModel> data) {
        super(context, data, R.layout.adapter_ying_shi_list);
    }

    public YingShiListAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final VideoModel item, int position) {
        holder.setText(R.id.tv_title, item.Title);
        // The abc mipmap is the fallback image, and 15 is the corner radius.
        holder.displayRadiusImage(R.id.iv_image, item.Logo,R.mipmap.abc,15);
        // The listener is bound on every call, so a reused row opens the video it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,DouYinWebActivity.class);
                intent.putExtra("VideoModel",item);
                mContext.startActivity(intent);
            }
        });
    }
}
