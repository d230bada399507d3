/*
 * Shows a place's signed fire-safety pledge: its title, date and images. initData takes SxInfo and
 * ChengNuoShu from the intent, and initTitle adds an edit icon that shows only for room admins.
 * initNet reloads the pledge by PledgeId and setUIData draws it. The icon opens
 * SxAddChengNuoShuActivity, and event 18 triggers another reload. initTitle reads info.RoomId and
 * initView sets a listener on the icon, so both rely on initData and initTitle having run first.
 */
package com.landera.sanxiao.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单位承诺书
 */
public class SxChengNuoShuActivity extends AppActivity {
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;
    /**
     * Holds the edit icon from the title bar despite its name; it is created in initTitle, not
     * found in the content layout.
     */
    private ImageView ivSearch;
    private SxInfo info;
    private ChengNuoShu mChengNuoShu;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        // The shared title layout is reused: iv_add becomes the edit icon, and iv_search is
        // hidden.
        View add = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = add.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        add.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(add);

        // Showing the icon only for admins of this room under "SmallPlaces" is a first filter; the
        // click checks again.
        if (AnJianTong.isAdmin("SmallPlaces", info.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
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

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is repeated with a hint toast. The current mChengNuoShu is passed on,
                // which may be null when none came in the intent.
                if (AnJianTong.isAdminHintToast(SxChengNuoShuActivity.this, "SmallPlaces", info.RoomId)) {
                    Intent intent = new Intent(SxChengNuoShuActivity.this, SxAddChengNuoShuActivity.class);
                    intent.putExtra("SxInfo", info);
                    intent.putExtra("ChengNuoShu", mChengNuoShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a pledge nothing is fetched and setUIData never runs, so the screen keeps its
        // empty layout.
        if (mChengNuoShu != null) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    // The server copy replaces the one from the intent, so later edits start from
                    // fresh data.
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            tvName.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));

            // Old images are removed only when the new list has some; an empty or null list leaves
            // the earlier images shown.
            if (mChengNuoShu.Imgs != null && mChengNuoShu.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    // Each image gets its own view inflated from view_item_pic, added in list
                    // order.
                    ImageView item = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(item, mChengNuoShu.Imgs.get(i).PledgePath);
                    llPic.addView(item);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans mEventBeans) {
        // Event 18 is posted by SxChengNuoShuDefaultActivity after a save, so this screen reloads
        // the pledge.
        switch (mEventBeans.event) {
            case 18:
                initNet();
                break;
        }
    }
}
