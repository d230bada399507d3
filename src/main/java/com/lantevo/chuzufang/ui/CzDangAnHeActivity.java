/*
 * Shows a room's fire-safety archive index on top of PbDangAnHeActivity. It relabels the inherited
 * rows, fills the header from the CzInfo extra, and opens each row's document in a routed web
 * view. Row 7 is hidden and the displayed numbers of rows 8–13 shift down by one. The number sent
 * to the web view stays the row's own index.
 */
package com.lantevo.chuzufang.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.chuzufang.R;

public class CzDangAnHeActivity extends PbDangAnHeActivity {

    /**
     * Needs the CzInfo extra; initView and every web-view launch read it.
     */
    private CzInfo mCzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);

        tvName.setText("居住房消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("居住房安全基本情况");
        tvName3.setText("居住房社会责任承诺书");
        tvName4.setText("居住房安全管理协议书");
        tvName5.setText("居住房单位管理责任书");
        tvName6.setText("居住房单位消防安全组织架构");
        tvName8.setText("居住房安全管理制度");
        tvName9.setText("居住房事故应急处置方案");
        tvName10.setText("居住房消防安全宣传培训及演练");
        tvName11.setText("居住房消防设施器材");
        tvName12.setText("居住房安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        // Hides row 7 together with its divider line.
        llNum7.setVisibility(View.GONE);
        viewLine7.setVisibility(View.GONE);
        // Only the displayed labels shift: the row showing "7" is ll_num8, and tapping it still
        // calls startWebView(8).
        tvPio8.setText("7");
        tvPio9.setText("8");
        tvPio10.setText("9");
        tvPio11.setText("10");
        tvPio12.setText("11");
        tvPio13.setText("12");

        tvDangAnNameTag.setText("场所名称:");
        // Header fields are copied straight from the room record.
        tvDangAnName.setText(mCzInfo.RoomName);
        tvDangAnAddressTag.setText("场所地址:");
        tvDangAnAddress.setText(mCzInfo.Address);
        tvDangAnZeRenRen.setText(mCzInfo.OwnerName);
        tvZeRenPhone.setText(mCzInfo.OwnerPhone);
        tvDangAnTime.setText(mCzInfo.AddTime);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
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
            // 第7项已隐藏，不做处理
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
     * 跳转到h5
     */
    private void startWebView(int postion) {
        // The web-view route receives the whole room record plus the row index as "type", e.g. 13
        // for the last row.
        ARouter.getInstance()
                .build("/chuzufang/chuzufang/webview")
                .withSerializable("CzInfo", mCzInfo)
                .withInt("type", postion)
                .navigation();
    }
}
