/*
 * Shows one document of an enterprise's file set in the inherited web view. The integer extra type
 * selects the title returned by getFileName. For five of the thirteen types it also selects a
 * bundled HTML asset and the request that fetches that document's data by RoomId. initData builds
 * mWebViewModel with the RoomId and tags both it and modelType as IndustrialEnterprise.
 */
package com.lantevo.gongyeqiye.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyeqiye/gongyeqiye/webview")
public class QyWebViewActivity extends WebViewActivity {
    private QyInfo mQyInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
            // Defaults to 0 when the extra is missing, and 0 matches no branch in getFileName or
            // initNet.
            type = getIntent().getIntExtra("type", 0);
            modelType = "IndustrialEnterprise";
            mWebViewModel = new WebViewModel();
            // Without QyInfo the id stays unset. Types 2, 4, 9, 12 and 13 still read
            // mQyInfo.RoomId in initNet, so they need it.
            if (mQyInfo != null) {
                mWebViewModel.id = mQyInfo.RoomId;
            }
            mWebViewModel.ModuleType = "IndustrialEnterprise";
        }
    }

    @Override
    protected String getFileName() {

        // Types 1 to 13 each map to a fixed title, so type 3 returns 社会责任承诺书. Any other value
        // leaves fileName unchanged and returns it as it was.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "工业企业消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "工业企业安全管理协议书";
        } else if (type == 5) {
            fileName = "工业企业单位管理责任书";
        } else if (type == 6) {
            fileName = "工业企业单位消防安全组织架构";
        } else if (type == 7) {
            fileName = "工业企业单位年度消防工作计划";
        } else if (type == 8) {
            fileName = "工业企业安全管理制度";
        } else if (type == 9) {
            fileName = "工业企业事故应急处置方案";
        } else if (type == 10) {
            fileName = "工业企业消防设施器材";
        } else if (type == 11) {
            fileName = "工业企业安全宣传培训记录";
        } else if (type == 12) {
            fileName = "工业企业安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";
        }
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();

        // Only types 2, 4, 9, 12 and 13 set a local asset as fileUrl and fetch its data. For all
        // other types nothing runs beyond the base call. fileUrl is assigned before the request,
        // and each response goes to the inherited MQuickObserver with mLoadingLayout.
        if (type == 2) {//企业基本信息
            fileUrl = "file:///android_asset/base_gyqy.html";
            appPresenter.getDangAnJiBenInfo(mQyInfo.RoomId,
                    new MQuickObserver(this, mLoadingLayout));
        } else if (type == 4) {//责任协议书
            fileUrl = "file:///android_asset/agreement_gyqy.html";
            appPresenter.getDangAnXieYi(mQyInfo.RoomId,
                    new MQuickObserver(this, mLoadingLayout));
        } else if (type == 9) {//应急措施
            fileUrl = "file:///android_asset/plan_gyqy.html";
            appPresenter.getDangAnYingJiCuoShi(mQyInfo.RoomId,
                    new MQuickObserver(this, mLoadingLayout));
        } else if (type == 12) {//隐患排查
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mQyInfo.RoomId,
                    new MQuickObserver(this, mLoadingLayout));
        } else if (type == 13) {//相关部门的文书
            fileUrl = "file:///android_asset/regulatory_gyqy.html";
            appPresenter.getDangAnJianGuan(mQyInfo.RoomId,
                    new MQuickObserver(this, mLoadingLayout));
        }
    }
}
