/*
 * Submits a JianGuan record for a room on top of PbAddJianGuanActivity, whose fields etZhuTi,
 * etShuoMing, vtcThree, documentType and ReleaseType supply the input. commitData checks the
 * trimmed subject, builds the record, turns each chosen image into a JianGuanImage with ReformType
 * 0, and sends it through AppPresenter. Success shows a toast, posts EventBeans code 2 and closes.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzAddJianGuanActivity extends PbAddJianGuanActivity {
    private CzInfo mCzInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    /**
     * 提交数据
     */
    @Override
    protected void commitData() {
        // Whitespace-only subjects are rejected, because the text is trimmed before the check.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan mJianGuan = new JianGuan();
        mJianGuan.RoomId = mCzInfo.RoomId;
        mJianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        mJianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        mJianGuan.DocumentType = documentType;
        mJianGuan.ReleaseType = ReleaseType;
        // Images are fetched only after the subject check; a null list aborts, while an empty list
        // is allowed and sends an empty ImgList.
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        if (uploadImages == null) {
            return;
        }
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            // Only the path is copied, so picker image ids are not sent; every image gets
            // ReformType 0.
            JianGuan.JianGuanImage image = new JianGuan().new JianGuanImage();
            image.ReformType = 0;
            image.DocumentPath = uploadImages.get(i).imageUrl;
            mJianGuan.ImgList.add(image);
        }
        appPresenter.addJianGuan(mJianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }
}
