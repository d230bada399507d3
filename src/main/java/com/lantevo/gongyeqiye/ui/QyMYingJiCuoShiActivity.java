/*
 * Shows one emergency plan with its images and the responsible person's signature, and lets an
 * admin of the enterprise's room open the edit screen. Both the plan and the enterprise come from
 * intent extras in initData. initTitle reads the enterprise's RoomId and creates the edit icon
 * that initView then wires, so these calls must run in that order. initNet reloads the plan by its
 * EmergencyId and redraws it, and event 10 from the bus triggers the same reload.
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
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.YingJiCuoShi;
import com.lantevo.gongyeqiye.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class QyMYingJiCuoShiActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();

    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;
    private TextView tvDate;

    private QyInfo mQyInfo;

    private YingJiCuoShi mYingJiCuoShi;
    private SignatureItem signatureItem;

    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");
        // The shared title layout carries both an add icon and a search icon; the add icon is
        // reused as the edit button and the search icon is hidden.
        View headView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = headView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        headView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(headView);
        // Visibility is decided once here, from the RoomId of the enterprise passed in.
        if (AnJianTong.isAdmin("IndustrialEnterprise", mQyInfo.RoomId)) {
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
        // A missing plan extra means initNet loads nothing and the content stays empty.
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 10) {
            initNet();
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);
        signatureItem = new SignatureItem(this, llQianMing, "IndustrialEnterprise");
        llQianMing.addView(signatureItem.getContentView());
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The admin check is repeated on tap, with a toast when it fails, and the edit
                // screen receives the plan as currently loaded.
                if (AnJianTong.isAdminHintToast(QyMYingJiCuoShiActivity.this, "IndustrialEnterprise", mQyInfo.RoomId)) {
                    Intent intent = new Intent(QyMYingJiCuoShiActivity.this, QyAddYingJiCuoShiActivity.class);
                    intent.putExtra("QyInfo", mQyInfo);
                    intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a plan from the intent there is no id to load by.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
                    // A null response leaves the previous plan and views unchanged.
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
            // AddTime is formatted by DateFormatUtils.getDate and shown after a "时间：" prefix.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mYingJiCuoShi.AddTime));
            // The signature widget is tied to the plan's own RoomId, then shows the stored
            // DutySignature image.
            signatureItem.setData(mYingJiCuoShi.RoomId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Old images are removed first. An empty or null list leaves the row empty.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    // Each image gets its own inflated view, loaded from its EmergencyPath.
                    ImageView image = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(image, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(image);
                }
            }
        }
    }
}
