/*
 * Shows the place-and-building detail screen by setting the title bar text and returning the
 * layout resource used as the screen's content.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import scaq.com.xiaoanjian_android.R;

/**
 * 场所建筑详情界面
 */
public class RoomAndBuildingExplainActivity extends AppActivity {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("场所建筑");
    }
    @Override
    protected Object getContentLayout() {
        return R.layout.activity_room_and_building_explain;
    }

}
