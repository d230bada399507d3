/*
 * Adapts the shared archive screen to a place by relabelling its rows, hiding row 7 and
 * renumbering the rows after it. It fills the header with name, address, owner, phone and time
 * from the SxInfo in the intent. Each row click opens an ARouter web view route, passing the place
 * and the row's own number as "type".
 */
package com.landera.sanxiao.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landera.sanxiao.R;

public class SxDangAnHeActivity extends PbDangAnHeActivity {

    /**
     * Read from the intent in initData; initView reads its fields with no null check, so the extra
     * must be present.
     */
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
        // Row 7 and its separator are hidden, and rows 8 to 13 display 7 to 12 so the visible
        // numbering has no gap.
        llNum7.setVisibility(View.GONE);
        viewLine7.setVisibility(View.GONE);
        tvPio8.setText("7");
        tvPio9.setText("8");
        tvPio10.setText("9");
        tvPio11.setText("10");
        tvPio12.setText("11");
        tvPio13.setText("12");

        tvDangAnNameTag.setText("场所名称:");
        tvDangAnName.setText(mSxInfo.RoomName);
        tvDangAnAddressTag.setText("场所地址:");
        tvDangAnAddress.setText(mSxInfo.Address);
        tvDangAnZeRenRen.setText(mSxInfo.OwnerName);
        tvZeRenPhone.setText(mSxInfo.OwnerPhone);
        tvDangAnTime.setText(mSxInfo.AddTime);
    }

    /**
     * The type sent is the row's id number, not its displayed number: tapping the row showing "7"
     * (ll_num8) sends type 8.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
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
     * Resolves the route "/sanxiao/sanxiao/webview" through ARouter and passes the place record
     * plus the row number as "type".
     */
    private void startWebView(int i) {
        ARouter.getInstance().build("/sanxiao/sanxiao/webview").withSerializable("SxInfo", mSxInfo).withInt("type", i).navigation();
    }
}
