/*
 * Shows the videos of one activity in a two-column grid, with a player above the grid. initData
 * reads the activity info from the fragment arguments. initNet fetches that activity's video list
 * by its PrizeActivityId, refills the adapter and starts the first video through setPlayVideo.
 * onPause and onResume share the isPlay flag so that playback resumes only when this fragment
 * paused it. onDestroy releases all players.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.list.decoration.GridItemDecoration;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.jzvd.JzvdStd;

import com.lantevo.video.R;
import com.lantevo.video.adapter.XueXiVideoListAdapter;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class XueXiVideoFragment extends AppFragment {
    private JzvdStd mJzvdStd;
    private HFRecyclerView recyclerView;
    private List<VideoModel> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private XueXiVideoListAdapter mYingShiListAdapter;
    /**
     * Set to true in onPause when a playing video gets paused, and checked in onResume before
     * restarting.
     */
    private boolean isPlay = false;
    private ZaiXianHuoDongInfo mZaiXianHuoDongInfo;

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_xue_xi_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The arguments must be present and hold a ZaiXianHuoDongInfo under this key, because
        // initNet reads its PrizeActivityId without a null check.
        mZaiXianHuoDongInfo = (ZaiXianHuoDongInfo) getArguments().getSerializable("ZaiXianHuoDongInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mJzvdStd = (JzvdStd) findViewById(R.id.videoplayer);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        mYingShiListAdapter = new XueXiVideoListAdapter(getActivity(), list);
        // A vertical grid with two items per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridItemDecoration(getActivity()));
        recyclerView.setAdapter(mYingShiListAdapter);
    }

    @Override
    protected void initNet() {
        super.initNet();

        // Uses a dialog-showing observer while the list request runs.
        appPresenter.getHuoDongVideoList(mZaiXianHuoDongInfo.PrizeActivityId, new DialogObserver<List<VideoModel>>(getActivity()) {
            @Override
            public void onResponse(List<VideoModel> data) {
                // A null or empty response leaves the current list and player untouched. Otherwise
                // the list is replaced and item 0 starts playing automatically.
                if (data != null && data.size() > 0) {
                    mYingShiListAdapter.clear();
                    mYingShiListAdapter.addAll(data);
                    setPlayVideo(data.get(0));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the player is still paused and this fragment was the one that
        // paused it.
        if (mJzvdStd.state == mJzvdStd.STATE_PAUSE && isPlay) {
            mJzvdStd.mediaInterface.start();
            mJzvdStd.onStatePlaying();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing video is paused here. Any other state leaves isPlay unchanged.
        if (mJzvdStd.state == mJzvdStd.STATE_PLAYING) {
            mJzvdStd.mediaInterface.pause();
            mJzvdStd.onStatePause();
            isPlay = true;
        }
    }

    @Override
    public void onDestroy() {
        if (mJzvdStd != null) {
            // Releases every player rather than only mJzvdStd.
            JzvdStd.releaseAllVideos();
        }
        super.onDestroy();
    }

    public void setPlayVideo(VideoModel mVideoModel) {
        // The player is reset before the new source is set up, so any previous playback is stopped
        // before switching.
        mJzvdStd.reset();
        mJzvdStd.setUp(mVideoModel.VideoPath, mVideoModel.VideoTitle);
        mJzvdStd.startVideo();
    }
}
