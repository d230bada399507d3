/*
 * Submits a supervision document for an enterprise room from the inherited form. initData takes
 * the room from the Intent. commitData checks the topic, copies the form fields and the document
 * and release types set by the parent screen, then attaches the picked images. On success it posts
 * event 2 and closes.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyAddJianGuanActivity extends PbAddJianGuanActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private QyInfo mQyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null){
            mQyInfo = (QyInfo)getIntent().getSerializableExtra("QyInfo");
        }
    }

    @Override
    protected void commitData() {
        // The topic is trimmed before the check, so a topic of only spaces is rejected.
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("请填写主题");
            return;
        }

        JianGuan jianGuan = new JianGuan();
        jianGuan.RoomId = mQyInfo.RoomId;
        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;

        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null image list aborts the submit after the record is already built but before
        // anything is sent.
        if(uploadImages == null)
            return;
        jianGuan.ImgList = new ArrayList<JianGuan.JianGuanImage>();
        for (int i = 0; i < uploadImages.size(); i++) {
            // JianGuanImage is an inner class, so a throwaway JianGuan provides the enclosing
            // instance.
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            // Only the path of each image is sent, with ReformType fixed at 0; picker image ids
            // are not copied.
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
