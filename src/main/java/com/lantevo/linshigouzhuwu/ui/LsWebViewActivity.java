/*
 * Opens one of thirteen temporary-building archive documents in the inherited web view, chosen by
 * the int extra "type". initData builds the WebViewModel tagged with module "TempBuilding" and the
 * building id. getFileName turns type into the document title. For five of the types, initNet
 * points fileUrl at a bundled HTML template and requests that document's data, giving the response
 * to MQuickObserver.
 */
package com.lantevo.linshigouzhuwu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/linshigoujianwu/linshigoujianwu/webview")
public class LsWebViewActivity extends WebViewActivity  {

    private AppPresenter appPresenter = new AppPresenter();

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
            // Defaults to 0 when the extra is absent, which matches no branch below, so no title
            // or request is chosen.
            type = getIntent().getIntExtra("type", 0);
            modelType = "TempBuilding";
            mWebViewModel = new WebViewModel();
            // Without LsInfo the model's id is left unset.
            if (null != mLsInfo) {
                mWebViewModel.id = mLsInfo.BuildingId;
            }
            mWebViewModel.ModuleType = "TempBuilding";
        }
    }

    @Override
    protected String getFileName() {
        // Each type from 1 to 13 except 7 assigns a title; type 7 or any other value returns
        // whatever fileName already held.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "临时构建物消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "临时构建物安全管理协议书";
        } else if (type == 5) {
            fileName = "临时构建物单位管理责任书";
        } else if (type == 6) {
            fileName = "临时构建物单位消防安全组织架构";
        } else if (type == 7) {

        } else if (type == 8) {
            fileName = "临时构建物安全管理制度";
        } else if (type == 9) {
            fileName = "临时构建物事故应急处置方案";
        } else if (type == 10) {
            fileName = "临时构建物安全宣传培训记录";
        } else if (type == 11) {
            fileName = "临时构建物消防设施器材";
        } else if (type == 12) {
            fileName = "临时构建物安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only types 2, 4, 9, 12 and 13 get a template and a request. For example, type 9 loads
        // plan_lsgjw.html and calls getDangAnYingJiCuoShi for mLsInfo.BuildingId. The other types
        // issue no request here.
        if (type == 2) {
            fileUrl = "file:///android_asset/base_lsgjw.html";
            appPresenter.getDangAnJiBenInfo(mLsInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 4) {
            fileUrl = "file:///android_asset/agreement_lsgjw.html";
            appPresenter.getDangAnXieYi(mLsInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 9) {
            fileUrl = "file:///android_asset/plan_lsgjw.html";
            appPresenter.getDangAnYingJiCuoShi(mLsInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mLsInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        } else if (type == 13) {
            fileUrl = "file:///android_asset/regulatory_lsgjw.html";
            appPresenter.getDangAnJianGuan(mLsInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }
    }


}
