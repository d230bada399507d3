/*
 * Shows the detail of one recruitment entry passed in the intent. initData reads the entry, the
 * title uses its name, and initNet fetches the full record by its id. setUIData then fills the
 * text fields, the image pager with a page counter, and a web view holding the entry's
 * introduction wrapped in a styled HTML page. Without an entry in the intent, the title is left
 * unset and no request is made.
 */
package com.lantevo.video.ui;

import alan.adapter.viewpager.QuickPagerAdapter;
import alan.adapter.viewpager.QuickPagerHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lantevo.video.R;
import com.lantevo.video.model.ImageModel;
import com.lantevo.video.model.YeWuXuQiuModel;
import com.lantevo.video.net.AppPresenter;

import java.util.List;

/**招聘详情
 *
 */

public class ZhaoPinDetailActivity extends AppActivity {

    private ViewPager mViewPage;
    private TextView tvPosition;
    private TextView tvXuQiuName;
    private TextView tvServiceName;
    private TextView tvCity;
    private TextView tvTime;
    private WebView mWebView;
    private TextView tvLinkName;
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvNetAddress;
    private TextView tvAddress;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Entry from the intent; only its NeedsName and NeedsId are read, and the fetched record is
     * shown without replacing this field.
     */
    private YeWuXuQiuModel mYeWuXuQiuModel;
    private String url = "http://sys.example/DownLoad/";

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // With no entry the title bar keeps its default title.
        if (mYeWuXuQiuModel != null) {
            titleBar.setTitle(mYeWuXuQiuModel.NeedsName);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mYeWuXuQiuModel = (YeWuXuQiuModel) getIntent().getSerializableExtra("YeWuXuQiuModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ye_wu_xu_qiu_detail_new;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPage = findViewById(R.id.view_page);
        tvPosition = findViewById(R.id.tv_position);
        tvXuQiuName = findViewById(R.id.tv_xu_qiu_name);
        tvServiceName = findViewById(R.id.tv_name);
        tvCity = findViewById(R.id.tv_city);
        tvTime = findViewById(R.id.tv_time);
        mWebView = findViewById(R.id.webView);
        // This label is hidden, while tvServiceName is bound to tv_name and shows the company
        // name.
        findViewById(R.id.tv_service_name).setVisibility(View.GONE);
        tvLinkName = findViewById(R.id.tv_link_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        tvNetAddress = findViewById(R.id.tv_net_address);
        tvAddress = findViewById(R.id.tv_address);
        // With a WebViewClient set, links tapped in the introduction load inside this view instead
        // of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYeWuXuQiuModel != null) {
            // The fetched record goes straight to setUIData once the request succeeds.
            appPresenter.getYeWuDetail(mYeWuXuQiuModel.NeedsId, new DialogObserver<YeWuXuQiuModel>(this) {
                @Override
                public void onResponse(YeWuXuQiuModel data) {
                    setUIData(data);
                }
            });
        }
    }

    /**
     * Dereferences the record without a check, so it expects non-null data from the request.
     */
    private void setUIData(YeWuXuQiuModel yeWuXuQiuModel) {
        setViewPage(yeWuXuQiuModel.ImgList);
        tvXuQiuName.setText(yeWuXuQiuModel.NeedsName);
        tvServiceName.setText(yeWuXuQiuModel.CompanyName);
        tvCity.setText(yeWuXuQiuModel.CityName);
        tvTime.setText(yeWuXuQiuModel.UpdateTime);
        tvLinkName.setText(yeWuXuQiuModel.LinkName);
        tvPhone.setText(yeWuXuQiuModel.LinkPhone);
        tvEmail.setText(yeWuXuQiuModel.Email);
        tvNetAddress.setText(yeWuXuQiuModel.WebSite);
        tvAddress.setText(yeWuXuQiuModel.Address);
        // NeedsIntroduce is inserted as raw HTML into the content div; the styles cap image width
        // at 100% and the viewport meta disables zooming.
        String data = "<!DOCTYPE html>" +
                "<html><head><meta charset=\"utf-8\"><title></title>" +
                "<meta name=\"viewport\"" +
                "content=\"width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"" +
                "/><style>" +
                "*{margin:0;padding:0}" +
                "body{font-size:1em;color:#333}" +
                "h1.title{font-size:1.4em;display:block;text-align:center;padding:0.8em 0.2em;font-weight:normal}" +
                ".content{padding:0.2em 0.6em}" +
                ".content img{max-width:100%;margin:0.8em auto;display:block}" +
                ".content p{margin-bottom:0.8em}" +
                "</style></head><body><div class=\"content\">" +
                yeWuXuQiuModel.NeedsIntroduce +
                "</div>" +
                "</body></html>";
        // No base URL is given, so relative links in the introduction have nothing to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    private void setViewPage(final List<ImageModel> ImgList) {
        // A null or empty image list leaves the pager without an adapter and the counter
        // untouched.
        if (ImgList != null && ImgList.size() > 0) {
            mViewPage.setAdapter(new QuickPagerAdapter<ImageModel>(ImgList, R.layout.adapter_view_page_item) {
                @Override
                public void onBind(QuickPagerHolder<ImageModel> holder, ImageModel imageModel, int position) {
                    holder.displayImage(R.id.iv_pic, imageModel.FilePath);
                }
            });
            // The listener is added on each call, and initNet leads to one call per successful
            // response.
            mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Counter is one-based and updates while scrolling: position 0 of 3 images
                    // shows "1/3".
                    tvPosition.setText((position + 1) + "/" + ImgList.size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

}
