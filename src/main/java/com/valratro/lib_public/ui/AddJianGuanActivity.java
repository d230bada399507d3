/*
 * Builds a JianGuan from the title and remark inputs, the uploaded images and the id passed in the
 * launching intent, then submits it through AppPresenter.addJianGuan. initData reads the intent
 * extras into fields that commitData later uses to pick RoomId or BuildingId and to fill the type
 * fields. On success it shows a toast, posts event code 2 and closes the screen.
 */
package com.valratro.lib_public.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddJianGuanActivity extends PbAddJianGuanActivity {
    private AppPresenter appPresenter = new AppPresenter();

    private String data;
    private int type;

    /**
     * Field initializers run before this, so when an intent is present the extras replace the
     * defaults 1 and 2, and each falls back to 0 when its extra is absent.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            data = getIntent().getStringExtra("RoomId");
            type = getIntent().getIntExtra("JiugongType",0);
            documentType = getIntent().getIntExtra("DocumentType", 0);
            releaseType = getIntent().getIntExtra("ReleaseType", 0);
        }
    }

    protected int documentType = 1;
    protected int releaseType = 2;

    @Override
    protected void commitData() {
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("请填写主题");
            return;
        }
        JianGuan jianGuan = new JianGuan();
        // JiugongType values 0 to 4 send the id as RoomId; any other value, including negatives,
        // sends it as BuildingId.
        if (type == 0 || type == 1 ||type == 2 || type == 3 || type == 4 ){
            jianGuan.RoomId = data;
        }else {
            jianGuan.BuildingId = data;
        }


        jianGuan.BeforeTitle = etZhuTi.getText().toString().trim();
        jianGuan.BeforeRemark = etShuoMing.getText().toString().trim();
        jianGuan.DocumentType = documentType;
        jianGuan.ReleaseType = ReleaseType;

        List<ImageBean> imageBeans = vtcThree.getUploadImages();
        // A null upload list ends the submit with no request and no message shown.
        if(imageBeans ==null)
            return;
        jianGuan.ImgList = new ArrayList<>();
        for (int i =0;i<imageBeans.size();i++){
            // JianGuanImage is an inner class, so a throwaway JianGuan serves as its enclosing
            // instance.
            JianGuan.JianGuanImage image= new JianGuan().new JianGuanImage();
            image.ReformType = 0;
            image.DocumentPath = imageBeans.get(i).imageUrl;
            jianGuan.ImgList.add(image);
        }


        appPresenter.addJianGuan(jianGuan, type,new DialogObserver<Object>(AddJianGuanActivity.this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }


}
