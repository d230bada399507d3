/*
 * Creates or edits an emergency plan record for one public building. initData reads a required
 * GgInfo and an optional existing YingJiCuoShi. initView wires the title and remark fields, an
 * image picker (VTCThree) and a signature item bound to the building, and sets the date to today;
 * initNet then copies an existing record into those views. commitData checks the title, the images
 * and the signature in that order and stops at the first failure with a toast. It then builds a
 * new record with a fixed EmergencyType, keeps the old EmergencyId when editing, and sends the
 * record through AppPresenter.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.YingJiCuoShi;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgAddYingJiCuoShiActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;
    private TextView tvDate;
    /**
     * Must come from the intent: initView and commitData both read its BuildingId.
     */
    private GgInfo mGgInfo;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Non-null only when editing; it decides whether the form is prefilled and whether an
     * EmergencyId is sent.
     */
    private YingJiCuoShi mYingJiCuoShi;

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
        mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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

        signatureItem = new SignatureItem(this, llQianMing,"PublicBuilding");
        // The signature is tied to the building, so mGgInfo has to be set before this runs.
        signatureItem.setData(mGgInfo.BuildingId, "责任人签名：","", 6);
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

        // Today's date is shown first; setUIData replaces it with the record's AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYingJiCuoShi != null) {
            // setUIData writes into the views built in initView, so those must exist by now.
            setUIData();
        }
    }

    private void setUIData() {
        if(mYingJiCuoShi != null ){
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);

            // Images are set only when the record has at least one; a null or empty list leaves
            // the picker as created.
            if(mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0){
                List<ImageBean> mImageBeans = new ArrayList<>();
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageBean mImageBean = new ImageBean();
                    mImageBean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    mImageBean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    mImageBeans.add(mImageBean);
                }
                mVTCThree.setImageData(mImageBeans);
            }
        }

    }

    private void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list ends the submit silently, while an empty one gets a toast.
        if (uploadImages == null) return;
        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        YingJiCuoShi mYingJiCuoShi = new YingJiCuoShi();
        mYingJiCuoShi.BuildingId = mGgInfo.BuildingId;
        // The same fixed value is sent with every record made by this screen.
        mYingJiCuoShi.EmergencyType = 5;
        mYingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // Unlike the title, the remark is sent without trimming.
        mYingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        mYingJiCuoShi.DutySignature = signatureItem.getImagePath();
        mYingJiCuoShi.Imgs = new ArrayList<>();

        //编辑功能
        if (this.mYingJiCuoShi != null) {
            // Reusing the old id lets the same add call stand for an edit.
            mYingJiCuoShi.EmergencyId = this.mYingJiCuoShi.EmergencyId;
        }

        for (int i = 0; i < uploadImages.size(); i++) {
            // Image is a non-static inner class, so a throwaway YingJiCuoShi is built as its
            // enclosing instance.
            YingJiCuoShi.Image image = new YingJiCuoShi().new Image();
            image.EmergencyPath = uploadImages.get(i).imageUrl;
            image.EmergencyImgId = uploadImages.get(i).imageId;
            mYingJiCuoShi.Imgs.add(image);
        }

        appPresenter.addYingJiCuoShi(mYingJiCuoShi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 10 is posted before the screen closes.
                EventBeans.crate(10).post();
                finish();
            }
        });
    }
}
