/*
 * Shows the floors of one building as rows inflated into llViews, with the container llViewsPrent
 * visible only while rows exist. The building comes from the "BuildingModel" intent extra, and its
 * BuildingId and routeUser are read by every load and click. initNet fetches the floors and
 * rebuilds all rows through addView. showAddDialog opens the add or edit dialog; its OK button
 * fills a FloorModel and hands it to addFloor, which sends it and reloads through initNet.
 * floorNum is shared between the dialog's minus and plus buttons and the number field.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.FloorModel;
import com.lantevo.lib_equipment.net.AppPresenter;

import java.util.List;

public class FloorManageActivity extends AppActivity {

    private QuickDialog addDialog;
    /**
     * Reassigned each time showAddDialog builds a dialog, so the OK listener reads the dialog that
     * is currently open.
     */
    protected EditText etNumber, etFloorName;
    private LinearLayoutCompat llViewsPrent;
    private LinearLayoutCompat llViews;
    private BuildingModel buildingModel;
    /**
     * Tracks the stepper value. Text typed into the number field is not read back, so with
     * floorNum at 3 and "7" typed, pressing plus shows 4.
     */
    private int floorNum = 1;
    private View itemView;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("楼层管理");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_floor_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Stays null when the intent lacks this extra.
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
        }
    }

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llViewsPrent = findViewById(R.id.ll_views_prent);
        llViews = findViewById(R.id.ll_views);
        findViewById(R.id.ll_add_floor).setOnClickListener(v -> {
            if (!buildingModel.routeUser){
                // Type 0 with a null model opens the dialog titled for adding a floor.
                showAddDialog(0, null);
            }else {
                TSUtil.show("没有添加权限");
            }
        });
    }


    @Override
    public void initNet() {
        super.initNet();
        // Uses the row count before the request, so on the first load the container stays hidden
        // until addView adds a row.
        if (llViews.getChildCount() > 0) {
            llViewsPrent.setVisibility(View.VISIBLE);
        } else {
            llViewsPrent.setVisibility(View.GONE);
        }
        appPresenter.getBuildingFloor(buildingModel.BuildingId, new DialogObserver<List<FloorModel>>(this) {
            @Override
            public void onResponse(List<FloorModel> data) {
                // Removing every row first makes a reload rebuild the list instead of appending to
                // it.
                llViews.removeAllViews();
                for (FloorModel model : data) {
                    addView(model);
                }
            }
        });
    }

    private void addFloor(FloorModel model) {
        appPresenter.updateFloor(model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The reload starts before the message appears and completes asynchronously.
                initNet();
                // An empty FloorId selects the add message and anything else selects the edit
                // message.
                if (TextUtils.isEmpty(model.FloorId)) {
                    TSUtil.show("添加成功");
                } else {
                    TSUtil.show("编辑成功");
                }
            }
        });
    }

    /**
     * Type 0 adds a floor, type 1 edits floorModel, and type 2 titles the dialog as a delete
     * prompt. floorModel is null only when adding.
     */
    private void showAddDialog(int type, FloorModel floorModel) {
        addDialog = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_add_floor)
                .setWidthScale(0.8f)
                .setOnClickListener(R.id.m_ok, v -> {
                    FloorModel model = floorModel;
                    if (type == 0 || type == 1) {
                        // The name and the number are checked for emptiness. The number field must
                        // hold a decimal integer, or parseInt throws.
                        if (TextUtils.isEmpty(etFloorName.getText())) {
                            TSUtil.show("楼层名不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(etNumber.getText())) {
                            TSUtil.show("楼层号不能为空");
                            return;
                        }
                        // When editing, the passed model is changed in place, and its row also
                        // holds that object until initNet rebuilds the rows.
                        if (model == null)
                            model = new FloorModel();
                        model.Floor = Integer.parseInt(etNumber.getText().toString());
                        model.FloorName = etFloorName.getText().toString();
                        model.BuildingId = buildingModel.BuildingId;
                        addFloor(model);
                    } else if (type == 2) {
                        llViews.removeView(itemView);
                    }
                    // Reached only after the checks pass, because the early returns keep the
                    // dialog open for correction.
                    addDialog.dismiss();
                })
                .setOnClickListener(R.id.m_cancle, v -> addDialog.dismiss())
                .setCancelable(false).create();
        etNumber = (EditText) addDialog.getView(R.id.et_number);
        etFloorName = (EditText) addDialog.getView(R.id.et_floor_name);
        TextView title = (TextView) addDialog.getView(R.id.tv_dialog_title);
        if (type == 0) {
            title.setText("添加楼层");
        } else if (type == 1) {
            title.setText("编辑楼层");
        } else if (type == 2) {
            title.setText("是否删除楼层");
        }
        // A new floor starts at 1. An existing floor starts at its stored number.
        if (floorModel == null) {
            etNumber.setText("1");
            floorNum = 1;

        } else {
            floorNum = floorModel.Floor;
            etFloorName.setText(floorModel.FloorName);
        }
        // The field always shows floorNum, so editing floor 5 opens with "5".
        etNumber.setText(floorNum + "");

        ((MsgView) addDialog.getView(R.id.m_reduce)).setOnClickListener(v -> {
            // The stepper stops at 1, and nothing bounds the plus button.
            if (floorNum > 1) {
                floorNum--;
                etNumber.setText(floorNum + "");
            }
        });
        ((MsgView) addDialog.getView(R.id.m_increase)).setOnClickListener(v -> {
            floorNum++;
            etNumber.setText(floorNum + "");
        });
        addDialog.show();
    }

    private void addView(FloorModel model) {
        // Inflated without a parent, so the row takes its layout params from llViews when it is
        // added.
        View view = View.inflate(this, R.layout.view_floor_manage_item, null);
        ImageView delete = view.findViewById(R.id.iv_delete);
        ImageView edit = view.findViewById(R.id.iv_edit);
        TextView name = view.findViewById(R.id.tv_name);
        TextView floorNumber = view.findViewById(R.id.tv_floor_number);
        name.setText(model.FloorName);
        floorNumber.setText(model.Floor+"");
        delete.setOnClickListener(v -> {
            if (!buildingModel.routeUser){
                TSUtil.show("功能未实现");
            }else {
                TSUtil.show("没有权限删除");
            }
        });
        edit.setOnClickListener(v -> {
            if (!buildingModel.routeUser){
                // Opens the edit dialog on the model captured for this row.
                showAddDialog(1, model);
            }else {
                TSUtil.show("没有权限编辑");
            }
        });
        llViews.addView(view);
        // Right after addView the count is at least 1, so this always shows the container.
        if (llViews.getChildCount() > 0) {
            llViewsPrent.setVisibility(View.VISIBLE);
        } else {
            llViewsPrent.setVisibility(View.GONE);
        }
    }

}
