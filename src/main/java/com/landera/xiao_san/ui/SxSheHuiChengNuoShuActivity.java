/*
 * Pledge menu for a room. It takes the SxInfo from the intent, hides the responsibility-notice
 * row, and passes that same SxInfo to the pledge list or fire convention list screen when the base
 * class calls either navigation hook.
 */
package com.landera.xiao_san.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

/**
 * 页面功能： 社会责任承诺书
 */
public class SxSheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<SxInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // info stays null when the extra is absent, and both navigation methods pass it on
            // unchanged.
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        rlZeRenGaoZhi.setVisibility(View.GONE);
    }

    @Override
    protected void toChengNuoShu() {
        Intent intent = new Intent(this, SxChengNuoShuListActivity.class);
        intent.putExtra("SxInfo", info);
        startActivity(intent);
    }

    @Override
    protected void toFangHuoGongYue() {
        Intent intent = new Intent(this, SxFangHuoGongYueListActivity.class);
        intent.putExtra("SxInfo", info);
        startActivity(intent);
    }

}
