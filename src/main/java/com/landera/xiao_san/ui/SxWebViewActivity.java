/*
 * Document viewer for one room's file. initData builds a WebViewModel tagged SmallPlaces and
 * carrying the room id. getFileName maps the integer type to a document title. For a few types,
 * initNet picks a bundled HTML template and fetches that document's data, and MQuickObserver
 * receives the result together with the loading layout.
 */
package com.landera.xiao_san.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.landera.xiao_san.net.AppPresenter;

/**
 * 页面功能：WebView页面
 */
public class SxWebViewActivity extends WebViewActivity {
    private SxInfo mSxInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            // type defaults to 0 when the extra is missing, and 0 matches no title or template
            // below.
            type = getIntent().getIntExtra("type", 0);
            modelType = "SmallPlaces";
            mWebViewModel = new WebViewModel();
            if (mSxInfo != null) {
                // Without an SxInfo the model carries no id, but its ModuleType is still set.
                mWebViewModel.id = mSxInfo.RoomId;
            }
            mWebViewModel.ModuleType = "SmallPlaces";
        }
    }

    @Override
    protected String getFileName() {
        // Each listed type overwrites fileName. An unlisted value such as 0 or 7 leaves fileName
        // as it already was, and that value is returned.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "三小场所消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "三小场所安全管理协议书";
        } else if (type == 5) {
            fileName = "三小场所单位管理责任书";
        } else if (type == 6) {
            fileName = "三小场所单位消防安全组织架构";
        } else if (type == 8) {
            fileName = "三小场所安全管理制度";
        } else if (type == 9) {
            fileName = "三小场所事故应急处置方案";
        } else if (type == 10) {
            fileName = "三小场所安全宣传培训记录";
        } else if (type == 11) {
            fileName = "三小场所消防设施器材";
        } else if (type == 12) {
            fileName = "三小场所安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only types 2, 4, 9, 12 and 13 set a local asset page and request data by RoomId; any
        // other type runs just the base initNet.
        if (type == 2) {
            fileUrl = "file:///android_asset/base_sanxiao.html";
            appPresenter.getDangAnJiBenInfo(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 4) {
            fileUrl = "file:///android_asset/agreement_sanxiao.html";
            appPresenter.getDangAnXieYi(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 9) {
            fileUrl = "file:///android_asset/plan_sanxiao.html";
            appPresenter.getDangAnYingJiCuoShi(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 13) {
            fileUrl = "file:///android_asset/regulatory_sanxiao.html";
            appPresenter.getDangAnJianGuan(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        }
    }

}
