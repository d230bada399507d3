/*
 * Shows the public-place fire archive menu. initData reads the GcInfo extra. initView fills the
 * inherited labels with the thirteen section titles and the place's name, address, owner, phone
 * and add time. onClick turns a tap on one of the thirteen rows into a numbered request for the
 * web view screen. initView reads mGcInfo directly, so it depends on initData having filled it
 * first.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbDangAnHeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.gonggongchangsuo.R;

public class GcDangAnHeActivity extends PbDangAnHeActivity {

    /**
     * Read from the "GcInfo" extra and sent on unchanged with every web view launch, so each
     * section opens for the same place.
     */
    private GcInfo mGcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName.setText("公共场所消防档案");
        tvName1.setText("封面、目录");
        tvName2.setText("公共场所安全基本情况");
        tvName3.setText("公共场所社会责任承诺书");
        tvName4.setText("公共场所安全管理协议书");
        tvName5.setText("公共场所单位管理责任书");
        tvName6.setText("公共场所单位消防安全组织架构");
        tvName7.setText("公共场所单位年度消防工作计划");
        tvName8.setText("公共场所安全管理制度");
        tvName9.setText("公共场所事故应急处置方案");
        tvName10.setText("公共场所消防安全宣传培训及演练");
        tvName11.setText("公共场所消防设施器材");
        tvName12.setText("公共场所安全检查、隐患整改记录");
        tvName13.setText("相关职能部门的文书、通告、通知等材料");

        tvDangAnNameTag.setText("场所名称:");
        tvDangAnName.setText(mGcInfo.RoomName);

        tvDangAnAddressTag.setText("场所地址:");
        tvDangAnAddress.setText(mGcInfo.Address);

        tvDangAnZeRenRen.setText(mGcInfo.OwnerName);
        tvZeRenPhone.setText(mGcInfo.OwnerPhone);
        tvDangAnTime.setText(mGcInfo.AddTime);
    }

    @Override
    public void onClick(View v) {
        // The type sent equals the row number, so a tap on ll_num7 opens type 7. Any other view id
        // falls through all branches and does nothing.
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
     * The screen is found by ARouter path string at run time, not by class. The web view gets both
     * the place (as a Serializable) and the section number.
     */
    private void startWebView(int type) {
        ARouter.getInstance().build("/gonggongchangsuo/gonggongchangsuo/webview")
                .withSerializable("GcInfo",mGcInfo)
                .withInt("type",type)
                .navigation();
    }
}
