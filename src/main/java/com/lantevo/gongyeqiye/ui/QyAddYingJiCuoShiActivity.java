/*
 * Collects an emergency-plan record (title, remark, photos and a responsible-person signature) and
 * submits it through AppPresenter. initData pulls the enterprise info from the launching Intent,
 * plus an existing record when one is being edited. initView builds the photo grid and the
 * signature widget inside their containers and shows today's date. initNet then fills the form
 * from the existing record, if one was passed. commitData validates the form, builds a fresh
 * YingJiCuoShi and posts it; on success it broadcasts an event and closes.
 */
package com.lantevo.gongyeqiye.ui;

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

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.YingJiCuoShi;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增应急预案
 */
public class QyAddYingJiCuoShiActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private QyInfo mQyInfo;
    /**
     * Record passed in for editing, or null for a new one; when non-null, its EmergencyId is
     * copied into the submitted object.
     */
    private YingJiCuoShi mYingJiCuoShi;

    private VTCThree mVTCThree; //图片视图容器
    private SignatureItem signatureItem; //签名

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
        // Both extras are cast without checks; QyInfo must be present because initView and
        // commitData read mQyInfo.RoomId with no null check.
        mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llImage = findViewById(R.id.ll_image);
        etBeiZhu = findViewById(R.id.et_bei_zhu);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_date);
        // The photo widget is given llImage as its parent, and its view is then attached to that
        // same container.
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this, llQianMing, "IndustrialEnterprise");
        // The signature widget is keyed to the enterprise RoomId, so mQyInfo must already be set
        // here.
        signatureItem.setData(mQyInfo.RoomId, "责任人签名：", "", 6);
        llQianMing.addView(signatureItem.getContentView());
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Default date for a new record; setUIData replaces it with the stored AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // setUIData writes into the views created by initView, so it has to run after them.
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
            // Photos are copied only when the list is non-empty; each server image becomes an
            // ImageBean holding both its id and its URL, which commitData later sends back as
            // EmergencyImgId and EmergencyPath.
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                List<ImageBean> list = new ArrayList<>();
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    imageBean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    list.add(imageBean);
                }
                mVTCThree.setImageData(list);
            }
        }
    }

    private void commitData() {
        // The title is trimmed before the empty check, so "   " is rejected just like "".
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list ends the submit silently, with no toast, unlike the empty-list case below.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        // Submission needs a signature image path; a null path from the widget blocks it.
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.RoomId = mQyInfo.RoomId;
        // Every record from this screen is sent with the fixed type 5.
        yingJiCuoShi.EmergencyType = 5;
        yingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // Only the title is trimmed; the remark is sent exactly as typed, so "  note " keeps its
        // spaces.
        yingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        yingJiCuoShi.DutySignature = signatureItem.getImagePath();
        yingJiCuoShi.Imgs = new ArrayList<>();
        // The old EmergencyId links the submission to the record being edited; for a new record it
        // stays unset.
        if (mYingJiCuoShi != null) {
            yingJiCuoShi.EmergencyId = mYingJiCuoShi.EmergencyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            YingJiCuoShi yingJiCuoShi1 = new YingJiCuoShi();
            // Image is an inner class, so it needs an enclosing YingJiCuoShi instance; a throwaway
            // one is made on each pass and only the Image is kept.
            YingJiCuoShi.Image image = yingJiCuoShi1.new Image();
            image.EmergencyPath = uploadImages.get(i).imageUrl;
            image.EmergencyImgId = uploadImages.get(i).imageId;
            yingJiCuoShi.Imgs.add(image);
        }
        // finish is called only inside onResponse, so the form stays open with its contents unless
        // the request succeeds.
        appPresenter.addYingJiCuoShi(yingJiCuoShi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts event code 10 through EventBeans, then closes the form.
                EventBeans.crate(10).post();
                finish();
            }
        });
    }
}
