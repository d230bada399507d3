/*
 * Lets the user add a room to a building or edit an existing one, with the floor picked from the
 * building's floor list. initData reads the optional BuildingModel and RoomModel extras, and
 * initView wires the form and its buttons. initNet loads the floors into floorList; when editing,
 * it also fills the form from roomModel and locks it if routeUser is set. If the building has no
 * floors, a dialog that cannot be cancelled offers floor management, and onRestart fetches the
 * floors again while floorList is still empty. commitData checks the form, sends the room through
 * updateBuildingRoom, posts event 301 and closes the screen.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.DensityUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;
import alan.zxing.ZxingUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.FloorModel;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateRoomActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private EditText etName;
    private EditText etAddress;
    private EditText etBianMa;
    private EditText etZeRen;
    private EditText etZeRenPhone;
    private EditText etManage;
    private EditText etManagePhone;
    private LinearLayout llPic;
    private VTCThree vtcThree;
    private MsgView mOk;
    private MsgView mCancle;
    private MsgView mSelectFloor;

    /**
     * Floors of the building, filled only by the initNet response. It is both the picker adapter's
     * data and the emptiness test in onRestart. Responses are appended rather than replacing the
     * list, and onRestart fetches again only while the list is empty.
     */
    private List<FloorModel> floorList = new ArrayList<>();
    private QuickDialog cityListDialog;
    private LinearLayoutCompat llBottom;
    /**
     * Either extra may be null. A non-null roomModel means edit mode, and that same object is
     * changed and sent on commit.
     */
    private BuildingModel buildingModel;
    private RoomModel roomModel;
    /**
     * Floor chosen in the picker. In edit mode it is instead built from roomModel's FloorId and
     * FloorName. commitData refuses to submit while it is null.
     */
    private FloorModel selectFloor;


    /**
     * Vertical padding of the floor list, converted from 15dp to pixels once in initData and
     * reused by every picker dialog.
     */
    private int padingTop;
    /**
     * Kept as a field so the dialog's own button handlers can dismiss it.
     */
    private QuickDialog hintDialog;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("创建场所");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
            roomModel = (RoomModel) getIntent().getSerializableExtra("RoomModel");
        }
        padingTop = DensityUtils.dip2px(this, 15);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mSelectFloor = findViewById(R.id.m_select_floor);
        etName = findViewById(R.id.et_name);
        etAddress = findViewById(R.id.et_address);
        etBianMa = findViewById(R.id.et_bian_ma);
        etZeRen = findViewById(R.id.et_ze_ren);
        etZeRenPhone = findViewById(R.id.et_ze_ren_phone);
        etManage = findViewById(R.id.et_manage);
        etManagePhone = findViewById(R.id.et_manage_phone);
        llPic = findViewById(R.id.ll_pic);
        mOk = findViewById(R.id.m_ok);
        mCancle = findViewById(R.id.m_cancle);
        llBottom = findViewById(R.id.ll_bottom);

        // Built with llPic as its parent and limited by setMaxCount(1). In edit mode, setImageData
        // preloads HeadPicture into it, and in commitData its getUrlList result becomes the room's
        // HeadPicture.
        vtcThree = new VTCThree(this, llPic);
        vtcThree.setMaxCount(1);
        llPic.addView(vtcThree.getContentView());


        mSelectFloor.setOnClickListener(v -> {
            showDialog();
        });

        mOk.setOnClickListener(v -> {
            commitData();
        });

        mCancle.setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.iv_scan).setOnClickListener(v -> {
            // A non-empty scan result goes through AnJianTong.getString before it fills the code
            // field. An empty result leaves the field unchanged.
            ZxingUtil.scan(getAppActivity(), codeId -> {
                if (!TextUtils.isEmpty(codeId)) {
                    codeId = AnJianTong.getString(codeId);
                    etBianMa.setText(codeId);
                }
            });
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The id from buildingModel is preferred over the one from roomModel. With neither extra,
        // an empty id is sent.
        String buildingId = "";
        if (buildingModel != null) {
            buildingId = buildingModel.BuildingId;
        } else if (roomModel != null) {
            buildingId = roomModel.BuildingId;
        }
        appPresenter.getBuildingFloor(buildingId, new DialogObserver<List<FloorModel>>(this) {
            @Override
            public void onResponse(List<FloorModel> list) {
                if (list != null) {
                    floorList.addAll(list);
                }
                // A null or empty floor list brings up the prompt, because the floor picker would
                // otherwise have nothing to offer.
                if (list == null || list.size() == 0) {
                    showHintCreate();
                }
            }
        });
        // The form is filled right after the request starts, not in its callback, so it does not
        // wait for the floors. Each later initNet call from onRestart refills the fields from
        // roomModel.
        if (roomModel != null) {
            etName.setText(roomModel.RoomName);
            etAddress.setText(roomModel.Address);
            etBianMa.setText(roomModel.RoomNo);
            etZeRen.setText(roomModel.OwnerName);
            etZeRenPhone.setText(roomModel.OwnerPhone);
            etManage.setText(roomModel.ManageName);
            etManagePhone.setText(roomModel.ManagePhone);
            mSelectFloor.setText(roomModel.FloorName);
            selectFloor = new FloorModel();
            selectFloor.FloorId = roomModel.FloorId;
            selectFloor.FloorName = roomModel.FloorName;
            if (!TextUtils.isEmpty(roomModel.HeadPicture)) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = roomModel.HeadPicture;
                vtcThree.setImageData(imageBean);
            }
            // When routeUser is true, the whole form becomes read-only and the save/cancel bar and
            // scan icon are hidden.
            setEnable(!roomModel.routeUser);
        }
    }

    /**
     * Back from floor management with no floors loaded, the floors are fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (floorList.isEmpty()) {
            initNet();
        }
    }

    /**
     * Toggles every text field, the image widget and the floor picker. The bottom bar and scan
     * icon are hidden, not just disabled.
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
        mSelectFloor.setEnabled(enable);
        llBottom.setVisibility(enable ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_scan).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    // "    创建场所需要先创建楼层，你还没有楼层，是否去添加楼层？"
    public void showHintCreate() {
        // With cancelling turned off, the user must choose. OK opens FloorManageActivity with the
        // building and keeps this screen open, so onRestart can fetch the floors again. Cancel
        // closes both the dialog and this screen.
        hintDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_hint_add_devices)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    //添加楼层
                    Intent intent = new Intent(CreateRoomActivity.this, FloorManageActivity.class);
                    intent.putExtra("BuildingModel", buildingModel);
                    startActivity(intent);
                    hintDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> {
                    hintDialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .create();
        TextView tvContent = hintDialog.getView(R.id.tv_hint_txt);
        tvContent.setText("    创建场所需要先创建楼层，你还没有楼层，是否去添加楼层？");
        hintDialog.show();
    }

    /**
     * Checks run in this order: floor, name, address, then the two optional phones. The first
     * failure shows a toast and returns without sending. A phone field may be empty, but a
     * non-empty value must pass StringUtils.isPhone.
     */
    private void commitData() {
        if (selectFloor == null) {
            TSUtil.show("请选择楼层");
            return;
        }
        if (TextUtils.isEmpty(etName.getText())) {
            TSUtil.show("场所名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            TSUtil.show("场所地址不能为空");
            return;
        }
        // In edit mode roomModel itself is updated in place. Only a new room needs BuildingId,
        // which is taken from buildingModel.
        RoomModel room = roomModel == null ? new RoomModel() : roomModel;
        if (roomModel == null) {
            room.BuildingId = buildingModel.BuildingId;
        }
        room.RoomName = etName.getText().toString();
        room.RoomNo = etBianMa.getText().toString();
        room.Address = etAddress.getText().toString();
        room.FloorId = selectFloor.FloorId;
        room.OwnerName = etZeRen.getText().toString();
        if (!TextUtils.isEmpty(etZeRenPhone.getText().toString())) {
            if (StringUtils.isPhone(etZeRenPhone.getText().toString())) {
                room.OwnerPhone = etZeRenPhone.getText().toString();
            } else {
                TSUtil.show("责任人电话格式不正确");
                return;
            }
        }
        room.ManageName = etManage.getText().toString();
        if (!TextUtils.isEmpty(etManagePhone.getText().toString())) {
            if (StringUtils.isPhone(etManagePhone.getText().toString())) {
                room.ManagePhone = etManagePhone.getText().toString();
            } else {
                TSUtil.show("管理人电话格式不正确");
                return;
            }

        }
        room.HeadPicture = vtcThree.getUrlList();
        appPresenter.updateBuildingRoom(room, new DialogObserver<Object>(CreateRoomActivity.this) {
            @Override
            public void onResponse(Object o) {
                // An empty RoomId on the sent object picks the "added" toast; otherwise the
                // "updated" toast is shown.
                if (TextUtils.isEmpty(room.RoomId)) {
                    TSUtil.show("添加成功");
                } else {
                    TSUtil.show("修改成功");
                }
                // Event code 301 is posted before the activity finishes.
                EventBeans.crate(301).post();
                finish();
            }
        });

    }


    /**
     * Builds a new dialog and adapter over floorList on each tap, so floors that loaded after an
     * earlier tap still appear. A row tap highlights the row, stores that floor in selectFloor,
     * shows its name on the picker and closes the dialog. The size check covers a position beyond
     * the end of floorList.
     */
    private void showDialog() {
        ListView listView;
        cityListDialog = DialogBuilder.create(this)
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .create();
        listView = cityListDialog.getView(com.valratro.lib_public.R.id.listview);
        listView.setAdapter(new QuickAdapter<FloorModel>(CreateRoomActivity.this, floorList, com.valratro.lib_public.R.layout.adapter_list_item) {

            @Override
            protected void convert(QuickViewHolder holder, FloorModel positon, int index) {
                holder.setText(com.valratro.lib_public.R.id.tv_city, positon.FloorName);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            view.setBackgroundColor(Color.parseColor("#0873ee"));
            if (floorList.size() > position) {
                selectFloor = floorList.get(position);
                mSelectFloor.setText(floorList.get(position).FloorName);
            }
            cityListDialog.dismiss();
        });
        listView.setPadding(0, padingTop, 0, padingTop);
        cityListDialog.show();
    }
}
