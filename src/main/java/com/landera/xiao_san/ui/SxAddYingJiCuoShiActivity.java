/*
 * Form for creating or editing an emergency measure of a room. initData reads the room (SxInfo)
 * and an optional existing YingJiCuoShi. initView builds the image picker and the signature widget
 * and stamps today's date, and initNet fills the form from the existing record when there is one.
 * commitData checks the title, the images and the signature in that order. It then builds a fresh
 * YingJiCuoShi of EmergencyType 4, sends it through AppPresenter, shows a toast, posts event code
 * 10 and closes.
 */
package com.landera.xiao_san.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.YingJiCuoShi;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增应急措施
 */
public class SxAddYingJiCuoShiActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * This must be present, because its RoomId is read both for the signature widget and for the
     * submitted record.
     */
    private SxInfo mSxInfo;
    /**
     * This is non-null only when editing, and its EmergencyId is copied into the record that is
     * submitted.
     */
    private YingJiCuoShi mYingJiCuoShi;

    private EditText etZhuTi;

    private LinearLayout llImage;
    private VTCThree     mVTCThree;

    private EditText   etBeiZhu;

    private LinearLayout llQianMing;
    private SignatureItem  signatureItem;

    private TextView tvDate;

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

        mSxInfo = (SxInfo)getIntent().getSerializableExtra("SxInfo");
        mYingJiCuoShi = (YingJiCuoShi)getIntent().getSerializableExtra("YingJiCuoShi");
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

        signatureItem = new SignatureItem(this, llQianMing, "SmallPlaces");
        // The signature widget is bound to the room's RoomId and given its label.
        signatureItem.setData(mSxInfo.RoomId, "责任人签名：", "", 6);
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


        // This is the default date for a new record, and setUIData overwrites it with the stored
        // AddTime when a record is shown.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();

        // setUIData writes into the views created in initView, so those views must already exist.
        if(mYingJiCuoShi != null) {
            setUIData();
        }
    }

    /**
     * 回显
     */
    private void setUIData() {
        if(mYingJiCuoShi != null) {

            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);

            // Each stored image becomes an ImageBean, with EmergencyImgId mapped to imageId and
            // EmergencyPath to imageUrl, in the same order. For example, two stored images give
            // two beans in the picker. A null or empty list leaves the picker as it is.
            if(mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                List<ImageBean> imageBeans = new ArrayList<>();
                for(int i=0;i<mYingJiCuoShi.Imgs.size();i++) {
                    ImageBean imageBean = new ImageBean();

                    imageBean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    imageBean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;

                    imageBeans.add(imageBean);
                }

                mVTCThree.setImageData(imageBeans);
            }
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> imageList = mVTCThree.getUploadImages();

        // A null list ends the submit with no message, while an empty list asks for at least one
        // image.
        if(imageList == null) {
            return;
        }

        if(imageList.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }

        // A null image path means nothing has been signed yet.
        if(signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.RoomId = mSxInfo.RoomId;
        yingJiCuoShi.EmergencyType = 4;
        // The title is trimmed before both the check and the store, while the remark is stored as
        // typed.
        yingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        yingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        yingJiCuoShi.DutySignature = signatureItem.getImagePath();

        yingJiCuoShi.Imgs = new ArrayList<>();

        // When editing, the existing EmergencyId is carried over; a new record leaves it at its
        // default.
        if(mYingJiCuoShi != null) {
            yingJiCuoShi.EmergencyId = mYingJiCuoShi.EmergencyId;
        }

        for(int i=0;i<imageList.size();i++) {

            // Image is an inner class, so each instance needs an enclosing YingJiCuoShi, and a
            // throwaway one is created per image. The fields map back the same way setUIData
            // mapped them out.
            YingJiCuoShi.Image image = (new YingJiCuoShi()).new Image();
            image.EmergencyPath = imageList.get(i).imageUrl;
            image.EmergencyImgId = imageList.get(i).imageId;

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
