/*
 * Settings screen whose rows open the password, phone, about, profile, location and
 * development-mode screens. The logout row clears stored login data and broadcasts event 5, which
 * this activity also handles by finishing. The development-mode row is shown only when the stored
 * DevelopmentMode flag is true, or after five quick taps on a hidden view, counted with count and
 * the static time.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.utils.SPUtil;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.leo.click.SingleClick;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.lantevo.video.R;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends AppActivity {

    private RelativeLayout rlMyLocation;
    private RelativeLayout rlCreateMode;

    /**
     * Tap count for the current burst; it belongs to the instance, so it starts at 0 on each new
     * screen.
     */
    private int count = 0;
    /**
     * Start time of the current tap burst. It is static, so it outlives this activity instance,
     * whereas count does not.
     */
    private static long time;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("设置");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        rlMyLocation = findViewById(scaq.com.xiaoanjian_android.R.id.rl_my_location);
        rlMyLocation.setVisibility(View.VISIBLE);

        rlCreateMode = findViewById(scaq.com.xiaoanjian_android.R.id.rl_create_mode);

        findViewById(R.id.rl_update_password).setOnClickListener(v -> {
            startActivity(new Intent(this, UpdatePasswordActivity.class));
        });

        findViewById(R.id.rl_update_phone).setOnClickListener(v -> {
            startActivity(new Intent(this, UpdatePhoneActivity.class));
        });

        findViewById(R.id.rl_version_update).setOnClickListener(v -> {
            startActivity(new Intent(this, AboutActivity.class));
        });

        // Five quick taps unlock the development mode entry
        findViewById(scaq.com.xiaoanjian_android.R.id.view_create).setOnClickListener(new View.OnClickListener() {
            @SingleClick(value = 0)
            @Override
            public void onClick(View v) {
                // With taps at 0, 200, 400, 600 and 800 ms, count goes 1 to 5 and the row appears.
                // A tap more than 1000 ms after the burst start restarts at count 1, because time
                // moves only on a reset and not on every tap.
                if (time == 0) time = System.currentTimeMillis();
                long temp = System.currentTimeMillis();
                if (temp - time > 1000) {
                    count = 1;
                    time = temp;
                } else {
                    count++;
                }
                if (count >= 5) {
                    rlCreateMode.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.rl_exit).setOnClickListener(v -> {
            // Clears the in-memory login and both stored entries before posting event 5, so
            // screens that react to that event find no session data.
            AnJianTongApplication.setLoginInfo(null);
            SPUtil.remove("LoginInfo");
            SPUtil.remove("MDataInfo");
            EventBeans.crate(5).post();
            AnJianTongApplication.exit();
        });

        findViewById(scaq.com.xiaoanjian_android.R.id.rl_my_info).setOnClickListener(v -> {
            startActivity(new Intent(this, UserInfoActivity.class));
        });

        rlMyLocation.setOnClickListener(v -> {
            startActivity(new Intent(this, MyLocationActivity.class));
        });

        findViewById(R.id.rl_kai_dan).setOnClickListener(v -> {
        });

        rlCreateMode.setOnClickListener(v -> {
            startActivity(new Intent(this, DevelopmentModeActivity.class));
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Decides the development-mode row's visibility from the stored flag, which defaults to
        // false when absent.
        boolean isCreate = SPUtil.getBoolean("DevelopmentMode", false);
        rlCreateMode.setVisibility(isCreate ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(EventBeans bean) {
        // Event 5 is the one posted by the logout row above, so logging out also closes this
        // screen.
        if (bean.event == 5) {
            finish();
        }
    }
}
