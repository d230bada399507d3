/*
 * Shows the claim notice screen, a title bar titled 认领须知 over a fixed layout, with no behaviour of
 * its own.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import scaq.com.xiaoanjian_android.R;

public class RenLingXuZhiActivity extends AppActivity {
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("认领须知");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ren_ling_xu_zhi;
    }
}
