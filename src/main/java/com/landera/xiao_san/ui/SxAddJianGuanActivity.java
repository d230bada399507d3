/*
 * Submits a JianGuan record for a room, reusing the parent screen's form fields, its picture
 * picker and the documentType and ReleaseType values it holds, and overriding only the reading of
 * the intent and the submission.
 */
package com.landera.xiao_san.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddJianGuanActivity extends PbAddJianGuanActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void commitData() {
        // The subject must be non-blank after trimming; the explanation may be left empty.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan jianGuan = new JianGuan();
        // RoomId comes from the intent's SxInfo, so that extra must be present.
        jianGuan.RoomId = mSxInfo.RoomId;
        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null picker result aborts with no request and no toast; an empty list is accepted and
        // sends an empty ImgList.
        if (uploadImages==null){
            return;
        }
        jianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            // Only the path is copied from each upload, with ReformType fixed at 0; JianGuanImage
            // is an inner class, so it is built on a new JianGuan.
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            jianGuanImage.ReformType = 0;
            jianGuanImage.DocumentPath = uploadImages.get(i).imageUrl;
            jianGuan.ImgList.add(jianGuanImage);
        }
        appPresenter.addJianGuan(jianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }
}
