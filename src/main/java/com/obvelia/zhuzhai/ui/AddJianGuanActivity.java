/*
 * Submits a supervision document for a building. It reuses the form fields, document and release
 * type, and image picker inherited from PbAddJianGuanActivity. commitData requires a non-blank
 * topic and builds a JianGuan from the trimmed text, with one image entry per uploaded image. On
 * success it shows a toast, posts event 2 and closes.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;

import java.util.ArrayList;
import java.util.List;

public class AddJianGuanActivity extends PbAddJianGuanActivity{

    private AppPresenter appPresenter = new AppPresenter();
    private JianZhuInfo mJianZhuInfo;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null){
            mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        }
    }

    @Override
    protected  void commitData(){
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("请填写主题");
            return;
        }

        JianGuan jianguan = new JianGuan();
        jianguan.BuildingId = mJianZhuInfo.BuildingId;
        jianguan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianguan.BeforeRemark = etShuoMing.getText().toString().trim();
        jianguan.DocumentType = documentType;
        jianguan.ReleaseType = ReleaseType;
        // Images are read only after the topic check passes. A null list stops submission without
        // a message, while an empty list still submits with an empty ImgList.
        List<ImageBean> mImgList = vtcThree.getUploadImages();
        if(mImgList == null){
            return;
        }
        jianguan.ImgList = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++){
            // JianGuanImage is an inner class, so a new JianGuan is created just to construct each
            // image. ReformType is always 0 here.
            JianGuan.JianGuanImage image = new JianGuan().new JianGuanImage();
            image.ReformType = 0;
            image.DocumentPath = mImgList.get(i).imageUrl;
            jianguan.ImgList.add(image);
        }

        appPresenter.addJianGuan(jianguan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }
}
