/*
 * Web view for one archive document of a building, selected by the integer "type" extra. initData
 * builds a WebViewModel carrying the building id and the module "HouseBuilding". getFileName maps
 * the type to a document title. For types 2, 4, 9, 12 and 13, initNet points fileUrl at a bundled
 * asset page and requests that document's data by building id, handing the result to
 * MQuickObserver. Any other type runs only the base initNet.
 */
package com.obvelia.zhuzhai.ui;

import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter path under which this activity is registered for navigation.
 */
@Route(path = "/zhuzhai/zhuzhai/webview")
public class ZhuZhaiWebViewActivity extends WebViewActivity {
    private JianZhuInfo mJianZhuInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
            // A missing extra gives 0, which matches no branch in getFileName or initNet.
            type = getIntent().getIntExtra("type", 0);
            modelType = "HouseBuilding";
            mWebViewModel = new WebViewModel();
            // The id is set only when a building was passed; ModuleType is set in every case.
            if (mJianZhuInfo != null)
                mWebViewModel.id = mJianZhuInfo.BuildingId;
            mWebViewModel.ModuleType = "HouseBuilding";

        }
    }


    @Override
    protected String getFileName() {
        // Example: type 4 yields "出租屋安全管理协议书". Type 7 and any unmatched type return the inherited
        // fileName unchanged.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "出租屋消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "出租屋安全管理协议书";
        } else if (type == 5) {
            fileName = "出租屋单位管理责任书";
        } else if (type == 6) {
            fileName = "出租屋单位消防安全组织架构";
        } else if (type == 7) {
            // type 7 keeps the current file name
        } else if (type == 8) {
            fileName = "出租屋安全管理制度";
        } else if (type == 9) {
            fileName = "出租屋事故应急处置方案";
        } else if (type == 10) {
            fileName = "出租屋安全宣传培训记录";
        } else if (type == 11) {
            fileName = "出租屋消防设施器材";
        } else if (type == 12) {
            fileName = "出租屋安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();
        // Each branch pairs one asset page with the request for the same document type. Every
        // request reads mJianZhuInfo.BuildingId, so these types need the building extra.
        if (type == 2) {
            fileUrl = "file:///android_asset/base.html";
            appPresenter.getDangAnJiBenInfo(mJianZhuInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 4) {
            fileUrl = "file:///android_asset/agreement.html";
            appPresenter.getDangAnXieYi(mJianZhuInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 9) {
            fileUrl = "file:///android_asset/plan.html";
            appPresenter.getDangAnYingJiCuoShi(mJianZhuInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mJianZhuInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 13) {
            fileUrl = "file:///android_asset/regulatory.html";
            appPresenter.getDangAnJianGuan(mJianZhuInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }
    }
}
