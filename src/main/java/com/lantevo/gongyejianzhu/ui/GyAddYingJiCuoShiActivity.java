/*
 * Backs a form that creates or edits a YingJiCuoShi for a building: a title, a remark, a date, at
 * least one image and a signature. initData takes the building Info and, when editing, an existing
 * record from the intent. initView binds the views, mounts the image picker and signature widget
 * and sets the date to today. initNet then refills the form from the existing record if there is
 * one. commitData validates the input, builds a fresh record and submits it through AppPresenter,
 * posting event 10 and closing on success.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.YingJiCuoShi;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyAddYingJiCuoShiActivity extends AppActivity {
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;
    private Info info;
    private YingJiCuoShi mYingJiCuoShi;
    private TextView tvDate;
    private EditText etZhuTi,etBeiZhu;
    private LinearLayout llImage,llQianMing;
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
        info = (Info) getIntent().getSerializableExtra("Info");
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
        signatureItem = new SignatureItem(this, llQianMing, "IndustrialBuilding");
        // The signature widget is tied to info.Id, so the Info extra must be present by the time
        // initView runs.
        signatureItem.setData(info.Id, "责任人签名：", "", 6);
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
        // Today's short date is shown by default; when editing, setUIData replaces it with the
        // saved AddTime.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYingJiCuoShi != null) {
            // setUIData writes into views bound in initView, so it depends on initView having run
            // first.
            setUIData();
        }
    }

    private void setUIData() {
        if (mYingJiCuoShi != null) {
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Images are copied only when the list is non-empty, each EmergencyImgId and
            // EmergencyPath pair becoming one ImageBean id and url; an empty or null list leaves
            // the picker untouched.
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                List<ImageBean> imageBeans = new ArrayList<>();
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    imageBean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    imageBeans.add(imageBean);
                }
                mVTCThree.setImageData(imageBeans);
            }
        }
    }

    private void commitData() {
        // Checks run in a fixed order, and the first failure shows its toast and stops: blank
        // title, images not ready (null, silent), no image, then no signature.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> images = mVTCThree.getUploadImages();
        if (images == null) return;
        if (images.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        YingJiCuoShi youMing = new YingJiCuoShi();
        // The building id comes from info.Id and EmergencyType is always 5; the remark is sent
        // untrimmed, unlike the title.
        youMing.BuildingId = info.Id;
        youMing.EmergencyType = 5;
        youMing.EmergencyTitle = etZhuTi.getText().toString().trim();
        youMing.EmergencyRemark = etBeiZhu.getText().toString();
        youMing.DutySignature = signatureItem.getImagePath();
        youMing.Imgs = new ArrayList<>();
        // Copying EmergencyId makes the submit refer to the record being edited; a new record
        // leaves it unset.
        if (mYingJiCuoShi != null) {
            youMing.EmergencyId = mYingJiCuoShi.EmergencyId;
        }
        for (int i = 0; i < images.size(); i++) {
            // Image is a non-static inner class, so each image needs an enclosing YingJiCuoShi,
            // and a throwaway one is created for every image.
            YingJiCuoShi.Image img = new YingJiCuoShi().new Image();
            img.EmergencyPath = images.get(i).imageUrl;
            img.EmergencyImgId = images.get(i).imageId;
            youMing.Imgs.add(img);
        }
        appPresenter.addYingJiCuoShi(youMing, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 10 is posted only on a successful response, before the screen closes.
                EventBeans.crate(10).post();
                finish();
            }
        });
    }
}
