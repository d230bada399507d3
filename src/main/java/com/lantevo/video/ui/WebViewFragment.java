/*
 * Renders an HTML string in a WebView. initView enables JavaScript, and initNet loads whatever
 * getRichText returns; subclasses override getRichText to read a different argument.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lantevo.video.R;

/**
 * 描述：富文本展示（活动通知、学习内容）
 */
public class WebViewFragment extends AppFragment {

    private WebView mWebView;

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_web_view;
    }

    protected String getRichText() {
        // The base reads the ricText string argument. A fragment without arguments gets null.
        return getArguments() != null ? getArguments().getString("ricText") : null;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initNet() {
        super.initNet();
        String text = getRichText();
        // A null text is loaded as an empty document, so a missing argument gives a blank page
        // instead of passing null.
        mWebView.loadDataWithBaseURL(null, text == null ? "" : text, "text/html", "utf-8", null);
    }
}
