/*
 * Submits a JianGuan record for the building in the "GgInfo" extra. It uses the form fields,
 * document and release types and image picker inherited from PbAddJianGuanActivity. commitData
 * checks the subject, builds the record with its images and sends it through AppPresenter. Success
 * shows a toast, posts event 2 and closes.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgAddJianGuanActivity extends PbAddJianGuanActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private GgInfo mGgInfo;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        }
    }

    @Override
    protected void commitData() {
        // The subject is trimmed, so input made only of spaces is rejected. The description is
        // trimmed but optional.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }

        JianGuan jianGuan = new JianGuan();
        jianGuan.BuildingId = mGgInfo.BuildingId;
        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        // documentType and ReleaseType are inherited fields, read as they stand at submit time.
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;
        List<ImageBean> imageBeans = vtcThree.getUploadImages();
        // An empty image list is accepted and sends an empty ImgList. Only a null result stops the
        // submit, and it does so silently.
        if (imageBeans == null) return;
        jianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < imageBeans.size(); i++) {
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            // Every image is sent with ReformType 0 and only its URL. No image id is copied.
            jianGuanImage.ReformType = 0;
            jianGuanImage.DocumentPath = imageBeans.get(i).imageUrl;
            jianGuan.ImgList.add(jianGuanImage);
        }
        appPresenter.addJianGuan(jianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                GgAddJianGuanActivity.this.finish();
            }
        });
    }

}
