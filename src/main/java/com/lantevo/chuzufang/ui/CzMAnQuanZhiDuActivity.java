/*
 * Shows one safety-rule record for a rental room: its title, remark, date, the duty person's
 * signature and its pictures. The record and the room come in as intent extras. initTitle adds an
 * edit icon that is visible only to admins of that room, and initView wires the icon to the edit
 * screen. initNet re-fetches the record by its SafetyId, and setUIData fills the views from it.
 * The code needs initData before initTitle, because `mCzInfo` is read there, and initTitle before
 * initView, because `ivSearch` is created there. Event 18 triggers a fresh fetch.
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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class CzMAnQuanZhiDuActivity extends AppActivity {
    private TextView tvName, tvMark, tvDate;
    private LinearLayout llPic, llQianMing;
    private ImageView ivSearch;
    private AnQuanZhiDu mAnQuanZhiDu;
    private SignatureItem signatureItem;
    private CzInfo mCzInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Visibility depends on admin rights for this room only. The same check runs again when
        // the icon is tapped.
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
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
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
        // The icon opens the edit screen only if the admin check passes at tap time. It passes on
        // both the room and the record as currently loaded.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(CzMAnQuanZhiDuActivity.this, "RentingHouse", mCzInfo.RoomId)) {
                    Intent intent = new Intent(CzMAnQuanZhiDuActivity.this, CzAddAnQuanZhiDuActivity.class);
                    intent.putExtra("CzInfo", mCzInfo);
                    intent.putExtra("AnQuanZhiDu", mAnQuanZhiDu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a record extra, nothing is fetched and the views keep their layout defaults.
        if (mAnQuanZhiDu != null) {
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId,
                    new DialogObserver<AnQuanZhiDu>(this) {
                        @Override
                        public void onResponse(AnQuanZhiDu data) {
                            // The response replaces the record outright. A null response makes
                            // setUIData skip every view, so the earlier text stays on screen.
                            mAnQuanZhiDu = data;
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
            // Old pictures are removed on every fill. A record with no images leaves the row
            // empty.
            llPic.removeAllViews();
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                // One ImageView is inflated per image, in list order, and each loads from its own
                // SafetyPath.
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageView imageView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mAnQuanZhiDu.Imgs.get(i).SafetyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            // Event 18 re-fetches the record and refills every field.
            case 18:
                initNet();
                break;
        }
    }
}
