/*
 * Submits a supervision record for the room in the "YbInfo" extra, using form fields inherited
 * from PbAddJianGuanActivity. commitData requires a trimmed subject and copies the subject,
 * description, documentType and ReleaseType. Each picked image becomes a JianGuanImage with
 * ReformType 0. The record is sent through AppPresenter, and on success the screen posts event
 * code 2 and closes.
 */
package com.lantevo.yibandanwei.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbAddJianGuanActivity extends PbAddJianGuanActivity {


    private AppPresenter appPresenter = new AppPresenter();
    private YbInfo mYbInfo;



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        }
    }
    @Override
    protected void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }

        JianGuan jianGuan = new JianGuan();
        jianGuan.RoomId = mYbInfo.RoomId;
        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;

        List<ImageBean> data = vtcThree.getUploadImages();
        // Images are optional here. An empty list is submitted as it is, and only a null list
        // stops the submit, silently.
        if(data == null) return;

        jianGuan.ImgList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // Only the image URL is copied; the picker's image ids are not sent.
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
