/*
 * Shows one lottery activity either as the current user's won-prize record or as its prize
 * settings, chosen by the "page_type" intent extra. The code needs initData to run before initView
 * and initNet, because both use pageType and ActivityId. initView shows the matching container and
 * title. initNet then fetches the matching list and inflates one row per item into that container.
 * The HuoDongModel from the same intent supplies only the background image.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.lantevo.video.R;
import com.lantevo.video.model.HuoDongModel;
import com.lantevo.video.model.PrizeModel;
import com.lantevo.video.net.AppPresenter;

import java.util.List;

public class LuckDrawSettingActivity extends AppActivity {

    /**
     * The two values pageType is compared against: 0 for the won-prize record and 1 for the prize
     * settings.
     */
    public static final int LUCK_DRAW_LIST = 0;//中奖记录
    public static final int LUCK_DRAW_SETTING = 1;//奖项设置


    private ImageView ivLeft;
    private ImageView ivTxt;
    private TextView tvTitle;
    private LinearLayout llSetting;
    private LinearLayout llZhongJiang;
    private LinearLayout llJiangXiang;
    private LinearLayout llZhongJiangList;
    private AppPresenter appPresenter = new AppPresenter();
    private String ActivityId;
    /**
     * Defaults to 0 both here and in the getIntExtra fallback, so a missing extra opens the
     * won-prize record.
     */
    private int pageType = 0;    //0:中奖记录   1:奖项设置
    private HuoDongModel mHuoDongModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("page_type", 0);
            ActivityId = getIntent().getStringExtra("ActivityId");
            mHuoDongModel = (HuoDongModel) getIntent().getSerializableExtra("HuoDongModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_luck_draw_setting;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivTxt = (ImageView) findViewById(R.id.iv_txt);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llSetting = (LinearLayout) findViewById(R.id.ll_setting);
        llZhongJiang = (LinearLayout) findViewById(R.id.ll_zhong_jiang);
        llJiangXiang = (LinearLayout) findViewById(R.id.ll_jiang_xiang);
        llZhongJiangList = (LinearLayout) findViewById(R.id.ll_zhong_jiang_list);
        // Any value other than 1 falls into the else branch and shows the won-prize container.
        if (pageType == LUCK_DRAW_SETTING) {
            llSetting.setVisibility(View.VISIBLE);
            llZhongJiang.setVisibility(View.GONE);
        } else {
            llSetting.setVisibility(View.GONE);
            llZhongJiang.setVisibility(View.VISIBLE);
        }
        if (pageType == LUCK_DRAW_SETTING) {
            tvTitle.setText("奖项设置");
        } else {
            tvTitle.setText("中奖记录");
        }
        ivLeft.setOnClickListener(v -> {
            finish();
        });
    }


    @Override
    protected void initTitle(DefTitleBar titleBar) {

    }


    @Override
    public void initNet() {
        super.initNet();
        // Literal 0 matches LUCK_DRAW_LIST; a pageType other than 0 or 1 makes no request, so its
        // list container stays as inflated from the layout.
        if (pageType == 0) {
            // The user id is read from the application's login info when the request is made, so
            // login info must be present by then.
            appPresenter.getWonPrizList(ActivityId, AnJianTongApplication.getLoginInfo().UserId, new DialogObserver<List<PrizeModel>>(this) {
                @Override
                public void onResponse(List<PrizeModel> data) {
                    // Emptied before adding rows, so a repeated initNet call replaces the rows
                    // rather than appending a second copy.
                    llZhongJiangList.removeAllViews();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Entries with an empty TicketNum get no row: three prizes with one
                            // empty ticket number produce two rows.
                            if (TextUtils.isEmpty(data.get(i).TicketNum)) continue;
                            View view = View.inflate(LuckDrawSettingActivity.this, R.layout.layout_zhong_jiang_item, null);
                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                            // A space is appended after the ticket number, which separates it from
                            // the name in the row.
                            tvNum.setText(data.get(i).TicketNum + " ");
                            tvName.setText(data.get(i).PrizeName);
                            tvDesc.setText(data.get(i).Awards);
                            llZhongJiangList.addView(view);
                        }
                    }
                }
            });
        } else if (LUCK_DRAW_SETTING == pageType) {
            appPresenter.getPrizeList(ActivityId, new DialogObserver<List<PrizeModel>>(this) {
                @Override
                public void onResponse(List<PrizeModel> data) {
                    llJiangXiang.removeAllViews();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            View view = View.inflate(LuckDrawSettingActivity.this, R.layout.layout_chou_jiang_item, null);
                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                            tvName.setText(data.get(i).PrizeName);
                            // The total count is shown with the 名 suffix, for example 5 becomes
                            // "5名".
                            tvNum.setText(data.get(i).TotalNum + "名");
                            tvDesc.setText(data.get(i).Awards);
                            llJiangXiang.addView(view);
                        }
                    }
                }
            });
        }
        // Runs for both page types, outside the request callbacks, so the image loads without
        // waiting for any list.
        if (mHuoDongModel != null) {
            ImageLoader.displayImage(ivTxt, mHuoDongModel.MBBackImg);
        }
    }
}
