/*
 * Shows one FangHuoGongYue record, with its title, date and images, and lets admins open
 * PbAddFangHuoGongYueActivity to edit it. The Info and the record come from the intent. When a
 * record is present, initNet fetches its detail by TreatyId, replaces the field and redraws the
 * screen. Event 18 triggers the same fetch again. The edit icon is shown when
 * AnJianTong.isAdmin(info) is true, and a click checks again with isAdminHintToast.
 */
package com.valratro.lib_public.ui;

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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;

import org.greenrobot.eventbus.Subscribe;

public class PbFangHuoGongYueActivity extends AppActivity {
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;

    /**
     * This starts as the intent's record, which supplies TreatyId, and is replaced by the fetched
     * detail. The current value is what the edit screen receives.
     */
    private FangHuoGongYue mFangHuoGongYue;
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * It holds the edit icon from iv_add in view_title_add, while that layout's iv_search is
     * hidden.
     */
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("防火公约");

        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        defTitleBar.addRightView(view);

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
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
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
        // This relies on ivSearch having been created in initTitle. The click checks again with
        // ModuleType and Id from info and passes the record as it currently stands.
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(this, info.ModuleType, info.Id)) {
                Intent intent = new Intent(this, PbAddFangHuoGongYueActivity.class);
                intent.putExtra("Info", info);
                intent.putExtra("FangHuoGongYue", mFangHuoGongYue);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // With no record there is no request, and the screen stays empty.
        if (mFangHuoGongYue != null) {
            appPresenter.getFangHuoGongYueDetail(info, mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue fangHuoGongYue) {
                    mFangHuoGongYue = fangHuoGongYue;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            tvName.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            // llPic is cleared only when there are images to add, so a repeated initNet rebuilds
            // the images instead of appending duplicates.
            if (mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mFangHuoGongYue.Imgs.get(i).TreatyPath);
                    llPic.addView(imageView);
                }
            }
        }

    }

    /**
     * Not sticky, so only event 18 posted while this screen is registered causes a refetch.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 18) {
            initNet();
        }
    }

}
