/*
 * Shows the installed version name and, on tapping the update row, requests VersionInfo through
 * AppPresenter; DownloadUtils then shows the update prompt, or a toast says the app is current.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.utils.AnJianTong;
import com.landera.anjiangtong.model.VersionInfo;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.utils.DownloadUtils;

import scaq.com.xiaoanjian_android.R;

/**
 * About page: the installed version and a check for a newer one, which opens the same update
 * dialog as the start screens.
 */
public class AboutActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private DownloadUtils mDownloadUtils;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("关于小安检");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AnJianTong.getVersionName(this));
        findViewById(R.id.rl_check_update).setOnClickListener(v -> checkVersion());
    }

    private void checkVersion() {
        appPresenter.getVersionInfo(new DialogObserver<VersionInfo>(this) {
            @Override
            public void onResponse(VersionInfo data) {
                // All three must hold: a reply, a server Version above the installed version code
                // and Show equal to 1; Version 12 against code 11 with Show 0 still gives the
                // up-to-date toast.
                if (data != null && data.Version > AnJianTong.getVersionCode(AboutActivity.this) && data.Show == 1) {
                    // Stored in a field, so the activity keeps a reference to the downloader after
                    // this callback returns.
                    mDownloadUtils = new DownloadUtils(AboutActivity.this, data);
                    mDownloadUtils.showVersionUpdate(AboutActivity.this);
                } else {
                    TSUtil.show("当前已是最新版本");
                }
            }
        });
    }
}
