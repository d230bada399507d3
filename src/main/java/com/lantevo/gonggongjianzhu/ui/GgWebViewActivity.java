/*
 * Shows one document from a public building's records in a web view, chosen by the integer extra
 * "type". initData reads the building and type from the intent and fills a WebViewModel tagged
 * "PublicBuilding". getFileName maps the type to a document title. For types 2, 4, 9, 12 and 13,
 * initNet picks a bundled HTML page from the app assets and requests that document's data for the
 * building, with MQuickObserver receiving the result. Other types set no page and make no request
 * here.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @ 功能描述:公共建筑档案信息加载页
 */
@Route(path = "/gonggongjianzhu/gonggongjianzhu/webview")
public class GgWebViewActivity extends WebViewActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private GgInfo mGgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
            // A missing "type" extra gives 0, which matches no branch in getFileName or initNet.
            type = getIntent().getIntExtra("type",0);
            modelType="PublicBuilding";
            mWebViewModel = new WebViewModel();
            // Without a GgInfo the model keeps no id, but ModuleType is still set.
            if (mGgInfo!=null){
                mWebViewModel.id=mGgInfo.BuildingId;
            }
            mWebViewModel.ModuleType="PublicBuilding";
        }
    }

    @Override
    protected String getFileName() {
        if (type == 1) {
            fileName="封面、目录";
        }else  if (type == 2) {
            fileName="公共建筑消防安全基本情况";
        }else  if (type == 3) {
            fileName="社会责任承诺书";
        }else  if (type == 4) {
            fileName="公共建筑安全管理协议书";
        }else  if (type == 5) {
            fileName="公共建筑单位管理责任书";
        }else  if (type == 6) {
            fileName="公共建筑单位消防安全组织架构";
        }else  if (type == 7) {
            fileName="公共建筑单位年度消防工作计划";
        }else  if (type == 8) {
            fileName="公共建筑安全管理制度";
        }else  if (type == 9) {
            fileName="公共建筑事故应急处置方案";
        }else  if (type == 10) {
            fileName="公共建筑安全宣传培训记录";
        }else  if (type == 11) {
            fileName="公共建筑消防设施器材";
        }else  if (type == 12) {
            fileName="公共建筑安全检查、隐患整改记录";
        }else  if (type == 13) {
            fileName="相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }
    @Override
    public void initNet() {
        super.initNet();
        // Each branch sets the asset page and the matching request together, so the page shown and
        // the data loaded into it belong to the same type.
        if(type == 2){
            fileUrl = "file:///android_asset/base_ggjz.html";
            appPresenter.getDangAnJiBenInfo(mGgInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }else  if (type == 4) {
            fileUrl = "file:///android_asset/agreement_ggjz.html";
            appPresenter.getDangAnXieYi(mGgInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }else  if (type == 9) {
            fileUrl = "file:///android_asset/plan_ggjz.html";
            appPresenter.getDangAnYingJiCuoShi(mGgInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }else  if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mGgInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }else  if (type == 13) {
            fileUrl = "file:///android_asset/regulatory_ggjz.html";
            appPresenter.getDangAnJianGuan(mGgInfo.BuildingId, new MQuickObserver(this, mLoadingLayout));
        }
    }
}
