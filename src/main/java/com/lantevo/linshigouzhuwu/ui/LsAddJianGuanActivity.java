/*
 * Submits a JianGuan record for a building. It uses the subject, remark, document type and release
 * type held by PbAddJianGuanActivity, with BuildingId taken from the "LsInfo" extra. Picked images
 * are sent as paths only, each with ReformType 0. On success the screen shows a toast, posts event
 * 2 and closes.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsAddJianGuanActivity extends PbAddJianGuanActivity {
    private AppPresenter appPresenter = new AppPresenter();

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null)
            mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void commitData() {
        // The subject is trimmed before the emptiness check, so input made only of spaces is
        // rejected; the remark may be empty.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan data = new JianGuan();
        data.BuildingId = mLsInfo.BuildingId;
        data.BeforeTitle = etZhuTi.getText().toString().trim();
        data.BeforeRemark = etShuoMing.getText().toString().trim();
        data.DocumentType = documentType;
        data.ReleaseType = ReleaseType;
        List<ImageBean> list = vtcThree.getUploadImages();
        // A null image list ends the submit after the record is partly built. An empty list is
        // accepted and sends an empty ImgList.
        if (list == null)
            return;
        data.ImgList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            // Each image is sent with ReformType 0 and only its URL; the picker's imageId is not
            // copied.
            jianGuanImage.ReformType = 0;
            jianGuanImage.DocumentPath = list.get(i).imageUrl;
            data.ImgList.add(jianGuanImage);
        }


        appPresenter.addJianGuan(data, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }
}
