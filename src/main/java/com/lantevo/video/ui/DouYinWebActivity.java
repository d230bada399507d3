/*
 * Loads a video page into a WebView. initData reads the VideoModel extra, the title comes from its
 * Title, initView configures the WebView, and initNet loads VideoPath. The WebView follows the
 * activity through pause, resume and destroy.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantevo.video.R;
import com.lantevo.video.model.VideoModel;

/**
 * 描述：视频网页播放
 */
public class DouYinWebActivity extends AppActivity {

    private VideoModel mVideoModel;
    private WebView mWebView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mVideoModel = (VideoModel) getIntent().getSerializableExtra("VideoModel");
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Falls back to a fixed title when there is no model or the model has no Title.
        titleBar.setTitle(mVideoModel != null && mVideoModel.Title != null ? mVideoModel.Title : "视频播放");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_dou_yin_web;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mWebView = findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Lets media on the page start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initNet() {
        super.initNet();
        // With no model or no path nothing is loaded. mWebView must already have been set by
        // initView.
        if (mVideoModel != null && mVideoModel.VideoPath != null) {
            mWebView.loadUrl(mVideoModel.VideoPath);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause on to the WebView so it pauses what it can while the screen
        // is hidden. onResume below reverses this.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown and must not be touched
        // afterwards.
        mWebView.destroy();
        super.onDestroy();
    }
}
