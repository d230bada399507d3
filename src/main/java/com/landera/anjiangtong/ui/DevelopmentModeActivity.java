/*
 * Developer debug screen whose switches edit a Development settings object. initNet restores that
 * object from SPUtil, and finish() writes it back under the key "Development". Each switch
 * listener creates the object if none exists, then sets one flag. The master switch also enables
 * or disables the log, test and open-file switches, and stores its own state separately under
 * "DevelopmentMode". The log switch takes effect at once through LogUtils.isShowLog.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.LogUtils;
import alan.utils.SPUtil;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valratro.lib_public.interfaces.OnStateChangeListener;
import com.valratro.lib_public.model.Development;
import com.valratro.lib_public.view.SwitchView;

import java.io.IOException;

import scaq.com.xiaoanjian_android.R;

public class DevelopmentModeActivity extends AppActivity {

    private SwitchView sDevelopment,sLog,sTest,sOpenFile,sOpenDaKa;
    /**
     * The settings being edited, and what finish() saves. It stays null until it is restored or a
     * switch changes, so if neither happens, null is what gets written.
     */
    private Development mDevelopment;
    private RelativeLayout rlCheckDistance,rlSyDaKa;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("开发者调试");
    }

    @Override
    protected Object getContentLayout(){
        return R.layout.activity_development_mode;
    }

    @Override
    protected void initView(View contentView){
        super.initView(contentView);
        sLog = findViewById(R.id.sv_log);
        sTest = findViewById(R.id.sv_test);
        sDevelopment = findViewById(R.id.sv_development);
        sOpenFile = findViewById(R.id.sv_open_file);
        sOpenDaKa = findViewById(R.id.sv_open_da_ka);
        rlCheckDistance = findViewById(R.id.rl_check_distance);
        rlSyDaKa = findViewById(R.id.rl_sy_da_ka);

        // Master switch: it turns the three dependent switches on or off, saves its state under
        // "DevelopmentMode" and records it in isOpen.
        sDevelopment.setOnStateChange(new OnStateChangeListener() {
            @Override
            public void stateChange(boolean state) {
                setState(state);
                SPUtil.putBoolean("DevelopmentMode", state);
                // Each listener creates the object on demand, because initNet leaves it null when
                // nothing was stored or restoring it failed.
                if (mDevelopment == null)
                    mDevelopment = new Development();
                mDevelopment.isOpen = state;
            }
        });

        sLog.setOnStateChange(new OnStateChangeListener() {
            @Override
            public void stateChange(boolean state) {
                if (mDevelopment == null)
                    mDevelopment = new Development();
                mDevelopment.isPrintLog = state;
                // Besides recording the flag, this switches logging on or off immediately through
                // the static LogUtils field.
                LogUtils.isShowLog = state;
            }
        });


        sTest.setOnStateChange(new OnStateChangeListener() {
            @Override
            public void stateChange(boolean state) {
                if (mDevelopment == null)
                    mDevelopment = new Development();
                mDevelopment.isTestHttp = state;
            }
        });
        sOpenFile.setOnStateChange(new OnStateChangeListener() {
            @Override
            public void stateChange(boolean state) {
                if (mDevelopment == null)
                    mDevelopment = new Development();
                mDevelopment.isOpenFile = state;
            }
        });
        // The default-card switch is not among those the master switch disables, so it stays
        // usable when development mode is off.
        sOpenDaKa.setOnStateChange(new OnStateChangeListener() {
            @Override
            public void stateChange(boolean state) {
                if (mDevelopment == null)
                    mDevelopment = new Development();
                mDevelopment.isOpenDefaultCard = state;
            }
        });

        rlCheckDistance.setOnClickListener(v -> {
            startActivity(new Intent(this,CheckDistanceActivity.class));
        });
        rlSyDaKa.setOnClickListener(v -> {
        });

        findViewById(R.id.rl_insert).setOnClickListener(v -> startActivity(new Intent(this, InsertDataActivity.class)));


    }

    @Override
    public void initNet() {
        super.initNet();
        try {
            // Restores the saved settings. An IO or class-loading failure is only logged and
            // leaves mDevelopment null, so the switches keep their layout defaults.
            mDevelopment = (Development) SPUtil.getSerializable("Development");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (mDevelopment != null) {
            sDevelopment.setState(mDevelopment.isOpen);
            sLog.setState(mDevelopment.isPrintLog);
            sTest.setState(mDevelopment.isTestHttp);
            sOpenFile.setState(mDevelopment.isOpenFile);
            sOpenDaKa.setState(mDevelopment.isOpenDefaultCard);
            // Does the same as setState(false) during restore, so the dependent switches start
            // disabled when the master flag was saved as off.
            if (!mDevelopment.isOpen) {
                sLog.setEnabled(false);
                sTest.setEnabled(false);
                sOpenFile.setEnabled(false);
            }
        }
    }

    /**
     * Changes only the log, test and open-file switches; sOpenDaKa is left as it is.
     */
    private void setState(boolean state) {
        sLog.setEnabled(state);
        sTest.setEnabled(state);
        sOpenFile.setEnabled(state);
    }


    @Override
    public void finish() {
        // Saves the edited settings whenever the screen closes through finish(). A write failure
        // is logged and the screen still closes.
        try {
            SPUtil.setSerializable("Development", mDevelopment);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.finish();
    }


}
