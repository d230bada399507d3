/*
 * Lets the user create or edit one record for a building, made of a title, a remark, at least one
 * image and a signature, and shows a date with it. initData reads the building and an optional
 * existing record from the intent extras. initView builds the VTCThree image picker and the
 * SignatureItem into their containers and wires the two buttons. initNet fills the form from the
 * existing record when one was passed. commitData checks the form, copies it into a new
 * YingJiCuoShi and sends it through AppPresenter, then posts event 10 and closes on success.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.model.YingJiCuoShi;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急措施
 */
public class AddYingJiCuoShiActivity extends AppActivity {

    private EditText etZhuTi;
    private EditText etBeiZhu;
    private LinearLayout llImage;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private SignatureItem signatureItem;

    /**
     * Building passed in as the "JianZhuInfo" extra; initView and commitData both read its
     * BuildingId, so the extra must be present.
     */
    private JianZhuInfo mJianZhuInfo;
    private VTCThree mVTCThree;
    /**
     * Record being edited, or null when adding; it decides whether setUIData runs and whether
     * commitData sends an EmergencyId.
     */
    private YingJiCuoShi mYingJiCuoShi;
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
        mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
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

        mVTCThree = new VTCThree(this,llImage);
        llImage.addView(mVTCThree.getContentView());

        signatureItem = new SignatureItem(this,llQianMing,"HouseBuilding");
        // Reads mJianZhuInfo, so initData must already have read the extra.
        signatureItem.setData(mJianZhuInfo.BuildingId,"责任人签名：","",6);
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

        // Today's date is only the default; setUIData replaces it with the record's AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        if (mYingJiCuoShi!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if (mYingJiCuoShi!=null){
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);


            // Skipped when Imgs is null or empty, which leaves the picker as initView built it.
            // Each stored image becomes an ImageBean that keeps both its id and its path, so the
            // picker shows it and commitData sends the same id back with it.
            if (mYingJiCuoShi.Imgs!=null&&mYingJiCuoShi.Imgs.size()>0){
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
        // The title is checked after trimming, so a title of only spaces is rejected, and the
        // trimmed text is what gets sent.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> list = mVTCThree.getUploadImages();
        // A null list ends the submit with no toast from this method; an empty list gets its own
        // message below.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        // A signature is required, and a null image path stops the submit.
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }


        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.BuildingId = mJianZhuInfo.BuildingId;
        // The type sent from this screen is always 5.
        yingJiCuoShi.EmergencyType = 5;
        yingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // The remark may be empty and is sent untrimmed.
        yingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        yingJiCuoShi.DutySignature = signatureItem.getImagePath();
        yingJiCuoShi.Imgs = new ArrayList<>();

        // The old EmergencyId is copied only when editing; a new record leaves it unset.
        if (mYingJiCuoShi!=null){
            yingJiCuoShi.EmergencyId = mYingJiCuoShi.EmergencyId;
        }

        for (int i = 0; i < list.size(); i++) {
            // Image is an inner class, so a throwaway YingJiCuoShi is built only to act as its
            // enclosing instance.
            YingJiCuoShi.Image image = new YingJiCuoShi().new Image();
            image.EmergencyPath = list.get(i).imageUrl;
            image.EmergencyImgId = list.get(i).imageId;
            yingJiCuoShi.Imgs.add(image);
        }

        // Only the success path is handled here: a toast, event 10 posted through EventBeans, then
        // the screen closes.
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
