/*
 * LoginActivity is the login screen, with two modes. In code mode, a phone number and an SMS code
 * are sent as typed. In account mode, an account name is sent with a password hashed by
 * MD5Utils.md5password. mvQieHuan flips LoginTyp, and login() reads it to choose which checks to
 * run and which value goes to appPresenter.login. On success, the login info and that user's saved
 * ZuZiModel are stored in AnJianTongApplication, and the screen either starts MainActivity or just
 * finishes. Version checks run in initNet and again in onRestart, and the DownloadUtils instance
 * created by showVersionUpdate decides whether onRestart checks at all.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.base.ActivityManager;
import alan.app.titlebar.DefTitleBar;
import alan.app.titlebar.TitleBarUtil;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.FileUtil;
import alan.utils.MD5Utils;
import alan.utils.RxUtils;
import alan.utils.SPUtil;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.ZuZiModel;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.video.R;
import com.landera.anjiangtong.model.VersionInfo;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.utils.DownloadUtils;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/app/login")
public class LoginActivity extends AppActivity {
    private TextView tv_yhxz;
    private TextView tv_yszc;
    private CheckBox cbXieYi;
    /**
     * Stays null until showVersionUpdate actually shows an update prompt, so onRestart re-checks
     * only after a prompt has appeared.
     */
    private DownloadUtils mDownloadUtils;

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("登录");
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_login;
    }


    private AppPresenter appPresenter = new AppPresenter();
    private EditText etUserName;
    private EditText etVerificationCode;
    private MsgView mvQieHuan;
    /**
     * Toggled by the mvQieHuan click listener and read by login(), which also sends it to the
     * server as the login type.
     */
    private int LoginTyp = 0;//0 手机登陆 1密码登陆


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises FileUtil before onResume and login() call FileUtil.getUUIDByRules16 to fill
        // in a missing device id.
        FileUtil.init(getApplication());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks only when an update prompt was already shown and its download is not running,
        // for example after the user left the prompt without updating.
        if (mDownloadUtils != null && mDownloadUtils.downloadManagerStatus != DownloadManager.STATUS_RUNNING) {
            appPresenter.getVersionInfo(new DialogObserver<VersionInfo>(this) {
                @Override
                public void onResponse(VersionInfo data) {
                    // Re-shows only when the installed version code is at or below Force. For
                    // example, with version code 10 installed, Force 10 re-prompts and Force 9
                    // does not. showVersionUpdate still requires Version above 10 and Show == 1.
                    if (data.Force >= AnJianTong.getVersionCode(LoginActivity.this))
                        showVersionUpdate(data);
                }
            });
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // The first check on load has no Force condition, so any newer version with Show == 1 is
        // offered.
        appPresenter.getVersionInfo(new DialogObserver<VersionInfo>(this) {
            @Override
            public void onResponse(VersionInfo data) {
                showVersionUpdate(data);
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        TitleBarUtil.setColor(R.color.base_transparent, this);
        // msgCode must be assigned here, before its click listener is set and before the mode
        // toggle changes its visibility.
        msgCode = findViewById(R.id.m_get_verification_code);
        etUserName = findViewById(R.id.et_user_name);
        etVerificationCode = findViewById(R.id.et_verification_code);
        mvQieHuan = findViewById(R.id.mv_qie_huan);
        tv_yhxz = findViewById(R.id.tv_yhxz);
        tv_yszc = findViewById(R.id.tv_yszc);
        // Re-sets the layout text of both links as underlined spans.
        setTvText(tv_yhxz, tv_yhxz.getText().toString());
        setTvText(tv_yszc, tv_yszc.getText().toString());
        tv_yhxz.setOnClickListener(v -> {
            ARouter.getInstance().build("/lib_public/public/webviewmessage")
                    .withString("StringUrl", "https://portal.example/DownLoad/usernotice")
                    .withString("WEBVIEW_URL_TYPE", "yong_hu_xu_zhi").navigation();
        });
        tv_yszc.setOnClickListener(v -> {
            ARouter.getInstance().build("/lib_public/public/webviewmessage")
                    .withString("StringUrl", "https://portal.example/DownLoad/userprivacy").withString("WEBVIEW_URL_TYPE", "yin_shi_zheng_ce").navigation();
        });
        msgCode.setOnClickListener(v -> {
            getVerificationCode();
        });
        cbXieYi = findViewById(R.id.cb_xie_yi);
        findViewById(R.id.bt_login).setOnClickListener(v -> {
            // The agreement checkbox must be ticked before any input is validated or sent.
            if (cbXieYi.isChecked())
                login();
            else
                TSUtil.show("登录需同意《用户须知》和《隐私政策》");
        });

        mvQieHuan.setOnClickListener(v -> {
            // Each tap switches between 0 and 1. Both fields are cleared on every switch, so a
            // phone number or code never carries over into the password field.
            LoginTyp = LoginTyp == 0 ? 1 : 0;
            if (LoginTyp == 0) {
                etUserName.setText("");
                etVerificationCode.setText("");
                msgCode.setVisibility(View.VISIBLE);
                etUserName.setHint("请输入手机号");
                etVerificationCode.setHint("请输入验证码");
                mvQieHuan.setText("密码登录");
                etUserName.setInputType(InputType.TYPE_CLASS_PHONE);
                etVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                etUserName.setText("");
                etVerificationCode.setText("");
                etUserName.setHint("请输入账号");
                etVerificationCode.setHint("请输入密码");
                msgCode.setVisibility(View.GONE);
                mvQieHuan.setText("验证码登录");
                etUserName.setInputType(InputType.TYPE_CLASS_TEXT);
                // The password variation masks the input and needs TYPE_CLASS_TEXT combined with
                // it.
                etVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

    }

    //登陆
    private void login() {
        String userName = etUserName.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        // Both branches return early with a toast, so the request goes out only when both fields
        // are non-empty after trimming, and in mode 0 the first must also pass
        // StringUtils.isPhone.
        if (LoginTyp == 0) {
            //验证码登陆
            if (StringUtils.isEmpty(userName) || !StringUtils.isPhone(userName)) {
                TSUtil.show("请输入正确的手机号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                TSUtil.show("请输入验证码");
                return;
            }
        } else {
            //账号登陆
            if (StringUtils.isEmpty(userName)) {
                TSUtil.show("请输入账号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                TSUtil.show("请输入密码");
                return;
            }
            // Only the password is hashed. The mode 0 SMS code is sent exactly as typed.
            code = MD5Utils.md5password(code);
        }
        // Makes sure a device id exists before the request, in case onResume has not set one.
        if(TextUtils.isEmpty(AnJianTongApplication.getDevicesId()))
            AnJianTongApplication.setDevicesId(FileUtil.getUUIDByRules16());
        appPresenter.login(userName, code, LoginTyp, new DialogObserver<LoginInfo>(LoginActivity.this) {
            @Override
            public void onResponse(LoginInfo data) {
                AnJianTongApplication.setLoginInfo(data);//保存登陆信息
                EventBeans.crate(1).post();
                // The organisation model is saved per user, so UserId 42 reads the key
                // "ZuZiModel42". The bare key is used only when no login info is stored.
                String zuziModleKey = AnJianTongApplication.getLoginInfo() != null ? "ZuZiModel" + AnJianTongApplication.getLoginInfo().UserId : "ZuZiModel";
                ZuZiModel zuZiModle = null;
                try {
                    zuZiModle = (ZuZiModel) SPUtil.getSerializable(zuziModleKey);
                } catch (Exception exception) {

                }
                if (zuZiModle == null)
                    zuZiModle = new ZuZiModel("0", "普通用户");
                if (AnJianTongApplication.getLoginInfo() != null)
                    AnJianTongApplication.getLoginInfo().zuZiModel = zuZiModle;
                // A count of one means this screen is the only activity, so MainActivity is
                // started first. Otherwise finish() alone returns to the screen that opened the
                // login.
                if (ActivityManager.getInstance().getActivitySize() == 1) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //登陆之前获取唯一标识符
        if(TextUtils.isEmpty(AnJianTongApplication.getDevicesId()))
            AnJianTongApplication.setDevicesId(FileUtil.getUUIDByRules16());
    }

    private MsgView msgCode;
    /**
     * Kept as a field so the request's onError can cancel the countdown started for the latest
     * request. Each new request replaces it.
     */
    private QuickObserver observer;

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String phone = etUserName.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            TSUtil.show("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent, as soon as the number passes the phone
        // check.
        observer = RxUtils.getQuickObserver(this, msgCode);
        RxUtils.countdown().subscribe(observer);
        appPresenter.getLoginCode(phone, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("验证码发送到" + phone + "手机");
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Cancels the countdown when sending fails, so the user does not wait out the full
                // countdown for a code that was never sent.
                if (observer != null) observer.cancel();
            }
        });
    }


    //版本更新提示
    private void showVersionUpdate(VersionInfo info) {
        // Prompts only for a non-null response whose Version is above the installed version code
        // and whose Show flag is 1. For example, with version code 10, Version 11 and Show 1
        // prompts, while Version 10 or Show 0 does nothing.
        if (info != null && info.Version > AnJianTong.getVersionCode(LoginActivity.this) && info.Show == 1) {
            // Assigning mDownloadUtils here is what later enables the onRestart re-check.
            mDownloadUtils = new DownloadUtils(this, info);
            mDownloadUtils.showVersionUpdate(LoginActivity.this);
        }
    }

    //设置TextView下划线
    private void setTvText(TextView tv, String message) {
        StringBuilder builder = new StringBuilder(message);
        SpannableString spannableString = new SpannableString(builder);
        // The span covers the whole message, from index 0 to its full length, so the entire link
        // text is underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}
