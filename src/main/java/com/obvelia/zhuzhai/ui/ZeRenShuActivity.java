/*
 * Displays one ZeRenShu record for a building: its title, date and pictures. initData takes the
 * JianZhuInfo and ZeRenShu extras. initNet fetches the full record again by DutyId and setUIData
 * binds it, so nothing is shown until that response arrives. An edit icon in the title bar, shown
 * to building admins per AnJianTong.isAdmin, opens AddZeRenShuActivity with the current record.
 * Event 18 on the bus triggers a new fetch.
 */
package com.obvelia.zhuzhai.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.model.ZeRenShu;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.utils.AnJianTong;

import org.greenrobot.eventbus.Subscribe;

public class ZeRenShuActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private ImageView ivSearch;
    private JianZhuInfo info;
    private ZeRenShu mZeRenShu;
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;

    @Override
    protected void initTitle(DefTitleBar defaultTitleBar) {
        defaultTitleBar.setTitle("消防安全承诺书");
        // The shared title view carries add and search icons. The add icon is reused as an edit
        // button and the search icon is hidden.
        View rightView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        rightView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        defaultTitleBar.addRightView(rightView);
        // Visibility follows the admin check for the HouseBuilding scope with this building's id.
        // The click listener repeats the check before opening the editor.
        if (AnJianTong.isAdmin("HouseBuilding", info.BuildingId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null){
            info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
            // Without a ZeRenShu extra, initNet makes no request and the fields stay empty.
            mZeRenShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(this,"HouseBuilding",info.BuildingId)){
                Intent intent = new Intent(this, AddZeRenShuActivity.class);
                intent.putExtra("JianZhuInfo", info);
                // Passes mZeRenShu, which after a fetch is the server copy rather than the intent
                // extra.
                intent.putExtra("ZeRenShu", mZeRenShu);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mZeRenShu != null){
            appPresenter.getZeRenShuDetail(mZeRenShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    // Replacing the field means a later edit or fetch uses the server copy's
                    // DutyId.
                    mZeRenShu = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mZeRenShu != null) {
            tvName.setText(mZeRenShu.DutyTitle);
            tvDate.setText("时间："+ DateFormatUtils.getDate(mZeRenShu.AddTime));

            // Old pictures are cleared first. A null or empty image list leaves the row empty.
            llPic.removeAllViews();
            if (mZeRenShu.Imgs != null && mZeRenShu.Imgs.size() > 0) {
                for (int i = 0; i < mZeRenShu.Imgs.size(); i++) {
                    // Each image gets its own view from view_item_pic, cast to ImageView, so that
                    // layout's root must be an ImageView.
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mZeRenShu.Imgs.get(i).DutyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 18 fetches the record again, using mZeRenShu.DutyId from the last response.
        if (beans.event == 18) {
            initNet();
        }
    }
}
