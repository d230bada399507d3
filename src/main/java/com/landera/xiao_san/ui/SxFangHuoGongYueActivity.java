/*
 * Shows one fire-safety pact: its title, its date and a row of its pictures, loaded by TreatyId
 * from the record passed in the intent. initData reads SxInfo and the record, and initTitle adds
 * an edit icon that only room admins see. initView wires that icon to open
 * SxAddFangHuoGongYueActivity with both objects. initNet fetches the full record and setUIData
 * fills the views; event 18 repeats the fetch so the screen refreshes after a save elsewhere.
 * initTitle and the click handler read info.RoomId, and initView uses ivSearch, so initData and
 * initTitle must have run before them.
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
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxFangHuoGongYueActivity extends AppActivity {

    private LinearLayout llPic;
    private TextView tvName;
    private TextView tvDate;
    /**
     * Starts as the record from the intent, whose TreatyId drives the fetch, and is replaced by
     * the server's full copy once the detail arrives; the edit screen receives whichever copy is
     * current when clicked.
     */
    private FangHuoGongYue mFangHuoGongYue;
    private SxInfo info;
    private ImageView ivSearch;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        View viewSearch = view.findViewById(R.id.iv_search);
        viewSearch.setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The admin check uses the SmallPlaces key and the room of info, so info must already be
        // set here; for a non-admin the edit icon stays hidden.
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
                // Rights are checked again on click with the variant that also takes this
                // activity; the edit screen opens only when that call returns true.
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
        // With no record in the intent nothing is fetched, and the views keep what the layout
        // gives them.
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

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            tvName.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            // The picture row is cleared and rebuilt only when Imgs has entries, with one inflated
            // ImageView per image; e.g. three Imgs give three views, each loaded from its
            // TreatyPath.
            if (mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0) {
                llPic.removeAllViews();
                for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                    ImageView view = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(view, mFangHuoGongYue.Imgs.get(i).TreatyPath);
                    llPic.addView(view);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBean) {
        switch (eventBean.event) {
            // 18 is the event code SxFangHuoGongYueDefaultActivity posts after a successful
            // submit; here it triggers a fresh detail fetch.
            case 18:
                initNet();
                break;
        }
    }
}
