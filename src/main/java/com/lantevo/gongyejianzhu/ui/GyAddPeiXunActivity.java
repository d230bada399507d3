/*
 * Backs the training-record form for one building, in a mode taken from the page_type extra.
 * initData resolves the building and any existing PeiXun from the intent. editOrCommit passes
 * every action through an admin check, then either validates through the inherited checkData or
 * reopens this screen with the record. commitData turns the text fields and uploaded images into
 * one PeiXun sent through AppPresenter, posts events on success and closes.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyAddPeiXunActivity extends PbAddPeiXunActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a PeiXun is passed, a GyInfo holding just its BuildingId is built, so code
        // that reads info.BuildingId still finds the building.
        if(mPeiXun !=null&&info==null) {
            info = new GyInfo();
            info.BuildingId = mPeiXun.BuildingId;
        }
        // Mode defaults to 1 when the extra is absent; 2 changes the success toast and posts the
        // edited record, and 3 makes editOrCommit reopen the form.
        type = getIntent().getIntExtra("page_type", 1);
    }

    @Override
    public void commitData() {
        List<ImageBean> images = mVTCThree.getUploadImages();
        // A null image list ends the submit with no message, while an empty list is accepted and
        // sends no images.
        if (images == null) return;
        final PeiXun mPeiXun = new PeiXun();

        // An existing record with a building keeps its BuildingId and TrainId, so the submit
        // refers to that record; otherwise only BuildingId is set, and only when info has a
        // non-empty one.
        if (this.mPeiXun != null && this.mPeiXun.BuildingId != null) {
            mPeiXun.BuildingId = this.mPeiXun.BuildingId;
            mPeiXun.TrainId = this.mPeiXun.TrainId;
        } else {
            if (!StringUtils.isEmpty(info.BuildingId))
                mPeiXun.BuildingId = info.BuildingId;
        }
        mPeiXun.PeopleNum = etNum.getText().toString().trim();
        mPeiXun.TrainTheme = etZhuTi.getText().toString().trim();
        mPeiXun.TrainContent = etContent.getText().toString().trim();
        mPeiXun.TrainTime = tvDate.getText().toString().trim();
        mPeiXun.LectorName = etTeacher.getText().toString().trim();
        mPeiXun.TrainImgs = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            PeiXun.TrainImg image = new PeiXun.TrainImg();
            image.TrainImgId = images.get(i).imageId;
            image.TrainPath = images.get(i).imageUrl;
            mPeiXun.TrainImgs.add(image);
        }
        appPresenter.addPeiXun(mPeiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Event 7 carries the newly built record, so listeners get the edited values;
                // event 2 is posted in every mode.
                if (type == 2) {
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7).setData(mPeiXun).post();
                } else {
                    TSUtil.show("添加成功");
                }
                EventBeans.crate(2).post();
                finish();
            }
        });
    }

    public void editOrCommit() {
        if (AnJianTong.isAdminHintToast(this, "IndustrialBuilding", info.BuildingId)){
            switch (type){
                case 1:
                case 2:
                    checkData();
                    break;
                // Mode 3 launches another instance with only the PeiXun extra, so that instance
                // gets page_type 1, rebuilds info from the record's BuildingId and keeps TrainId
                // on commit.
                case 3:
                    Intent intent = new Intent(this, GyAddPeiXunActivity.class);
                    intent.putExtra("PeiXun", mPeiXun);
                    startActivity(intent);
                    break;
            }

        }
    }
}
