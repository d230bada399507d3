/*
 * Shows one ChengNuoShu, with its title, date and images, and puts an edit icon in the title bar.
 * initData takes the YbInfo and ChengNuoShu from the intent, initNet reloads the record by
 * PledgeId, and setUIData draws it; event 18 repeats that load. initTitle creates ivSearch and
 * reads info.RoomId, so it needs initData done first. It must also run before initView attaches
 * the click listener.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class YbChengNuoShuActivity extends AppActivity {
    private TextView tvName;
    private LinearLayout llPic;
    private ImageView ivSearch;
    private TextView tvDate;
    private AppPresenter appPresenter = new AppPresenter();
    private YbInfo info;
    private ChengNuoShu mChengNuoShu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        View titleView = View.inflate(this, R.layout.view_title_add, null);
        // The title view's add icon is reused as the edit button, and its search icon is hidden.
        ivSearch = titleView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        titleView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(titleView);

        // Users who are not admins for this RoomId never see the edit button.
        if (AnJianTong.isAdmin("GeneralUnit", info.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin rights are checked again on click through isAdminHintToast before the edit
                // screen opens with the current record.
                if (AnJianTong.isAdminHintToast(YbChengNuoShuActivity.this, "GeneralUnit", info.RoomId)) {
                    Intent intent = new Intent(YbChengNuoShuActivity.this, YbAddChengNuoShuActivity.class);
                    intent.putExtra("YbInfo", info);
                    intent.putExtra("ChengNuoShu", mChengNuoShu);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // With no ChengNuoShu in the intent, nothing is loaded and the views stay empty; the
        // intent's copy is never drawn directly, only the fetched one.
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
            // Old images are cleared only when the new record has some, so an empty or null Imgs
            // leaves the previous pictures in place.
            if (mChengNuoShu.Imgs != null && mChengNuoShu.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                    // The cast needs view_item_pic to have an ImageView as its root; each path
                    // gets its own view, added in list order.
                    ImageView iv = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(iv, mChengNuoShu.Imgs.get(i).PledgePath);
                    llPic.addView(iv);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Any other event number is ignored.
        if (eventBeans.event == 18) {
            initNet();
        }
    }
}
