/*
 * Edits the check-in settings of one Info record: a map for the check-in point, start and end
 * times picked with TimePickerDialog, and a range typed as text. onCreate builds the map, requests
 * location permission and passes each finished camera move to the map view, and the map's
 * lifecycle calls follow the activity's. initNet loads any saved setting and fills the fields and
 * map, and commitData validates the form and posts it with addArchives. The chosen point reaches
 * mLocationInfo only through onEvent, and commitData will not post without it.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanDaKaPostion;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.amap.api.maps.model.CameraPosition;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.google.gson.JsonObject;
import com.lantevo.lib_map.interfaces.OnCameraChangeListener;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.view.MapView;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description：打卡设置
 */

public class PbDaKaSettingActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvStartTime, tvEndTime;
    private EditText etScope;
    private Info mInfo;
    /**
     * Last accepted times from the picker; the end check reloads the start pair from the start
     * text before comparing.
     */
    private int startHour, startMinute, endHour, endMinute;

    private LinearLayout llMap;
    private MapView mapView;
    /**
     * Chosen check-in point, written only by onEvent; commitData rejects the form while it is
     * null.
     */
    private LocationInfo mLocationInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("打卡设置");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_da_ka_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mInfo = (Info) intent.getSerializableExtra("Info");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llMap = (LinearLayout) findViewById(R.id.ll_map);
        // The map view is created with llMap and its content view is then added to llMap; onCreate
        // is forwarded with the saved state, and the onResume, onPause and onDestroy overrides
        // forward the rest of the lifecycle.
        mapView = new MapView(this, llMap);
        mapView.onCreate(savedInstanceState);
        llMap.addView(mapView.getContentView());
        mapView.setSingleMyLocationEnableed(true);
        mapView.setTypeVisible(false);
        // The explanation popup is shown before the permission prompt and closed in onDismiss; the
        // my-location layer is switched on only once permission is granted.
        showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
        XPermission.with(this).permissions(Permission.LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        mapView.setMyLocationEnableed(true);
                    }

                    @Override
                    public void onDismiss() {
                        DismissPopup();
                    }
                });

        mapView.setOnCameraChangeListener(new OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the map stops moving, the point under the camera target is passed to
                // getInfoByLoaction.
                mapView.getInfoByLoaction(cameraPosition.target);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etScope = (EditText) findViewById(R.id.et_scope);
        findViewById(R.id.bt_join).setOnClickListener(v -> commitData());
        findViewById(R.id.bt_cancle).setOnClickListener((v) -> finish());

        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener((v) -> showChooseTiem(true));
        tvEndTime.setOnClickListener((v) -> showChooseTiem(false));
    }

    private void showChooseTiem(boolean start) {
        // The picker defaults are 17:30 for the start and 18:30 for the end when the field is
        // empty; otherwise the shown "H:MM" text is split at the colon and parsed back.
        int hour = 17;
        int minute = 30;
        String time;
        if (start) {
            time = tvStartTime.getText().toString();
            if (TextUtils.isEmpty(time)) {
                hour = 17;
                minute = 30;
            } else {
                // The text must contain a colon; it comes from onTimeSet or from initNet's saved
                // StartTime.
                String[] split = time.split(":");
                hour = Integer.parseInt(split[0]);
                minute = Integer.parseInt(split[1]);
            }
        } else {
            time = tvEndTime.getText().toString();
            if (TextUtils.isEmpty(time)) {
                hour = 18;
                minute = 30;
            } else {
                String[] split = time.split(":");
                hour = Integer.parseInt(split[0]);
                minute = Integer.parseInt(split[1]);
            }
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only the minute is zero-padded, so 9 hours 5 minutes becomes "9:05" and 17:30
                // stays "17:30".
                String time = hourOfDay + ":" + (minute > 9 ? minute + "" : "0" + minute);
                if (start) {
                    startHour = hourOfDay;
                    startMinute = minute;
                    tvStartTime.setText(time);
                } else {
                    // The end is checked against the start time shown, and an equal time is
                    // accepted. startHour and startMinute are read from the shown start text.
                    String startText = tvStartTime.getText().toString();
                    // If no start is shown yet, the fields keep their last values, 0 and 0 at
                    // first, so any end time passes.
                    if (!TextUtils.isEmpty(startText)) {
                        String[] parts = startText.split(":");
                        startHour = Integer.parseInt(parts[0]);
                        startMinute = Integer.parseInt(parts[1]);
                    }
                    // With a start of 17:30, picking 16:45 or 17:15 is refused with a message and
                    // the end text is left unchanged, while 17:30 or 18:00 is stored.
                    if (hourOfDay < startHour) {
                        TSUtil.show("截止时间不能小于开始时间");
                    } else if (hourOfDay == startHour && minute < startMinute) {
                        TSUtil.show("截止时间不能小于开始时间");
                    } else {
                        endHour = hourOfDay;
                        endMinute = minute;
                        tvEndTime.setText(time);
                    }
                }
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getArchives(mInfo.Id, new DialogObserver<AnQuanDaKaPostion>(this) {
            @Override
            public void onResponse(AnQuanDaKaPostion data) {
                // A null result or an empty AddTime is treated as no saved setting, and the fields
                // stay empty.
                if (data == null || TextUtils.isEmpty(data.AddTime)){
                    return;
                }
                tvStartTime.setText(data.StartTime);
                tvEndTime.setText(data.EndTime);
                // Range is shown as text by appending an empty string.
                etScope.setText(data.Range + "");

                // My-location is turned off before the map is moved to the saved point; this does
                // not set mLocationInfo, which still comes only from onEvent.
                mapView.setMyLocationEnableed(false);
                mapView.moveMapToLoaction(new LocationInfo(data.Lat , data.Long));
            }
        });

    }

    private void commitData() {
        // The checks run in the order range, start, end, point, and the first failure shows its
        // message and stops.
        if (TextUtils.isEmpty(etScope.getText().toString())) {
            TSUtil.show("请输入打卡范围");
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            TSUtil.show("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            TSUtil.show("请选择截止时间");
            return;
        }
        if (mLocationInfo == null) {
            TSUtil.show("请选择打卡位置");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("ArchivesId", mInfo.Id);
        params.addProperty("ModuleType", mInfo.ModuleType);
        params.addProperty("Long", mLocationInfo.longitude);
        params.addProperty("Lat", mLocationInfo.latitude);
        // Range and both times are sent as the trimmed strings shown on screen, for example
        // "17:30".
        params.addProperty("Range", etScope.getText().toString().trim());
        params.addProperty("StartTime", tvStartTime.getText().toString().trim());
        params.addProperty("EndTime", tvEndTime.getText().toString().trim());

        appPresenter.addArchives(params, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The screen closes only after the server accepts the settings.
                TSUtil.show("设置成功");
                finish();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only events whose code is 37 are handled; their data is cast to LocationInfo and becomes
        // the chosen point.
        if (37 == eventBeans.event) {
            mLocationInfo = (LocationInfo) eventBeans.data;
        }
    }
}
