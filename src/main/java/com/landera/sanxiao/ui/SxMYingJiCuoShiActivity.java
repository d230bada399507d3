/*
 * Shows one emergency-plan record for a place and follows the same flow as the safety-rule screen.
 * The intent supplies the record and the place, initNet refetches the record by EmergencyId, and
 * setUIData renders the text, date, a read-only signature and the pictures. The title-bar edit
 * icon leads admins of the place to SxAddYingJiCuoShiActivity, and an event with code 10 reloads
 * the record. Because initTitle dereferences mSxInfo and initView uses the icon that initTitle
 * inflates, initData has to run before initTitle and initTitle before initView.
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
import com.valratro.lib_public.view.SignatureItem;
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.YingJiCuoShi;
import com.landera.sanxiao.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxMYingJiCuoShiActivity extends AppActivity {

    private SxInfo mSxInfo;
    private YingJiCuoShi mYingJiCuoShi;

    private TextView tvName, tvMark, tvDate;
    private LinearLayout llPic, llQianMing;
    private ImageView ivSearch;

    private SignatureItem signatureItem;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {

        titleBar.setTitle("应急预案");
        View inflate = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = inflate.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        inflate.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(inflate);

        // The admin check runs only while the title bar is built; a later change in rights is
        // caught by the second check in the click handler.
        if (AnJianTong.isAdmin("SmallPlaces", mSxInfo.RoomId)) {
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
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // A missing extra leaves the record null, so initNet skips the request entirely.
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);

        signatureItem = new SignatureItem(this, llQianMing, "SmallPlaces");
        // The SignatureItem is created against llQianMing and then attached to it; setUIData fills
        // it with data only after a fetch.
        llQianMing.addView(signatureItem.getContentView());

        ivSearch.setOnClickListener(v -> {
            // Checks the admin rule again at tap time and passes the place and the current record
            // to the editor.
            if (AnJianTong.isAdminHintToast(SxMYingJiCuoShiActivity.this, "SmallPlaces", mSxInfo.RoomId)) {
                Intent intent = new Intent(SxMYingJiCuoShiActivity.this, SxAddYingJiCuoShiActivity.class);
                intent.putExtra("SxInfo", mSxInfo);
                intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi yingJiCuoShi) {
                    // A null response is dropped here, so the last shown record stays on screen.
                    if (yingJiCuoShi != null) {
                        mYingJiCuoShi = yingJiCuoShi;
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

            // The signature item is bound to the record's own RoomId, not the one from SxInfo.
            signatureItem.setData(mYingJiCuoShi.RoomId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            signatureItem.isUpdata(false);

            // Each reload rebuilds the picture row from scratch: an Imgs list of three entries
            // yields three inflated view_item_pic views, and a null or empty list leaves the row
            // empty.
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
    public void onEvent(EventBeans event) {
        // Only code 10 reloads; all other events pass through untouched.
        switch (event.event) {
            case 10:
                initNet();
                break;
        }
    }


}
