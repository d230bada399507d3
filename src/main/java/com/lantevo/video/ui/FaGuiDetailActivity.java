/*
 * Shows one document in a WebView, chosen by which Serializable model the launching intent
 * carries. A FaGuiModel, AnLiModel or JiaoDianGuanChaModel selects a server path and an id query
 * that are appended to the base url field, while a TypeModel only affects the title. initData
 * reads all four extras, and initTitle and initNet each pick the first non-null model in their own
 * order. initView sets up the WebView for zoomable, single-column display before initNet loads the
 * built address. The header row with title and time is shown only for FaGuiModel; the other two
 * models hide it but still set the title text.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.LogUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.video.R;
import com.lantevo.video.model.AnLiModel;
import com.lantevo.video.model.FaGuiModel;
import com.lantevo.video.model.JiaoDianGuanChaModel;
import com.lantevo.video.model.TypeModel;

public class FaGuiDetailActivity extends AppActivity {


    private AnLiModel mAnLiModel;
    private JiaoDianGuanChaModel mJiaoDianGuanChaModel;
    private LinearLayout llTop;
    private TextView tvTitle, tvTime;
    /**
     * Base address. initNet appends a path and query for the chosen model, and loads the base
     * address unchanged when no model matched.
     */
    private String url = "https://server.example/DownLoad/"; //ShowPDF

    private FaGuiModel mFaGuiModel;
    private TypeModel mTypeModel;
    private WebView mWebView;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Title priority is TypeModel first, then the three content models. When none is present,
        // no title is set here.
        if (mTypeModel != null){
            titleBar.setTitle(mTypeModel.F_QuickQuery + "");
        }else if (mFaGuiModel != null){
            titleBar.setTitle("法律法规");
        }else if (mAnLiModel != null){
            titleBar.setTitle("事故案例");
        }else if (mJiaoDianGuanChaModel != null){
            titleBar.setTitle("焦点观察");
        }

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fa_gui_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each extra is read with its class name as the key; a missing extra leaves its field
        // null.
        if (getIntent() != null){
            mFaGuiModel = (FaGuiModel) getIntent().getSerializableExtra("FaGuiModel");
            mTypeModel = (TypeModel) getIntent().getSerializableExtra("TypeModel");
            mAnLiModel = (AnLiModel) getIntent().getSerializableExtra("AnLiModel");
            mJiaoDianGuanChaModel = (JiaoDianGuanChaModel) getIntent().getSerializableExtra("JiaoDianGuanChaModel");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mWebView = findViewById(R.id.webView);
        llTop = findViewById(R.id.ll_top);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Single-column layout, overview mode and a wide viewport fit the page to the screen
        // width, while built-in zoom stays usable without the on-screen zoom buttons.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        //缩放操作
        webSettings.setUseWideViewPort(true); //支持viewport属性
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // 设置 图片资源
        if (Build.VERSION.SDK_INT > 21) {
            // Applied only on API levels above 21, so level 21 itself keeps the WebView default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens the clicked link inside this same WebView.
                view.loadUrl(url);
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Checked in this order, so an intent carrying several models loads the FaGuiModel page
        // first. TypeModel plays no part in choosing the address.
        if (mFaGuiModel != null){
            // For example, RuleId 12 gives the base address followed by ShowPDF?RuleId=12.
            url = url + "ShowPDF?RuleId=" + mFaGuiModel.RuleId;
            llTop.setVisibility(View.VISIBLE);
            tvTitle.setText(mFaGuiModel.RuleName);
            tvTime.setText(mFaGuiModel.AddTime);
        }else if (mAnLiModel != null){
            llTop.setVisibility(View.GONE);
            tvTitle.setText(mAnLiModel.CaseName);
            url = url + "AccidentCaseIntroduce?CaseId=" + mAnLiModel.CaseId;
        }else if (mJiaoDianGuanChaModel != null){
            tvTitle.setText(mJiaoDianGuanChaModel.FocusName);
            llTop.setVisibility(View.GONE);
            url = url + "FocusObservationIntroduce?FocusId=" + mJiaoDianGuanChaModel.FocusId;
        }
        LogUtils.i("============url=" + url);
        mWebView.loadUrl(url);
    }
}
