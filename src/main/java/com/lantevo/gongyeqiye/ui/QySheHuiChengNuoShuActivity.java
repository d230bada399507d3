/*
 * Reads the QyInfo extra into info. When toChengNuoShu is called, it opens QyZeRenShuListActivity
 * with that same QyInfo.
 */
package com.lantevo.gongyeqiye.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbSheHuiChengNuoShu;

public class QySheHuiChengNuoShuActivity extends PbSheHuiChengNuoShu<QyInfo> {
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // info stays as the base class left it when there is no intent.
            info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        }
    }

    @Override
    protected void toChengNuoShu() {
        Intent intent = new Intent(this, QyZeRenShuListActivity.class);
        intent.putExtra("QyInfo", info);
        startActivity(intent);
    }
}
