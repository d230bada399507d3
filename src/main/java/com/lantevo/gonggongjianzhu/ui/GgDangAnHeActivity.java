/*
 * Fills the inherited fire-archive screen with public-building section labels and the details of
 * the building passed in the intent. initData reads the "GgInfo" record, initView writes its
 * fields into the header views, and each of the thirteen section rows opens a web view page. Each
 * row passes its own section number as "type" together with the same building record.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gonggongjianzhu.R;

public class GgDangAnHeActivity extends PbDangAnHeActivity implements View.OnClickListener {
    /**
     * Building record taken from the intent; initView shows its fields and every web view page
     * receives it.
     */
    private GgInfo mGgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The key must match the one the caller used; without the extra, mGgInfo stays null.
            mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        }

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The labels tvName1 to tvName13 appear in the same order as the rows ll_num1 to ll_num13
        // that onClick maps to section numbers.
        tvName.setText("公共建筑消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("公共建筑安全基本情况");
        tvName3.setText("公共建筑社会责任承诺书");
        tvName4.setText("公共建筑安全管理协议书");
        tvName5.setText("公共建筑单位管理责任书");
        tvName6.setText("公共建筑单位消防安全组织架构");
        tvName7.setText("公共建筑单位年度消防工作计划");
        tvName8.setText("公共建筑安全管理制度");
        tvName9.setText("公共建筑事故应急处置方案");
        tvName10.setText("公共建筑消防安全宣传培训及演练");
        tvName11.setText("公共建筑消防设施器材");
        tvName12.setText("公共建筑安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        tvDangAnNameTag.setText("建筑名称:");
        // This reads mGgInfo, so initData must have stored the record before initView runs.
        tvDangAnName.setText(mGgInfo.BuildingName);
        tvDangAnAddressTag.setText("建筑地址:");
        tvDangAnAddress.setText(mGgInfo.Address);
        tvDangAnZeRenRen.setText(mGgInfo.OwnerName);
        tvZeRenPhone.setText(mGgInfo.OwnerPhone);
        tvDangAnTime.setText(mGgInfo.AddTime);
    }

    @Override
    public void onClick(View v) {
        // The row id picks the section number, so tapping ll_num5 sends type 5 for the row
        // labelled by tvName5. An id outside the thirteen rows does nothing.
        int i = v.getId();
        if (i == R.id.ll_num1) {
            startWebView(1);
        } else if (i == R.id.ll_num2) {
            startWebView(2);
        } else if (i == R.id.ll_num3) {
            startWebView(3);
        } else if (i == R.id.ll_num4) {
            startWebView(4);
        } else if (i == R.id.ll_num5) {
            startWebView(5);
        } else if (i == R.id.ll_num6) {
            startWebView(6);
        } else if (i == R.id.ll_num7) {
            startWebView(7);
        } else if (i == R.id.ll_num8) {
            startWebView(8);
        } else if (i == R.id.ll_num9) {
            startWebView(9);
        } else if (i == R.id.ll_num10) {
            startWebView(10);
        } else if (i == R.id.ll_num11) {
            startWebView(11);
        } else if (i == R.id.ll_num12) {
            startWebView(12);
        } else if (i == R.id.ll_num13) {
            startWebView(13);
        }
    }

    /**
     * Navigates by ARouter path, so the receiving screen chooses what to load from the "GgInfo"
     * and "type" extras.
     */
    private void startWebView(int type) {
        ARouter.getInstance().build("/gonggongjianzhu/gonggongjianzhu/webview")
                .withSerializable("GgInfo", mGgInfo)
                .withInt("type", type)
                .navigation();
    }
}
