/*
 * Shows one emergency measure: title, remark, date, a responsible-person signature and a row of
 * images. initData takes the measure and the unit from the intent, and initTitle adds an edit icon
 * shown only to admins of that unit's RoomId. initNet then fetches the full measure by EmergencyId
 * and setUIData draws it. Event code 10 refetches it, and tapping edit opens
 * YbAddYingJiCuoShiActivity with both objects.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.YingJiCuoShi;
import com.lantevo.yibandanwei.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 应急措施查看
 */
public class YbMYingJiCuoShiActivity extends AppActivity {
    private ImageView ivSearch;
    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvMark;
    private LinearLayout llQianMing;
    private TextView tvDate;

    /**
     * Starts as the intent extra and is replaced by the server copy once it arrives.
     */
    private YingJiCuoShi mYingJiCuoShi;
    /**
     * Unit from the intent. Its RoomId decides admin rights in the title and in the click handler.
     */
    private YbInfo mYbInfo;
    private SignatureItem signatureItem;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar mDefTitleBar) {
        mDefTitleBar.setTitle("应急预案");
        View titleRight = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = titleRight.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        titleRight.findViewById(R.id.iv_search).setVisibility(View.GONE);
        mDefTitleBar.addRightView(titleRight);
        // Needs initData to have set mYbInfo first. initView in turn needs ivSearch, which is
        // created here, so initTitle must run before it.
        if (AnJianTong.isAdmin("GeneralUnit", mYbInfo.RoomId)) {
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
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
        mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvMark = findViewById(R.id.tv_mark);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_data);

        signatureItem = new SignatureItem(this, llQianMing, "GeneralUnit");
        llQianMing.addView(signatureItem.getContentView());
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin rights are checked again at click time, and isAdminHintToast is the one
                // allowed to show a hint when the check fails.
                if (AnJianTong.isAdminHintToast(YbMYingJiCuoShiActivity.this, "GeneralUnit", mYbInfo.RoomId)) {
                    Intent intent = new Intent(YbMYingJiCuoShiActivity.this, YbAddYingJiCuoShiActivity.class);
                    intent.putExtra("YbInfo", mYbInfo);
                    intent.putExtra("YingJiCuoShi", mYingJiCuoShi);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYingJiCuoShi != null) {
            // Without an intent measure no request is made, and the page stays blank. A null
            // response leaves the current data in place.
            appPresenter.getYingJiCuoShi(mYingJiCuoShi.EmergencyId, new QuickObserver<YingJiCuoShi>(this) {
                @Override
                public void onResponse(YingJiCuoShi data) {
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
            // AddTime is formatted by DateFormatUtils.getDate and shown after the "时间：" label.
            tvDate.setText("时间：" + DateFormatUtils.getDate(mYingJiCuoShi.AddTime));
            // The signature row is set up for this measure's RoomId with its label, an empty
            // second text and the value 6, and then shows DutySignature.
            signatureItem.setData(mYingJiCuoShi.RoomId, "责任人签名:", "", 6);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Old images are cleared first. An empty or null list leaves the row empty.
            llPic.removeAllViews();
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageView iv = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(iv, mYingJiCuoShi.Imgs.get(i).EmergencyPath);
                    llPic.addView(iv);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Only event code 10 triggers a refetch. Other codes are ignored.
        if (event.event == 10) {
            initNet();
        }
    }

}
