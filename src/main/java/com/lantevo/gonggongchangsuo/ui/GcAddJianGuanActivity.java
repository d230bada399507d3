/*
 * Sends the form of the base PbAddJianGuanActivity for the place passed in the Intent. commitData
 * checks the subject and copies the inherited fields and the picked images into a JianGuan. It
 * then sends the JianGuan through AppPresenter, and on success posts event 2 and closes.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcAddJianGuanActivity extends PbAddJianGuanActivity {
    private GcInfo mGcInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // commitData reads RoomId from this without a null check, so GcInfo must be in the
            // Intent.
            mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    protected void commitData() {
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan info = new JianGuan();
        info.RoomId = mGcInfo.RoomId;
        info.BeforeTitle = etZhuTi.getText().toString().trim();
        info.BeforeRemark = etShuoMing.getText().toString().trim();
        info.DocumentType = documentType;
        info.ReleaseType = ReleaseType;
        // No minimum image count is enforced: an empty list still submits with an empty ImgList,
        // and only null stops the submit.
        List<ImageBean> list = vtcThree.getUploadImages();
        if (list == null) {
            return;
        }
        info.ImgList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JianGuan.JianGuanImage image = new JianGuan().new JianGuanImage();
            // Only the path is copied, so each image is sent with ReformType 0 and no image id.
            image.ReformType = 0;
            image.DocumentPath = list.get(i).imageUrl;
            info.ImgList.add(image);
        }
        appPresenter.addJianGuan(info, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }
}
