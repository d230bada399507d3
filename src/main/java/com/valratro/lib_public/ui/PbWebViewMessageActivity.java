/*
 * Displays a web page in one of several modes chosen by the "WEBVIEW_URL_TYPE" extra: a message
 * detail, a promotional "youhuilianmeng" page with its own title area, or one of two policy texts.
 * initData derives type, fileUrl and an optional MessageModel, either from explicit extras or,
 * when no type is given, from a JSON "schemeData" extra. initTitle, isNeedTitle and initView then
 * set up the title, the button row and the WebView from those fields. The "已读" button posts event
 * 27 with the message, and a later event 26 hides the buttons. A JavaScript bridge named new_test
 * lets the page open a complaint dialog or hand a URL to another app.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.app.titlebar.TitleBarUtil;
import alan.event.EventBeans;
import alan.utils.GsonUtils;
import alan.utils.LogUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.MessageModel;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.utils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 消息展示页
 */
@Route(path = "/lib_public/public/webviewmessage")
public class PbWebViewMessageActivity extends AppActivity {
    private WebView webView;

    /**
     * Page to load; stays empty until initData sets it from the StringUrl extra or builds it from
     * ADDRESS_MESSAGE_DETAIL plus the message's NewsId.
     */
    protected String fileUrl = "";

    private ImageView ivSearch;

    private ProgressBar mProgressBar;

    private Button btCancle, btJoin;

    private LinearLayout llButtons;

    /**
     * Page mode; starts empty, but getStringExtra can set it to null, which the checks here
     * tolerate because they use TextUtils.isEmpty or "literal".equals.
     */
    private String type = "";

    /**
     * Message being shown; set only in the "message" mode or when built from schemeData, and read
     * by the read button and the ReadStatus check.
     */
    private MessageModel mMessageModel;

    private RelativeLayout rlTitle;

    private String title, desc, logo;

    /**
     * Value of the "id" extra in youhuilianmeng mode, passed to the complaint dialog that the page
     * script can open.
     */
    private String id_2;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Default title, replaced below for known types; youhuilianmeng also gets a share icon
        // row, although isNeedTitle reports false for that mode.
        titleBar.setTitle("消息详情");
        if (!TextUtils.isEmpty(type)) {
            if ("youhuilianmeng".equals(type)) {
                titleBar.setTitle("优惠详情");
                View view = View.inflate(this, R.layout.view_title_add, null);
                ivSearch = view.findViewById(R.id.iv_search);
                ivSearch.setImageResource(R.mipmap.icon_share);
                view.findViewById(R.id.iv_add).setVisibility(View.GONE);
                titleBar.addRightView(view);
            } else if ("message".equals(type)) {
                titleBar.setTitle("消息详情");
            } else if ("yin_shi_zheng_ce".equals(type)) {
                titleBar.setTitle("隐私政策");
            } else if ("yong_hu_xu_zhi".equals(type)) {
                titleBar.setTitle("用户须知");
            }
        }

    }

    @Override
    protected boolean isNeedTitle() {
        // Only the youhuilianmeng mode asks for no default title bar; it shows the rl_title layout
        // from initView instead.
        return "youhuilianmeng".equals(type) ? (false) : (true);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_webview_message;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        webView = (WebView) findViewById(R.id.webView);
        rlTitle = findViewById(R.id.rl_title);
        mProgressBar = findViewById(R.id.my_progressBar);
        llButtons = findViewById(R.id.ll_buttons);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);

        btJoin.setText("已读");
        // Marks the message read by posting event 27 with the model; the buttons are hidden only
        // when event 26 arrives in onEvent.
        btJoin.setOnClickListener(v -> {
            if (mMessageModel != null) {
                EventBeans.crate(27).setData(mMessageModel).post();
            }
        });

        btCancle.setOnClickListener(v -> {
            finish();
        });

        // JavaScript must be enabled for the new_test bridge and the injected showButton() call to
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置是否使用WideViewport属性
        webView.getSettings().setUseWideViewPort(true);
        // 设置可以被显示的屏幕控制
        webView.getSettings().setBuiltInZoomControls(true);
        // 不显示缩放控件
        webView.getSettings().setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Exposes a Test instance to page scripts as new_test, so a page can call
        // new_test.showToast() or new_test.showFile(url).
        webView.addJavascriptInterface(new Test(), "new_test");

        // WebChromeClientDemo drives the progress bar and triggers showButton() on the promotional
        // page.
        webView.setWebChromeClient(new WebChromeClientDemo());
        webView.setWebViewClient(new WebViewClient());


        webView.getSettings().setBlockNetworkImage(false);
        LogUtils.i("===========fileUrl=" + fileUrl);
        webView.loadUrl(fileUrl);

        // Promotional mode swaps the default title for the transparent rl_title bar with its own
        // back button.
        if ("youhuilianmeng".equals(type)) {
            TitleBarUtil.setColor(com.test.basislibrary.R.color.base_transparent, this);
            rlTitle.setVisibility(View.VISIBLE);
            ivSearch = findViewById(R.id.iv_share);
            ivSearch.setOnClickListener(v -> {
            });

            findViewById(R.id.iv_goback).setOnClickListener(v -> {
                finish();
            });
        }

        // Button row visibility is settled in three passes, and later passes win: shown for every
        // non-youhuilianmeng mode, hidden if the message is already read (ReadStatus 1), then
        // hidden for the two policy pages.
        if (!"youhuilianmeng".equals(type)) {
            llButtons.setVisibility(View.VISIBLE);
        }

        if (mMessageModel != null) {
            if (mMessageModel.ReadStatus == 1) {
                llButtons.setVisibility(View.GONE);
            }
        }

        if ("yin_shi_zheng_ce".equals(type) || "yong_hu_xu_zhi".equals(type)) {
            llButtons.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("WEBVIEW_URL_TYPE");
            // An empty type means the screen was opened with a schemeData extra that holds the
            // message as JSON. This path sets fileUrl from the message's NewsId and leaves type
            // empty, so initView treats it like the message mode and shows the buttons.
            if (TextUtils.isEmpty(type)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // Without schemeData nothing is parsed, and fileUrl stays empty.
                if (!bundle.containsKey("schemeData")) return;
                mMessageModel = GsonUtils.json2Bean(bundle.get("schemeData").toString(), MessageModel.class);
                LogUtils.i("==============PushForm=" + mMessageModel.PushForm);
                fileUrl = AnJianTong.ADDRESS_MESSAGE_DETAIL + mMessageModel.NewsId;
            } else {
                fileUrl = intent.getStringExtra("StringUrl");
                if ("message".equals(type)) {
                    mMessageModel = (MessageModel) intent.getSerializableExtra("MessageModel");
                }
                if ("youhuilianmeng".equals(type)) {
                    this.title = intent.getStringExtra("title");
                    this.desc = intent.getStringExtra("desc");
                    this.logo = intent.getStringExtra("Logo");
                    this.id_2 = intent.getStringExtra("id");
                }
            }
        }
    }

    @Override
    public void initNet() {
        super.initNet();
    }

    // 分享
    private void showShare() {
        ShareModel shareModel = new ShareModel();
        shareModel.title = this.title;
        shareModel.url = fileUrl;
        shareModel.imageUrl = this.logo;
        shareModel.desc = this.desc;
        shareModel.shareType = 2;
        Share.showDialog(this, shareModel);
    }

    @Subscribe
    public void onEvent(final EventBeans beans) {

        // Event 26 confirms the read, so a toast is shown and the row is hidden so the button
        // cannot be pressed again.
        switch (beans.event) {
            case 26:
                //已读
                TSUtil.show("消息已读");
                llButtons.setVisibility(View.GONE);
                break;
        }
    }

    class Test {
        @JavascriptInterface
        public void showToast() {
            runOnUiThread(new Runnable() {

                @Override

                public void run() {
                    new DialogUtils().showTouSu(PbWebViewMessageActivity.this, id_2);
                }
            });
        }

        @JavascriptInterface
        public void showFile(String url) {
            // Opens the given URL with ACTION_VIEW in whichever app handles it; component and
            // selector are cleared so the intent resolves only by action, category and data.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        }
    }

    class WebChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            mProgressBar.setProgress(newProgress);

            // At 100 the bar is hidden; above 90 the promotional page is asked to run
            // showButton(), which can happen on several later updates, for example at 95 and again
            // at 100.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (newProgress > (90)) {
                if ("youhuilianmeng".equals(type)) {
                    webView.loadUrl("javascript:showButton()");
                }
            }
        }
    }


    class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                if (url.endsWith(".pdf")) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            view.loadUrl(url);
            return true;
        }

        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if ("youhuilianmeng".equals(type)) {
                webView.loadUrl("javascript:showButton()");
            }
        }
    }
}
