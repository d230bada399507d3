/*
 * Shows one fire-safety pledge (ChengNuoShu) for a venue: its title, date and images, with an edit
 * icon in the title bar. The venue and an optional pledge arrive as Intent extras. If a pledge was
 * passed, initNet fetches its full detail by PledgeId and setUIData draws it. Only admins of the
 * venue see the edit icon, and tapping it opens SxAddChengNuoShuActivity. An EventBus event with
 * code 18 makes the screen fetch the detail again.
 */
package com.landera.xiao_san.ui;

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
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxChengNuoShuActivity extends AppActivity {
    private TextView tvName, tvDate;
    private ImageView ivSearch;
    private LinearLayout llPic;
    private SxInfo info;
    private ChengNuoShu mChengNuoShu;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        // The shared title bar view is reused: its add icon becomes the edit button and its search
        // icon is hidden.
        View headView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = headView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        headView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(headView);

        // Visibility depends on admin rights for the "SmallPlaces" module at this venue's RoomId.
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
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rights are checked again at tap time through the variant that shows a toast when
                // access is denied.
                if (AnJianTong.isAdminHintToast(SxChengNuoShuActivity.this, "SmallPlaces", info.RoomId)) {
                    Intent intent = new Intent(SxChengNuoShuActivity.this, SxAddChengNuoShuActivity.class);
                    intent.putExtra("SxInfo", info);
                    // mChengNuoShu may already hold the fetched detail, so the editor receives the
                    // latest copy rather than the one from the Intent.
                    intent.putExtra("ChengNuoShu", mChengNuoShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // With no pledge in the Intent nothing is fetched and setUIData is never called, so the
        // views keep their layout defaults.
        if (mChengNuoShu != null) {
            appPresenter.getChengNuoShuDetail(mChengNuoShu.PledgeId, new QuickObserver<ChengNuoShu>(this) {
                @Override
                public void onResponse(ChengNuoShu data) {
                    // The copy from the Intent is replaced by the server detail, which later taps
                    // and reloads then use.
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            tvName.setText(mChengNuoShu.PledgeTitle);
            // AddTime is passed through DateFormatUtils.getDate and shown after a fixed "时间："
            // prefix.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mChengNuoShu.AddTime));

            // Old thumbnails are removed only when the new list has images, so a null or empty
            // list leaves any earlier images in place.
            if (mChengNuoShu.Imgs != null && mChengNuoShu.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    // The view_item_pic layout is cast to ImageView, so its root view must be an
                    // ImageView.
                    ImageView imageView = (ImageView) View.inflate(SxChengNuoShuActivity.this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mChengNuoShu.Imgs.get(i).PledgePath);
                    llPic.addView(imageView);
                }
            }
        }
    }


    @Subscribe
    public void onEvent(EventBeans event) {
        // Event 18 triggers a new detail fetch, which redraws the title, date and images.
        if (event.event == 18) {
            initNet();
        }
    }

}
