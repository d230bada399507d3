/*
 * Commitment screen for industrial buildings built on the shared base. It reads the GyInfo extra
 * into the base info field and, when toChengNuoShu is called, opens GyChengNuoShuListActivity with
 * that same GyInfo.
 */
package com.lantevo.gongyejianzhu.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

public class GySheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<GyInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without an intent, info keeps the base class's value, and toChengNuoShu passes that
        // value on.
        if (getIntent() != null) {
            info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        }
    }

    @Override
    protected void toChengNuoShu() {
        Intent intent = new Intent(this, GyChengNuoShuListActivity.class);
        // The list screen reads the building from the "GyInfo" key, the same key used to read it
        // here.
        intent.putExtra("GyInfo", info);
        startActivity(intent);
    }
}
