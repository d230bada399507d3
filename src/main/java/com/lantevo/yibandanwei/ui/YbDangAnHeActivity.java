/*
 * Builds the fire-archive index screen for a general unit. The inherited labels get thirteen
 * section titles, and the header fields are filled from the YbInfo carried in the intent. Tapping
 * a section row opens a routed web view for that section number. initView reads mYbInfo's fields
 * directly, so it expects the "YbInfo" extra to be present and already stored by initData.
 */
package com.lantevo.yibandanwei.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.yibandanwei.R;

public class YbDangAnHeActivity extends PbDangAnHeActivity implements View.OnClickListener {
    /**
     * The unit read from the "YbInfo" intent extra. It fills the header and is forwarded unchanged
     * to every section web view.
     */
    private YbInfo mYbInfo;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mYbInfo = ((YbInfo) getIntent().getSerializableExtra("YbInfo"));
        }

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName.setText("一般单位消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("一般单位安全基本情况");
        tvName3.setText("一般单位社会责任承诺书");
        tvName4.setText("一般单位安全管理协议书");
        tvName5.setText("一般单位单位管理责任书");
        tvName6.setText("一般单位单位消防安全组织架构");
        tvName7.setText("一般单位单位年度消防工作计划");
        tvName8.setText("一般单位安全管理制度");
        tvName9.setText("一般单位事故应急处置方案");
        tvName10.setText("一般单位消防安全宣传培训及演练");
        tvName11.setText("一般单位消防设施器材");
        tvName12.setText("一般单位安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");


        tvDangAnNameTag.setText("场所名称:");
        tvDangAnName.setText(mYbInfo.RoomName);
        tvDangAnAddressTag.setText("场所地址:");
        tvDangAnAddress.setText(mYbInfo.Address);

        tvDangAnZeRenRen.setText(mYbInfo.OwnerName);
        tvZeRenPhone.setText(mYbInfo.OwnerPhone);
        tvDangAnTime.setText(mYbInfo.AddTime);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Row id ll_numN opens section N, which matches the label tvNameN set above. For example,
        // tapping ll_num7 opens type 7, the annual fire work plan. Clicks from any other view
        // match no branch and do nothing.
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
     * Opens the ARouter path with the unit under "YbInfo" and the section number under "type". The
     * target is resolved by path at runtime, so this string must match a registered route.
     */
    private void startWebView(int type) {
        ARouter.getInstance().build("/yibandanwei/yibandanwei/webview").withSerializable("YbInfo", mYbInfo).withInt("type", type).navigation();
    }


}
