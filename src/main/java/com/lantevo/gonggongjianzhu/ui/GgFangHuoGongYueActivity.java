/*
 * Shows one fire-safety pact for a building: its title, date and images. initData takes the
 * building and pact from the intent. initNet refetches the pact by TreatyId and setUIData fills
 * the views. The edit icon in the title bar opens GgAddFangHuoGongYueActivity with both objects.
 * An EventBus event with code 18 repeats the fetch. If no pact was passed, nothing is fetched and
 * the views stay unfilled.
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

import com.valratro.lib_public.model.GgInfo;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GgFangHuoGongYueActivity extends AppActivity {
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;

    private GgInfo info;
    private FangHuoGongYue mFangHuoGongYue;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Holds the iv_add icon from the title view, shown with icon_edit. initTitle creates it and
     * initView attaches its click listener, so initTitle must run first.
     */
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        // Custom right-hand title view: iv_add serves as the edit button and iv_search is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        View view1 = view.findViewById(R.id.iv_search);
        view1.setVisibility(View.GONE);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
            // Either extra may be missing. A null pact makes initNet skip the request.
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
        tvName = (TextView) findViewById(R.id.tv_name);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDate = (TextView) findViewById(R.id.tv_data);

        // Both objects go to the edit screen as they are now, even if the pact is null.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GgFangHuoGongYueActivity.this, GgAddFangHuoGongYueActivity.class);
                intent.putExtra("GgInfo", info);
                intent.putExtra("FangHuoGongYue", mFangHuoGongYue);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        if (mFangHuoGongYue != null) {
            // The server copy replaces the passed pact before drawing.
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }

    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            tvName.setText(mFangHuoGongYue.TreatyTitle);
            // The date is shown as "时间：" followed by DateFormatUtils.getDate of AddTime.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));

            // Old images are removed only when the new list has entries; a null or empty list
            // leaves the images already shown.
            if (mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                    // Each image gets its own inflated view_item_pic, cast to ImageView, so that
                    // layout's root must be an ImageView.
                    ImageView v = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(v, mFangHuoGongYue.Imgs.get(i).TreatyPath);
                    llPic.addView(v);
                }
            }

        }
    }

    /**
     * Events with any code other than 18 are ignored; code 18 reloads the pact through initNet.
     */
    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 18) {
            initNet();
        }

    }
}
