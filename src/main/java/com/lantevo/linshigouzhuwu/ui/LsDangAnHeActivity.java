/*
 * Fills the inherited archive-catalogue screen with the temporary-building labels and the LsInfo
 * fields, hides entry 7, and opens a web-view route for the tapped entry. initData reads the
 * LsInfo from the launching intent. initView shows its fields. onClick passes that same object,
 * with the entry's number as "type", to startWebView.
 */
package com.lantevo.linshigouzhuwu.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.linshigouzhuwu.R;

public class LsDangAnHeActivity extends PbDangAnHeActivity {
    /**
     * Set from the "LsInfo" intent extra; initView dereferences it without a null check, so the
     * launching screen must supply it.
     */
    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base class setup runs before the extra is read.
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // tvName7 is left alone because its row is hidden below.
        tvName.setText("临时构建物消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("临时构建物安全基本情况");
        tvName3.setText("临时构建物社会责任承诺书");
        tvName4.setText("临时构建物安全管理协议书");
        tvName5.setText("临时构建物单位管理责任书");
        tvName6.setText("临时构建物单位消防安全组织架构");
        tvName8.setText("临时构建物安全管理制度");
        tvName9.setText("临时构建物事故应急处置方案");
        tvName10.setText("临时构建物消防安全宣传培训及演练");
        tvName11.setText("临时构建物消防设施器材");
        tvName12.setText("临时构建物安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        // Hiding row 7 and its divider would leave a gap in the visible numbering, so rows 8 to 13
        // are relabelled 7 to 12.
        llNum7.setVisibility(View.GONE);
        viewLine7.setVisibility(View.GONE);
        tvPio8.setText("7");
        tvPio9.setText("8");
        tvPio10.setText("9");
        tvPio11.setText("10");
        tvPio12.setText("11");
        tvPio13.setText("12");

        tvDangAnNameTag.setText("建筑名称:");
        // Relies on initData having already stored mLsInfo.
        tvDangAnName.setText(mLsInfo.BuildingName);
        tvDangAnAddressTag.setText("建筑地址:");
        tvDangAnAddress.setText(mLsInfo.Address);
        tvDangAnZeRenRen.setText(mLsInfo.OwnerName);
        tvZeRenPhone.setText(mLsInfo.OwnerPhone);
        tvDangAnTime.setText(mLsInfo.AddTime);
    }

    @Override
    public void onClick(View view) {
        // R.id values are not constants in a library module, so no switch here
        int id = view.getId();
        // Each row passes its layout number, not its displayed number; for example, the row
        // labelled "7" is ll_num8 and sends type 8.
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
            // item 7 is hidden for temporary buildings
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
     * The whole LsInfo and the entry number go to the routed page through ARouter extras.
     */
    private void startWebView(int type) {
        ARouter.getInstance().build("/linshigoujianwu/linshigoujianwu/webview")
                .withSerializable("LsInfo", mLsInfo)
                .withInt("type", type).navigation();
    }
}
