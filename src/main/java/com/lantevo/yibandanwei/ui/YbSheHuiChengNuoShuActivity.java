/*
 * Binds the parent screen to a unit's YbInfo. initData stores the extra in info, and toChengNuoShu
 * forwards that same info under the key "YbInfo" to YbChengNuoShuListActivity.
 */
package com.lantevo.yibandanwei.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

public class YbSheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<YbInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        }
    }


    @Override
    protected void toChengNuoShu() {
        Intent intent = new Intent(this, YbChengNuoShuListActivity.class);
        // The same key is used on the receiving screen.
        intent.putExtra("YbInfo", info);
        startActivity(intent);
    }
}
