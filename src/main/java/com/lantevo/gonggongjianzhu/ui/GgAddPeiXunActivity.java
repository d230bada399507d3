/*
 * Fills in and submits the training record form inherited from PbAddPeiXunActivity for a public
 * building. initData takes the building, an optional existing record and a page type from the
 * intent. editOrCommit checks admin rights for the building, then either validates through
 * checkData or, for type 3, reopens this screen with the record. commitData builds a fresh PeiXun
 * from the form fields and uploaded images and sends it through AppPresenter, posting events and
 * closing on success.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgAddPeiXunActivity extends PbAddPeiXunActivity<GgInfo>{
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info, mPeiXun and type are fields of PbAddPeiXunActivity and are filled here from the
        // intent.
        info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a record arrives, a GgInfo is built from its BuildingId so the admin check and
        // the submission still have a building to read.
        if (mPeiXun != null && info == null) {
            info = new GgInfo();
            info.BuildingId = mPeiXun.BuildingId;
        }
        // A missing page_type means 1; the type-3 branch below starts this screen without it, so
        // that new instance runs as type 1.
        type = getIntent().getIntExtra("page_type", 1);
    }

    @Override
    public void commitData() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null image list ends the submit here with no message.
        if (uploadImages == null) return;

        PeiXun mPeiXun = new PeiXun();
        // For an existing record its BuildingId and TrainId are carried over; otherwise only the
        // building from info is set and TrainId stays unset.
        if (this.mPeiXun != null && this.mPeiXun.BuildingId != null) {
            mPeiXun.BuildingId = this.mPeiXun.BuildingId;
            mPeiXun.TrainId = this.mPeiXun.TrainId;
        } else if (!StringUtils.isEmpty(info.BuildingId)) {
            mPeiXun.BuildingId = info.BuildingId;
        }
        mPeiXun.PeopleNum = etNum.getText().toString().trim();
        mPeiXun.TrainTheme = etZhuTi.getText().toString().trim();
        mPeiXun.TrainContent = etContent.getText().toString().trim();
        mPeiXun.TrainTime = tvDate.getText().toString().trim();
        mPeiXun.LectorName = etTeacher.getText().toString().trim();

        mPeiXun.TrainImgs = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            PeiXun.TrainImg peiXunImg = new PeiXun.TrainImg();
            peiXunImg.TrainImgId = uploadImages.get(i).imageId;
            peiXunImg.TrainPath = uploadImages.get(i).imageUrl;
            mPeiXun.TrainImgs.add(peiXunImg);
        }

        appPresenter.addPeiXun(mPeiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The callback sees the local record, not the field, so event 7 carries the values
                // just submitted.
                if (type == 2) {
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7)
                            .setData(mPeiXun)
                            .post();
                } else {
                    TSUtil.show("添加成功");
                }
                // Event 2 is posted for every type, after the type-specific toast.
                EventBeans.crate(2).post();
                finish();
            }
        });
    }


    @Override
    public void editOrCommit() {
        if (AnJianTong.isAdminHintToast(this, "PublicBuilding", info.BuildingId)) {
            if (type == 1||type==2) {
                checkData();
            } else if (type == 3) {
                Intent intent = new Intent(this, GgAddPeiXunActivity.class);
                intent.putExtra("PeiXun", mPeiXun);
                startActivity(intent);
            }
        }
    }
}
