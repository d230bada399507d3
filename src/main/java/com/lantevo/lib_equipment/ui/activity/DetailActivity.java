/*
 * Shows one building's details and the state of its power, gas and water monitoring, and links to
 * screens that manage the building. initData takes the BuildingModel extra, and initView binds the
 * views and click handlers, each of which passes that model on. initNet fetches fresh building
 * info, replaces buildingModel with it while keeping the local routeUser flag, and paints the
 * name, owner, address, picture and the three status rows. An EventBeans event with code 302 runs
 * the same fetch again, so everything is repainted from the new response.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class DetailActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvRanQiState;
    private TextView tvShuiZhiState;
    private ImageView ivRanQi;
    private ImageView ivShuiZhi;
    private ImageView ivPic;
    private TextView tvName;
    private TextView tvZeRenName;
    private TextView tvZeRenPhone;
    private TextView tvYongDianState;
    private ImageView ivYongDian;
    private TextView tvAddress;
    private LinearLayoutCompat ll1;
    private LinearLayoutCompat ll2;
    private LinearLayoutCompat ll3;
    private LinearLayoutCompat ll4;
    private LinearLayoutCompat ll5;
    private LinearLayoutCompat ll6;
    private LinearLayoutCompat ll7;
    private LinearLayoutCompat ll8;
    private LinearLayoutCompat ll9;
    /**
     * Starts as the intent extra and is replaced by the server copy in initNet. Click handlers
     * read this field at tap time, so they pass on whichever copy is current.
     */
    private BuildingModel buildingModel;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("建筑");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_detail;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // initNet reads buildingModel.BuildingId directly, so this extra is required for the
            // screen to load.
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        ivPic = findViewById(R.id.iv_pic);
        tvZeRenName = findViewById(R.id.tv_ze_ren_name);
        tvZeRenPhone = findViewById(R.id.tv_ze_ren_phone);
        tvAddress = findViewById(R.id.tv_address);

        ivYongDian = findViewById(R.id.iv_yong_dian);
        tvYongDianState = findViewById(R.id.tv_yong_dian_state);
        ivShuiZhi = findViewById(R.id.iv_shui_zhi);
        tvShuiZhiState = findViewById(R.id.tv_shui_zhi_state);
        ivRanQi = findViewById(R.id.iv_ran_qi);
        tvRanQiState = findViewById(R.id.tv_ran_qi_state);

        ll1 = findViewById(R.id.ll_1);
        ll2 = findViewById(R.id.ll_2);
        ll3 = findViewById(R.id.ll_3);
        ll4 = findViewById(R.id.ll_4);
        ll5 = findViewById(R.id.ll_5);
        ll6 = findViewById(R.id.ll_6);
        ll7 = findViewById(R.id.ll_7);
        ll8 = findViewById(R.id.ll_8);
        ll9 = findViewById(R.id.ll_9);


        // Each sensor list can be reached in two ways. The power row here and ll3 both open
        // YongDianJianCeActivity with SensorType "AirSwitch". The gas row below and ll8 both use
        // "GasAlarm".
        findViewById(R.id.ll_yong_dian).setOnClickListener(v -> {
            //用电检测
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            intent.putExtra("SensorType", "AirSwitch");
            startActivity(intent);
        });
        findViewById(R.id.llc_ran_qi).setOnClickListener(v -> {
            //燃气检测
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            intent.putExtra("SensorType", "GasAlarm");
            startActivity(intent);
        });
        // ll1 opens CreateActivity with the current building model, ll6 opens floor management,
        // ll2 opens room management and ll7 opens device management.
        ll1.setOnClickListener(v -> {
            //修改建筑信息
            Intent intent = new Intent(this, CreateActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            startActivity(intent);
        });
        ll6.setOnClickListener(v -> {
            //楼层管理
            Intent intent = new Intent(this, FloorManageActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            startActivity(intent);
        });
        ll2.setOnClickListener(v -> {
            //场所管理
            Intent intent = new Intent(this, RoomManageActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            startActivity(intent);
        });
        ll3.setOnClickListener(v -> {
            //用电检测
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            intent.putExtra("SensorType", "AirSwitch");
            startActivity(intent);
        });
        ll7.setOnClickListener(v -> {
            //设备管理
            Intent intent = new Intent(this, DevicesManageActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            startActivity(intent);
        });
        // ll4, ll5 and ll9 only show a toast and open no screen.
        ll4.setOnClickListener(v -> TSUtil.show("功能未实现"));
        ll5.setOnClickListener(v -> TSUtil.show("功能未实现"));
        ll8.setOnClickListener(v -> {
            //燃气检测
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("BuildingModel", buildingModel);
            intent.putExtra("SensorType", "GasAlarm");
            startActivity(intent);
        });
        ll9.setOnClickListener(v -> TSUtil.show("功能未实现"));
    }

    @Override
    public void initNet() {
        super.initNet();
        // The request uses the id of the model currently held, which is the server copy once a
        // first response has arrived.
        appPresenter.getBuildingInfo(buildingModel.BuildingId, new DialogObserver<BuildingModel>(this) {
            @Override
            public void onResponse(BuildingModel building) {
                // routeUser lives on the client-side model, not on the fetched one. It is read
                // from the old model before the swap and written onto the new one, so later
                // intents still carry it.
                boolean isCompany = buildingModel.routeUser;
                buildingModel = building;
                buildingModel.routeUser = isCompany;
                tvName.setText(buildingModel.BuildingName);
                // Owner name, phone and address are shown behind fixed Chinese labels. A null
                // value would be concatenated as the text "null".
                tvZeRenName.setText("责任人：" + buildingModel.OwnerName);
                tvZeRenPhone.setText("电话：" + buildingModel.OwnerPhone);
                tvAddress.setText("地址：" + buildingModel.Address);
                ImageLoader.displayRadiusImage(ivPic, buildingModel.HeadPicture, 5);
                // All three status codes are mapped the same way. 1 means normal, with a green
                // tick. 2 means warning, in red. 3 means not installed and 4 means no data, both
                // gray. Any other value leaves the row untouched, so after a reload it keeps its
                // previous look. For example, getAirSwitchType() returning 2 shows the red error
                // icon and the warning text in #F24D47.
                if (building.getAirSwitchType() == 1) {
                    ivYongDian.setImageResource(R.mipmap.ic_ok);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_green);
                    tvYongDianState.setText("正常");
                    tvYongDianState.setTextColor(Color.parseColor("#51BE08"));
                } else if (building.getAirSwitchType() == 2) {
                    ivYongDian.setImageResource(R.mipmap.ic_error);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_red);
                    tvYongDianState.setText("预警");
                    tvYongDianState.setTextColor(Color.parseColor("#F24D47"));
                } else if (building.getAirSwitchType() == 3) {
                    ivYongDian.setImageResource(R.mipmap.ic_not);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_gray);
                    tvYongDianState.setText("未安装");
                    tvYongDianState.setTextColor(Color.parseColor("#CCCCCC"));
                } else if (building.getAirSwitchType() == 4) {
                    ivYongDian.setImageResource(R.mipmap.ic_not);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_gray);
                    tvYongDianState.setText("没有数据");
                    tvYongDianState.setTextColor(Color.parseColor("#CCCCCC"));
                }

                // Gas status uses the same 1 to 4 mapping as the power row above.
                if (building.getGasAlarmType() == 1) {
                    ivRanQi.setImageResource(R.mipmap.ic_ok);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_green);
                    tvRanQiState.setText("正常");
                    tvRanQiState.setTextColor(Color.parseColor("#51BE08"));
                } else if (building.getGasAlarmType() == 2) {
                    ivRanQi.setImageResource(R.mipmap.ic_error);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_red);
                    tvRanQiState.setText("预警");
                    tvRanQiState.setTextColor(Color.parseColor("#F24D47"));
                } else if (building.getGasAlarmType() == 3) {
                    ivRanQi.setImageResource(R.mipmap.ic_not);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_gray);
                    tvRanQiState.setText("未安装");
                    tvRanQiState.setTextColor(Color.parseColor("#CCCCCC"));
                } else if (building.getGasAlarmType() == 4) {
                    ivRanQi.setImageResource(R.mipmap.ic_not);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_gray);
                    tvRanQiState.setText("没有数据");
                    tvRanQiState.setTextColor(Color.parseColor("#CCCCCC"));
                }

                // Water status uses the same mapping, though this row opens no screen when tapped.
                if (building.getWaterAlarmType() == 1) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_ok);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_green);
                    tvShuiZhiState.setText("正常");
                    tvShuiZhiState.setTextColor(Color.parseColor("#51BE08"));
                } else if (building.getWaterAlarmType() == 2) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_error);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_red);
                    tvShuiZhiState.setText("预警");
                    tvShuiZhiState.setTextColor(Color.parseColor("#F24D47"));
                } else if (building.getWaterAlarmType() == 3) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_not);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_gray);
                    tvShuiZhiState.setText("未安装");
                    tvShuiZhiState.setTextColor(Color.parseColor("#CCCCCC"));
                } else if (building.getWaterAlarmType() == 4){
                    ivShuiZhi.setImageResource(R.mipmap.ic_not);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_gray);
                    tvShuiZhiState.setText("没有数据");
                    tvShuiZhiState.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        });
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread. The method only starts a
     * request, and views are changed in its response callback. Events with any code other than 302
     * are ignored.
     */
    @Subscribe
    public void onEvent(EventBeans event) {
        if (event.event == 302) {
            initNet();
        }
    }
}
