/*
 * Shows one document section for a room inside the WebViewActivity base and can be opened through
 * the ARouter path on the class. initData reads the room and a section number "type" (default 0),
 * then fills a WebViewModel with the room id and the "PublicPlace" module type. getFileName maps
 * types 1 to 13 to a title. For types 2, 4, 9, 12 and 13 only, initNet points fileUrl at a bundled
 * HTML asset and requests that section's data through an MQuickObserver tied to the loading
 * layout.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The route path lets other modules start this activity through ARouter without referencing the
 * class.
 */
@Route(path = "/gonggongchangsuo/gonggongchangsuo/webview")
public class GcWebViewActivity extends WebViewActivity {
    private GcInfo mGcInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
            // A missing extra gives type 0, which matches no branch in getFileName or initNet.
            type = getIntent().getIntExtra("type", 0);
            modelType = "PublicPlace";
            mWebViewModel = new WebViewModel();
            // Without a room the model's id stays unset, while ModuleType is still filled in
            // below.
            if (mGcInfo != null) {
                mWebViewModel.id = mGcInfo.RoomId;
            }
            mWebViewModel.ModuleType = "PublicPlace";
        }
    }

    @Override
    protected String getFileName() {
        // Each type from 1 to 13 gets its own title; type 3, for example, has a title but no
        // request in initNet, and any other value leaves fileName as it was.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "公共场所消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "公共场所安全管理协议书";
        } else if (type == 5) {
            fileName = "公共场所单位管理责任书";
        } else if (type == 6) {
            fileName = "公共场所单位消防安全组织架构";
        } else if (type == 7) {
            fileName = "公共场所单位年度消防工作计划";
        } else if (type == 8) {
            fileName = "公共场所安全管理制度";
        } else if (type == 9) {
            fileName = "公共场所事故应急处置方案";
        } else if (type == 10) {
            fileName = "公共场所安全宣传培训记录";
        } else if (type == 11) {
            fileName = "公共场所消防设施器材";
        } else if (type == 12) {
            fileName = "公共场所安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();
        // Types without a branch here make no request and leave fileUrl unchanged; every branch
        // reads mGcInfo.RoomId, so those types need the room extra.
        if (type == 2) {
            fileUrl = "file:///android_asset/base_ggcs.html";
            appPresenter.getDangAnJiBenInfo(mGcInfo.RoomId, new MQuickObserver(this,mLoadingLayout));
        } else if (type == 4) {
            fileUrl = "file:///android_asset/agreement_ggcs.html";
            appPresenter.getDangAnXieYi(mGcInfo.RoomId, new MQuickObserver(this,mLoadingLayout));
        } else if (type == 9) {
            fileUrl = "file:///android_asset/plan_ggcs.html";
            appPresenter.getDangAnYingJiCuoShi(mGcInfo.RoomId, new MQuickObserver(this,mLoadingLayout));
        } else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mGcInfo.RoomId, new MQuickObserver(this,mLoadingLayout));
        } else if (type == 13) {
            fileUrl = "file:///android_asset/regulatory_ggcs.html";
            appPresenter.getDangAnJianGuan(mGcInfo.RoomId, new MQuickObserver(this,mLoadingLayout));
        }
    }
}
