/*
 * Displays one YingJiCuoShi record for a building: its title, remark, date, signature and image
 * thumbnails. Admins also get an edit icon that opens AddYingJiCuoShiActivity. The intent record
 * supplies the EmergencyId for initNet, and a non-null response replaces it and is drawn by
 * setUIData. Event 10 triggers a new fetch. ivSearch is assigned in initTitle and used in
 * initView, so initTitle must run first.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.model.YingJiCuoShi;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import org.greenrobot.eventbus.Subscribe;

public class MYingJiCuoShiActivity extends AppActivity {

    private ImageView ivSearch;
    private TextView tvName;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");
        View searchView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = searchView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        searchView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(searchView);
        // Needs the JianZhuInfo extra already loaded; only admins of this building in the
        // HouseBuilding module see the icon.
        if (AnJianTong.isAdmin("HouseBuilding", mJianZhuInfo.BuildingId)) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_ying_ji_cuo_shi_m;
    }

    private YingJiCuoShi mYingJiCuoShi;
    private JianZhuInfo mJianZhuInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private SignatureItem signatureItem;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);

        signatureItem = new SignatureItem(this, llQianMing, "HouseBuilding");
        llQianMing.addView(signatureItem.getContentView());

        // The admin check is repeated on click with a hint toast, and the editor receives the
        // current record along with the building.
        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(MYingJiCuoShiActivity.this, "HouseBuilding", mJianZhuInfo.BuildingId)) {
                Intent intent = new Intent(MYingJiCuoShiActivity.this, AddYingJiCuoShiActivity.class);
                intent.putExtra("JianZhuInfo", mJianZhuInfo);
                intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Any other event number is ignored.
        if (eventBeans.event == 10) {
            initNet();
        }
    }

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();

        // With no record in the intent nothing is fetched and the screen stays blank.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
                    // A null response keeps the previous record and what is already displayed.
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
            // AddTime goes through DateFormatUtils.getDate behind a fixed label.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mYingJiCuoShi.AddTime));
            // The signature item uses the record's own BuildingId and shows DutySignature.
            signatureItem.setData(mYingJiCuoShi.BuildingId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);

            // Old thumbnails are removed first so a reload does not duplicate them. An empty list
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
}
