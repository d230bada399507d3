/*
 * Form for creating or editing an emergency-plan entry (YingJiCuoShi) for a public-place room,
 * made of a title, remarks, a date, images and a signature. initData reads the GcInfo and optional
 * YingJiCuoShi extras. initView builds the image picker (VTCThree) and the signature widget inside
 * their containers and wires the submit and cancel buttons, and initNet then fills the form when a
 * record was passed. commitData validates the input, copies the form into a new YingJiCuoShi,
 * sends it through AppPresenter and posts event code 10 before closing. initView must run before
 * initNet, because setUIData writes into the views and widgets it creates.
 */
package com.lantevo.gonggongchangsuo.ui;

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

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.YingJiCuoShi;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增应急措施
 */
public class GcAddYingJiCuoShiActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();


    /**
     * Room this plan belongs to; its RoomId feeds both the signature widget and the submitted
     * record, so the GcInfo extra has to be present.
     */
    private GcInfo mGcInfo;
    /**
     * Set only when editing; it supplies the initial form values and the EmergencyId to keep.
     */
    private YingJiCuoShi mYingJiCuoShi;
    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;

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
        mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llImage = (LinearLayout) findViewById(R.id.ll_image);
        etBeiZhu = (EditText) findViewById(R.id.et_bei_zhu);
        llQianMing = (LinearLayout) findViewById(R.id.ll_qian_ming);
        tvDate = (TextView) findViewById(R.id.tv_date);


        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        // The signature widget is scoped to PublicPlace and to this room's id.
        signatureItem = new SignatureItem(this, llQianMing, "PublicPlace");
        signatureItem.setData(mGcInfo.RoomId, "责任人签名：", "", 6);
        llQianMing.addView(signatureItem.getContentView());

        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });


        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults the date to today; setUIData replaces it with the record's AddTime when
        // editing. The date is only displayed and is not sent by commitData.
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
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Existing images become ImageBeans (EmergencyImgId to imageId, EmergencyPath to
            // imageUrl) so the picker holds them like its own; with no images the picker is left
            // untouched.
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
        // Checks run in the order title, images, signature and stop at the first failure with a
        // toast; a null image list stops without one.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        if (imageBeans == null) return;
        // At least one image is required before anything is sent.
        if (imageBeans.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.RoomId = mGcInfo.RoomId;
        // Every plan sent from this screen carries EmergencyType 5.
        yingJiCuoShi.EmergencyType = 5;
        yingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // Unlike the title, the remarks are sent untrimmed.
        yingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        yingJiCuoShi.DutySignature = signatureItem.getImagePath();
        yingJiCuoShi.Imgs = new ArrayList<>();
        // Copying the original EmergencyId is the only difference between an edit request and a
        // new submission.
        if (mYingJiCuoShi != null) {
            yingJiCuoShi.EmergencyId = mYingJiCuoShi.EmergencyId;
        }
        for (int i = 0; i < imageBeans.size(); i++) {
            // Image is an inner class, so a spare YingJiCuoShi instance is created only to
            // construct each one.
            YingJiCuoShi.Image mImage = new YingJiCuoShi().new Image();
            mImage.EmergencyPath = imageBeans.get(i).imageUrl;
            mImage.EmergencyImgId = imageBeans.get(i).imageId;
            yingJiCuoShi.Imgs.add(mImage);
        }

        appPresenter.addYingJiCuoShi(yingJiCuoShi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(10).post();
                finish();
            }
        });
    }
}
