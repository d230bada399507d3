/*
 * Shows the sensors of one type (air switch, smoke alarm or gas alarm) installed in a room or a
 * building, and lets the user add a sensor, change a sensor factor's alarm thresholds or apply for
 * binding. initData reads the room, building and sensor type from the Intent. initView then picks
 * the row layout, hides the add and bind buttons for route users and loads the building's devices.
 * initNet fetches the sensor list and keeps only the rows matching the screen's type;
 * pull-to-refresh and every successful add or threshold change call it again. When both scopes are
 * present, the room's ids take precedence over the building's in every request.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.DensityUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.view.SwitchView;
import com.google.gson.JsonObject;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.DeviceModel;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.model.SenSorModel;
import com.lantevo.lib_equipment.net.AppPresenter;
import com.lantevo.lib_equipment.ui.adapter.YongDianJianCeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用电监测列表
 */

public class YongDianJianCeActivity extends AppActivity {

    /**
     * Single presenter instance shared by every network call on this screen.
     */
    private AppPresenter appPresenter = new AppPresenter();
    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private YongDianJianCeAdapter mAdapter;
    /**
     * Compared against "AirSwitch", "SmokeAlarm" and "GasAlarm" to choose the title and row
     * layout, to filter server results in formatData, and to tag new sensors in the add dialog.
     */
    private String SensorType;//用电监测  烟感监测  燃气监测
    /**
     * Backing list handed to the adapter; the adapter's clear and add calls change its contents.
     */
    private List<SenSorModel> list = new ArrayList<>();

    private RoomModel roomModel;
    private BuildingModel buildingModel;


    private QuickDialog gongLvDialog;
    private QuickDialog addDialog;

    /**
     * Reassigned every time their dialog is built, so each OK handler reads the fields of the
     * dialog currently on screen.
     */
    private EditText etMin, etMax, etLineName, etLocation, etChuanGanId, etChuanGanXuHao;

    /**
     * Filled by getBuildingDevices and read by the add button and the device picker. The picker
     * adapter holds this same instance, so it is refilled in place rather than replaced.
     */
    private List<DeviceModel> deviceList = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Only the three known types set a title; any other value keeps the title bar's default
        // text.
        if (!TextUtils.isEmpty(SensorType)) {
            if (SensorType.equals("AirSwitch")) {
                titleBar.setTitle("用电监测");
            } else if (SensorType.equals("SmokeAlarm")) {
                titleBar.setTitle("烟感监测");
            } else if (SensorType.equals("GasAlarm")) {
                titleBar.setTitle("燃气监测");
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yong_dian_jian_ce;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            roomModel = (RoomModel) getIntent().getSerializableExtra("RoomModel");
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
            SensorType = getIntent().getStringExtra("SensorType");
        }
        // 15dp converted to pixels, later used as the top and bottom padding of the device picker
        // list.
        padingTop = DensityUtils.dip2px(this, 15);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.ll_add_devices).setOnClickListener(v -> {
            // If the device request has not returned yet, the list is still empty and the user is
            // sent to the create-device hint.
            if (deviceList.size() == 0) {
                showHintCreate();//请先创建设备
            } else {
                addDevices();//添加设备
            }
        });

        findViewById(R.id.ll_request_bang_ding).setOnClickListener(v -> {
            requestBanding();//申请绑定
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        // Air switches use their own row layout; gas and smoke alarms share one. The type is also
        // passed to the adapter.
        if (SensorType.equals("AirSwitch")) {
            mAdapter = new YongDianJianCeAdapter(this, list, R.layout.adapter_yong_dian_jian_ce, SensorType);
        } else if (SensorType.equals("GasAlarm")) {
            mAdapter = new YongDianJianCeAdapter(this, list, R.layout.adapter_ran_qi_jian_ce, SensorType);
        } else if (SensorType.equals("SmokeAlarm")) {
            mAdapter = new YongDianJianCeAdapter(this, list, R.layout.adapter_ran_qi_jian_ce, SensorType);
        }
        recyclerView.setAdapter(mAdapter);
        // The sensor request returns the whole list at once, so only pull-to-refresh is enabled,
        // and it reloads everything.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initNet();
        });

        // Route users may only view: the add and bind buttons are hidden. The building flag is
        // checked before the room flag.
        if (buildingModel != null && buildingModel.routeUser) {
            findViewById(R.id.ll_add_devices).setVisibility(View.GONE);
            findViewById(R.id.ll_request_bang_ding).setVisibility(View.GONE);
        } else if (roomModel != null) {
            if (roomModel.routeUser) {
                findViewById(R.id.ll_add_devices).setVisibility(View.GONE);
                findViewById(R.id.ll_request_bang_ding).setVisibility(View.GONE);
            }
        }
        // Devices are loaded only here; pull-to-refresh reloads sensors, not this list.
        getBuildingDevices();
    }

    @Override
    public void initNet() {
        super.initNet();
        // The building id comes from the room when there is one, otherwise from the building, and
        // stays "" when neither extra was passed.
        String buildingid = "";
        if (roomModel != null) {
            buildingid = roomModel.BuildingId;
        } else if (buildingModel != null) {
            buildingid = buildingModel.BuildingId;
        }
        JsonObject object = new JsonObject();
        object.addProperty("BuildingId", buildingid);
        // RoomId is sent only in room scope; in building scope the request carries only
        // BuildingId.
        if (roomModel != null) {
            object.addProperty("RoomId", roomModel.RoomId);
        }
        appPresenter.getDevicesSensor(object, new DialogObserver<List<SenSorModel>>(YongDianJianCeActivity.this) {
            @Override
            public void onResponse(List<SenSorModel> info) {
                // Clearing first makes each response replace the list instead of appending
                // duplicates.
                mAdapter.clear();
                formatData(info);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh indicator once the request completes.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The server returns sensors of every type. Only rows whose SensorType matches are added, in
     * server order. Example: a response [AirSwitch, GasAlarm, AirSwitch] on an AirSwitch screen
     * adds two rows.
     */
    private void formatData(List<SenSorModel> info) {
        for (int i = 0; i < info.size(); i++) {
            if (info.get(i).SensorType.equals(SensorType)) {
                mAdapter.add(info.get(i));
            }
        }
    }

    private void getBuildingDevices() {
        String buildingid = "";
        if (roomModel != null) {
            buildingid = roomModel.BuildingId;
        } else if (buildingModel != null) {
            buildingid = buildingModel.BuildingId;
        }
        appPresenter.getBuildingDevices(buildingid, new QuickObserver<List<DeviceModel>>(YongDianJianCeActivity.this) {
            @Override
            public void onResponse(List<DeviceModel> info) {
                // Refills the existing list so the picker adapter, which holds this reference,
                // sees the new devices.
                deviceList.clear();
                deviceList.addAll(info);
            }
        });
    }


    /**
     * 弹框
     */

    private QuickDialog cityListDialog;
    private TextView tvDevicesId;

    /**
     * 显示 选择设备id的弹框
     */
    private void showDialog(TextView v) {
        // A new picker dialog is built on every call, listing each device by its DeviceNo.
        cityListDialog = DialogBuilder.create(this)
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .create();

        ListView listView = cityListDialog.getView(com.valratro.lib_public.R.id.listview);
        listView.setAdapter(new QuickAdapter<DeviceModel>(this, deviceList, com.valratro.lib_public.R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder helper, DeviceModel item, int position) {
                helper.setText(com.valratro.lib_public.R.id.tv_city, item.DeviceNo);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            view.setBackgroundColor(Color.parseColor("#0873ee"));
            // Bounds check before indexing, so a position past the list's current size only
            // dismisses the dialog.
            if (deviceList.size() > position) {
                // Stored in a field that the add dialog's OK handler checks. It is not reset when
                // the add dialog is opened again.
                selectDeviceNo = deviceList.get(position).DeviceNo;
                v.setText(selectDeviceNo);
            }
            cityListDialog.dismiss();
        });
        // Applies the 15dp padding computed in initData.
        listView.setPadding(0, padingTop, 0, padingTop);
        cityListDialog.show();
    }


    private String selectDeviceNo;//选择的设备id


    /**
     * 弹出开关
     */
    public void showOpen(SenSorModel.FactorModel factorsModel) {
        // Shows a styled switch, grey when closed and green when on, with its text visible. OK and
        // cancel both only dismiss the dialog; no request is made.
        addDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_yong_dian_zha)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    addDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> {
                    addDialog.dismiss();
                })
                .setCancelable(false)
                .create();
        SwitchView view = addDialog.getView(R.id.sv_development);
        view.setCloseBg("#999999");
        view.setStartBg("#3EB41D");
        view.isShowText(true);
        addDialog.show();
    }

    /**
     * 显示创建数据弹框
     */
    private QuickDialog hintDialog;

    /**
     * Shown when no devices exist yet; OK opens the device management screen for this building.
     */
    public void showHintCreate() {
        hintDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_hint_add_devices)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    Intent intent = new Intent(this, DevicesManageActivity.class);
                    // In room-only scope, a BuildingModel is created from the room's BuildingId
                    // and kept in the field. Later id lookups still prefer the room, and the new
                    // model's routeUser keeps its default.
                    if (buildingModel == null) {
                        buildingModel = new BuildingModel();
                        buildingModel.BuildingId = roomModel.BuildingId;
                    }
                    intent.putExtra("BuildingModel", buildingModel);
                    startActivity(intent);
                    hintDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> {
                    hintDialog.dismiss();
                })
                .setCancelable(false)
                .create();
        hintDialog.show();
    }


    /**
     * 电流设置  烟雾  可燃气体 阀值设置
     */


    private int padingTop;

    /**
     * Returns without a dialog for a null factor or a route user. Otherwise shows the factor's
     * name, unit and current thresholds for editing.
     */
    public void showSettingFaZhi(SenSorModel.FactorModel factorsModel) {

        if (factorsModel == null) {
            return;
        }

        if (buildingModel != null) {
            if (buildingModel.routeUser) {
                return;
            }
        }
        if (roomModel != null) {
            if (roomModel.routeUser) {
                return;
            }
        }

        gongLvDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_yong_dian_gong_lv)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    if (TextUtils.isEmpty(etMin.getText())) {
                        TSUtil.show("");
                        return;
                    }
                    if (TextUtils.isEmpty(etMax.getText())) {
                        TSUtil.show("");
                        return;
                    }
                    double min;
                    double max;
                    try {
                        // Non-numeric text such as "abc" throws NumberFormatException and shows
                        // the invalid-threshold toast.
                        min = Double.parseDouble(etMin.getText().toString());
                        max = Double.parseDouble(etMax.getText().toString());
                    } catch (NumberFormatException e) {
                        TSUtil.show("请输入正确的阈值");
                        return;
                    }
                    // Equal values are rejected too. Example: min 10 and max 10 fails; min 5 and
                    // max 20 passes and is sent.
                    if (max <= min) {
                        TSUtil.show("最大阈值不能小于等于最小阈值");
                        return;
                    }
                    // The factor is identified by FactorId, FactorSerialNo and DeviceNo together
                    // with the two new bounds.
                    JsonObject object = new JsonObject();
                    object.addProperty("FactorId", factorsModel.FactorId);
                    object.addProperty("FactorSerialNo", factorsModel.FactorSerialNo);
                    object.addProperty("DeviceNo", factorsModel.DeviceNo);
                    object.addProperty("ThresholdMin", min);
                    object.addProperty("ThresholdMax", max);

                    updateSensorFactor(object);
                    // The dialog closes right after the request starts; success is reported by
                    // updateSensorFactor's toast and a list reload.
                    gongLvDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> {
                    gongLvDialog.dismiss();
                })
                .setCancelable(false)
                .create();
        TextView dialog_title = gongLvDialog.getView(R.id.tv_dialog_title);
        TextView tvMin = gongLvDialog.getView(R.id.tv_min_dan_wei);
        TextView tvMax = gongLvDialog.getView(R.id.tv_max_dan_wei);
        etMin = gongLvDialog.getView(R.id.et_min_fa_zhi);
        etMax = gongLvDialog.getView(R.id.et_max_fa_zhi);

        dialog_title.setText(factorsModel.FactorName + "预警设置");
        tvMin.setText(factorsModel.FactorUnit);
        tvMax.setText(factorsModel.FactorUnit);
        // String concatenation turns the stored thresholds into text whatever their numeric type.
        etMin.setText(factorsModel.ThresholdMin + "");
        etMax.setText(factorsModel.ThresholdMax + "");

        gongLvDialog.show();
    }

    /**
     * 申请绑定
     */

    private EditText etUserName, etUserPhone, etUserMark;
    private QuickDialog bandingDialog;

    /**
     * Builds the binding application dialog. Name and phone are required, and the phone must pass
     * StringUtils.isPhone; the remark may be empty.
     */
    public void requestBanding() {
        bandingDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_zhang_hao_bang_ding)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    if (TextUtils.isEmpty(etUserName.getText())) {
                        TSUtil.show("姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(etUserPhone.getText())) {
                        TSUtil.show("电话不能为空");
                        return;
                    }
                    if (!StringUtils.isPhone(etUserPhone.getText().toString())) {
                        TSUtil.show("电话格式不正确");
                        return;
                    }
                    JsonObject object = new JsonObject();
                    object.addProperty("Name", etUserName.getText().toString());
                    object.addProperty("Phone", etUserPhone.getText().toString());
                    object.addProperty("UserRemark", etUserMark.getText().toString());

                    // Room scope applies with BindingType 3 and the RoomId; building scope uses
                    // BindingType 1 and the BuildingId. With neither, both fields are omitted.
                    if (roomModel != null) {
                        object.addProperty("BindingType", 3);
                        object.addProperty("BaseId", roomModel.RoomId);
                    } else if (buildingModel != null) {
                        object.addProperty("BindingType", 1);
                        object.addProperty("BaseId", buildingModel.BuildingId);
                    }
                    requestBinding(object);
                    bandingDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> {
                    bandingDialog.dismiss();

                })
                .setCancelable(false)
                .create();
        // Looked up after create so the OK handler above reads this dialog's fields.
        etUserName = bandingDialog.getView(R.id.et_user_name);
        etUserPhone = bandingDialog.getView(R.id.et_user_phone);
        etUserMark = bandingDialog.getView(R.id.et_user_mark);
        bandingDialog.show();
    }


    /**
     * 添加设备弹框
     */

    private QuickDialog addDevicesDialog;

    /**
     * Builds the add-sensor dialog. The checks run in order (line, location, sensor id, serial
     * number, selected device), and the first missing value shows its toast and stops.
     */
    public void addDevices() {
        addDevicesDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_add_devices)
                .setWidthScale(0.9f)
                .setOnClickListener(R.id.m_ok, v -> {

                    if (TextUtils.isEmpty(etLineName.getText())) {
                        TSUtil.show("请填写线路");
                        return;
                    }
                    if (TextUtils.isEmpty(etLocation.getText())) {
                        TSUtil.show("请填写安装位置");
                        return;
                    }
                    if (TextUtils.isEmpty(etChuanGanId.getText())) {
                        TSUtil.show("请填写传感器Id");
                        return;
                    }
                    if (TextUtils.isEmpty(etChuanGanXuHao.getText())) {
                        TSUtil.show("请填写传感器序号");
                        return;
                    }
                    if (TextUtils.isEmpty(selectDeviceNo)) {
                        TSUtil.show("请选择设备id");
                        return;
                    }

                    SenSorModel model = new SenSorModel();
                    // Room scope supplies RoomId, BuildingId and FloorId; building scope supplies
                    // only BuildingId.
                    if (roomModel != null) {
                        model.RoomId = roomModel.RoomId;
                        model.BuildingId = roomModel.BuildingId;
                        model.FloorId = roomModel.FloorId;
                    } else if (buildingModel != null) {
                        model.BuildingId = buildingModel.BuildingId;
                    }
                    model.SensorNo = etChuanGanId.getText().toString();
                    model.DeviceNo = selectDeviceNo;
                    // New sensors always get this screen's type, so a successful add shows up
                    // after the refresh filter.
                    model.SensorType = SensorType;
                    model.LocationDes = etLocation.getText().toString();
                    model.SerialNo = etChuanGanXuHao.getText().toString();
                    model.Line = etLineName.getText().toString();
                    addDevices(model);

                    addDevicesDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> {
                    addDevicesDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_devices_id, v -> {
                    // tvDevicesId is assigned below, right after create, so it is already set when
                    // this click fires; the picker writes the chosen DeviceNo into it.
                    showDialog(tvDevicesId);
                })
                .setOnClickListener(R.id.ll_scan, v -> {
                    // The scan entry only shows a not-supported toast.
                    TSUtil.show("暂不支持扫码获取ID");
                })
                .setCancelable(false)
                .create();

        tvDevicesId = addDevicesDialog.getView(R.id.tv_devices_id);
        etLineName = addDevicesDialog.getView(R.id.et_user_line_name);
        etLocation = addDevicesDialog.getView(R.id.et_location);
        etChuanGanId = addDevicesDialog.getView(R.id.et_chuan_gan_id);
        etChuanGanXuHao = addDevicesDialog.getView(R.id.et_chuan_gan_xu_hao);
        addDevicesDialog.show();
    }


    /**
     * 申请绑定
     */
    private void requestBinding(JsonObject jsonObject) {
        // Only a toast on success; the sensor list is not reloaded, since an application changes
        // no sensors.
        appPresenter.applyBinding(jsonObject, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object info) {
                TSUtil.show("申请已提交");
            }
        });
    }

    /**
     * 新增传感器
     */
    private void addDevices(SenSorModel senSorModel) {
        // On success the list is reloaded through initNet so the new sensor appears.
        appPresenter.bindDevicesSensor(senSorModel, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object info) {
                TSUtil.show("新增成功");
                initNet();
            }
        });
    }

    /**
     * 设置阀值
     */
    private void updateSensorFactor(JsonObject jsonObject) {
        // On success the list is reloaded so the rows show the new thresholds.
        appPresenter.updateSensorFactor(jsonObject, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object info) {
                TSUtil.show("设置成功");
                initNet();
            }
        });
    }
}
