/*
 * Shows one fire safety commitment (ZeRenShu): its title, its date and a row of images. The intent
 * brings a QyInfo and optionally a ZeRenShu. initNet fetches the full record by DutyId only when
 * one was passed, and setUIData draws it. The edit icon is created in initTitle and gets its
 * listener in initView, so initTitle has to run first. It opens QyAddZeRenShuActivity with both
 * objects after an admin check for the room. EventBus event 18 reloads the record.
 */
package com.lantevo.gongyeqiye.ui;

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

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.ZeRenShu;
import com.lantevo.gongyeqiye.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class QyZeRenShuActivity extends AppActivity {
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;
    /**
     * Despite its name, this holds the iv_add image from view_title_add, shown with the edit icon.
     */
    private ImageView ivSearch;
    private QyInfo info;
    private ZeRenShu mZeRenShu;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        // Hides the search icon in the inflated title view, leaving the edit button as the only
        // right-side control.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
            // ZeRenShu may be absent. In that case initNet sends no request and the fields keep
            // their layout defaults.
            mZeRenShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");

        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = (TextView) findViewById(R.id.tv_name);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDate = (TextView) findViewById(R.id.tv_data);
        // Setting the listener dereferences ivSearch, which exists only if initTitle has already
        // inflated the title view.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(QyZeRenShuActivity.this, "IndustrialEnterprise", info.RoomId)) {
                    Intent intent = new Intent(QyZeRenShuActivity.this, QyAddZeRenShuActivity.class);
                    intent.putExtra("QyInfo", info);
                    // Passes the latest mZeRenShu, which after a load is the server's detail
                    // rather than the intent's copy.
                    intent.putExtra("ZeRenShu", mZeRenShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a passed ZeRenShu there is no DutyId to query, so nothing is loaded and event 18
        // does nothing either.
        if (mZeRenShu != null) {
            appPresenter.getZeRenShuDetail(mZeRenShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    // Replacing mZeRenShu makes both the UI and a later edit use the fetched
                    // detail.
                    mZeRenShu = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mZeRenShu != null) {
            tvName.setText(mZeRenShu.DutyTitle);
            // AddTime is formatted by DateFormatUtils.getDate and prefixed with the "时间：" label.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mZeRenShu.AddTime));
            // Old images are removed first. A null or empty Imgs leaves the row empty.
            llPic.removeAllViews();
            if (mZeRenShu.Imgs != null && mZeRenShu.Imgs.size() > 0) {
                for (int i = 0; i < mZeRenShu.Imgs.size(); i++) {
                    // Each image gets its own view_item_pic view, loaded from that item's
                    // DutyPath.
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mZeRenShu.Imgs.get(i).DutyPath);
                    llPic.addView(imageView);
                }
            }

        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 18 refetches by the current DutyId and redraws.
        if (beans.event == 18) {
            initNet();
        }
    }

}
