/*
 * Shows one saved fire-safety pledge (title, date and image list) for a building and lets an admin
 * open the edit screen. The pledge and building arrive as intent extras in initData. initNet asks
 * the server for the full record by DutyId, and setUIData copies the reply into the views. When
 * event 18 arrives, the same request runs again, so the screen picks up changes saved elsewhere.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GgChengNuoShuActivity extends AppActivity {

    /**
     * Starts as the copy passed in the intent, which only needs to carry DutyId, and is replaced
     * by the server reply in initNet.
     */
    private AppPresenter appPresenter = new AppPresenter();
    private ZeRenShu mChengNuoShu;
    private TextView tvName, tvDate;
    private Info info;
    private LinearLayout llPic;

    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        // Reuses a shared title layout: its iv_add view becomes the edit icon and the iv_search
        // view is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        View view1 = view.findViewById(R.id.iv_search);
        view1.setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The edit icon's visibility depends on info, so it follows the building's admin check.
        if (AnJianTong.isAdmin(info)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The same "Info" and "ZeRenShu" keys are forwarded unchanged to the edit screen.
            info = (Info) getIntent().getSerializableExtra("Info");
            mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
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
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only when the admin check for this "PublicBuilding" id
                // returns true.
                if (AnJianTong.isAdminHintToast(GgChengNuoShuActivity.this, "PublicBuilding", info.Id)) {
                    Intent intent = new Intent(GgChengNuoShuActivity.this, GgAddChengNuoShuActivity.class);
                    intent.putExtra("Info", info);
                    intent.putExtra("ZeRenShu", mChengNuoShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // With no pledge passed in, no request is made and the views keep their layout defaults.
        if (mChengNuoShu != null)
            appPresenter.getChengNuoShuDetail(mChengNuoShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    mChengNuoShu = data;
                    setUIData();
                }
            });
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            tvName.setText(mChengNuoShu.DutyTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            if (mChengNuoShu.Imgs != null && mChengNuoShu.Imgs.size() > 0) {
                // The old images are removed before the new ones are added, so a refresh does not
                // duplicate them. This step is skipped when the list is null or empty.
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    // Each image path gets its own freshly inflated ImageView, and ImageLoader
                    // fills it from DutyPath.
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mChengNuoShu.Imgs.get(i).DutyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Event 18 is posted after a pledge signature is uploaded successfully.
        switch (eventBeans.event) {
            case 18://消防安全承诺书新增或编辑成功,刷新
                initNet();
                break;
        }
    }

}
