/*
 * Shows one emergency plan of a public place: its title, remark, add date, duty signature and
 * pictures, plus an edit button for place admins. initData reads the plan and the place from
 * intent extras. initNet fetches the plan again by EmergencyId, and setUIData fills the views from
 * that response. The code needs initData to set mGcInfo before initTitle reads its RoomId, and
 * initTitle to create ivSearch before initView attaches its click listener. Event 10 triggers a
 * reload.
 */
package com.lantevo.gonggongchangsuo.ui;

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

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.YingJiCuoShi;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GcMYingJiCuoShiActivity extends AppActivity {

    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;

    /**
     * Holds the title bar's edit button (the reused add icon), not a search control; it is created
     * in initTitle.
     */
    private ImageView ivSearch;

    private AppPresenter appPresenter = new AppPresenter();

    private SignatureItem signatureItem;

    private TextView tvDate;

    /**
     * Starts as the intent extra and is replaced by the fetched copy once the server answers.
     */
    private YingJiCuoShi mYingJiCuoShi;

    /**
     * Its RoomId drives both admin checks and is passed on to the edit screen.
     */
    private GcInfo mGcInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");

        View view = View.inflate(this, R.layout.view_title_add, null);

        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        // The inflated title view has both an add icon and a search icon; the add slot is reused
        // with the edit image and the search icon is hidden.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Visibility is decided once, when the title is built; admin rights are checked again on
        // click.
        if (AnJianTong.isAdmin("PublicPlace", mGcInfo.RoomId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ying_ji_cuo_shi_m;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);
        signatureItem = new SignatureItem(this, llQianMing, "PublicPlace");
        llQianMing.addView(signatureItem.getContentView());

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only when the check returns true, carrying the place and
                // the plan as currently held.
                if (AnJianTong.isAdminHintToast(GcMYingJiCuoShiActivity.this, "PublicPlace", mGcInfo.RoomId)) {
                    Intent intent = new Intent(GcMYingJiCuoShiActivity.this, GcAddYingJiCuoShiActivity.class);
                    intent.putExtra("GcInfo", mGcInfo);
                    intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a plan extra there is no EmergencyId to fetch, so the views stay empty;
        // setUIData only runs from a response.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
                    // A null response keeps the previous plan and the views as they were.
                    if (data != null) {
                        mYingJiCuoShi = data;
                        setUIData();
                    }
                }
            });
        }

    }

    private void setUIData() {
        if (mYingJiCuoShi != null) {
            tvName.setText(mYingJiCuoShi.EmergencyTitle);
            tvMark.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mYingJiCuoShi.AddTime));
            // The signature item is bound to the plan's RoomId before its image URL is set.
            signatureItem.setData(mYingJiCuoShi.RoomId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Pictures are cleared and redrawn from the list; an empty or null list leaves the
            // row empty.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    // Each picture gets its own ImageView inflated from view_item_pic; the cast
                    // requires that layout's root to be an ImageView.
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Event 10 refetches the plan and redraws the views; every other event is ignored.
        if (event.event == 10) {
            initNet();
        }
    }
}
