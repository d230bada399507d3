/*
 * Adds or edits a training record for a building on top of PbAddPeiXunActivity, filling and
 * reading its fields info, mPeiXun, type and its form views. initData takes the building, an
 * existing record and page_type from the intent. editOrCommit checks admin rights for the
 * building, then validates through checkData for types 1 and 2, or opens this screen again with
 * the record for type 3. commitData builds a PeiXun from the form and images and sends it through
 * the presenter.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.ArrayList;
import java.util.List;

public class AddPeiXunActivity extends PbAddPeiXunActivity<JianZhuInfo>{

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a record is passed, a JianZhuInfo is built from its BuildingId so that later
        // info.BuildingId reads have a building.
        if (mPeiXun != null && info == null) {
            info = new JianZhuInfo();
            info.BuildingId = mPeiXun.BuildingId;
        }
        // page_type defaults to 1 when absent. Type 2 is treated as an edit in commitData and type
        // 3 as the detail view in editOrCommit.
        type = getIntent().getIntExtra("page_type", 1);
    }

    @Override
    public  void commitData(){
        List<ImageBean> images = mVTCThree.getUploadImages();
        if (images == null){
            return;
        }
        PeiXun peiXun = new PeiXun();
        // An existing record with a BuildingId keeps both its BuildingId and TrainId. Otherwise
        // the building comes from info, and an empty info.BuildingId leaves BuildingId unset.
        if (mPeiXun != null && mPeiXun.BuildingId != null) {
            peiXun.BuildingId = mPeiXun.BuildingId;
            peiXun.TrainId = mPeiXun.TrainId;
        }else if(!StringUtils.isEmpty(info.BuildingId)){
            peiXun.BuildingId = info.BuildingId;
        }
        peiXun.PeopleNum = etNum.getText().toString().trim();
        peiXun.TrainTheme = etZhuTi.getText().toString().trim();
        peiXun.TrainContent = etContent.getText().toString().trim();
        peiXun.TrainTime = tvDate.getText().toString().trim();
        peiXun.LectorName = etTeacher.getText().toString().trim();
        peiXun.TrainImgs = new ArrayList<>();
        for(int i = 0; i < images.size(); i++){
            PeiXun.TrainImg trainImg = new PeiXun.TrainImg();
            trainImg.TrainImgId = images.get(i).imageId;
            trainImg.TrainPath = images.get(i).imageUrl;
            peiXun.TrainImgs.add(trainImg);
        }

        appPresenter.addPeiXun(peiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Type 2 also posts event 7 carrying the submitted record. Event 2 is posted in
                // every case.
                if(type == 2){
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7).setData(peiXun).post();
                }else{
                    TSUtil.show("添加成功");
                }
                EventBeans.crate(2).post();
                finish();
            }
        });
    }

    @Override
    public  void editOrCommit(){
        if(AnJianTong.isAdminHintToast(this, "HouseBuilding" , info.BuildingId)){
            switch (type){
                case 1:
                case 2:
                    checkData();
                    break;
                case 3:
                    // The relaunch passes the record but no page_type, so the new screen gets the
                    // default type 1 and builds its info from mPeiXun.BuildingId.
                    Intent intent = new Intent(this, AddPeiXunActivity.class);
                    intent.putExtra("PeiXun",mPeiXun );
                    startActivity(intent);
                    break;
            }


        }

    }
}
