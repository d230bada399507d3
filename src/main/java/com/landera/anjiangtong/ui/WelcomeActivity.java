/*
 * Shows the launch screen and routes the user onward. On first launch it blocks on a
 * non-cancelable consent dialog whose text carries two tappable links to web pages for the privacy
 * policy and user notice. Accepting saves the "set_authorization" flag and navigates; declining
 * exits the app. Later launches skip the dialog and navigate after a short delay. Navigation is
 * done by the handler below: it opens the main page when login info is stored, otherwise the login
 * page, then closes this screen.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.app.titlebar.TitleBarUtil;
import alan.utils.DensityUtils;
import alan.utils.SPUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lantevo.video.R;

public class WelcomeActivity extends AppActivity {


    /**
     * Assigned inside the builder expression in showHintDialog, so the button lambdas can dismiss
     * it; they run only on a later click, after the assignment has finished.
     */
    private QuickDialog userDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the window and content
        // view are built.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Object getContentLayout() {
        return scaq.com.xiaoanjian_android.R.layout.activity_welcome;
    }

    /**
     * Any message triggers navigation, whatever its what value. Both initView and the consent
     * button post message 1 with a delay.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SPUtil.getBoolean(GuideActivity.class.getSimpleName());

            Intent intent = null;
            if (AnJianTongApplication.getLoginInfo() != null) {
                //如果保存的有用户数据，则跳转到主页面
                intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                //跳转到登录页面
                intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
            // Finishing removes the welcome screen from the back stack, so pressing back on the
            // next page does not return here.
            finish();
        }
    };

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        TitleBarUtil.setColor(R.color.base_translucent, this);

        // The flag defaults to false, so a fresh install always sees the consent dialog. Once
        // accepted, navigation follows after 500 ms.
        if (SPUtil.getBoolean("set_authorization",false)){
            handler.sendEmptyMessageDelayed(1,500);
        }else {
            showHintDialog();
        }


    }

    public void showHintDialog() {
        TextView dialog_tv = (TextView) (userDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_app_hint_user_info)
                .setWidth(DensityUtils.dip2px(this, 350))
                .setOnClickListener(R.id.mv_ok, v -> {
                    userDialog.dismiss();
                    SPUtil.putBoolean("set_authorization",true);
                    handler.sendEmptyMessageDelayed(1,100);
                })
                .setOnClickListener(R.id.tv_cancle, v -> {
                    userDialog.dismiss();
                    AnJianTongApplication.exit();
                })
                .setCancelable(false)
                .setContentViewBgRadius(10)
                .create()).getView(com.obvelia.zhuzhai.R.id.tv_text);

        dialog_tv.setText(getText());
        //设置文本点击移动
        dialog_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 显示Dialog
        userDialog.show();
    }

    /**
     * The span offsets below are hard-coded character indices into this exact string. Editing the
     * text means recounting them.
     */
    public SpannableString getText() {
        SpannableString span = new SpannableString("欢迎使用小安检APP！在您使用时，需要连接数据网络或WLAN网络，产生的流量费用请咨询当地运营商。小安检非常重视您的隐私保护和个人信息保护。在您使用小安检APP服务前，请认真阅读小安检《隐私政策》和《用户须知》全部条款，您同意并接受全部条款后再开始使用我们的服务，谢谢！");
        //给其中的某些文本设置点击事件
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                //以提供的url，和类型，打开WebView
                ARouter.getInstance().build("/lib_public/public/webviewmessage")
                        .withString("StringUrl", "https://docs.example/DownLoad/userprivacy")
                        .withString("WEBVIEW_URL_TYPE", "yin_shi_zheng_ce")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);    //设置文字颜色
                ds.setUnderlineText(true);      //字体下面有下划线
            }
        }, 92, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //以提供的url，和类型，打开WebView
                ARouter.getInstance().build("/lib_public/public/webviewmessage")
                        .withString("StringUrl", "https://docs.example/DownLoad/usernotice")
                        .withString("WEBVIEW_URL_TYPE", "yong_hu_xu_zhi")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);    //设置文字颜色
                ds.setUnderlineText(true);      //字体下面有下划线
            }
        }, 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
