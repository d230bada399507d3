/*
 * Drives a form that, depending on the integer extra menu_type, adds an administrator (1), hands
 * over administration (2) or transfers a keeper (3) for a set of selected rooms and buildings. The
 * mode is read in initData and then steers the title, which widgets initView shows or enables, and
 * which presenter call commit makes. Selected items and a chosen person arrive through EventBeans
 * handled by onEvent, which fill RoomIds, BuildingIds and the name and phone fields. A
 * verification code is requested through getVerificationCode while a countdown runs on the code
 * button. On a successful submit each mode shows a toast, posts event 61 and closes the screen.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.RxUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/app/settingtransfer")
public class SettingTransferActivity extends AppActivity {

    /**
     * Screen mode 1, 2 or 3 as branched on in initTitle, initView and commit; any other value,
     * such as the 0 left when there is no intent, matches none of those branches.
     */
    private int menu_type;
    private TextView tvMark;
    private EditText etName;
    private EditText etPhone;
    private EditText etCodePhone;
    private MsgView mvGetCode;
    private Button btJoin;
    private Button btCancle;
    private LinearLayout llOther;
    private ImageView ivPersonList;
    private MsgView mvTag1;
    private MsgView mvTag2;
    private CheckBox cbDeleteAdmin;
    private CheckBox cbAdmin;

    private AppPresenter pbPresenter = new AppPresenter();
    private QuickObserver observer;

    /**
     * Comma-separated IDs built up by onEvent; commit refuses to submit while both this and
     * BuildingIds are empty.
     */
    private String RoomIds = "";
    private String BuildingIds = "";


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_setting_transfer;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The title depends on menu_type, so the mode has to be read from the intent before this
        // runs.
        if (menu_type == 1) {
            titleBar.setTitle("添加管理员选项设置");
        } else if (menu_type == 2 || menu_type == 3) {
            titleBar.setTitle("移交选项设置");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra falls back to 1, the add-administrator mode.
            menu_type = getIntent().getIntExtra("menu_type", 1);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llOther = (LinearLayout) findViewById(R.id.ll_other);
        ivPersonList = (ImageView) findViewById(R.id.iv_person_list);
        etName = (EditText) findViewById(com.lantevo.video.R.id.et_name);
        etPhone = (EditText) findViewById(com.lantevo.video.R.id.et_phone);
        etCodePhone = (EditText) findViewById(com.lantevo.video.R.id.et_code_phone);
        mvGetCode = (MsgView) findViewById(com.lantevo.video.R.id.mv_get_verification_code);
        cbDeleteAdmin = (CheckBox) findViewById(R.id.cb_delete_admin);
        cbAdmin = (CheckBox) findViewById(R.id.cb_admin);
        btJoin = (Button) findViewById(com.lantevo.lib_equipment.R.id.bt_join);
        btCancle = (Button) findViewById(com.lantevo.lib_equipment.R.id.bt_cancle);
        btJoin.setText("提交");
        mvTag1 = (MsgView) findViewById(R.id.mv_tag1);
        mvTag2 = (MsgView) findViewById(R.id.mv_tag2);
        tvMark = (TextView) findViewById(com.lantevo.video.R.id.tv_mark);

        // Each click sets the other box to the opposite state, so after any click exactly one of
        // the two is checked; before any click both may be unchecked, which commit rejects in mode
        // 2.
        cbDeleteAdmin.setOnClickListener(v -> {
            boolean isDeleteAdmin = cbDeleteAdmin.isChecked();
            cbAdmin.setChecked(!isDeleteAdmin);
        });
        cbAdmin.setOnClickListener(v -> {
            boolean isAdmin = cbAdmin.isChecked();
            cbDeleteAdmin.setChecked(!isAdmin);
        });
        btCancle.setOnClickListener(v -> {
            finish();
        });
        btJoin.setOnClickListener(v -> {
            commit();
        });
        ivPersonList.setOnClickListener(v -> {
            startActivity(new Intent(this, PersonListActivity.class));
        });
        // The phone is checked for emptiness and format before a code is requested, with the same
        // messages commit uses.
        mvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                TSUtil.show("手机号不能为空");
            } else if (!StringUtils.isPhone(phone)) {
                TSUtil.show("手机号格式不正确");
            } else {
                getVerificationCode(phone);
            }
        });

        if (menu_type == 1) {
            mvTag1.setText("被添加管理员信息");
            mvTag2.setText("备注");
            cbDeleteAdmin.setVisibility(View.GONE);
            cbAdmin.setVisibility(View.GONE);
            tvMark.setVisibility(View.VISIBLE);
        } else if (menu_type == 2) {
            mvTag1.setText("移交接受人");
            mvTag2.setText("移交相关选项");
            cbDeleteAdmin.setVisibility(View.VISIBLE);
            cbAdmin.setVisibility(View.VISIBLE);
            tvMark.setVisibility(View.GONE);
        } else if (menu_type == 3) {
            // Mode 3 hides the other section and locks name and phone, so they are filled by
            // onEvent after a pick from the person list rather than typed; commit also skips the
            // code check in this mode.
            llOther.setVisibility(View.GONE);
            ivPersonList.setVisibility(View.VISIBLE);
            etName.setEnabled(false);
            etPhone.setEnabled(false);
        }
    }

    private void getVerificationCode(String phone) {
        //发送验证码
        observer = RxUtils.getQuickObserver(this, mvGetCode);
        RxUtils.countdown().subscribe(observer);
        pbPresenter.getCodeByType("6", phone, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object info) {
                TSUtil.show("验证码发送到" + phone + "手机");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (SettingTransferActivity.this.observer != null) SettingTransferActivity.this.observer.cancel();
            }
        });
    }

    /**
     * Checks stop at the first failure with a toast, in this order: a selection exists, name is
     * set, phone is set and well formed, a code is entered (except in mode 3), and in mode 2 an
     * option box is ticked. The mode then picks one of three presenter calls; mode 3 sends no
     * code.
     */
    private void commit() {
        if (TextUtils.isEmpty(RoomIds) && TextUtils.isEmpty(BuildingIds)) {
            TSUtil.show("没有选择要移交的数据");
            return;
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            TSUtil.show("名称不能为空");
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能为空");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            TSUtil.show("手机号格式不正确");
            return;
        }
        String codePhone = etCodePhone.getText().toString();
        if (menu_type != 3 && TextUtils.isEmpty(codePhone)) {
            TSUtil.show("验证码不能为空");
            return;
        }
        if (menu_type == 2) {
            // cbDeleteAdmin maps to 1 and cbAdmin to 2; 0 means neither box is ticked.
            int checkType = 0;
            if (cbDeleteAdmin.isChecked()) {
                checkType = 1;
            } else if (cbAdmin.isChecked()) {
                checkType = 2;
            }
            if (checkType == 0) {
                TSUtil.show("移交相关选项没选择");
                return;
            }
            pbPresenter.giveWayAdmins(name, phone, codePhone, RoomIds, BuildingIds, checkType, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object info) {
                    TSUtil.show("转移成功");
                    EventBeans.crate(61).post();
                    SettingTransferActivity.this.finish();
                }
            });
        } else if (menu_type == 1) {
            pbPresenter.giveWayManage(name, phone, codePhone, RoomIds, BuildingIds, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object info) {
                    TSUtil.show("管理员添加成功");
                    EventBeans.crate(61).post();
                    SettingTransferActivity.this.finish();
                }
            });
        } else if (menu_type == 3) {
            pbPresenter.companyTransferKeeper(name, phone, RoomIds, BuildingIds, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object info) {
                    TSUtil.show("转移成功");
                    EventBeans.crate(61).post();
                    SettingTransferActivity.this.finish();
                }
            });
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(EventBeans event) {
        // Event 51 carries a List of Info; each Id goes to BuildingIds when AnJianTong.isBuilding
        // accepts its ModuleType, otherwise to RoomIds, with a comma only between entries.
        // Example: building 7, room 3, room 5 give BuildingIds "7" and RoomIds "3,5". The strings
        // are not reset here, so a later event 51 adds to what is already there.
        if (event.event == 51) {
            List<Info> mList = (List<Info>) event.data;
            for (int i = 0; i < mList.size(); i++) {
                if (AnJianTong.isBuilding(mList.get(i).ModuleType)) {
                    if (!TextUtils.isEmpty(BuildingIds)) BuildingIds += ",";
                    BuildingIds += mList.get(i).Id;
                } else {
                    if (!TextUtils.isEmpty(RoomIds)) RoomIds += ",";
                    RoomIds += mList.get(i).Id;
                }
            }
        } else if (event.event == 115) {
            // Event 115 carries a CompanyPerson whose real name and account fill the name and
            // phone fields; a null person is ignored.
            CompanyPerson person = (CompanyPerson) event.data;
            if (person != null) {
                etName.setText(person.F_RealName);
                etPhone.setText(person.F_Account);
            }
        }
    }
}
