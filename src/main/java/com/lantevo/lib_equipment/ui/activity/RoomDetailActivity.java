/*
 * Shows one room (场所), fetched by id. initData takes the RoomModel extra from the launching
 * intent, initView binds the views and click handlers, and initNet requests the room through
 * AppPresenter.getRoomInfo and fills in the name, owner, address, picture and three status rows.
 * The roomModel field is shared state: every click handler forwards its current value, so after a
 * successful fetch the screens opened from here get the fetched model instead of the intent copy.
 * An EventBeans event with code 301 repeats the fetch and redraws the page.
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

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class RoomDetailActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();

    private TextView tvName;
    private ImageView ivPic;
    private TextView tvZeRenName;
    private TextView tvZeRenPhone;
    private TextView tvAddress;
    private ImageView ivYongDian;
    private TextView tvYongDianState;
    private ImageView ivShuiZhi;
    private TextView tvShuiZhiState;
    private ImageView ivRanQi;
    private TextView tvRanQiState;

    /**
     * Starts as the intent extra and is replaced by each fetched model; initNet reads its RoomId,
     * so it must be non-null by the time initNet runs.
     */
    private RoomModel roomModel;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("场所");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_detail_room;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (getIntent() != null) {
            // The key "RoomModel" must match the one the caller used; a missing extra makes
            // getSerializableExtra return null, leaving roomModel null.
            roomModel = (RoomModel) getIntent().getSerializableExtra("RoomModel");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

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

        // Passes the current room, either the intent copy or the latest fetched one, as the
        // "RoomModel" extra.
        findViewById(R.id.ll_1).setOnClickListener(v -> {
            Intent intent = new Intent(this, CreateRoomActivity.class);
            intent.putExtra("RoomModel", roomModel);
            startActivity(intent);
        });
        // ll_4 and ll_yong_dian open the same YongDianJianCeActivity with SensorType "AirSwitch";
        // llc_ran_qi and ll_2 open it with "GasAlarm". The SensorType string is the only thing
        // that differs between these handlers.
        findViewById(R.id.ll_4).setOnClickListener(v -> {

            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("RoomModel", roomModel);
            intent.putExtra("SensorType", "AirSwitch");
            startActivity(intent);
        });


        findViewById(R.id.ll_yong_dian).setOnClickListener(v -> {//用电安全
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("RoomModel", roomModel);
            intent.putExtra("SensorType", "AirSwitch");
            startActivity(intent);
        });
        findViewById(R.id.llc_ran_qi).setOnClickListener(v -> {//燃气
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("RoomModel", roomModel);
            intent.putExtra("SensorType", "GasAlarm");
            startActivity(intent);
        });
        findViewById(R.id.ll_2).setOnClickListener(v -> {//燃气
            Intent intent = new Intent(this, YongDianJianCeActivity.class);
            intent.putExtra("RoomModel", roomModel);
            intent.putExtra("SensorType", "GasAlarm");
            startActivity(intent);
        });
        findViewById(R.id.ll_3).setOnClickListener(v -> {
        });
        findViewById(R.id.ll_5).setOnClickListener(v -> {
            TSUtil.show("功能未实现");
        });
        findViewById(R.id.ll_6).setOnClickListener(v -> {
            TSUtil.show("功能未实现");
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // Uses the RoomId of the current model, so initData must already have set roomModel from
        // the intent.
        appPresenter.getRoomInfo(roomModel.RoomId, new DialogObserver<RoomModel>(this) {
            @Override
            public void onResponse(RoomModel o) {
                // The fetched object replaces roomModel outright, so routeUser is saved first and
                // copied back. Without this the flag brought in through the intent would be lost,
                // and later screens would get the fetched object's own value.
                boolean lastRouteUser = roomModel.routeUser;
                roomModel = o;
                roomModel.routeUser = lastRouteUser;
                tvName.setText(roomModel.RoomName);
                tvZeRenName.setText("责任人：" + roomModel.OwnerName);
                tvZeRenPhone.setText("电话：" + roomModel.OwnerPhone);
                tvAddress.setText("地址：" + roomModel.Address);
                ImageLoader.displayRadiusImage(ivPic, roomModel.HeadPicture, 5f);
                // All three rows map their status code the same way. 1 shows ic_ok on ic_green
                // with 正常 in #51BE08. 2 shows ic_error on ic_red with 预警 in #F24D47. 3 and 4 both
                // use ic_not on ic_gray in #CCCCCC and differ only in text (未安装 vs 没有数据). Any
                // other value matches no branch, so the row keeps whatever icon and text it
                // already had, for example the state from the previous fetch on a reload.
                if (o.getAirSwitchType() == 1) {
                    ivYongDian.setImageResource(R.mipmap.ic_ok);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_green);
                    tvYongDianState.setText("正常");
                    tvYongDianState.setTextColor(Color.parseColor("#51BE08"));
                } else if (o.getAirSwitchType() == 2) {
                    ivYongDian.setImageResource(R.mipmap.ic_error);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_red);
                    tvYongDianState.setText("预警");
                    tvYongDianState.setTextColor(Color.parseColor("#F24D47"));
                } else if (o.getAirSwitchType() == 3) {
                    ivYongDian.setImageResource(R.mipmap.ic_not);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_gray);
                    tvYongDianState.setText("未安装");
                    tvYongDianState.setTextColor(Color.parseColor("#CCCCCC"));
                } else if (o.getAirSwitchType() == 4) {
                    ivYongDian.setImageResource(R.mipmap.ic_not);
                    ivYongDian.setBackgroundResource(R.mipmap.ic_gray);
                    tvYongDianState.setText("没有数据");
                    tvYongDianState.setTextColor(Color.parseColor("#CCCCCC"));
                }

                // Gas row: the same 1–4 mapping, driven by getGasAlarmType.
                if (o.getGasAlarmType() == 1) {
                    ivRanQi.setImageResource(R.mipmap.ic_ok);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_green);
                    tvRanQiState.setText("正常");
                    tvRanQiState.setTextColor(Color.parseColor("#51BE08"));
                } else if (o.getGasAlarmType() == 2) {
                    ivRanQi.setImageResource(R.mipmap.ic_error);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_red);
                    tvRanQiState.setText("预警");
                    tvRanQiState.setTextColor(Color.parseColor("#F24D47"));
                } else if (o.getGasAlarmType() == 3) {
                    ivRanQi.setImageResource(R.mipmap.ic_not);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_gray);
                    tvRanQiState.setText("未安装");
                    tvRanQiState.setTextColor(Color.parseColor("#CCCCCC"));
                } else if (o.getGasAlarmType() == 4) {
                    ivRanQi.setImageResource(R.mipmap.ic_not);
                    ivRanQi.setBackgroundResource(R.mipmap.ic_gray);
                    tvRanQiState.setText("没有数据");
                    tvRanQiState.setTextColor(Color.parseColor("#CCCCCC"));
                }
                // Water row: the same 1–4 mapping, driven by getWaterAlarmType.
                if (o.getWaterAlarmType() == 1) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_ok);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_green);
                    tvShuiZhiState.setText("正常");
                    tvShuiZhiState.setTextColor(Color.parseColor("#51BE08"));
                } else if (o.getWaterAlarmType() == 2) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_error);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_red);
                    tvShuiZhiState.setText("预警");
                    tvShuiZhiState.setTextColor(Color.parseColor("#F24D47"));
                } else if (o.getWaterAlarmType() == 3) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_not);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_gray);
                    tvShuiZhiState.setText("未安装");
                    tvShuiZhiState.setTextColor(Color.parseColor("#CCCCCC"));
                } else if (o.getWaterAlarmType() == 4) {
                    ivShuiZhi.setImageResource(R.mipmap.ic_not);
                    ivShuiZhi.setBackgroundResource(R.mipmap.ic_gray);
                    tvShuiZhiState.setText("没有数据");
                    tvShuiZhiState.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        });
    }

    /**
     * An EventBeans with event 301 triggers a fresh initNet, and all other codes are ignored;
     * delivery depends on this activity being registered with EventBus.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            case 301:
                initNet();
                break;
        }
    }
}
