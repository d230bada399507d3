/*
 * Form for adding or editing an emergency plan for a rental room: a title, remarks, images, a
 * responsible-person signature and a date. The room comes in as a CzInfo extra, and an existing
 * plan, if any, as a YingJiCuoShi extra. initView builds the image picker and signature views and
 * shows today's date, and initNet fills the form from the existing plan. commitData validates the
 * input, builds a new YingJiCuoShi and sends it through AppPresenter, then shows a toast, posts
 * event code 10 and closes.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.YingJiCuoShi;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzAddYingJiCuoShiActivity extends AppActivity {
    private CzInfo mCzInfo;
    /**
     * Non-null only when an existing plan is being edited; it decides whether the form is
     * prefilled and whether an EmergencyId is sent.
     */
    private YingJiCuoShi mYingJiCuoShi;

    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("新增应急预案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi=findViewById(R.id.et_zhu_ti);
        llImage=findViewById(R.id.ll_image);
        etBeiZhu=findViewById(R.id.et_bei_zhu);
        llQianMing=findViewById(R.id.ll_qian_ming);
        tvDate=findViewById(R.id.tv_date);
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());

        signatureItem = new com.valratro.lib_public.view.SignatureItem(this, llQianMing, "RentingHouse");
        // mCzInfo must already be set here, because its RoomId is read without a check.
        signatureItem.setData(mCzInfo.RoomId, "责任人签名：", "", 6);
        llQianMing.addView(signatureItem.getContentView());

        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });

        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYingJiCuoShi != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mYingJiCuoShi != null) {
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            // Overwrites the date text with the plan's stored AddTime.
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Each stored image becomes an ImageBean carrying both its id and its path for the
            // picker.
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                List<ImageBean> list = new ArrayList<>();
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    bean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    list.add(bean);
                }
                mVTCThree.setImageData(list);
            }
        }
    }

    private void commitData() {

        // Checks run in the order title, images, signature, and the first failure stops the
        // submission. A title of only spaces counts as empty because it is trimmed.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null result returns without a message of its own, unlike the empty list below.
        if (uploadImages == null) {
            return;
        }

        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }

        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        final YingJiCuoShi shi = new YingJiCuoShi();
        shi.RoomId = mCzInfo.RoomId;
        shi.EmergencyType = 5;
        shi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // Remarks are sent untrimmed, while the title is trimmed.
        shi.EmergencyRemark = etBeiZhu.getText().toString();
        shi.DutySignature = signatureItem.getImagePath();
        shi.Imgs = new ArrayList<>();
        // When editing, the original EmergencyId is copied into the new object; for a new plan it
        // stays unset.
        if (mYingJiCuoShi != null) {
            shi.EmergencyId = mYingJiCuoShi.EmergencyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            // Image is an inner class, so an extra YingJiCuoShi is created only to serve as its
            // enclosing instance.
            YingJiCuoShi.Image image = new YingJiCuoShi().new Image();
            image.EmergencyPath = uploadImages.get(i).imageUrl;
            image.EmergencyImgId = uploadImages.get(i).imageId;
            shi.Imgs.add(image);
        }

        appPresenter.addYingJiCuoShi(shi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(10).post();
                finish();
            }
        });
    }
}
