/*
 * Shows a building's archive index on the PbDangAnHeActivity layout. It relabels the entries,
 * hides entry 7 and renumbers the rest, then fills the footer from the JianZhuInfo passed in the
 * intent. Tapping an entry opens the webview route through ARouter with the building and the
 * entry's row number. initData has to run before initView, since the footer reads mJianZhuInfo.
 */
package com.obvelia.zhuzhai.ui;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;

public class DangAnHeActivity extends PbDangAnHeActivity {

    /**
     * Read from the "JianZhuInfo" intent extra; it fills the footer and is forwarded with every
     * webview navigation.
     */
    private JianZhuInfo mJianZhuInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Heading first, then the entry titles; tvName7 is not set here because its row is hidden
        // below.
        tvName.setText("出租屋消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("出租屋安全基本情况");
        tvName3.setText("出租屋社会责任承诺书");
        tvName4.setText("出租屋安全管理协议书");
        tvName5.setText("出租屋单位管理责任书");
        tvName6.setText("出租屋单位消防安全组织架构");
        tvName8.setText("出租屋安全管理制度");
        tvName9.setText("出租屋事故应急处置方案");
        tvName10.setText("出租屋消防安全宣传培训及演练");
        tvName11.setText("出租屋消防设施器材");
        tvName12.setText("出租屋安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");
        // With row 7 and its divider gone, rows 8 to 13 show the numbers 7 to 12, so the list
        // reads without a gap.
        llNum7.setVisibility(View.GONE);
        viewLine7.setVisibility(View.GONE);
        tvPio8.setText("7");
        tvPio9.setText("8");
        tvPio10.setText("9");
        tvPio11.setText("10");
        tvPio12.setText("11");
        tvPio13.setText("12");

        //底部内容
        tvDangAnNameTag.setText("建筑名称:");
        // mJianZhuInfo is read without a check, so the intent must carry the "JianZhuInfo" extra.
        tvDangAnName.setText(mJianZhuInfo.BuildingName);
        tvDangAnAddressTag.setText("建筑地址:");
        tvDangAnAddress.setText(mJianZhuInfo.Address);
        tvDangAnZeRenRen.setText(mJianZhuInfo.OwnerName);
        tvZeRenPhone.setText(mJianZhuInfo.OwnerPhone);
        tvDangAnTime.setText(mJianZhuInfo.AddTime);
    }
    @Override
    public void onClick(View v) {
        // Each row passes its own row number as type, not the number it displays; row 8 shows 7
        // but sends 8.
        int id = v.getId();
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
            // item 7 is hidden and does nothing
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
     * Sends the whole building object and the row number as the "type" int to the webview route.
     */
    private void startWebView(int type) {
        ARouter.getInstance().build("/zhuzhai/zhuzhai/webview")
                .withSerializable("JianZhuInfo", mJianZhuInfo).withInt("type", type)
                .navigation();
    }

}
