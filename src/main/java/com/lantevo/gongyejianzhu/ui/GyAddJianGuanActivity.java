/*
 * Submits a JianGuan entry for the building passed in the intent, reusing the parent screen's form
 * fields, image picker and its documentType and ReleaseType values. commitData requires a trimmed
 * subject, copies the form into a JianGuan with one JianGuanImage per picked image, and sends it
 * through AppPresenter, posting event 2 and finishing on success.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyAddJianGuanActivity extends PbAddJianGuanActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private GyInfo mGyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        }
    }

    @Override
    protected void commitData() {
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan jianGuan = new JianGuan();
        jianGuan.BuildingId = mGyInfo.BuildingId;
        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        // documentType and ReleaseType are inherited from PbAddJianGuanActivity and are passed
        // through without change.
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;
        List<ImageBean> data = vtcThree.getUploadImages();
        // A null image list cancels the submit silently; there is no minimum image count, so an
        // empty ImgList can be sent.
        if (data == null) return;
        jianGuan.ImgList = new ArrayList<>();
        for (int i=0;i<data.size();i++){
            // Each image gets ReformType 0 and only its URL; no image id is copied into
            // JianGuanImage.
            JianGuan.JianGuanImage image = new JianGuan().new JianGuanImage();
            image.ReformType = 0;
            image.DocumentPath = data.get(i).imageUrl;
            jianGuan.ImgList.add(image);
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
