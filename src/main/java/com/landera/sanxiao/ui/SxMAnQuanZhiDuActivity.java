/*
 * Shows one safety-rule record for a place. initData takes the record and the place from the
 * intent extras, and initNet fetches the full record by its SafetyId. setUIData then writes the
 * title, remark, date, a read-only signature and one image view per picture. An edit icon in the
 * title bar opens SxAddAnQuanZhiDuActivity for admins of the place, and an event with code 18
 * reloads the record. initTitle reads mSxInfo, and initView attaches a listener to the icon that
 * initTitle creates, so the base class must call initData, then initTitle, then initView.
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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxMAnQuanZhiDuActivity extends AppActivity {

    private SxInfo mSxInfo;
    private AnQuanZhiDu mAnQuanZhiDu;

    private TextView tvName, tvMark, tvDate;
    private LinearLayout llPic, llQianMing;
    private ImageView ivSearch;

    private SignatureItem signatureItem;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {

        titleBar.setTitle("安全制度");
        View inflate = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = inflate.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        inflate.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(inflate);

        // The icon's visibility is decided once, when the title bar is built; the click handler
        // checks the admin rule again before opening the editor.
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
        // If this extra is absent the record stays null, initNet sends no request and the views
        // keep their layout defaults.
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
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

        // The signature view is built for llQianMing and its content view is added to it here;
        // setUIData fills it later.
        signatureItem = new SignatureItem(this, llQianMing, "SmallPlaces");
        llQianMing.addView(signatureItem.getContentView());

        ivSearch.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(SxMAnQuanZhiDuActivity.this, "SmallPlaces", mSxInfo.RoomId)) {
                Intent intent = new Intent(SxMAnQuanZhiDuActivity.this, SxAddAnQuanZhiDuActivity.class);
                intent.putExtra("SxInfo", mSxInfo);
                // The editor receives the record as last fetched, not the copy that first came
                // with the intent.
                intent.putExtra("AnQuanZhiDu", mAnQuanZhiDu);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mAnQuanZhiDu != null) {
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId, new QuickObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu anQuanZhiDu) {
                    // The fetched record replaces the intent copy; a null response clears it, and
                    // setUIData then leaves the screen as it was.
                    mAnQuanZhiDu = anQuanZhiDu;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mAnQuanZhiDu != null) {

            tvName.setText(mAnQuanZhiDu.SafetyTitle);
            tvMark.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mAnQuanZhiDu.AddTime));

            signatureItem.setData(mAnQuanZhiDu.RoomId, "责任人签名:", "", 4);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // Called after the image URL is set, so the signature is shown read-only.
            signatureItem.isUpdata(false);

            // Clearing first keeps reloads triggered by onEvent from stacking duplicates: with two
            // entries in Imgs, the container ends with exactly two image views.
            llPic.removeAllViews();
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mAnQuanZhiDu.Imgs.get(i).SafetyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Only code 18 triggers a reload; every other code is ignored.
        switch (event.event) {
            case 18:
                initNet();
                break;
        }
    }


}
