/*
 * Shows a fire-safety convention record and its images for a building. initData reads the GyInfo
 * and the optional FangHuoGongYue from the intent. initNet refetches the record's detail by
 * TreatyId and renders the title, formatted date and one image view per picture. The edit icon in
 * the title bar opens GyAddFangHuoGongYueActivity with both objects. An event with code 18 re-runs
 * initNet to reload the record.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.GyInfo;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GyFangHuoGongYueActivity extends AppActivity {

    /**
     * Building from the intent. It is only forwarded to the edit screen.
     */
    private GyInfo info;
    /**
     * Starts as the intent's copy and is replaced by each fetched detail, so the edit screen
     * always receives the latest data.
     */
    private FangHuoGongYue mFangHuoGongYue;

    private ImageView ivSearch;
    private TextView tvName, tvDate;
    private LinearLayout llPic;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        // Reuses the shared title-add layout. The iv_add slot shows the edit icon and the search
        // icon is hidden. ivSearch is set here, and initView later attaches its click listener.
        View view_title_add = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = ((ImageView) view_title_add.findViewById(R.id.iv_add));
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view_title_add.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view_title_add);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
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
            public void onClick(View view) {
                Intent intent = new Intent(GyFangHuoGongYueActivity.this, GyAddFangHuoGongYueActivity.class);
                intent.putExtra("GyInfo", info);
                intent.putExtra("FangHuoGongYue", mFangHuoGongYue);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a record in the intent, nothing is fetched and the views keep their layout
        // defaults.
        if (mFangHuoGongYue != null) {
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    /**
     * Does nothing when no record is loaded.
     */
    private void setUIData() {
        if (mFangHuoGongYue != null) {
            tvName.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            // Old pictures are removed only when the new record has at least one image. A null or
            // empty list leaves the container as it was.
            if (mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                    // The root of view_item_pic must be an ImageView, because the inflated view is
                    // cast to one.
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mFangHuoGongYue.Imgs.get(i).TreatyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            // Only code 18 triggers a reload. Every other code is ignored.
            case 18:
                initNet();
                break;
        }
    }

}
