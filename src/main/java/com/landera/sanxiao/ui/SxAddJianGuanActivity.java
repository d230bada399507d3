/*
 * Supplies the commit step for the inherited PbAddJianGuanActivity form. The place comes from the
 * "SxInfo" extra. commitData checks the subject and copies subject, remark, documentType and
 * ReleaseType from inherited fields into a JianGuan. It turns each picked image into a
 * JianGuanImage, sends the result through AppPresenter, then posts event code 2 and closes.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAddJianGuanActivity;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加监管检查
 */
public class SxAddJianGuanActivity extends PbAddJianGuanActivity {
    private SxInfo mSxInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void commitData() {
        // The subject is trimmed first, so whitespace alone is refused.
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan jianGuan = new JianGuan();
        jianGuan.RoomId = mSxInfo.RoomId;
        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;


        // Images are read only after the subject passes. A null list ends the commit with no
        // message, while an empty list is allowed and sends an empty ImgList.
        List<ImageBean> imageBeans = vtcThree.getUploadImages();
        if(imageBeans==null){
            return;
        }

        //ReformType   DocumentPath
        jianGuan.ImgList = new ArrayList<>();
        for(int i=0;i<imageBeans.size();i++){

            // JianGuanImage is an inner class, so each one is made through a throwaway JianGuan.
            // Only the URL is sent, with ReformType 0, and the image id is not copied.
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            jianGuanImage.ReformType = 0;
            jianGuanImage.DocumentPath = imageBeans.get(i).imageUrl;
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
