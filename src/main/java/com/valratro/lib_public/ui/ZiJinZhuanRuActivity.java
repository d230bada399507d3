/*
 * Takes a top-up amount and a payment choice, asks the server for an order through AppPresenter,
 * and hands that order to the WeiXin or ZFB payment library. The final payment result comes back
 * as an EventBus event handled in onEvent. The pay button mZhiFu is disabled when an order starts.
 * It is enabled again in onResume, on request errors, and for the event codes that keep the user
 * on this screen. The two checkboxes behave as a radio pair, with WeiXin checked at start.
 */
package com.valratro.lib_public.ui;

import alan.adapter.TextWatcherAdapter;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.com.lib_pay.model.WeiXinPayModel;
import alan.com.lib_pay.wx.WeiXin;
import alan.com.lib_pay.zfb.ZFB;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.KeyBoardUtils;
import alan.utils.LogUtils;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 资金转入
 */
public class ZiJinZhuanRuActivity extends AppActivity {

    private MsgView mZhiFu;
    private LinearLayout llWeiXin, llZhiFuBao;
    private CheckBox cbWeiXin, cbZhiFuBao;
    private EditText etNumber;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("资金转入");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zi_jin_zhuan_ru;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llWeiXin = findViewById(R.id.ll_wei_xin);
        cbWeiXin = findViewById(R.id.cb_wei_xin);
        llZhiFuBao = findViewById(R.id.ll_zhi_fu_bao);
        cbZhiFuBao = findViewById(R.id.cb_zhi_fu_bao);
        etNumber = findViewById(R.id.et_number);
        mZhiFu = findViewById(R.id.m_zhi_fu);

        // Starting checked, with each click handler setting its own box and clearing the other,
        // keeps exactly one method selected. Clicking an already checked box toggles it off first,
        // and its handler then turns it back on.
        cbWeiXin.setChecked(true);

        llWeiXin.setOnClickListener(v -> {
            if (cbZhiFuBao.isChecked()) {
                cbZhiFuBao.setChecked(false);
            }
            cbWeiXin.setChecked(true);
        });
        llZhiFuBao.setOnClickListener(v -> {
            if (cbWeiXin.isChecked()) {
                cbWeiXin.setChecked(false);
            }
            cbZhiFuBao.setChecked(true);
        });

        cbWeiXin.setOnClickListener(view -> {
            if (cbZhiFuBao.isChecked()) {
                cbZhiFuBao.setChecked(false);
            }
            cbWeiXin.setChecked(true);
        });
        cbZhiFuBao.setOnClickListener(view -> {
            if (cbWeiXin.isChecked()) {
                cbWeiXin.setChecked(false);
            }
            cbZhiFuBao.setChecked(true);
        });


        // 是按钮可点亮
        etNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // The button turns grey on every change and blue only for non-empty text that is
                // kept. A lone "." is cleared and "00" becomes "0". That setText call runs this
                // callback again with the new text.
                String s1 = s.toString();
                mZhiFu.setBackgroundColor(Color.parseColor("#999999"));
                if (s1.equals(".")) {
                    etNumber.setText("");
                } else if (s1.equals("00")) {
                    etNumber.setText("0");
                } else {
                    if (!s1.isEmpty()) {
                        mZhiFu.setBackgroundColor(Color.parseColor("#0773EF"));
                        int length = s.length();
                        int i = s.toString().indexOf(".");
                        // Once more than one digit follows the point, the length limit is frozen
                        // at the current length, which stops further typing. For "12.34", length
                        // is 5 and the point is at index 2, so 5 - 2 = 3 > 2 and the limit becomes
                        // 5. For "12.3", 4 - 2 = 2, so the limit stays at 10.
                        if (i >= 0 && length - i > 2) {
                            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                        } else {
                            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        }
                    }
                }

            }
        });

        mZhiFu.setOnClickListener(v -> {
            String trim = etNumber.getText().toString();
            if (!TextUtils.isEmpty(trim)) {

                double number = Double.parseDouble(trim);
                // A value that parses to zero or less, such as "0", does nothing.
                if (trim != null && trim.length() > 0 && number > 0) {
                    // Disabled before the request so that repeated taps cannot start more orders.
                    // It is enabled again by onResume, by onError, or by certain payment events.
                    mZhiFu.setEnabled(false);
                    KeyBoardUtils.closeKeyBord(ZiJinZhuanRuActivity.this);
                    if (cbWeiXin.isChecked()) {
                        chongZhi(number, 1);
                    } else if (cbZhiFuBao.isChecked()) {
                        chongZhi(number, 2);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming enables the button again, so coming back from the payment app allows another
        // attempt.
        mZhiFu.setEnabled(true);
        etNumber.requestFocus();
        // Waits 500 ms on a separate thread before asking for the keyboard on etNumber.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                KeyBoardUtils.openKeyBord(etNumber, ZiJinZhuanRuActivity.this);
            }
        }).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyBoardUtils.closeKeyBord(etNumber, this);
    }

    @Override
    public void initNet() {
        super.initNet();

    }

    /**
     * Type 1 requests a WeiXin order and passes the returned model to WeiXin.pay. Type 2 requests
     * an order string that goes to ZFB.payV2. Any other type only shows a toast and leaves the
     * button disabled.
     */
    private void chongZhi(double Amount, int type) {
        if (type == 2) {
            appPresenter.zfbChongZhi(Amount, new DialogObserver<String>(this) {
                @Override
                public void onResponse(String response) {
                    LogUtils.i("==============ZFB=======chongZhi===" + response);
                    ZFB.payV2(ZiJinZhuanRuActivity.this, response);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mZhiFu.setEnabled(true);
                }
            });
        } else if (type == 1) {
            appPresenter.wxChongZhi(Amount, new DialogObserver<WeiXinPayModel>(this) {
                @Override
                public void onResponse(WeiXinPayModel response) {
                    LogUtils.i("==========WeiXin===========chongZhi===" + response);
                    WeiXin.pay(ZiJinZhuanRuActivity.this, response);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mZhiFu.setEnabled(true);
                }
            });

        } else {
            TSUtil.show("数据异常，请重启APP");
        }
    }


    /**
     * Events 205 and 207 show success and close the screen. Event 208 shows a WeiXin error and
     * event 209 silently enables the button again. Event 206 carries a result code string in data.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 205) {
            TSUtil.show("充值成功");
            finish();
        } else if (eventBeans.event == 206) {
            // For event 206, the code decides what happens. "8000", "6002", "6004" and any
            // unlisted code show a message and close the screen. "4000" and "6001" keep the screen
            // open and enable the button again. "5000" only shows a toast and leaves the button
            // disabled.
            String data = eventBeans.data.toString();
            if ("8000".equals(data)) {
                TSUtil.show("充值订单正在处理中，稍后查看余额确定是否充值成功");
                finish();
            } else if ("4000".equals(data)) {
                mZhiFu.setEnabled(true);
            } else if ("5000".equals(data)) {
                TSUtil.show("订单重复提交");
            } else if ("6001".equals(data)) {
                mZhiFu.setEnabled(true);
            } else if ("6002".equals(data)) {
                TSUtil.show("网络异常");
                finish();
            } else if ("6004".equals(data)) {
                TSUtil.show("充值已提交，稍后查看余额确定是否充值成功");
                finish();
            } else {
                TSUtil.show("未知支付异常");
                finish();
            }
        } else if (eventBeans.event == 207) {
            TSUtil.show("充值成功");
            finish();
        } else if (eventBeans.event == 208) {
            TSUtil.show("微信支付异常");
            mZhiFu.setEnabled(true);
        } else if (eventBeans.event == 209) {
            mZhiFu.setEnabled(true);
        }
    }


}
