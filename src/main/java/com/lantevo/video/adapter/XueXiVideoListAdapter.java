/*
 * Shows each video's title and rounded logo. A tap asks the hosting HuoDongDetailActivity to
 * switch to that video.
 */
package com.lantevo.video.adapter;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;

import android.app.Activity;

import com.lantevo.video.R;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.ui.HuoDongDetailActivity;

import java.util.List;

public class XueXiVideoListAdapter extends QuickAdapter<VideoModel> {

    public XueXiVideoListAdapter(Activity context, List<VideoModel> data) {
        super(context, data, R.layout.adapter_ying_shi_list);
    }

    public XueXiVideoListAdapter(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(QuickViewHolder holder, final VideoModel item, int position) {
        holder.setText(R.id.tv_title, item.Title);
        holder.displayRadiusImage(R.id.iv_image, item.Logo,R.mipmap.abc,15);
        // The tap does nothing when the adapter's context is any other activity.
        holder.itemView.setOnClickListener(v -> {
            if (mContext instanceof HuoDongDetailActivity) {
                HuoDongDetailActivity huoDongDetailActivity = (HuoDongDetailActivity) mContext;
                huoDongDetailActivity.changeVideo(item);
            }
        });
    }
}
