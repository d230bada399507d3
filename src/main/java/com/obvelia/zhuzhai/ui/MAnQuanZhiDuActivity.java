/*
 * Displays one AnQuanZhiDu record for a building: its title, remark, date, signature and image
 * thumbnails. Admins also get an edit icon in the title bar that opens AddAnQuanZhiDuActivity. The
 * intent record supplies the SafetyId for initNet, whose response replaces it and is drawn by
 * setUIData. Event 18 triggers a new fetch. initTitle assigns ivSearch and initView attaches its
 * listener, so initTitle must run first.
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
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import org.greenrobot.eventbus.Subscribe;

public class MAnQuanZhiDuActivity extends AppActivity {

    private ImageView ivSearch;
    private TextView tvName;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
        View searchView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = searchView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        searchView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(searchView);
        // Reads mJianZhuInfo.BuildingId, so the JianZhuInfo extra must already be loaded here. The
        // icon is visible only to admins of this building in the HouseBuilding module.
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

    private AnQuanZhiDu mAnQuanZhiDu;
    private JianZhuInfo mJianZhuInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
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

        // The admin check is repeated on click through isAdminHintToast, which gates opening the
        // editor. The editor gets the current record, which is the fetched one once a response has
        // arrived.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnJianTong.isAdminHintToast(MAnQuanZhiDuActivity.this, "HouseBuilding", mJianZhuInfo.BuildingId)) {
                    Intent intent = new Intent(MAnQuanZhiDuActivity.this, AddAnQuanZhiDuActivity.class);
                    intent.putExtra("JianZhuInfo", mJianZhuInfo);
                    intent.putExtra("AnQuanZhiDu", mAnQuanZhiDu);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Any other event number is ignored.
        if (eventBeans.event == 18) {
            initNet();
        }
    }

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();

        // With no record in the intent nothing is fetched and the views stay blank.
        if (mAnQuanZhiDu != null) {
            appPresenter.getAnQuanZhiDu(mAnQuanZhiDu.SafetyId, new QuickObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu data) {
                    // The response replaces the record without a null check; setUIData then draws
                    // nothing if it is null.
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
            // AddTime is formatted by DateFormatUtils.getDate and prefixed with a fixed label.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mAnQuanZhiDu.AddTime));
            // The signature item is bound to the record's own BuildingId and shows its
            // DutySignature image.
            signatureItem.setData(mAnQuanZhiDu.BuildingId, "责任人签名:", "", 4);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            signatureItem.isUpdata(false);

            // Old thumbnails are removed first so a reload does not duplicate them. An empty list
            // leaves the row empty.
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
}
