/*
 * Shows a fire-safety commitment record as a title, a date and a column of pictures, with an edit
 * icon in the title bar for admins. initData takes the building Info and the record from the
 * launching Intent, initNet fetches the full record by its DutyId, and setUIData draws it. The
 * edit icon opens GyAddChengNuoShuActivity with the same two extras. An event with code 18, which
 * GyChengNuoShuDefaultActivity posts after saving a signature, makes the page fetch again.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.ZeRenShu;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消防安全承诺书(图片)
 */
public class GyChengNuoShuActivity extends AppActivity {

    private TextView tvName;
    private ImageView ivSearch;
    private LinearLayout llPic;
    private TextView tvDate;
    /**
     * Building passed in as the "Info" extra; its Id is the key for the click-time admin check.
     */
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Record being shown; it starts as the Intent's copy and is replaced by each detail response,
     * so the edit screen is launched with the latest fetched version.
     */
    private ZeRenShu mChengNuoShu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        View ivMore = view.findViewById(R.id.iv_search);
        ivMore.setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The icon is shown or hidden by AnJianTong.isAdmin on the info field that initData fills
        // from the Intent.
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
                // A second check runs at click time with the module key "IndustrialBuilding" and
                // the building Id; the edit screen opens only when it passes.
                if (AnJianTong.isAdminHintToast(GyChengNuoShuActivity.this, "IndustrialBuilding", info.Id)) {
                    Intent intent = new Intent(GyChengNuoShuActivity.this, GyAddChengNuoShuActivity.class);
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
        // Without a record from the Intent there is no DutyId to ask for, so nothing is fetched
        // and the views keep their layout defaults.
        if (mChengNuoShu != null) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            tvName.setText(mChengNuoShu.DutyTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));
            // Pictures are rebuilt only for a non-empty list, and removeAllViews keeps a refetch
            // from stacking a second copy; a null or empty list leaves any pictures already shown.
            // E.g. three Imgs give three inflated ImageViews, each loaded from its DutyPath.
            if(mChengNuoShu.Imgs!=null&&mChengNuoShu.Imgs.size()>0){
                llPic.removeAllViews();
                for(int i=0;i<mChengNuoShu.Imgs.size();i++){
                    @SuppressLint("InflateParams") ImageView itemView= (ImageView) View.inflate(this,R.layout.view_item_pic,null);
                    ImageLoader.displayImage(itemView,mChengNuoShu.Imgs.get(i).DutyPath);
                    llPic.addView(itemView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Code 18 follows a save elsewhere, and refetching keeps this page in step with the stored
        // record.
        if (beans.event == 18) {
            initNet();
        }
    }
}
