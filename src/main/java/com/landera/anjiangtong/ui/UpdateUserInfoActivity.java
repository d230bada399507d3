/*
 * One screen edits a single profile field (real name, gender or email), chosen by the int passed
 * under TYPE_TAG. That mode decides the title, which input group is visible, the prefilled value
 * and length limit, and which field of the outgoing UserInfo is set. After the server accepts the
 * change, the same value is written into the cached LoginInfo and event 102 is posted, which
 * UserInfoActivity handles by redrawing its profile rows.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.UserInfo;
import com.landera.anjiangtong.net.AppPresenter;

import scaq.com.xiaoanjian_android.R;

public class UpdateUserInfoActivity extends AppActivity {
    /**
     * Callers put one of the TYPE_ constants under this key. A missing extra falls back to
     * TYPE_NAME.
     */
    public static final String TYPE_TAG = "update_type";
    public static final int TYPE_NAME = 1;
    public static final int TYPE_SEX = 2;
    public static final int TYPE_EMAIL = 4;
    EditText etName;
    private LinearLayout llText;
    private LinearLayout llSex;
    CheckBox cbNv;
    private CheckBox cbNan;
    /**
     * Mode for the whole screen, read once from the intent in initData. The title, layout and
     * submit handler all branch on it.
     */
    int type = TYPE_NAME;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (null != getIntent()) {
            type = getIntent().getIntExtra(TYPE_TAG, TYPE_NAME);
        }
    }

    @Override
    protected void initTitle(DefTitleBar bar) {
        // A type matching none of the constants leaves the title unset. initView then shows the
        // text row with no hint, prefill or limit, and submit sends an empty UserInfo.
        if (type == TYPE_NAME)
            bar.setTitle("修改姓名");
        else if (type == TYPE_SEX)
            bar.setTitle("修改性别");
        else if (type == TYPE_EMAIL)
            bar.setTitle("修改邮箱");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etName = findViewById(com.lantevo.video.R.id.et_name);
        llText = findViewById(com.lantevo.video.R.id.ll_text);
        llSex = findViewById(R.id.ll_sex);
        cbNv = findViewById(R.id.cb_nv);
        cbNan = findViewById(R.id.cb_nan);
        if (type == TYPE_SEX) {
            llSex.setVisibility(View.VISIBLE);
            llText.setVisibility(View.GONE);
            // Gender "0" checks cbNv and "1" checks cbNan, while any other value leaves both
            // unchecked. The listeners are attached only afterwards, so these calls do not trigger
            // the pairing.
            cbNv.setChecked("0".equals(AnJianTongApplication.getLoginInfo().Gender));
            cbNan.setChecked("1".equals(AnJianTongApplication.getLoginInfo().Gender));
        } else {
            llSex.setVisibility(View.GONE);
            llText.setVisibility(View.VISIBLE);
            if (type == TYPE_NAME) {
                etName.setHint("请输入你的真实姓名(最长不超过10个字)");
                etName.setText(AnJianTongApplication.getLoginInfo().RealName);
                // Name is capped at 10 characters and email at 30, matching the hint text.
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            } else if (type == TYPE_EMAIL) {
                etName.setHint("请输入你的邮箱");
                etName.setText(AnJianTongApplication.getLoginInfo().Email);
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            }

        }
        // Puts the cursor after the prefilled text.
        etName.setSelection(etName.getText().length());
        // The two gender boxes act as a pair: checking one unchecks the other
        cbNv.setOnCheckedChangeListener((buttonView, isChecked) -> cbNan.setChecked(!isChecked));
        // When a tap checks cbNv, cbNan is set false, and its listener then sets cbNv true, which
        // it already is. The chain stops there with exactly one box checked.
        cbNan.setOnCheckedChangeListener((buttonView, isChecked) -> cbNv.setChecked(!isChecked));
        findViewById(com.lantevo.lib_equipment.R.id.bt_cancle).setOnClickListener(v -> finish());
        findViewById(com.lantevo.lib_equipment.R.id.bt_join).setOnClickListener(v -> {
            // Empty text is refused for name and email, but gender mode always submits because the
            // boxes imply a choice.
            if (!TextUtils.isEmpty(etName.getText()) || type == TYPE_SEX) {
                // Only the field being edited is filled in; the others keep their defaults.
                UserInfo userInfo = new UserInfo();
                if (type == TYPE_NAME) {
                    userInfo.RealName = etName.getText().toString();
                } else if (type == TYPE_SEX) {
                    if (cbNv.isChecked()) {
                        userInfo.Gender = "0";
                    } else {
                        // If neither box is checked, gender is sent as "1".
                        userInfo.Gender = "1";
                    }
                } else if (type == TYPE_EMAIL) {
                    userInfo.Email = etName.getText().toString();
                }
                appPresenter.updateUserInfo(userInfo, new DialogObserver<Object>(UpdateUserInfoActivity.this) {
                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("修改成功");
                        // The cache is updated only after the server accepts the change, using the
                        // same widget values that were sent.
                        if (type == TYPE_NAME) {
                            AnJianTongApplication.getLoginInfo().RealName = etName.getText().toString();
                        } else if (type == TYPE_SEX) {
                            if (cbNv.isChecked()) {
                                AnJianTongApplication.getLoginInfo().Gender = "0";
                            } else {
                                AnJianTongApplication.getLoginInfo().Gender = "1";
                            }
                        } else if (type == TYPE_EMAIL) {
                            AnJianTongApplication.getLoginInfo().Email = etName.getText().toString();
                        }
                        // Event 102 makes UserInfoActivity re-run initNet so its rows show the new
                        // value.
                        EventBeans.crate(102).post();
                        finish();
                    }
                });

            } else {
                TSUtil.show("你没有输入内容");
            }
        });

    }

}
