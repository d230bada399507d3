/*
 * Takes SxInfo from the launching intent and fills in the base screen's hooks for this module. The
 * rlZeRenGaoZhi row is hidden, and the two navigation hooks open SxChengNuoShuListActivity and
 * SxFangHuoGongYueListActivity, each given the same SxInfo under the key SxInfo.
 */
package com.landera.sanxiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

public class XiaoSanSheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<SxInfo> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // info stays null when the extra is absent, and the navigation hooks then forward
            // null.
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
        Intent intent = new Intent(XiaoSanSheHuiChengNuoShuActivity.this, SxChengNuoShuListActivity.class);
        intent.putExtra("SxInfo", info);
        startActivity(intent);
    }

    @Override
    protected void toFangHuoGongYue() {
        Intent intent = new Intent(XiaoSanSheHuiChengNuoShuActivity.this, SxFangHuoGongYueListActivity.class);
        intent.putExtra("SxInfo", info);
        startActivity(intent);
    }

}
