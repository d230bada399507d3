/*
 * Shows the 专家建议书 page in the web view screen it extends, reached through the routed path.
 * initData takes the RiChangJianCha passed in the intent and sets the base file name. initNet
 * loads a bundled asset page, relabels the download and print buttons and wires them to print()
 * and printPDFFile().
 */
package com.valratro.lib_public.ui;

import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.RiChangJianCha;
import com.alibaba.android.arouter.facade.annotation.Route;

//专家建议书
@Route(path = "/lib_public/public/webview")
public class PbZhuanJiaJianYiWebViewActivity extends WebViewActivity {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("专家建议书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mObject = getIntent().getSerializableExtra("RiChangJianCha");
        }
        fileName = "专家整改建议书";
    }

    @Override
    protected String getFileName() {
        // Needs the intent to have carried a RiChangJianCha with ExamineInfo set. Without it, the
        // cast result or its ExamineInfo is null and the lookup throws.
        RiChangJianCha object = (RiChangJianCha) mObject;
        return fileName + "-" + object.ExamineInfo.ExamineNo;
    }

    @Override
    public void initNet() {
        super.initNet();
        fileUrl = "file:///android_asset/printRectification.html";
        webView.loadUrl(fileUrl);
        tvDown.setText("下载建议书");
        tvPrint.setText("打印建议书");

        llPrint.setOnClickListener(v -> {
            print();
        });

        llDown.setOnClickListener(v -> {
            // The loading overlay and its 正在下载 label are shown only when the loading layout
            // exists. The PDF export runs either way.
            if (mLoadingLayout != null && mLoadingLayout.mLoadingAndRetryLayout != null) {
                TextView textView = mLoadingLayout.mLoadingAndRetryLayout.getLoadingView().findViewById(R.id.tv_tag);
                textView.setText("正在下载");
                mLoadingLayout.showLoading();
            }
            printPDFFile();
        });

    }

    @Override
    protected String getMethodName() {
        return "getMyData";
    }
}
