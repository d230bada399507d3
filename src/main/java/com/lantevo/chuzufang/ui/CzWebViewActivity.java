/*
 * Shows one of a rental room's record documents in the inherited web view, picked by the integer
 * "type" extra from the launching intent. initData reads the room's CzInfo and the type, and
 * builds a WebViewModel tagged "RentingHouse" with the room id. getFileName turns the type into a
 * document title. For five of the types, initNet picks a bundled HTML page and asks AppPresenter
 * for that document's data, which goes to MQuickObserver. Both methods read state set in initData,
 * so they rely on it having run first.
 */
package com.lantevo.chuzufang.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.chuzufang.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path, so other modules can open it by path alone.
 */
@Route(path = "/chuzufang/chuzufang/webview")
public class CzWebViewActivity extends WebViewActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private CzInfo mCzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra gives 0, which matches no branch below: the title stays as it
            // was and no document request is sent.
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
            type = getIntent().getIntExtra("type", 0);
            modelType = "RentingHouse";

            // Built only when an intent exists; if CzInfo is absent, the model keeps no room id.
            mWebViewModel = new WebViewModel();
            if (mCzInfo != null) {
                mWebViewModel.id = mCzInfo.RoomId;
            }
            mWebViewModel.ModuleType = "RentingHouse";
        }
    }

    @Override
    protected String getFileName() {
        // For example, type 4 gives "居住房安全管理协议书". Values outside 1 to 13 leave fileName unchanged
        // and return it as is.
        if (type == 1) fileName = "封面、目录";
        else if (type == 2) fileName = "居住房消防安全基本情况";
        else if (type == 3) fileName = "社会责任承诺书";
        else if (type == 4) fileName = "居住房安全管理协议书";
        else if (type == 5) fileName = "居住房单位管理责任书";
        else if (type == 6) fileName = "居住房单位消防安全组织架构";
        else if (type == 7) {
            // type 7 keeps the current file name
        } else if (type == 8) fileName = "居住房安全管理制度";
        else if (type == 9) fileName = "居住房事故应急处置方案";
        else if (type == 10) fileName = "居住房安全宣传培训记录";
        else if (type == 11) fileName = "居住房消防设施器材";
        else if (type == 12) fileName = "居住房安全检查、隐患整改记录";
        else if (type == 13) fileName = "相关职能部门的文书、通告、通知等材料";
        return fileName;
    }

    @Override
    public void initNet() {
        super.initNet();

        // For example, type 9 loads plan_czf.html and calls getDangAnYingJiCuoShi with the room
        // id. Types other than 2, 4, 9, 12 and 13 get only the base class's network work.
        if (type == 2) {
            fileUrl = "file:///android_asset/base_czf.html";
            appPresenter.getDangAnJiBenInfo(mCzInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        }
        else if (type == 4) {
            fileUrl = "file:///android_asset/agreement_czf.html";
            appPresenter.getDangAnXieYi(mCzInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } 
        else if (type == 9) {
            fileUrl = "file:///android_asset/plan_czf.html";
            appPresenter.getDangAnYingJiCuoShi(mCzInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } 
        else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mCzInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
        } 
        else {
            if (type == 13) {
                fileUrl = "file:///android_asset/regulatory_czf.html";
                appPresenter.getDangAnJianGuan(mCzInfo.RoomId, new MQuickObserver(this, mLoadingLayout));
            }
        }
    }
}
