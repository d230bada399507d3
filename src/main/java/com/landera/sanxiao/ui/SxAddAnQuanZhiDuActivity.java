/*
 * Form screen for creating or editing an AnQuanZhiDu record of a place. initData reads the place
 * (SxInfo) and an optional existing record from the intent. initView builds the VTCThree image
 * picker and a SignatureItem bound to the place's RoomId, and initNet fills the form only when a
 * record was passed. commitData requires a title, at least one image and a signature, copies the
 * form into a new AnQuanZhiDu, keeps the old SafetyId when editing, and sends it through
 * AppPresenter. On success it posts event code 18 and closes.
 */
package com.landera.sanxiao.ui;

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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.AnQuanZhiDuImage;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * title: 安全制度 添加
 */

public class SxAddAnQuanZhiDuActivity extends AppActivity {
    private LinearLayout llImage,llQianMing;
    private EditText etZhuTi,etBeiZhu;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;
    private SxInfo mSxInfo;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Record passed in for editing; null means the form starts empty and a new record is sent.
     */
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        mTitleBar.setTitle("安全制度");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
    }

    @Override
    protected Object getContentLayout() {
        // The layout is shared by name with another screen, so it must hold every id looked up in
        // initView below.
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llImage = findViewById(R.id.ll_image);
        etBeiZhu = findViewById(R.id.et_bei_zhu);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_date);

        mVTCThree = new VTCThree(this,llImage);
        llImage.addView(mVTCThree.getContentView());

        // Reads mSxInfo.RoomId, so initData must already have read the "SxInfo" extra when this
        // runs.
        signatureItem = new SignatureItem(this,llQianMing,"SmallPlaces");
        signatureItem.setData(mSxInfo.RoomId,"责任人签名：","",4);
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
        // Today's date is the default; setUIData replaces it with the record's AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // A new record keeps the defaults from initView; only a passed record overwrites title,
        // remark, date, signature and images.
        if(mAnQuanZhiDu!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if(mAnQuanZhiDu!=null){
            etZhuTi.setText(mAnQuanZhiDu.SafetyTitle);
            etBeiZhu.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText(mAnQuanZhiDu.AddTime);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // A null or empty image list leaves the picker as it is. Otherwise each stored image
            // becomes an ImageBean, mapping SafetyImgId to imageId and SafetyPath to imageUrl, in
            // the same order.
            if(mAnQuanZhiDu.Imgs!=null&&mAnQuanZhiDu.Imgs.size()>0){
                List<ImageBean> list = new ArrayList<>();
                for (int i=0;i<mAnQuanZhiDu.Imgs.size();i++){
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    imageBean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    list.add(imageBean);
                }
                mVTCThree.setImageData(list);
            }
        }
    }

    private void commitData() {
        // The title is trimmed before the check, so a title of only spaces is refused.
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list from the picker ends the commit with no message, while an empty list reaches
        // the at-least-one-image toast below.
        if(uploadImages==null){
            return;
        }
        if(uploadImages.size()==0){
            TSUtil.show("最少添加一张图片");
            return;
        }
        // A null signature image path stops the commit with a prompt to sign.
        if(signatureItem.getImagePath()==null){
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.RoomId = mSxInfo.RoomId;
        // This screen always sends SafetyType 2.
        anQuanZhiDu.SafetyType = 2;
        anQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        // The remark, unlike the title, is sent untrimmed.
        anQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        anQuanZhiDu.DutySignature = signatureItem.getImagePath();
        anQuanZhiDu.Imgs = new ArrayList<>();
        // Copying SafetyId from the passed record is the only difference between an edit request
        // and a new one; a new record leaves it unset.
        if(mAnQuanZhiDu!=null){
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Each picker image becomes one AnQuanZhiDuImage with its id and URL. For example, two
        // picked images give an Imgs list of size 2 in picker order.
        for (int i=0;i<uploadImages.size();i++){
            AnQuanZhiDuImage anQuanZhiDuImage = new AnQuanZhiDuImage();
            anQuanZhiDuImage.SafetyPath = uploadImages.get(i).imageUrl;
            anQuanZhiDuImage.SafetyImgId = uploadImages.get(i).imageId;
            anQuanZhiDu.Imgs.add(anQuanZhiDuImage);
        }
        appPresenter.addAnQuanZhiDu(anQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts event code 18 through EventBeans, then closes the screen.
                EventBeans.crate(18).post();
                finish();
            }
        });


    }
}
