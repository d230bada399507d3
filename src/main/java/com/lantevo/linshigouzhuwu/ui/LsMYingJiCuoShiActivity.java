/*
 * Shows one emergency plan for a temporary building: its title, remark, date, responsible-person
 * signature and pictures. The plan and the building both arrive as intent extras. initNet reloads
 * the plan by EmergencyId, and setUIData writes it to the views. An edit icon in the title bar is
 * visible only to admins of the building and opens the edit screen with both records; event 10
 * reloads the plan. initTitle reads mLsInfo and initView uses ivSearch, so the code needs initData
 * to run before initTitle, and initTitle before initView.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.YingJiCuoShi;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class LsMYingJiCuoShiActivity extends AppActivity {
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private YingJiCuoShi mYingJiCuoShi;
    private LsInfo mLsInfo;
    private ImageView ivSearch;
    private SignatureItem signatureItem;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");
        View view = View.inflate(this, R.layout.view_title_add, null);
        // ivSearch holds the iv_add view with the edit icon, and the neighbouring search icon is
        // hidden.
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Relies on the LsInfo extra already being read in initData; visibility is fixed once,
        // when the title is built.
        if (AnJianTong.isAdmin("TempBuilding",mLsInfo.BuildingId)) {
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
        // A missing plan extra makes initNet skip the request.
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);
        // The signature view is tied to the module tag and placed inside ll_qian_ming.
        signatureItem = new SignatureItem(this, llQianMing,"TempBuilding");
        llQianMing.addView(signatureItem.getContentView());
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is checked again on click, and only a passing check opens the edit
                // screen with the building and the plan.
                if (AnJianTong.isAdminHintToast(LsMYingJiCuoShiActivity.this,"TempBuilding",mLsInfo.BuildingId)) {
                    Intent intent = new Intent(LsMYingJiCuoShiActivity.this, LsAddYingJiCuoShiActivity.class);
                    intent.putExtra("LsInfo", mLsInfo);
                    intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a plan extra nothing is loaded, so the views keep their layout defaults.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
                    if (data != null) {
                        // The fetched plan replaces the passed one, so a later edit opens with the
                        // server's copy.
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
            // The signature row gets the plan's BuildingId and its label before the stored
            // signature image is set.
            signatureItem.setData(mYingJiCuoShi.BuildingId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Old pictures are removed first, so a reload does not duplicate them. An empty list
            // leaves the row empty.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans info) {
        // Event 10 fetches the plan again and redraws it; all other events are ignored.
        if (info.event == 10) {
            initNet();
        }
    }
}
