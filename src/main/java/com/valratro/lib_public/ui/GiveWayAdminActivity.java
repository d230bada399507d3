/*
 * Lists a group's admins so the current owner can hand ownership to one of them, confirmed by an
 * SMS code. initData takes the admin list and a BaseInfo from intent extras and picks out the
 * logged-in user's entry. initView shows the list through AdminListAdapter. showGiveWayAdminDialog
 * opens a confirm dialog in which requesting a code starts a countdown on the code button and
 * calls getCodeByType. Confirming with a non-empty code calls giveWayAdmin, which chooses the
 * binding ID, submits the transfer, finishes the screen and posts event code 31.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.RxUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.AdminListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GiveWayAdminActivity extends AppActivity {
    protected HFRecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected List<AdminInfo> infos = new ArrayList<>();
    protected AdminListAdapter mAdminListAdapter;
    protected AppPresenter appPresenter = new AppPresenter();
    protected QuickDialog quickDialogUnUpdate;
    /**
     * The entry whose UserId matches the logged-in user. It stays null when there is no login info
     * or no match, and then the code request sends a null user name.
     */
    protected AdminInfo mAdminInfo;
    /**
     * The countdown observer for the latest code request, kept so that a failed request can cancel
     * it.
     */
    private QuickObserver observer;
    private EditText etCodePhone;
    private MsgView mvCode;
    private BaseInfo baseInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Replaces the default empty list with the passed one. The adapter built in initView
            // wraps whichever list is here at that point.
            this.infos = ((List<AdminInfo>) getIntent().getSerializableExtra("Infos"));
            this.baseInfo = (BaseInfo) getIntent().getSerializableExtra("BaseInfo");
            if (AnJianTongApplication.getLoginInfo() != null) {
                for (AdminInfo info : infos) {
                    // The first matching entry wins because of the break.
                    if (info.UserId.equals(AnJianTongApplication.getLoginInfo().UserId)) {
                        mAdminInfo = info;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("选择新群主");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_admin_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        mAdminListAdapter = new AdminListAdapter(this, infos);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new LinearItemDecoration(this));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdminListAdapter);

    }

    /**
     * 修改群主
     */
    public void giveWayAdmin(AdminInfo mAdminInfo, String phoneCode) {
        Info info = AnJianTong.getInfoByT(baseInfo);
        // Building-type modules use the admin's BuildingBindingId and all others use
        // RoomBindingId, as decided by AnJianTong.isBuilding on the module type of the Info
        // derived from baseInfo.
        String bindID = AnJianTong.isBuilding(info.ModuleType) ? mAdminInfo.BuildingBindingId : mAdminInfo.RoomBindingId;
        appPresenter.giveWayAdmin(info, bindID, phoneCode, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("转让成功");
                // On success the screen finishes and then posts an event with code 31.
                GiveWayAdminActivity.this.finish();
                EventBeans.crate(31).post();
            }
        });
    }

    public void showGiveWayAdminDialog(AdminInfo info) {
        Info infoByT = AnJianTong.getInfoByT(baseInfo);
        TextView tvPhone;
        // setCancelable(false) means only the dialog's own buttons can close it.
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_give_way_hint).setWidthScale(0.85f)
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes only when a code has been entered. Empty input shows a
                        // toast and keeps the dialog open.
                        if (!TextUtils.isEmpty(etCodePhone.getText())) {
                            quickDialogUnUpdate.dismiss();
                            giveWayAdmin(info, etCodePhone.getText().toString());
                        } else {
                            TSUtil.show("验证码不能为空");
                        }
                    }
                })

                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quickDialogUnUpdate.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_phone, v -> {
                    AnJianTong.callPhone(this, info.F_Account);
                })
                .setOnClickListener(R.id.mv_get_verification_code, v -> {
                    // The code goes to the selected admin's F_Account number, together with the
                    // current user's name and the unit name taken from baseInfo.
                    getVerificationCode(info.F_Account, mAdminInfo != null ? mAdminInfo.UserName : null, infoByT.Name);
                }).setCancelable(false)
                .create();
        // These views are fetched after create and stored in fields. The click handlers above run
        // later and read etCodePhone and mvCode from those fields.
        tvPhone = (TextView) quickDialogUnUpdate.getView(R.id.tv_phone);
        mvCode = (MsgView) quickDialogUnUpdate.getView(R.id.mv_get_verification_code);
        etCodePhone = (EditText) quickDialogUnUpdate.getView(R.id.et_code_phone);
        tvPhone.setText(info.F_Account);
        quickDialogUnUpdate.show();
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phoneNum, String UserName, String UnitName) {
        // Each tap creates a new observer bound to mvCode and subscribes it to RxUtils.countdown
        // before the request, so the button reacts at once.
        observer = RxUtils.getQuickObserver(this, mvCode);
        RxUtils.countdown().subscribe(observer);
        appPresenter.getCodeByType(phoneNum, UserName, UnitName, new QuickObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("验证码发送到" + phoneNum + "手机");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If sending fails, the countdown started above is cancelled.
                if (observer != null) {
                    observer.cancel();
                }
            }
        });
    }

}
