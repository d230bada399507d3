/*
 * Social commitment letter screen for a public building. initData reads the building from the
 * intent extra "GgInfo", and toChengNuoShu opens GgChengNuoShuListActivity with that same
 * building.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

/**
 * <pre>
 *     @desc : 公共建筑 社会承诺书
 * </pre>
 */
public class GgSheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<GgInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If there is no intent, info keeps whatever the parent's initData left in it.
        if (getIntent() != null) {
            info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        }
    }

    @Override
    protected void toChengNuoShu() {
        Intent intent = new Intent(this, GgChengNuoShuListActivity.class);
        intent.putExtra("GgInfo", info);
        startActivity(intent);
    }
}
