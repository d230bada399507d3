/*
 * Shows one of thirteen archive documents for a unit, chosen by the int extra "type". initData
 * builds the WebViewModel from the YbInfo room id with module type "GeneralUnit". getFileName maps
 * the type to a document title. For types 2, 4, 9, 12 and 13 only, initNet points fileUrl at a
 * bundled asset page and requests that document's data for the room through MQuickObserver.
 */
package com.lantevo.yibandanwei.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.WebViewModel;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.WebViewActivity;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/yibandanwei/yibandanwei/webview")
public class YbWebViewActivity extends WebViewActivity {
    private YbInfo mYbInfo;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
            // A missing extra gives 0, which matches no title and no request below.
            type = getIntent().getIntExtra("type", 0);
            modelType = "GeneralUnit";
            mWebViewModel = new WebViewModel();
            // Without YbInfo, the model keeps its default id.
            if (null != mYbInfo)
                mWebViewModel.id = mYbInfo.RoomId;
            mWebViewModel.ModuleType = "GeneralUnit";
        }
    }

    @Override
    protected String getFileName() {
        // Types 1 to 13 each set their own title. Any other value leaves fileName as it was, so
        // type 14 returns whatever the parent already held.
        if (type == 1) {
            fileName = "封面、目录";
        } else if (type == 2) {
            fileName = "一般单位消防安全基本情况";
        } else if (type == 3) {
            fileName = "社会责任承诺书";
        } else if (type == 4) {
            fileName = "一般单位安全管理协议书";
        } else if (type == 5) {
            fileName = "一般单位单位管理责任书";
        } else if (type == 6) {
            fileName = "一般单位单位消防安全组织架构";
        } else if (type == 7) {
            fileName = "一般单位单位年度消防工作计划";
        } else if (type == 8) {
            fileName = "一般单位安全管理制度";
        } else if (type == 9) {
            fileName = "一般单位事故应急处置方案";
        } else if (type == 10) {
            fileName = "一般单位安全宣传培训记录";
        } else if (type == 11) {
            fileName = "一般单位消防设施器材";
        } else if (type == 12) {
            fileName = "一般单位安全检查、隐患整改记录";
        } else if (type == 13) {
            fileName = "相关职能部门的文书、通告、通知等材料";

        }
        return fileName;
    }


    @Override
    public void initNet() {
        super.initNet();
        // Types 1, 3, 5 to 8, 10 and 11 set no fileUrl here and make no request, so only the
        // parent's initNet runs for them.
        if (type == 2) {
            fileUrl = "file:///android_asset/base_ybdw.html";
            appPresenter.getDangAnJiBenInfo(mYbInfo.RoomId,new MQuickObserver(this,mLoadingLayout));
        } else if (type == 4) {
            fileUrl = "file:///android_asset/agreement_ybdw.html";
            appPresenter.getDangAnXieYi(mYbInfo.RoomId,new MQuickObserver(this,mLoadingLayout));
        }else if (type == 9) {
            fileUrl = "file:///android_asset/plan_ybdw.html";
            appPresenter.getDangAnYingJiCuoShi(mYbInfo.RoomId,new MQuickObserver(this,mLoadingLayout));
        } else if (type == 12) {
            fileUrl = "file:///android_asset/check.html";
            appPresenter.getDangAnJianCha(mYbInfo.RoomId,new MQuickObserver(this,mLoadingLayout));
        } else if (type == 13) {
            fileUrl = "file:///android_asset/regulatory_ybdw.html";
            appPresenter.getDangAnJianGuan(mYbInfo.RoomId,new MQuickObserver(this,mLoadingLayout));
        }
    }

}
