/*
 * Shows the fire-archive index screen for one industrial building. initView relabels the thirteen
 * inherited entry rows and fills the header fields with the name, address, owner, phone and add
 * time of the GyInfo read from the launching intent in initData. A click on row N routes through
 * ARouter to the webview path and passes the same GyInfo plus N as "type". initView therefore
 * needs initData to have stored a GyInfo first.
 */
package com.lantevo.gongyejianzhu.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gongyejianzhu.R;

public class GyDangAnHeActivity extends PbDangAnHeActivity implements View.OnClickListener {

    private GyInfo mGyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The cast expects the extra under key "GyInfo" to be a GyInfo. The header fields
            // below read from this object.
            mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Each row label N pairs with ll_numN in onClick, which sends type N. Reordering these
        // texts without changing the ids would open the wrong entry.
        tvName.setText("工业建筑消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("工业建筑安全基本情况");
        tvName3.setText("工业建筑社会责任承诺书");
        tvName4.setText("工业建筑安全管理协议书");
        tvName5.setText("工业建筑单位管理责任书");
        tvName6.setText("工业建筑单位消防安全组织架构");
        tvName7.setText("工业建筑单位年度消防工作计划");
        tvName8.setText("工业建筑安全管理制度");
        tvName9.setText("工业建筑事故应急处置方案");
        tvName10.setText("工业建筑消防安全宣传培训及演练");
        tvName11.setText("工业建筑消防设施器材");
        tvName12.setText("工业建筑安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        tvDangAnNameTag.setText("建筑名称:");
        tvDangAnName.setText(mGyInfo.BuildingName);
        tvDangAnAddressTag.setText("建筑地址:");
        tvDangAnAddress.setText(mGyInfo.Address);
        tvDangAnZeRenRen.setText(mGyInfo.OwnerName);
        tvZeRenPhone.setText(mGyInfo.OwnerPhone);
        tvDangAnTime.setText(mGyInfo.AddTime);
    }

    @Override
    public void onClick(View v) {
        // R.id values are not constants in this module, so no switch
        int id = v.getId();
        // Row ids map one-to-one onto 1 to 13. For example, ll_num7 sends type 7. An id outside
        // ll_num1 to ll_num13 falls through and does nothing.
        if (id == R.id.ll_num1) {
            startWebView(1);
        } else if (id == R.id.ll_num2) {
            startWebView(2);
        } else if (id == R.id.ll_num3) {
            startWebView(3);
        } else if (id == R.id.ll_num4) {
            startWebView(4);
        } else if (id == R.id.ll_num5) {
            startWebView(5);
        } else if (id == R.id.ll_num6) {
            startWebView(6);
        } else if (id == R.id.ll_num7) {
            startWebView(7);
        } else if (id == R.id.ll_num8) {
            startWebView(8);
        } else if (id == R.id.ll_num9) {
            startWebView(9);
        } else if (id == R.id.ll_num10) {
            startWebView(10);
        } else if (id == R.id.ll_num11) {
            startWebView(11);
        } else if (id == R.id.ll_num12) {
            startWebView(12);
        } else if (id == R.id.ll_num13) {
            startWebView(13);
        }
    }

    /**
     * Builds a fresh ARouter postcard on each tap. The receiving page gets the whole GyInfo under
     * "GyInfo" and the 1-based row number under "type".
     */
    private void startWebView(int type) {
        ARouter.getInstance()
                .build("/gongyejianzhu/gongyejianzhu/webview")
                .withSerializable("GyInfo", mGyInfo)
                .withInt("type", type)
                .navigation();
    }
}
