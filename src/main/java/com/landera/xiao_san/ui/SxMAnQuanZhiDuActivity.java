/*
 * Shows one safety-rule record that arrives in the intent. initData reads the record and SxInfo.
 * initTitle adds an edit icon to the title bar that only admins of the room see, and initView
 * binds the views and makes that icon open the add/edit screen with both objects. initNet
 * re-fetches the full record by its SafetyId, and setUIData draws the title, remark, date,
 * signature and one image per picture. An EventBeans event with code 18 repeats the fetch.
 * initTitle reads mSxInfo and initView uses ivSearch, so initData must run before initTitle, and
 * initTitle before initView.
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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SxMAnQuanZhiDuActivity extends AppActivity {
    private TextView tvName, tvMark, tvDate;
    private LinearLayout llPic, llQianMing;
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;
    private SignatureItem signatureItem;
    private ImageView ivSearch;
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The icon's visibility is set only here, when the title is built. The click handler
        // checks admin rights again through isAdminHintToast before it opens the editor.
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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // SxInfo must be present, because initTitle and the click handler both read its RoomId. A
        // missing AnQuanZhiDu only makes initNet skip the request.
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);
        // The signature view is created once, attached to llQianMing, and filled later by
        // setUIData after each fetch.
        signatureItem = new SignatureItem(this, llQianMing, "SmallPlaces");
        llQianMing.addView(signatureItem.getContentView());
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(SxMAnQuanZhiDuActivity.this, "SmallPlaces", mSxInfo.RoomId)) {
                    // The editor gets the current mAnQuanZhiDu, which after a fetch is the
                    // server's copy rather than the object from the intent.
                    Intent intent = new Intent(SxMAnQuanZhiDuActivity.this, SxAddAnQuanZhiDuActivity.class);
                    intent.putExtra("SxInfo", mSxInfo);
                    intent.putExtra("AnQuanZhiDu", mAnQuanZhiDu);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        if (mAnQuanZhiDu != null) {
            // Only SafetyId is taken from the held record, and the response replaces the whole
            // field. A null response sets mAnQuanZhiDu to null, so setUIData draws nothing and
            // later initNet calls send no request.
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId, new QuickObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu data) {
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
            // The signature item gets the record's room, a fixed label and the number 4. The
            // stored signature image is then loaded from DutySignature.
            signatureItem.setData(mAnQuanZhiDu.RoomId, "责任人签名:", "", 4);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            signatureItem.isUpdata(false);
            // The picture row is cleared and rebuilt from the record's images; with a null or
            // empty list, it stays empty.
            llPic.removeAllViews();
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageView item = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(item, mAnQuanZhiDu.Imgs.get(i).SafetyPath);
                    llPic.addView(item);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Code 18 triggers a fresh fetch by id. setUIData clears the picture row before refilling
        // it, so repeated events do not stack duplicate images.
        if (event.event == 18) {
            initNet();
        }
    }

}
