/*
 * Shows the wallet balance and links to the transfer-in and transfer-detail screens, while
 * transfer-out only shows a notice. initNet closes the keyboard and requests the balance, showing
 * the content on success and a retry view on error. An EventBus event with code 205 or 207 runs
 * the same request again, so the shown balance refreshes without reopening the screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.KeyBoardUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.QianBaoModel;
import com.valratro.lib_public.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * @描述 我的钱包
 */
public class MyWalletActivity extends AppActivity {


    private TextView tvNumber;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("我的钱包");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvNumber = findViewById(R.id.tv_number);
        findViewById(R.id.m_zhuan_ru).setOnClickListener(v -> {
            startActivity(new Intent(this, ZiJinZhuanRuActivity.class));
        });
        findViewById(R.id.m_zhuan_chu).setOnClickListener(v -> {
            TSUtil.show("暂不支持资金转出");
        });
        findViewById(R.id.m_zi_jin_ming_xin).setOnClickListener(v -> {
            // 转入转出明细
            startActivity(new Intent(this, ZiJinMingXiActivity.class));
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // 关闭键盘
        KeyBoardUtils.closeKeyBord(this);
        appPresenter.getQianBaoYuE(new DialogObserver<QianBaoModel>(this) {
            @Override
            public void onResponse(QianBaoModel data) {
                mLoadingLayout.showContent();
                // A zero balance is shown as "0.00"; any other value is shown in its plain string
                // form, with no forced two-decimal formatting.
                if (data.SurplusMoney == 0) {
                    tvNumber.setText("0.00");
                } else {
                    tvNumber.setText(data.SurplusMoney + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loading layout offers a retry instead of the content.
                mLoadingLayout.showRetry();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 205 || beans.event == 207) {
            initNet();
        }
    }
}
