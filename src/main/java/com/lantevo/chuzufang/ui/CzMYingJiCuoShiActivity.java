/*
 * Shows one emergency-plan record for a rental room: its title, remark, date, the duty person's
 * signature and its pictures. It uses the same layout as the safety-rule screen. The record and
 * the room arrive as intent extras in initData. initTitle shows an edit icon only to admins of the
 * room, and initView makes that icon open the edit screen. initNet re-fetches the record by
 * EmergencyId, and setUIData fills the views. The code needs initData before initTitle and
 * initTitle before initView, since each step uses what the earlier one set. Event 10 reloads the
 * record.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.YingJiCuoShi;
import com.lantevo.chuzufang.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class CzMYingJiCuoShiActivity extends AppActivity {
    private TextView tvName, tvMark, tvDate;
    private LinearLayout llPic, llQianMing;
    private ImageView ivSearch;
    private YingJiCuoShi mYingJiCuoShi;
    private SignatureItem signatureItem;
    private CzInfo mCzInfo;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Admin rights are checked against the room from the extras. Non-admins get no edit icon
        // at all.
        if (AnJianTong.isAdmin("RentingHouse", mCzInfo.RoomId)) {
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
        mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);
        signatureItem = new SignatureItem(this, llQianMing, "RentingHouse");
        llQianMing.addView(signatureItem.getContentView());
        // The admin check is repeated at tap time. Only when it passes is the edit screen opened,
        // with the room and the current record.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(CzMYingJiCuoShiActivity.this, "RentingHouse", mCzInfo.RoomId)) {
                    Intent intent = new Intent(CzMYingJiCuoShiActivity.this, CzAddYingJiCuoShiActivity.class);
                    intent.putExtra("CzInfo", mCzInfo);
                    intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // No record extra means no request, and the screen keeps its layout defaults.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId,
                    new DialogObserver<YingJiCuoShi>(this) {
                        @Override
                        public void onResponse(YingJiCuoShi data) {
                            // A null response is ignored, so the record already shown stays in
                            // place rather than being cleared.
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
            // The signature row is tied to the record's room, with the label and the value 6
            // passed as they stand.
            signatureItem.setData(mYingJiCuoShi.RoomId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // The picture row is cleared, then refilled from the record's images. An empty list
            // leaves it empty.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                // Each image gets its own inflated ImageView, loaded from EmergencyPath and added
                // in list order.
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            // Event 10 fetches the record again and redraws the screen.
            case 10:
                initNet();
                break;
        }
    }
}
