/*
 * Shows one saved pledge, its title, formatted date and a row of images, and offers an edit button
 * that opens QyAddChengNuoShuActivity. The pledge passed in the intent is only a seed: initNet
 * fetches its detail by PledgeId and setUIData renders the reply. The same pledge object is handed
 * back to the edit screen, so whatever is current in mChengNuoShu is what gets edited. When an
 * event with code 18 arrives, the detail is fetched again and redrawn.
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
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class QyChengNuoShuActivity extends AppActivity {
    private ImageView ivSearch;
    private QyInfo        info;
    private AppPresenter appPresenter = new AppPresenter();
    private LinearLayout llPic;
    private TextView     tvName;
    /**
     * Starts as the intent extra and is replaced by the server detail. While it is null no request
     * is made and nothing is drawn.
     */
    private ChengNuoShu  mChengNuoShu;
    private TextView     tvDate;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全生产承诺书");
        // The shared title layout holds two icons. Only iv_add is kept, and it is reused as the
        // edit button; the search icon is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Either extra may be absent, which leaves the matching field null.
        if (getIntent() != null) {
            info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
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
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only when isAdminHintToast returns true for this room. It
                // receives the pledge currently held, which after initNet is the fetched detail
                // rather than the intent copy.
                if (AnJianTong.isAdminHintToast(QyChengNuoShuActivity.this, "IndustrialEnterprise", info.RoomId)) {

                    Intent intent = new Intent(QyChengNuoShuActivity.this, QyAddChengNuoShuActivity.class);
                    intent.putExtra("QyInfo", info);
                    intent.putExtra("ChengNuoShu", mChengNuoShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without an incoming pledge there is no id to query, so the screen keeps its layout
        // defaults.
        if (mChengNuoShu != null) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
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
            if (mChengNuoShu.Imgs != null && mChengNuoShu.Imgs.size() > 0) {
                // Old thumbnails are removed before adding new ones, so a reload triggered by
                // event 18 does not show each image twice.
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    // One ImageView is inflated per image, added in list order, and loaded from
                    // that image's PledgePath.
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mChengNuoShu.Imgs.get(i).PledgePath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    /**
     * Eventbus 事件处理
     *
     * @param eventBeads 事件
     */
    @Subscribe
    public void onEvent(EventBeans eventBeads) {
        // Code 18 is posted after a pledge is saved, so this refetches the detail and shows the
        // saved version.
        if (eventBeads.event == 18) {
            initNet();
        }
    }
}
