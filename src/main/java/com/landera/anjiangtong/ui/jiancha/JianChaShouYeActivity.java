/*
 * Opens under its ARouter path, titles the screen "检查项目", and puts a ShouYeFragment in the
 * fl_content container of its layout.
 */
package com.landera.anjiangtong.ui.jiancha;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;

import com.lantevo.lib_equipment.R;
import com.landera.anjiangtong.ui.ShouYeFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 检查项目首页
 */
@Route(path = "/jiancha/xiaofanganquan/listFloorDetail")
public class JianChaShouYeActivity extends AppActivity {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("检查项目");
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // replace leaves only one ShouYeFragment in the container each time the view is built. The
        // id comes from lib_equipment's R, so it must exist in this layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new ShouYeFragment()).commit();
    }


    @Override
    protected Object getContentLayout() {
        return scaq.com.xiaoanjian_android.R.layout.activity_jian_cha_shou_ye;
    }
}
