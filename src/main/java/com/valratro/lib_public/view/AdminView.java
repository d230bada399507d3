/*
 * Collects an administrator's name, phone number and remark from a form layout. It builds an
 * AdminInfo only when the input passes validation, and stores the phone number as the account.
 */
package com.valratro.lib_public.view;

import alan.app.base.ViewCreator;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AdminInfo;

public class AdminView extends ViewCreator {
    private EditText etName;
    private EditText etPhone;
    private EditText etMark;


    public AdminView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    public AdminView(Activity activity) {
        super(activity);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.view_admin_item;
    }

    @Override
    protected void initView(View view) {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etMark = findViewById(R.id.et_mark);

    }

    /**
     * Checks run in order and stop at the first failure. The order is empty name, then empty
     * phone, then a phone that StringUtils.isPhone rejects. A failure shows a toast and returns
     * null, which callers must handle. The remark is never checked, so it may be empty.
     */
    public AdminInfo getData() {
        AdminInfo adminInfo = null;
        if (TextUtils.isEmpty(etName.getText())) {
            TSUtil.show("名字不能为空");
            return adminInfo;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            TSUtil.show("电话不能为空");
            return adminInfo;
        }
        if (!StringUtils.isPhone(etPhone.getText().toString())) {
            TSUtil.show("手机号不正确");
            return adminInfo;
        }

        adminInfo = new AdminInfo();
        adminInfo.UserName = etName.getText().toString();
        adminInfo.F_Account = etPhone.getText().toString();
        adminInfo.UserRemark = etMark.getText().toString();

        return adminInfo;
    }
}
