/*
 * Shows one emergency-measure record for a public building and lets an administrator open it for
 * editing. initData reads the record and the building from the intent. initTitle adds an edit icon
 * that only admins of that building see, and initView binds the views and attaches the icon's
 * click handler. initNet reloads the record by its id, and setUIData copies it into the name,
 * remark, date, signature and picture views. An event with code 10 repeats that reload, and
 * mYingJiCuoShi, updated by each non-null response, is what the edit screen receives.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.YingJiCuoShi;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     @desc : 公共建筑我的应急措施
 * </pre>
 */
public class GgMYingJiCuoShiActivity extends AppActivity {


    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private SignatureItem signatureItem;
    /**
     * Edit icon in the title bar. It is created in initTitle, so initView can attach its listener
     * only after initTitle has run; otherwise the field is still null.
     */
    private ImageView ivSearch;

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Record being shown. It starts as the intent extra and is replaced by each non-null reload,
     * so the edit screen gets the latest copy fetched.
     */
    private YingJiCuoShi mYingJiCuoShi;

    /**
     * Building the record belongs to. Its BuildingId decides admin rights here and is forwarded to
     * the edit screen.
     */
    private GgInfo mGgInfo;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("应急预案");

        View title_add = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = title_add.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        title_add.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(title_add);
        // This reads mGgInfo.BuildingId, so initData must already have loaded the intent extra
        // when the title is built. Non-admins never see the icon.
        if (AnJianTong.isAdmin("PublicBuilding",mGgInfo.BuildingId)){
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

        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);


        // The signature widget is built against llQianMing and its view is then added to that
        // container. It only gets data later, in setUIData.
        signatureItem = new SignatureItem(this, llQianMing, "PublicBuilding");
        llQianMing.addView(signatureItem.getContentView());
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second rights check, through the toast-showing variant, guards the jump to the
                // edit screen.
                if (AnJianTong.isAdminHintToast(GgMYingJiCuoShiActivity.this,"PublicBuilding",mGgInfo.BuildingId)){

                    startActivity(new Intent(GgMYingJiCuoShiActivity.this,GgAddYingJiCuoShiActivity.class)
                            .putExtra("GgInfo",mGgInfo)
                            .putExtra("YingJiCuoShi",mYingJiCuoShi));

                }
            }
        });

    }


    @Override
    public void initNet() {
        super.initNet();
        // Without a record from the intent there is no EmergencyId to query, so no request is
        // made.
        if (mYingJiCuoShi != null) {
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
                    if (data != null) {
                        // A null response keeps the previous record and leaves the views
                        // unchanged.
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
            signatureItem.setData(mYingJiCuoShi.BuildingId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Pictures are replaced by the new list. An empty or null list leaves the row
            // empty.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageView contentView = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(contentView, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(contentView);
                }
            }
        }
    }

    /**
     * 刷新
     */
    @Subscribe
    public void onEvent(EventBeans event) {
        // Code 10 triggers a fresh fetch of the same EmergencyId; any other code is ignored here.
        if (event.event == 10) {

            initNet();
        }
    }
}
