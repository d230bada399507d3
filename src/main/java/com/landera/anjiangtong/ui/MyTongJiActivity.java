/*
 * Opens a screen that sets a fixed title and inflates the statistics layout, with no logic beyond
 * that.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import scaq.com.xiaoanjian_android.R;

public class MyTongJiActivity extends AppActivity {
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("我的统计");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_my_tongji;
    }
}
