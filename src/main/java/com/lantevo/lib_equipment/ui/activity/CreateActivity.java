/*
 * Screen for creating a building, or editing one passed in the intent, and saving it through
 * AppPresenter.updateBuilding. initData loads an optional BuildingModel. When it is present,
 * initNet prefills the form and may lock it. When it is absent, a location permission request runs
 * so the address can be prefilled. An EventBus subscriber takes a LocationInfo from event 22,
 * fills an empty address field and resolves the area code into the first three levels of the area
 * picker. commitData validates the form, writes it into the model, and on success posts event 302
 * and closes.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.zxing.ZxingUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.model.WangGe;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.FiveLevelView;
import com.valratro.lib_public.view.VTCThree;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.net.AppPresenter;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.utils.LocationBulid;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreateActivity extends AppActivity {

    /**
     * Non-null only in edit mode; commitData writes the form back into this same instance.
     */
    private BuildingModel buildingModel;

    /**
     * Shared-library presenter, used here only for the geocoder lookup. The equipment-module
     * presenter below has the same simple name.
     */
    protected com.valratro.lib_public.net.AppPresenter publicPresenter = new com.valratro.lib_public.net.AppPresenter();
    private FiveLevelView fiveLevelView;
    private LinearLayout llFiveLevel;
    private LinearLayout llPic;
    private VTCThree vtcThree;
    private EditText etName;
    private EditText etAddress;
    private EditText etBianMa;
    private EditText etZeRen;
    private EditText etZeRenPhone;
    private EditText etManage;
    private EditText etManagePhone;
    private LinearLayoutCompat llBottom;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar title) {
        title.setTitle("创建建筑");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_create;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra yields null, which the rest of the screen treats as create mode.
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        llFiveLevel = (LinearLayout) findViewById(R.id.ll_five_level);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        llBottom = (LinearLayoutCompat) findViewById(R.id.ll_bottom);
        etName = (EditText) findViewById(R.id.et_name);
        etAddress = (EditText) findViewById(R.id.et_address);
        etBianMa = (EditText) findViewById(R.id.et_bian_ma);
        etZeRen = (EditText) findViewById(R.id.et_ze_ren_ren);
        etZeRenPhone = (EditText) findViewById(R.id.et_ze_ren_ren_phone);
        etManage = (EditText) findViewById(R.id.et_manage);
        etManagePhone = (EditText) findViewById(R.id.et_manage_phone);
        // The area picker and photo picker build their own views, which are added into the
        // placeholder layouts.
        fiveLevelView = new FiveLevelView(this, llFiveLevel);
        llFiveLevel.addView(fiveLevelView.getContentView());
        fiveLevelView.setTopBg(0);
        fiveLevelView.showXing();
        fiveLevelView.setMsgView(View.GONE);
        fiveLevelView.setWangGeVisibility(View.GONE);

        vtcThree = new VTCThree(this, llPic);
        // Only one photo can be picked, matching the single HeadPicture value the model stores.
        vtcThree.setMaxCount(1);
        llPic.addView(vtcThree.getContentView());
        findViewById(R.id.m_cancle).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.m_ok).setOnClickListener(v -> {
            commitData();
        });

        // Reads buildingModel, so initData must already have run. In edit mode no location is
        // requested and the stored address is kept.
        if (buildingModel == null) {//新建时定位以填入地址
            // The explanation popup is shown before the permission request and removed in
            // onDismiss.
            showPopup("获取定位权限说明", "为方便用户定位附近场所、建筑物，或创建场所、建筑物方便填入详细地址，请您允许小安检获取定位权限");
            XPermission.with(this).permissions(Permission.LOCATION).request(new PermissionListener() {
                @Override
                public void onSucceed() {
                    LocationBulid
                            .create(CreateActivity.this)
                            .setNeedAddress(true)
                            .start();
                }

                @Override
                public void onDismiss() {
                    DismissPopup();
                }
            });
        }

        findViewById(R.id.iv_scan).setOnClickListener(v -> {
            // An empty scan result leaves the code field untouched. Otherwise the result is passed
            // through AnJianTong.getString before it replaces the field.
            ZxingUtil.scan(getAppActivity(), result -> {
                if (!TextUtils.isEmpty(result)) {
                    String s = AnJianTong.getString(result);
                    etBianMa.setText(s);
                }
            });
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Prefill runs only in edit mode. The last two of the seven picker slots receive empty
        // strings because the model holds nothing for them.
        if (buildingModel != null) {
            etName.setText(buildingModel.BuildingName);
            etAddress.setText(buildingModel.Address);
            etBianMa.setText(buildingModel.BuildingNo);
            etZeRen.setText(buildingModel.OwnerName);
            etZeRenPhone.setText(buildingModel.OwnerPhone);
            etManage.setText(buildingModel.ManageName);
            etManagePhone.setText(buildingModel.ManagePhone);
            // An empty HeadPicture leaves the photo picker empty instead of loading a blank URL.
            if (!TextUtils.isEmpty(buildingModel.HeadPicture)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = buildingModel.HeadPicture;
                vtcThree.setImageData(imageBean);
            }
            fiveLevelView.setIds(buildingModel.ProvinceId,
                    buildingModel.CityId,
                    buildingModel.AreaId,
                    buildingModel.StreetId,
                    buildingModel.CommunityId,
                    "",
                    "");
            fiveLevelView.setNames(buildingModel.ProvinceName,
                    buildingModel.CityName,
                    buildingModel.AreaName,
                    buildingModel.StreetName,
                    buildingModel.CommunityName,
                    "",
                    "");
            // A routeUser model makes the form read-only: inputs are disabled, and the bottom bar
            // and scan icon are hidden.
            setEnable(!buildingModel.routeUser);
        }
    }

    /**
     * Toggles every input together. With false, the bottom bar and scan icon become GONE, so they
     * leave the layout rather than just greying out.
     */
    private void setEnable(boolean enable) {
        etName.setEnabled(enable);
        etAddress.setEnabled(enable);
        etBianMa.setEnabled(enable);
        etZeRen.setEnabled(enable);
        etZeRenPhone.setEnabled(enable);
        etManage.setEnabled(enable);
        etManagePhone.setEnabled(enable);
        vtcThree.setEnable(enable);
        fiveLevelView.setEnabled(enable);
        llBottom.setVisibility(enable ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_scan).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void commitData() {
        // Starts from the passed model in edit mode, so fields the form does not show, such as
        // BuildingId, are sent back unchanged.
        BuildingModel model = buildingModel;
        if (model == null) {
            model = new BuildingModel();
        }
        // If the area picker rejects its data, the method returns without sending any request.
        if (fiveLevelView.isCheckData()) {
            model.ProvinceId = fiveLevelView.getShengId();
            model.CityId = fiveLevelView.getShiId();
            model.AreaId = fiveLevelView.getQuId();
            model.StreetId = fiveLevelView.getJieDaoId();
            model.CommunityId = fiveLevelView.getSheQuId();
            // Name and address are required. Each failed check shows a toast and returns before
            // the request, so nothing is sent.
            if (TextUtils.isEmpty(etName.getText())) {
                TSUtil.show("建筑名称不能为空");
                return;
            }
            model.BuildingName = etName.getText().toString();

            if (TextUtils.isEmpty(etAddress.getText())) {
                TSUtil.show("建筑地址不能为空");
                return;
            }
            model.Address = etAddress.getText().toString();
            // The code and the owner and manager names are optional and are copied even when
            // empty.
            model.BuildingNo = etBianMa.getText().toString();

            model.OwnerName = etZeRen.getText().toString();

            // An empty phone field skips validation and leaves the model's phone as it was. A
            // non-empty one must pass StringUtils.isPhone before it is copied, and the manager
            // phone follows the same rule.
            if (!TextUtils.isEmpty(etZeRenPhone.getText().toString())) {
                if (!StringUtils.isPhone(etZeRenPhone.getText().toString())) {
                    TSUtil.show("责任人电话格式不正确");
                    return;
                }
                model.OwnerPhone = etZeRenPhone.getText().toString();
            }
            model.ManageName = etManage.getText().toString();
            if (!TextUtils.isEmpty(etManagePhone.getText().toString())) {
                if (!StringUtils.isPhone(etManagePhone.getText().toString())) {
                    TSUtil.show("管理人电话格式不正确");
                    return;
                }
                model.ManagePhone = etManagePhone.getText().toString();
            }
            // HeadPicture is replaced on every save with whatever the picker currently reports.
            model.HeadPicture = vtcThree.getUrlList();

            // Effectively final copy, needed because model is reassigned above and the anonymous
            // observer captures it.
            BuildingModel finalModel = model;
            appPresenter.updateBuilding(model, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    // BuildingId is read from the model as sent, so a new model with no id reports
                    // creation and an edited one reports modification. The response data itself is
                    // not used.
                    if (TextUtils.isEmpty(finalModel.BuildingId))
                        TSUtil.show("创建成功");
                    else TSUtil.show("修改成功");
                    // Event 302 is broadcast on every successful save, for both create and edit.
                    EventBeans.crate(302).post();
                    CreateActivity.this.finish();
                }
            });
        }

    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Only event 22 is handled. Its data is cast to LocationInfo, so any other payload type
        // under this code would throw ClassCastException, while a null payload is skipped by the
        // checks below.
        if (eventBeans.event == 22) {
            LocationInfo locationInfo = (LocationInfo) eventBeans.data;
            // The address is filled only while the field is empty, so text already typed or
            // prefilled in edit mode is not overwritten.
            if (locationInfo != null && StringUtils.isEmpty(etAddress.getText().toString())) {
                etAddress.setText(locationInfo.address);
            }
            if (locationInfo != null && locationInfo.adCode != null)
                getAreaByGeoceder(locationInfo.adCode);
        }
    }

    protected void getAreaByGeoceder(String qu) {//地理编码
        // Resolves the area code into a list of areas and writes up to three levels into the
        // picker, replacing any ids and names set earlier.
        publicPresenter.getAreaByGeoceder(qu, new QuickObserver<List<WangGe>>(this) {
            @Override
            public void onResponse(List<WangGe> data) {
                if (data != null) {
                    String sheng = "";
                    String shi = "";
                    String qu = "";
                    String shengName = "";
                    String name = "";
                    String quName = "";
                    // Entries are matched by F_Layer: layer 1 fills the first slot, 2 the second
                    // and 3 the third. A later entry with the same layer overwrites an earlier
                    // one, and a missing layer leaves its slot empty. For entries [layer 1 id A,
                    // layer 3 id C], setIds receives A, "", C, then four empty strings.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).F_Layer == 1) {
                            sheng = data.get(i).F_AreaId;
                            shengName = data.get(i).F_AreaName;
                        }
                        if (data.get(i).F_Layer == 2) {
                            shi = data.get(i).F_AreaId;
                            name = data.get(i).F_AreaName;
                        }
                        if (data.get(i).F_Layer == 3) {
                            qu = data.get(i).F_AreaId;
                            quName = data.get(i).F_AreaName;
                        }
                    }
                    fiveLevelView.setIds(sheng, shi, qu, "", "", "", "");
                    fiveLevelView.setNames(shengName, name, quName, "", "", "", "");
                }

            }
        });
    }
}
