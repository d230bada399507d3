/*
 * Shows one document of a site's file set in a web view. initData reads the SxInfo extra and the
 * integer type, and builds a WebViewModel tagged SmallPlaces with the site's RoomId. getFileName
 * turns type into a document title. For a subset of types, initNet points fileUrl at a bundled
 * HTML page and requests that document's data for the room through AppPresenter.
 */
package com.landera.sanxiao.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.landera.sanxiao.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path, so other modules can open it by path rather than by
 * class.
 */
@Route(path = "/sanxiao/sanxiao/webview")
public class SxWebViewActivity extends WebViewActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            // type defaults to 0 when the extra is missing; 0 matches no branch in getFileName or
            // initNet.
            type = getIntent().getIntExtra("type", 0);
            modelType = "SmallPlaces";
            mWebViewModel = new WebViewModel();
            // Without an SxInfo the model keeps no id but still gets its module type.
            if (mSxInfo != null) {
                mWebViewModel.id = mSxInfo.RoomId;
            }
            mWebViewModel.ModuleType = "SmallPlaces";
        }
    }

    @Override
    protected String getFileName() {
        if (type == 1) {//封面，目录
            fileName = "封面、目录";
        } else if (type == 2) {//三小场所消防安全基本情况
            fileName = "三小场所消防安全基本情况";
        } else if (type == 3) {//社会责任承诺书
            fileName = "社会责任承诺书";
        } else if (type == 4) {//三小场所安全管理协议书
            fileName = "三小场所安全管理协议书";
        } else if (type == 5) {//三小场所单位管理责任书
            fileName = "三小场所单位管理责任书";
        } else if (type == 6) {//三小场所单位消防安全组织架构
            fileName = "三小场所单位消防安全组织架构";
        } else if (type == 8) {//三小场所安全管理制度
            fileName = "三小场所安全管理制度";
        } else if (type == 9) {//三小场所事故应急处置方案
            fileName = "三小场所事故应急处置方案";
        } else if (type == 10) {//三小场所安全宣传培训记录
            fileName = "三小场所安全宣传培训记录";
        } else if (type == 11) {//三小场所消防设施器材
            fileName = "三小场所消防设施器材";
        } else if (type == 12) {//三小场所安全检查、隐患整改记录
            fileName = "三小场所安全检查、隐患整改记录";
        } else if (type == 13) {//相关职能部门的文书、通告、通知等材料
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        // Types without a branch, such as 0, return fileName unchanged.
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only types 2, 4, 9, 12 and 13 load a bundled page and fetch data here. For example, type
        // 4 sets the agreement page and calls getDangAnXieYi with the room id, while type 1 sets
        // no fileUrl at all from this class.
        if (type == 2) {//三小场所消防安全基本情况
            fileUrl = "file:///android_asset/base_sanxiao.html";
            appPresenter.getDangAnJiBenInfo(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 4) {//三小场所安全管理协议书
            fileUrl = "file:///android_asset/agreement_sanxiao.html";
            appPresenter.getDangAnXieYi(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 9) {//三小场所事故应急处置方案
            fileUrl = "file:///android_asset/plan_sanxiao.html";
            appPresenter.getDangAnYingJiCuoShi(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 12) {//三小场所安全检查、隐患整改记录
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 13) {//相关职能部门的文书、通告、通知等材料
            fileUrl = "file:///android_asset/regulatory_sanxiao.html";
            appPresenter.getDangAnJianGuan(mSxInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        }
    }
}
