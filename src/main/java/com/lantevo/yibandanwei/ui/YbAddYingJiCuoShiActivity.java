/*
 * Creates or edits an emergency plan for a room. initData reads the room ("YbInfo") and an
 * optional existing plan ("YingJiCuoShi"). initView builds the form with a VTCThree image picker
 * and a SignatureItem for the responsible person's signature, and initNet fills in the existing
 * plan. commitData requires a title, at least one image and a signature, then builds a new
 * YingJiCuoShi and submits it. When editing, the new object keeps the existing EmergencyId. On
 * success it posts event code 10 and closes.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.YingJiCuoShi;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbAddYingJiCuoShiActivity extends AppActivity {


    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;

    private SignatureItem signatureItem;
    private VTCThree mVTCThree;
    /**
     * The room the plan belongs to. Its RoomId is used by the signature item in initView and by
     * every submission.
     */
    private YbInfo mYbInfo;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Holds the plan passed in for editing, or null for a new plan.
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
        mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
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
        // The signature view is bound to the room through setData, so mYbInfo must already be set
        // by initData.
        signatureItem = new SignatureItem(this, llQianMing, "GeneralUnit");
        signatureItem.setData(mYbInfo.RoomId, "责任人签名：","", 6);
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
        // The default date is today's short date string. setUIData overwrites it with AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // The prefill writes into the views and picker created in initView, so initNet must run
        // after initView.
        if(mYingJiCuoShi != null) {
            setUIData();
        }
    }

    /**
     * 设置数据
     */
    private void setUIData() {
        if(mYingJiCuoShi != null) {
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            // The stored signature is shown from its URL. getImagePath is the value commitData
            // checks later.
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // A null or empty stored image list is accepted here and leaves the picker empty.
            if(mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                List<ImageBean> infoList = new ArrayList<>();
                for (int i = 0; i < mYingJiCuoShi.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    imageBean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    infoList.add(imageBean);
                }
                mVTCThree.setImageData(infoList);
            }
        }
    }

    private void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }


        List<ImageBean> data = mVTCThree.getUploadImages();
        // A null list ends the submit silently, while an empty one is rejected with a toast.
        if(data == null) return;

        if(data.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }

        // Only a null path is treated as unsigned.
        if(signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.RoomId = mYbInfo.RoomId;
        // Every plan sent from this screen has EmergencyType 5.
        yingJiCuoShi.EmergencyType = 5;
        yingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // The remark is sent untrimmed, while the title is trimmed.
        yingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        yingJiCuoShi.DutySignature = signatureItem.getImagePath();
        yingJiCuoShi.Imgs = new ArrayList<>();

        if(mYingJiCuoShi != null) { // 修改
            yingJiCuoShi.EmergencyId = mYingJiCuoShi.EmergencyId;
        }

        for (int i = 0; i < data.size(); i++) {
            // Image is an inner class, so a throwaway YingJiCuoShi instance is created to hold it.
            YingJiCuoShi.Image image = new YingJiCuoShi().new Image();
            image.EmergencyPath= data.get(i).imageUrl;
            image.EmergencyImgId = data.get(i).imageId;
            yingJiCuoShi.Imgs.add(image);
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
