/*
 * Shows the PbSheHuiChengNuoShu screen for the room passed in the "GcInfo" extra and routes its
 * two entries to list screens. initData stores the room in the inherited info field, and initView
 * makes the rlFangHuoGongGao row visible. Each navigation override forwards that same info to its
 * target activity under the "GcInfo" key.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

public class GcSheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<GcInfo> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Makes the rlFangHuoGongGao entry visible; tapping it leads to toFangHuoGongGao.
        rlFangHuoGongGao.setVisibility(View.VISIBLE);
    }

    /**
     * 前往承诺书
     */
    @Override
    protected void toChengNuoShu() {
        Intent intent = new Intent(this, GcChengNuoShuListActivity.class);
        // The room is passed on under the same "GcInfo" key this screen reads it from.
        intent.putExtra("GcInfo", info);
        startActivity(intent);
    }

    /**
     * 前往防火公约
     */
    @Override
    protected void toFangHuoGongGao() {
        Intent intent = new Intent(this, GcFangHuoGongYueListActivity.class);
        intent.putExtra("GcInfo", info);
        startActivity(intent);
    }
}
