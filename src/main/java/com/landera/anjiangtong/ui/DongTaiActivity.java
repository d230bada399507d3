/*
 * Shows a user count fetched through AppPresenter.getUserCount, displayed as the number followed
 * by "人". A "刷新" title-bar button repeats the request by calling initNet again.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;

import android.view.View;
import android.widget.TextView;

import com.landera.anjiangtong.model.DongTai;
import com.landera.anjiangtong.net.AppPresenter;

import scaq.com.xiaoanjian_android.R;

public class DongTaiActivity extends AppActivity {

    private TextView tv_rolling;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("用户动态");
        titleBar.setRightText("刷新");
        titleBar.setRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same request as the first load, and each press makes a new call.
                initNet();
            }
        });
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_dong_tai;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tv_rolling = findViewById(R.id.tv_rolling);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getUserCount(new DialogObserver<DongTai>(this){
            @Override
            public void onResponse(DongTai data) {
                // Expects a non-null response; data.user is joined to the unit, so 128 becomes
                // "128人".
                tv_rolling.setText(data.user+"人");
            }
        });
    }
}
