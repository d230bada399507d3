/*
 * Shows the industrial-enterprise fire archive index on top of the shared archive screen. It reads
 * the enterprise record from the launching intent, sets the thirteen section labels, and fills the
 * header fields from that record. Tapping a section row opens a routed web view for that section.
 * initView reads the record's name, address, owner, phone and add time, which initData stores, so
 * it relies on initData having run first. Each tap sends the same record plus a section number
 * from 1 to 13.
 */
package com.lantevo.gongyeqiye.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gongyeqiye.R;

public class QyDangAnHeActivity extends PbDangAnHeActivity implements View.OnClickListener {

    /**
     * Enterprise record taken from the intent extra "QyInfo". It stays null when the activity has
     * no intent, and it is forwarded unchanged to every web view launch.
     */
    private QyInfo mQyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Labels are set after super.initView so they replace whatever text the base layout holds;
        // their order matches the section numbers that onClick sends.
        tvName.setText("工业企业消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("工业企业安全基本情况");
        tvName3.setText("工业企业社会责任承诺书");
        tvName4.setText("工业企业安全管理协议书");
        tvName5.setText("工业企业单位管理责任书");
        tvName6.setText("工业企业单位消防安全组织架构");
        tvName7.setText("工业企业单位年度消防工作计划");
        tvName8.setText("工业企业安全管理制度");
        tvName9.setText("工业企业事故应急处置方案");
        tvName10.setText("工业企业消防安全宣传培训及演练");
        tvName11.setText("工业企业消防设施器材");
        tvName12.setText("工业企业安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        tvDangAnNameTag.setText("场所名称:");
        tvDangAnName.setText(mQyInfo.RoomName);
        tvDangAnAddressTag.setText("场所地址:");
        tvDangAnAddress.setText(mQyInfo.Address);

        tvDangAnZeRenRen.setText(mQyInfo.OwnerName);
        tvZeRenPhone.setText(mQyInfo.OwnerPhone);
        tvDangAnTime.setText(mQyInfo.AddTime);
    }

    @Override
    public void onClick(View v) {
        // Maps row ids ll_num1 to ll_num13 onto section numbers 1 to 13; a tap on any other view
        // does nothing. For example, tapping ll_num7 calls startWebView(7).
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
     * Navigates to the web view route with the record under "QyInfo" and the section number under
     * "type".
     */
    private void startWebView(int type) {
        ARouter.getInstance().build("/gongyeqiye/gongyeqiye/webview").withSerializable("QyInfo", mQyInfo).withInt("type", type).navigation();
    }
}
