/*
 * Lists the devices of one building and lets the user add, edit or delete them through a single
 * dialog. The building arrives as the "BuildingModel" intent extra in initData, and every later
 * load and click reads its BuildingId and routeUser, so it must be set first. initNet fetches the
 * device list and replaces the adapter contents. addDevices builds the dialog; its OK button goes
 * to deleteDevices or updateDevices, and each of these calls initNet again on success, so the list
 * is reloaded after every change. A true routeUser blocks adding, editing and deleting.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.DeviceModel;
import com.lantevo.lib_equipment.net.AppPresenter;
import com.lantevo.lib_equipment.ui.adapter.DevicesManageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DevicesManageActivity extends AppActivity {

    private HFRecyclerView recyclerView;
    /**
     * Passed to the adapter at construction; the adapter's clear and addAll calls change what it
     * shows.
     */
    private List<DeviceModel> list = new ArrayList<>();
    private DevicesManageAdapter installAdapter;
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    private QuickDialog addDevicesDialog;
    /**
     * Reassigned each time addDevices builds a dialog, so the OK listener reads the inputs of the
     * dialog that is currently open.
     */
    private EditText etPwd, etId, etLocation;
    private BuildingModel buildingModel;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("设备管理");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_devices_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Left null when the intent lacks this extra.
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ll_add_devices).setOnClickListener(v -> {
            if (!buildingModel.routeUser) {
                // A null model puts the dialog in add mode; the type is only checked for 2, so 0
                // just means "not delete".
                addDevices(null,0);
            }else {
                TSUtil.show("没有权限新增");
            }
        });
        LinearLayoutManager stringLinearLayoutManager = new LinearLayoutManager(this);
        stringLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(stringLinearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        installAdapter = new DevicesManageAdapter(this, list);
        recyclerView.setAdapter(installAdapter);
        // getBuildingDevices takes no page number, so pull-to-refresh is the only way to reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> initNet());
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getBuildingDevices(buildingModel.BuildingId, new DialogObserver<List<DeviceModel>>(this) {
            @Override
            public void onResponse(List<DeviceModel> data) {
                // Clearing before addAll makes a refresh replace the rows instead of appending
                // duplicates.
                installAdapter.clear();
                installAdapter.addAll(data);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
            }

        });
    }

    /**
     * A null deviceModel means add, and type 2 with a model means delete confirmation. Any other
     * type with a model means edit. For example, addDevices(m, 1) titles the dialog for editing,
     * fills the fields from m and locks the ID field, and OK then sends m with the new values.
     */
    public void addDevices(DeviceModel deviceModel,int type) {
        // Repeated here because the method is public, so the check does not rely on the caller
        // having done it.
        if (buildingModel.routeUser) {
            TSUtil.show("没有权限操作");
            return;
        }
        LinearLayoutCompat ll_scan;
        addDevicesDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_add_devices_1)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    // Copied into a local because the lambda cannot reassign the captured
                    // parameter but may need to replace a null with a new model.
                    DeviceModel model = deviceModel;
                    if (type == 2) {
                        deleteDevices(model);
                    } else {
                        if (model == null){
                            model = new DeviceModel();
                        }else {
                            // Keeps the number the device had before DeviceNo is overwritten from
                            // the ID field.
                            model.OldDeviceNo = model.DeviceNo;
                        }
                        // Values are read when OK is clicked and sent without validation, so empty
                        // fields go out as empty strings.
                        model.DeviceNo = etId.getText().toString();
                        model.DevicePwd = etPwd.getText().toString();
                        model.Address = etLocation.getText().toString();
                        model.BuildingId = buildingModel.BuildingId;
                        updateDevices(model);
                    }
                    // Dismisses right after the request starts, so the dialog closes before the
                    // server answers.
                    addDevicesDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> addDevicesDialog.dismiss())
                .setOnClickListener(R.id.ll_scan, v -> {
                    TSUtil.show("暂不支持扫码获取ID");
                })
                .setCancelable(false).create();
        // Views are looked up after create() so they exist, and before show() so they are
        // configured when the dialog appears.
        ll_scan = (LinearLayoutCompat) addDevicesDialog.getView(R.id.ll_scan);
        TextView scan = (TextView) addDevicesDialog.getView(R.id.tv_scan);
        TextView title = (TextView) addDevicesDialog.getView(R.id.tv_dialog_title);
        etPwd = (EditText) addDevicesDialog.getView(R.id.et_devices_pwd);
        etId = (EditText) addDevicesDialog.getView(R.id.et_devices_id);
        etLocation = (EditText) addDevicesDialog.getView(R.id.et_devices_location);
        if (deviceModel != null) {
            etId.setText(deviceModel.DeviceNo);
            etPwd.setText(deviceModel.DevicePwd);
            etLocation.setText(deviceModel.Address);
            // The ID cannot be changed when editing or deleting an existing device.
            etId.setEnabled(false);
            if (type == 2) {
                title.setText("是否删除设备");
            }else {
                title.setText("编辑设备");
            }
            ll_scan.setVisibility(View.GONE);
            scan.setVisibility(View.GONE);
        }else {
            etId.setEnabled(true);
            title.setText("新增设备");
            ll_scan.setVisibility(View.VISIBLE);
            scan.setVisibility(View.VISIBLE);
        }
        addDevicesDialog.show();
    }

    private void deleteDevices(DeviceModel deviceModel) {
        appPresenter.deleteBuildingDevices(deviceModel.DeviceNo, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
               TSUtil.show("删除成功");
               initNet();
            }
        });
    }

    private void updateDevices(DeviceModel deviceModel) {
        appPresenter.updateBuildingDevices(deviceModel, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // An empty DeviceId selects the add message and anything else selects the edit
                // message; the list is reloaded in both cases.
                if (TextUtils.isEmpty(deviceModel.DeviceId)) {
                    TSUtil.show("添加成功");
                } else {
                    TSUtil.show("编辑成功");
                }
                initNet();
            }
        });
    }

}
