/*
 * Plays one video described by a VideoModel passed in the launching intent. initData reads the
 * model, initTitle uses its Title as the screen title, and initView finds the JzvdStd player and
 * hides the player's own title text. Leaving the screen through onPause releases every player, and
 * onBackPressed first gives the player a chance to handle the back press.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.lantevo.video.R;
import com.lantevo.video.model.VideoModel;

/**
 * 描述：视频播放
 */

public class VideoPlayActivity extends AppActivity {
    private JzvdStd mJzvdStd;
    private TextView tvTitle;
    private VideoModel mVideoModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extra is stored under the key "VideoModel". If it is absent, mVideoModel stays null
        // and the title falls back to the default text.
        if (getIntent() != null) {
            mVideoModel = (VideoModel) getIntent().getSerializableExtra("VideoModel");
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // This depends on initData having already read mVideoModel.
        if (mVideoModel != null) {
            titleBar.setTitle(mVideoModel.Title);
        } else {
            titleBar.setTitle("视频播放");
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mJzvdStd = (JzvdStd) findViewById(R.id.videoplayer);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title is hidden inside the player view.
        mJzvdStd.titleTextView.setVisibility(View.GONE);
    }

    @Override
    public void initNet() {
        super.initNet();

        if (mVideoModel != null) {
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // All playback is released whenever the screen pauses, so returning does not resume the
        // video.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity must not also close.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
