/*
 * Shows one AnQuanZhiDu record (title, remark, date, responsible-person signature and images) that
 * arrives as an intent extra together with its Info. initData reads both extras, initTitle adds an
 * edit icon that is visible only to admins, and initView builds the signature view and sets the
 * edit click. initNet refetches the record by SafetyId and setUIData fills the views. Event 18
 * triggers another fetch.
 */
package com.valratro.lib_public.ui;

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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

import org.greenrobot.eventbus.Subscribe;

public class PbMAnQuanZhiDuActivity extends AppActivity {
    private Info info;
    private AnQuanZhiDu mAnQuanZhiDu;

    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;
    private SignatureItem signatureItem;
    private TextView tvDate;
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
        View view = View.inflate(this, R.layout.view_title_add, null);
        // The edit icon takes the add slot with the edit image, and the search icon is hidden.
        ivSearch = (ImageView) view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The icon's visibility depends on info, which initData reads from the intent.
        if(AnJianTong.isAdmin(info)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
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
        info = (Info) getIntent().getSerializableExtra("Info");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = (TextView) findViewById(R.id.tv_name);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvMark = (TextView) findViewById(R.id.tv_mark);
        llQianMing = (LinearLayout) findViewById(R.id.ll_qian_ming);
        tvDate = (TextView) findViewById(R.id.tv_data);

        // Built once here and filled by setUIData after each fetch.
        signatureItem = new SignatureItem(this, llQianMing, info.ModuleType);
        llQianMing.addView(signatureItem.getContentView());

        // ivSearch is assigned in initTitle, so this listener needs initTitle to have run first.
        ivSearch.setOnClickListener(v -> {
            // Permission is checked again at click time, and a toast is shown if the check fails.
            if(AnJianTong.isAdminHintToast(this, info.ModuleType, info.Id)){
                Intent intent = new Intent(PbMAnQuanZhiDuActivity.this, PbAddAnQuanZhiDuActivity.class);
                intent.putExtra("Info", info);
                intent.putExtra("AnQuanZhiDu", mAnQuanZhiDu);
                startActivity(intent);
            }
        });

    }

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        // With no record in the intent, nothing is fetched and the views stay empty.
        if (mAnQuanZhiDu != null) {
            appPresenter.getAnQuanZhiDu(info, mAnQuanZhiDu.SafetyId, new QuickObserver<AnQuanZhiDu>(this) {
                @Override
                public void onResponse(AnQuanZhiDu data) {
                    // The fetched record replaces the intent copy, so the edit screen receives the
                    // latest data.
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
            signatureItem.setData(info.Id, "责任人签名:", "", 4);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // Cleared before refilling, so repeated loads do not stack duplicate images.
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
    public void onEvent(EventBeans beans) {
        // Only event 18 refreshes this screen.
        if (beans.event == 18) {
            initNet();
        }
    }
}
