/*
 * Adapts the generic archive index screen from PbDangAnHeActivity to a small venue. initView
 * renames the inherited rows, hides row 7 and renumbers the rows after it, then fills the header
 * from the SxInfo extra read in initData. A tap on any row goes through ARouter to the shared web
 * view, passing the venue and a row number.
 */
package com.landera.xiao_san.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.xiao_san.R;

public class SxDangAnHeActivity extends PbDangAnHeActivity {
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }


    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Rows 1 to 6 and 8 to 13 get venue-specific titles; row 7 is left alone because it is
        // hidden below.
        tvName.setText("三小场所消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("三小场所安全基本情况");
        tvName3.setText("三小场所社会责任承诺书");
        tvName4.setText("三小场所安全管理协议书");
        tvName5.setText("三小场所单位管理责任书");
        tvName6.setText("三小场所单位消防安全组织架构");
        tvName8.setText("三小场所安全管理制度");
        tvName9.setText("三小场所事故应急处置方案");
        tvName10.setText("三小场所消防安全宣传培训及演练");
        tvName11.setText("三小场所消防设施器材");
        tvName12.setText("三小场所安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        // With row 7 hidden, rows 8 to 13 are shown as 7 to 12 so the visible numbering has no
        // gap.
        llNum7.setVisibility(View.GONE);
        viewLine7.setVisibility(View.GONE);
        tvPio8.setText("7");
        tvPio9.setText("8");
        tvPio10.setText("9");
        tvPio11.setText("10");
        tvPio12.setText("11");
        tvPio13.setText("12");

        tvDangAnNameTag.setText("场所名称:");
        // mSxInfo must be set by initData before this runs, because its fields fill the header.
        tvDangAnName.setText(mSxInfo.RoomName);

        tvDangAnAddressTag.setText("场所地址:");
        tvDangAnAddress.setText(mSxInfo.Address);

        tvDangAnZeRenRen.setText(mSxInfo.OwnerName);
        tvZeRenPhone.setText(mSxInfo.OwnerPhone);
        tvDangAnTime.setText(mSxInfo.AddTime);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each ll_numN passes N, which is the layout row and not the shown number: tapping
        // ll_num8, labelled "7", sends type 8.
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

    private void startWebView(int type) {
        // Opens the route "/sanxiao/sanxiao/webview" with the venue under "SxInfo" and the row
        // number under "type".
        ARouter.getInstance().
                build("/sanxiao/sanxiao/webview").
                withSerializable("SxInfo", mSxInfo).
                withInt("type", type)
                .navigation();
    }
}
