/*
 * Changes the account phone number: the user enters a new number, requests an SMS code for it and
 * submits the number and code together. Both actions reject malformed numbers and numbers equal to
 * the cached account, so the same checks run before a code is sent and again before committing. A
 * successful commit replaces the application's cached LoginInfo with the one returned and closes
 * the screen. All three buttons are routed through onClick.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.QuickObserver;
import alan.utils.RxUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.lantevo.video.R;
import com.landera.anjiangtong.net.AppPresenter;

public class UpdatePhoneActivity extends AppActivity implements View.OnClickListener {
    private TextView tvOldPhone;
    private EditText etNewPhone;
    private EditText etCode;
    private AppPresenter appPresenter = new AppPresenter();
    private MsgView mvGetCodeNew;
    /**
     * Countdown observer for the code button, held so the request's error handler can cancel it.
     */
    private QuickObserver observer;

    @Override
    protected void initTitle(DefTitleBar bar) {
        bar.setTitle("更换手机号");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvOldPhone = findViewById(R.id.tv_old_phone);
        etNewPhone = findViewById(R.id.et_new_phone);
        etCode = findViewById(R.id.et_code);
        mvGetCodeNew = findViewById(scaq.com.xiaoanjian_android.R.id.mv_get_code_new);
        // The current number comes from the cached login's Account, the same value the new number
        // is compared against.
        tvOldPhone.setText(AnJianTongApplication.getLoginInfo().Account);
        mvGetCodeNew.setOnClickListener(this);
        findViewById(com.lantevo.lib_equipment.R.id.bt_join).setOnClickListener(this);
        findViewById(com.lantevo.lib_equipment.R.id.bt_cancle).setOnClickListener(this);
    }

    private void getVerificationCode() {
        String phone = etNewPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(phone) && StringUtils.isPhone(phone)) {
            // Blocks requesting a code for the number already on the account.
            if (!phone.equals(AnJianTongApplication.getLoginInfo().Account)) {
                observer = RxUtils.getQuickObserver(UpdatePhoneActivity.this, mvGetCodeNew);
                // The countdown runs while the request is in flight. onError cancels it so a
                // failed send frees the button.
                RxUtils.countdown().subscribe(observer);
                appPresenter.getCodeByType("3", phone, new QuickObserver<Object>(this) {

                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("验证码发送到" + phone + "手机");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (null != observer)
                            observer.cancel();
                    }
                });
            } else {
                TSUtil.show("新手机号不能与旧手机号相同");
            }
        } else {
            TSUtil.show("请输入正确的手机号");
        }
    }

    private void commit() {
        // The number is revalidated here because it may have been edited after the code was sent.
        if (!StringUtils.isEmpty(etNewPhone.getText().toString()) && StringUtils.isPhone(etNewPhone.getText().toString().trim())) {
            String phone = etNewPhone.getText().toString().trim();
            if (!phone.equals(AnJianTongApplication.getLoginInfo().Account)) {
                if (!StringUtils.isEmpty(etCode.getText().toString())) {
                    String code = etCode.getText().toString().trim();
                    appPresenter.updatePhone(phone, code, new QuickObserver<LoginInfo>(this) {

                        @Override
                        public void onResponse(LoginInfo data) {
                            TSUtil.show("修改成功");
                            // The returned LoginInfo replaces the cached object instead of only
                            // patching Account, so every field from the response is taken over.
                            AnJianTongApplication.setLoginInfo(data);
                            finish();
                        }
                    });
                } else {
                    TSUtil.show("请输入验证码");
                }
            } else {
                TSUtil.show("新手机号不能与旧手机号相同");
            }
        } else {
            TSUtil.show("请输入正确的手机号");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The ids come from two different R classes, matching where each
        // view was looked up in initView.
        int id = v.getId();
        if (id == scaq.com.xiaoanjian_android.R.id.mv_get_code_new) {
            getVerificationCode();
        } else if (id == com.lantevo.lib_equipment.R.id.bt_join) {
            commit();
        } else if (id == com.lantevo.lib_equipment.R.id.bt_cancle) {
            finish();
        }
    }
}
