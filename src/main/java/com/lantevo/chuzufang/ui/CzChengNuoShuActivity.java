/*
 * Shows a room's fire-safety pledge: its title, its date and a row of images. The room and an
 * optional pledge arrive as intent extras. initNet reloads the pledge by its PledgeId, and
 * setUIData renders the result. The edit icon in the title bar is shown only when
 * AnJianTong.isAdmin passes for the room. Tapping the icon checks again through isAdminHintToast,
 * then opens CzAddChengNuoShuActivity with the room and the current pledge. Event code 18 reloads
 * the pledge.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消防安全承诺书
 */
public class CzChengNuoShuActivity extends AppActivity {
    private TextView tvName;
    private TextView tvDate;
    private ImageView ivSearch;
    private LinearLayout llPic;

    private CzInfo info;

    /**
     * Starts as the pledge passed in and is replaced by each detail response, so the edit screen
     * always receives the latest loaded copy.
     */
    private ChengNuoShu mChengNuoShu;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        View contentView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = contentView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        contentView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(contentView);
        // info.RoomId is read here, so initData must already have set info from the intent;
        // otherwise this throws a NullPointerException.
        if (AnJianTong.isAdmin("RentingHouse", info.RoomId)){
            ivSearch.setVisibility(View.VISIBLE);
        }else{
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        }
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);

        // ivSearch is created in initTitle, so it must already exist when this listener is
        // attached.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(CzChengNuoShuActivity.this, "RentingHouse", info.RoomId)) {
                    Intent intent = new Intent(CzChengNuoShuActivity.this, CzAddChengNuoShuActivity.class);
                    intent.putExtra("CzInfo", info);
                    intent.putExtra("ChengNuoShu", mChengNuoShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // With no ChengNuoShu extra, nothing is requested and setUIData never runs, so the views
        // keep their layout defaults.
        if (mChengNuoShu != null) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new DialogObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }
    }

    /**
     * Does nothing while no pledge is loaded. The date is shown after the "时间：" label.
     */
    private void setUIData() {
        if (mChengNuoShu != null) {
            tvName.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            // Old pictures are removed only when the new list has at least one image, so a null or
            // empty list leaves any previous images in place. Each image gets its own view
            // inflated from view_item_pic and cast to ImageView.
            if (mChengNuoShu.Imgs != null && mChengNuoShu.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mChengNuoShu.Imgs.get(i).PledgePath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    /**
     * Code 18 re-runs initNet, which re-fetches the pledge and redraws it; other codes are
     * ignored.
     */
    @Subscribe
    public void onEvent(EventBeans event) {
        if (event.event == 18){
            initNet();
        }
    }
}
