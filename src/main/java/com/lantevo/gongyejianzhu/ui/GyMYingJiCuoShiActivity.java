/*
 * Shows one emergency plan record. The record and the building info arrive as serialized intent
 * extras, and an edit icon in the title bar is shown or hidden by an admin check on that info.
 * initNet then re-fetches the full record by its EmergencyId, and setUIData fills in the name,
 * remark, date, signature and images. The edit icon opens GyAddYingJiCuoShiActivity with the same
 * two extras. An event bus message with code 10 repeats the fetch, so the screen redraws. The
 * record field is shared by the fetch callback, the renderer and the edit click.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.YingJiCuoShi;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GyMYingJiCuoShiActivity extends AppActivity {
    private TextView tvName,tvMark,tvDate;
    private AppPresenter appPresenter = new AppPresenter();
    private ImageView ivSearch;
    private SignatureItem signatureItem;
    private YingJiCuoShi mYingJiCuoShi;
    private LinearLayout llPic,llQianMing;
    private Info info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");
        // The right-side view is inflated from a layout with both an add icon and a search icon.
        // The add icon is reused as the edit button with the edit image, and the search icon is
        // hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // The icon is shown only when AnJianTong.isAdmin accepts the info field, which is read
        // from the intent in initData.
        if (AnJianTong.isAdmin(info)) {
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
        // Both extras are read under the keys "YingJiCuoShi" and "Info". The edit click passes
        // them on under the same keys.
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        info = (Info) getIntent().getSerializableExtra("Info");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);
        // The signature widget is built on llQianMing with the "IndustrialBuilding" key and its
        // view is attached here. Its content is set later in setUIData.
        signatureItem = new SignatureItem(this,llQianMing ,"IndustrialBuilding");
        llQianMing.addView(signatureItem.getContentView());
        // ivSearch is created in initTitle, so attaching this listener needs initTitle to have run
        // first.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second admin check, the toast-showing one, runs at click time with the
                // building's Id. The edit screen opens only if it passes.
                if (AnJianTong.isAdminHintToast(GyMYingJiCuoShiActivity.this,"IndustrialBuilding",info.Id)) {
                    Intent intent = new Intent(GyMYingJiCuoShiActivity.this, GyAddYingJiCuoShiActivity.class);
                    intent.putExtra("Info", info);
                    intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a record from the intent there is no EmergencyId to query, so no request is made
        // and the views stay unfilled.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
                    // A null response keeps the previous record and leaves the views untouched.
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
            tvDate.setText("时间："+ DateFormatUtils.getDate(mYingJiCuoShi.AddTime));
            // The signature item is bound to the building with the label text and the argument 6,
            // then given the stored DutySignature URL.
            signatureItem.setData(mYingJiCuoShi.BuildingId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Old thumbnails are removed first, so each refresh shows the current image list once
            // instead of adding it again; for example, two refreshes of a record with 3 images
            // still show 3.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    // Each entry of Imgs gets its own ImageView inflated from view_item_pic and
                    // loaded from its EmergencyPath. A null or empty list leaves llPic empty.
                    ImageView imageView = (ImageView) View.inflate(GyMYingJiCuoShiActivity.this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(imageView, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }


    @Subscribe
    public void onEvent(EventBeans event) {
        switch (event.event) {
            // Code 10 starts a full re-fetch through initNet. Every other code is ignored.
            case 10:
                initNet();
                break;
        }
    }
}
