/*
 * Adds or edits a training record for an enterprise room on the inherited training form. initData
 * reads the room, an optional existing record and the page type from the Intent. editOrCommit
 * first checks admin rights for the room, then either runs the inherited checkData or opens a
 * fresh copy of this screen for the record. commitData builds a new PeiXun from the form and the
 * picked images and sends it through the presenter. A different success toast and different events
 * follow depending on the page type.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyAddPeiXunActivity extends PbAddPeiXunActivity<QyInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");


        // When only a record is passed, a QyInfo is built from its RoomId so later reads of
        // info.RoomId in editOrCommit and commitData do not meet a null info.
        if(mPeiXun != null && info == null){
            info = new QyInfo();
            ((QyInfo)info).RoomId = mPeiXun.RoomId;
        }
        // A missing page_type defaults to 1.
        type = getIntent().getIntExtra("page_type", 1);
    }

    @Override
    public void commitData() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        if(uploadImages == null)
            return;
        PeiXun addPeiXun = new PeiXun();
        // The edited record's RoomId and TrainId take precedence. Otherwise the room id comes from
        // info, and if both are empty RoomId stays unset.
        if(mPeiXun != null  && mPeiXun.RoomId != null){
            addPeiXun.RoomId = mPeiXun.RoomId;
            addPeiXun.TrainId =  mPeiXun.TrainId;
        }else if(!StringUtils.isEmpty(((QyInfo)info).RoomId)){
            addPeiXun.RoomId = ((QyInfo)info).RoomId;
        }
        addPeiXun.PeopleNum = etNum.getText().toString().trim();
        addPeiXun.TrainTheme = etZhuTi.getText().toString().trim();
        addPeiXun.TrainContent = etContent.getText().toString().trim();
        addPeiXun.TrainTime = tvDate.getText().toString().trim();
        addPeiXun.LectorName = etTeacher.getText().toString().trim();
        addPeiXun.TrainImgs = new ArrayList<PeiXun.TrainImg>();

        for (int i = 0; i < uploadImages.size(); i++) {
            PeiXun.TrainImg trainImg = new PeiXun.TrainImg();
            trainImg.TrainImgId = uploadImages.get(i).imageId;
            trainImg.TrainPath = uploadImages.get(i).imageUrl;
            addPeiXun.TrainImgs.add(trainImg);
        }
        appPresenter.addPeiXun(addPeiXun,new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Type 2 also posts event 7 carrying the submitted record. Event 2 is posted for
                // every type.
                if(type == 2){
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7).setData(addPeiXun).post();
                }else
                    TSUtil.show("添加成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }

    @Override
    public void editOrCommit() {
        // Nothing happens unless the admin check for this room passes.
        if(!AnJianTong.isAdminHintToast(this,"IndustrialEnterprise",((QyInfo)info).RoomId))
            return;
        if(type == 1 || type == 2 ){
            checkData();
        }else if(type == 3){
            Intent intent = new Intent(this,QyAddPeiXunActivity.class);
            intent.putExtra("PeiXun",mPeiXun);
            startActivity(intent);
        }
    }
}
