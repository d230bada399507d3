/*
 * Shows one resident's record for a rental room and lets a room admin edit and resubmit it.
 * initData takes the PersonInfo and CzInfo extras, and initView builds the PersonInfoView, a
 * status checkbox pair and a remark field in read-only mode. initNet refetches the record by
 * PeopleId and replaces mPersonInfo with it. setUI switches the widgets between read-only and edit
 * mode, while setUIData copies mPersonInfo into them, so the two are called together whenever the
 * mode changes. A successful update stores the submitted record as mPersonInfo and posts event 2,
 * which the list screen listens for to reload.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.PersonInfo;
import com.lantevo.chuzufang.net.AppPresenter;
import com.lantevo.chuzufang.view.PersonInfoView;

public class CzPersonInfoDetailActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Holds the last saved record and is the source for setUIData, so reloading the form always
     * drops unsaved edits and restores this value.
     */
    private PersonInfo mPersonInfo;
    private CzInfo mCzInfo;
    private PersonInfoView infoView;
    private LinearLayout llInfo;
    private CheckBox cbTrue;
    private CheckBox cbFalse;
    private EditText etMarker;
    private ImageView ivSearch;
    private LinearLayout llButtons;
    private LinearLayout llState;

    @Override
    protected void initTitle(DefTitleBar for_ui_cusTitle) {
        for_ui_cusTitle.setTitle("入住人员信息");
        View iv_add = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = iv_add.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        iv_add.findViewById(R.id.iv_search).setVisibility(View.GONE);
        for_ui_cusTitle.addRightView(iv_add);
        // Reads mCzInfo.RoomId, so this relies on initData having already filled mCzInfo from the
        // intent; the edit icon is shown only when the user administers this room.
        boolean isAdmin = AnJianTong.isAdmin("RentingHouse", mCzInfo.RoomId);
        if(isAdmin){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mPersonInfo = (PersonInfo) getIntent().getSerializableExtra("PersonInfo");
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.cz_activity_person_info_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        infoView = new PersonInfoView(this, llInfo);
        llInfo.addView(infoView.getContentView());
        infoView.setData(mPersonInfo);

        cbTrue = (CheckBox) findViewById(R.id.cb_true);
        cbFalse = (CheckBox) findViewById(R.id.cb_false);
        etMarker = (EditText) findViewById(R.id.et_marker);

        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);
        llState = (LinearLayout) findViewById(R.id.ll_state);

        // Starts read-only, then setUIData fills the status and remark from the record passed in.
        setUI(false);
        setUIData();
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode and restores every field from mPersonInfo, discarding
                // anything typed.
                setUI(false);
                setUIData();
            }
        });
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The admin check runs again on each tap. When it passes, the icon's selected
                // state, which setUI keeps equal to edit mode, is flipped, so one tap enters edit
                // mode and the next leaves it, reloading the fields both times.
                if (AnJianTong.isAdminHintToast(CzPersonInfoDetailActivity.this, "RentingHouse", mCzInfo.RoomId)) {
                    setUI(!ivSearch.isSelected());
                    setUIData();
                }
            }
        });
        // Together with the listener below, this keeps exactly one box checked. Checking cbTrue
        // while cbFalse is checked unchecks cbFalse, and unchecking cbTrue while cbFalse is
        // unchecked checks it. The nested callback then sees unequal states and stops, so the two
        // listeners do not loop.
        cbTrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == cbFalse.isChecked()) {
                    cbFalse.setChecked(!isChecked);
                }
            }
        });
        cbFalse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == cbTrue.isChecked()) {
                    cbTrue.setChecked(!isChecked);
                }
            }
        });
    }


    private void setUI(boolean isEdit) {
        cbTrue.setEnabled(isEdit);
        cbFalse.setEnabled(isEdit);
        etMarker.setEnabled(isEdit);
        ivSearch.setSelected(isEdit);
        infoView.setIsEdit(isEdit);
        // The save/cancel buttons and the status row are visible only in edit mode.
        llButtons.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        llState.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    private void setUIData() {
        if (mPersonInfo != null) {
            if (infoView != null) {
                infoView.setData(mPersonInfo);
            }
            // Only PeopleStatus 1 checks cbTrue; any other value, such as 0, checks cbFalse.
            cbTrue.setChecked(this.mPersonInfo.PeopleStatus == 1);
            cbFalse.setChecked(this.mPersonInfo.PeopleStatus != 1);
            etMarker.setText(this.mPersonInfo.PeopleRemark);
        }
    }


    @Override
    public void initNet() {
        super.initNet();
        // Uses the PeopleId of the record from the intent, so mPersonInfo must be set by then; the
        // response replaces it and refreshes the form.
        appPresenter.getInsertPersonInfoDetail(mPersonInfo.PeopleId, new DialogObserver<PersonInfo>(this) {
            @Override
            public void onResponse(PersonInfo data) {
                mPersonInfo = data;
                setUIData();
            }
        });
    }

    private void commitData() {

        PersonInfo info = infoView.getData();
        // A null result from the info view sends nothing and leaves edit mode on.
        if (info == null) {
            return;
        }
        info.RoomId = mCzInfo.RoomId;
        info.PeopleId = mPersonInfo.PeopleId;
        info.PeopleRemark = etMarker.getText().toString();
        // cbFalse maps to status 0 and cbTrue to 1. Because the listeners keep one box checked,
        // exactly one branch applies.
        if (cbFalse.isChecked()) {
            info.PeopleStatus = 0;
        }
        if (cbTrue.isChecked()) {
            info.PeopleStatus = 1;
        }

        appPresenter.updateInsertPersonInfo(info, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("信息更新成功");
                // The submitted object becomes the saved record, so a later cancel or toggle
                // restores what was just saved.
                mPersonInfo = info;
                setUI(false);
                setUIData();
                // Event 2 makes CzPersonInfoListActivity reload its list.
                EventBeans.crate(2).post();
            }
        });

    }
}
