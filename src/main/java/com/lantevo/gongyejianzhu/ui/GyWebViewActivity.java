/*
 * Shows one archive document for an industrial building in the shared web view screen, chosen by
 * the integer "type" extra. initData reads the building record and type, then builds a
 * WebViewModel tagged with the IndustrialBuilding module and the building id. getFileName maps the
 * type to a display title. For six of the types, initNet picks a bundled HTML asset and requests
 * that document's data for the building. The type, fileName, fileUrl, modelType and mWebViewModel
 * fields are inherited from WebViewActivity and are set here for its use.
 */
package com.lantevo.gongyejianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered under this ARouter path so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/gongyejianzhu/gongyejianzhu/webview")
public class GyWebViewActivity extends WebViewActivity {

    /**
     * Building record from the intent's GyInfo extra; its BuildingId keys each of the requests in
     * initNet.
     */
    private GyInfo mGyInfo;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
            // A missing extra gives 0, which matches no branch in getFileName or initNet, so no
            // title is set and no request is sent.
            type = getIntent().getIntExtra("type", 0);

            modelType = "IndustrialBuilding";
            mWebViewModel = new WebViewModel();
            // Without a GyInfo extra the new model keeps its default id, but ModuleType is still
            // set.
            if (mGyInfo != null) {
                mWebViewModel.id = mGyInfo.BuildingId;
            }
            mWebViewModel.ModuleType = "IndustrialBuilding";
        }
    }

    @Override
    protected String getFileName() {
        // Types 1 through 13 each set their own title, so type 7 sets the seventh one. Any other
        // value returns fileName unchanged.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "工业建筑消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "工业建筑安全管理协议书";
        } else if (type == 5) {
            fileName = "工业建筑单位管理责任书";
        } else if (type == 6) {
            fileName = "工业建筑单位消防安全组织架构";
        } else if (type == 7) {
            fileName = "工业建筑单位年度消防工作计划";
        } else if (type == 8) {
            fileName = "工业建筑安全管理制度";
        } else if (type == 9) {
            fileName = "工业建筑事故应急处置方案";
        } else if (type == 10) {
            fileName = "工业建筑安全宣传培训记录";
        } else if (type == 11) {
            fileName = "工业建筑消防设施器材";
        } else if (type == 12) {
            fileName = "工业建筑安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();

        // Only types 2, 4, 9, 10, 12 and 13 load a local HTML asset and fetch data. Each branch
        // pairs one asset with the matching presenter call, and mLoadingLayout is handed to the
        // observer. Every other type runs only the base initNet.
        if (type == 2) {
            fileUrl = "file:///android_asset/base_gongye.html";
            appPresenter.getDangAnJiBenInfo(mGyInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 4) {
            fileUrl = "file:///android_asset/agreement_gongye.html";
            appPresenter.getDangAnXieYi(mGyInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 9) {
            fileUrl = "file:///android_asset/plan_gongye.html";
            appPresenter.getDangAnYingJiCuoShi(mGyInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 10) {
            fileUrl = "file:///android_asset/train.html";
            appPresenter.getDangAnPeiXunJiLu(mGyInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mGyInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 13) {
            fileUrl = "file:///android_asset/regulatory_gongye.html";
            appPresenter.getDangAnJianGuan(mGyInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }
    }
}
