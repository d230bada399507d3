/*
 * Builds a form to create or edit a safety-rule record for an enterprise room, with a title,
 * remark, images, a signature and a date. initData takes the room and an optional existing record
 * from the Intent. initView reads mQyInfo.RoomId to set up the signature widget, so it relies on
 * initData having run first. initNet fills the form when a record was passed. The submit button
 * runs commitData, which validates the input, builds a fresh AnQuanZhiDu and sends it through the
 * presenter.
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

import com.valratro.lib_public.model.AnQuanZhiDuImage;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.AnQuanZhiDu;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyAddAnQuanZhiDuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;
    private QyInfo mQyInfo;
    private AppPresenter appPresenter = new AppPresenter();
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mQyInfo = (QyInfo)getIntent().getSerializableExtra("QyInfo");
        mAnQuanZhiDu = (AnQuanZhiDu)getIntent().getSerializableExtra("AnQuanZhiDu");
    }

    @Override
    protected Object getContentLayout() {
        // The layout is shared with another screen, so every id looked up in initView must exist
        // in it.
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initView(View layout) {
        super.initView(layout);

        etZhuTi = (EditText)findViewById(R.id.et_zhu_ti);
        llImage = (LinearLayout)findViewById(R.id.ll_image);
        etBeiZhu = (EditText)findViewById(R.id.et_bei_zhu);
        llQianMing = (LinearLayout)findViewById(R.id.ll_qian_ming);
        tvDate = (TextView)findViewById(R.id.tv_date);
        mVTCThree = new VTCThree(this,llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this,llQianMing,"IndustrialEnterprise");
        // mQyInfo must be non-null here, because its RoomId is read while the view is built.
        signatureItem.setData(mQyInfo.RoomId,"责任人签名：","",4);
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
        // Today's short date is the default; setUIData replaces it with the stored AddTime when a
        // record is being edited.
        tvDate.setText(DateFormatUtils.getStringDateShort());

    }

    @Override
    public void initNet() {
        super.initNet();
        // The stored record is written into the form only here, after initView has created the
        // fields that setUIData fills.
        if(mAnQuanZhiDu != null){
            setUIData();
        }
    }

    private void setUIData() {
        if(mAnQuanZhiDu != null){
            etZhuTi.setText(mAnQuanZhiDu.SafetyTitle);
            etBeiZhu.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText(mAnQuanZhiDu.AddTime);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);

            // Each stored image becomes an ImageBean carrying both id and path, so commitData can
            // send the id of a kept image back unchanged.
            if(mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0){
                List<ImageBean> imageBeanList = new ArrayList<>();
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    imageBean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    imageBeanList.add(imageBean);
                }
                mVTCThree.setImageData(imageBeanList);
            }

        }

    }

    private void commitData() {
        // The title is trimmed before the check, so a title of only spaces counts as empty.
        String title = etZhuTi.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list from the picker ends the submit here without any toast from this method.
        if(uploadImages == null)
            return;
        if(uploadImages.size() == 0){
            TSUtil.show("最少添加一张图片");
            return;
        }
        // A null signature path means nothing was signed, so the submit is refused.
        if(signatureItem.getImagePath() == null){
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.RoomId = mQyInfo.RoomId;
        // Every record sent from this screen has SafetyType 2.
        anQuanZhiDu.SafetyType = 2;
        anQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        // Unlike the title, the remark is sent untrimmed.
        anQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        anQuanZhiDu.DutySignature = signatureItem.getImagePath();
        anQuanZhiDu.Imgs = new ArrayList<>();
        // When editing, the old SafetyId is carried over so the request names the existing record.
        if(mAnQuanZhiDu != null){
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            AnQuanZhiDuImage image = new AnQuanZhiDuImage();
            image.SafetyPath = uploadImages.get(i).imageUrl;
            image.SafetyImgId = uploadImages.get(i).imageId;
            anQuanZhiDu.Imgs.add(image);
        }
        appPresenter.addAnQuanZhiDu(anQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // After a successful submit, event 18 is posted before the screen closes.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }


}
