/*
 * Lets the logged-in user set a new password, entered twice and authorised by an SMS code sent to
 * the account number. getVerificationCode starts a countdown on the code button and requests the
 * code. commit validates the form, hashes the password and submits it with the account and code.
 * After a successful reset the cached and saved login are cleared, event 5 is posted and the user
 * is sent to LoginActivity to sign in again.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.MD5Utils;
import alan.utils.RxUtils;
import alan.utils.SPUtil;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.lantevo.video.R;
import com.landera.anjiangtong.net.AppPresenter;

public class UpdatePasswordActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private EditText etOldWord;
    private EditText etNewPassWord;
    private EditText etPassWord;
    private EditText etCode;
    /**
     * Countdown observer for the code button, kept in a field so the request's error handler can
     * cancel it.
     */
    private QuickObserver observer;
    private MsgView mvGetCode;
    private MsgView mvCommit;

    @Override
    protected void initTitle(DefTitleBar bar) {
        bar.setTitle("修改密码");

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_edit_pass_word;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etOldWord = findViewById(R.id.et_old_pass_word);
        etNewPassWord = findViewById(R.id.et_new_pass_word);
        etPassWord = findViewById(R.id.et_pass_word);
        etCode = findViewById(R.id.et_code);
        mvGetCode = findViewById(scaq.com.xiaoanjian_android.R.id.mv_get_code_new);
        mvCommit = findViewById(scaq.com.xiaoanjian_android.R.id.mv_commit);
        // This field shows the locked account rather than an old password, so it serves as the
        // phone number for the code request and as the account for the reset.
        etOldWord.setText(AnJianTongApplication.getLoginInfo().Account);
        etOldWord.setEnabled(false);
        mvGetCode.setOnClickListener(v -> getVerificationCode());
        mvCommit.setOnClickListener(v -> commit());
    }

    /**
     * Checks run in order (length, match, then code) and only the first failure is shown. For
     * example, a 5-character password reports the length message even if the confirmation also
     * differs.
     */
    private void commit() {
        String passWord = etNewPassWord.getText().toString().trim();
        String newPassWord = etPassWord.getText().toString().trim();
        if (!TextUtils.isEmpty(passWord) && passWord.length() >= 6) {
            // The two entries are compared before hashing, so they must match as typed, after
            // trimming.
            if (passWord.equals(newPassWord)) {
                String code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    // Only the MD5Utils hash is sent, never the plain text.
                    passWord = MD5Utils.md5password(passWord);
                    String account = etOldWord.getText().toString().trim();
                    appPresenter.setResetPassword(account, code, passWord, new DialogObserver<Object>(UpdatePasswordActivity.this) {
                        @Override
                        public void onResponse(Object data) {
                            // Password changed: drop the stored login and go back to the login screen
                            AnJianTongApplication.setLoginInfo(null);
                            SPUtil.remove("LoginInfo");
                            EventBeans.crate(5).post();
                            Intent intent = new Intent(UpdatePasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                } else
                    TSUtil.show("请输入验证码");
            } else {
                TSUtil.show("两次密码不一致");
            }
        } else {
            TSUtil.show("密码长度不能少于6位");
        }
    }

    private void getVerificationCode() {
        String phone = etOldWord.getText().toString().trim();
        // The account must pass StringUtils.isPhone, otherwise no code can be requested from this
        // screen.
        if (!StringUtils.isEmpty(phone) && StringUtils.isPhone(phone)) {
            observer = RxUtils.getQuickObserver(UpdatePasswordActivity.this, mvGetCode);
            // The countdown starts before the request returns. onError cancels it so the button
            // does not stay locked after a failed send.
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
            TSUtil.show("请输入正确的手机号");
        }
    }

}
