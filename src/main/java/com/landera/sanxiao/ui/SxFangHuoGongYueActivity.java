/*
 * Shows one fire-prevention convention of a place: its title, date and images. The record comes
 * from the intent and is then fetched again in detail by TreatyId. An edit icon in the title bar,
 * visible only to admins, opens SxAddFangHuoGongYueActivity with the place and current record. An
 * EventBus event with code 18 reloads the detail.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxFangHuoGongYueActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * initTitle reads info.RoomId, so info must already be set when the title bar is built.
     */
    private SxInfo info;
    /**
     * Holds the add icon from view_title_add, reused as the edit button; initView attaches its
     * listener, so initTitle must run before initView.
     */
    private ImageView ivSearch;
    private TextView tvName, tvDate;
    private LinearLayout llPic;
    /**
     * May be null when no record was passed; initNet then skips the request, and the edit screen
     * receives a null "FangHuoGongYue" extra.
     */
    private FangHuoGongYue mFangHuoGongYue;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        // Inflates the shared add/search header, swaps in the edit icon and hides the search icon.
        View titleView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) titleView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        titleView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(titleView);
        // Visibility is only a display choice; the click handler checks admin rights again through
        // isAdminHintToast.
        if (AnJianTong.isAdmin("SmallPlaces", info.RoomId))
            ivSearch.setVisibility(View.VISIBLE);
        else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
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
            public void onClick(View v) {
                //添加/编辑防火公约
                if (AnJianTong.isAdminHintToast(SxFangHuoGongYueActivity.this, "SmallPlaces", info.RoomId)) {
                    Intent intent = new Intent(SxFangHuoGongYueActivity.this, SxAddFangHuoGongYueActivity.class);
                    intent.putExtra("SxInfo", info);
                    intent.putExtra("FangHuoGongYue", mFangHuoGongYue);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a record there is no TreatyId to fetch, so the screen stays blank.
        if (mFangHuoGongYue == null) return;
        appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
            @Override
            public void onResponse(FangHuoGongYue data) {
                // Replacing the held record means a later edit receives the freshly fetched copy.
                mFangHuoGongYue = data;
                setUIData();
            }
        });
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            tvName.setText(mFangHuoGongYue.TreatyTitle);
            // The date line is the fixed prefix followed by AddTime as formatted by
            // DateFormatUtils.getDate.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            // A null or empty image list leaves llPic untouched, so images from an earlier load
            // remain.
            if (mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0) {
                // Old images are cleared before rebuilding so a reload does not duplicate them.
                llPic.removeAllViews();
                for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                    // One ImageView is inflated per image and loaded from that image's TreatyPath.
                    ImageView img = (ImageView) View.inflate(SxFangHuoGongYueActivity.this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(img, mFangHuoGongYue.Imgs.get(i).TreatyPath);
                    llPic.addView(img);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Any event code other than 18 is ignored.
        if (eventBeans.event == 18) {
            initNet();
        }
    }
}
