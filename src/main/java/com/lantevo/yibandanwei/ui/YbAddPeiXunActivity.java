/*
 * Adds, edits or opens a training record, with the "page_type" extra choosing the mode. Types 1
 * and 2 submit the form, 2 being the edit case, and type 3 views a record. initData reads the room
 * and an optional existing training from the intent. editOrCommit first checks admin rights for
 * the room, then either runs the base class's checkData or, in type 3, relaunches this screen with
 * the training. commitData builds a fresh PeiXun from the form fields and images and submits it.
 */
package com.lantevo.yibandanwei.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbAddPeiXunActivity extends PbAddPeiXunActivity<YbInfo> {

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        mPeiXun =(PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a training is passed, a YbInfo holding just its RoomId is created. This lets
        // editOrCommit and commitData read info.RoomId.
        if(mPeiXun != null && info == null) {
            info = new YbInfo();
            info.RoomId = mPeiXun.RoomId;
        }
        // A missing page_type defaults to 1.
        type = getIntent().getIntExtra("page_type", 1);

    }

    @Override
    public void commitData() {
        List<ImageBean> data = mVTCThree.getUploadImages();
        if(data == null) return;

        // This local mPeiXun shadows the field. this.mPeiXun is the record passed in, and the
        // local one is what gets sent and what event 7 carries.
        PeiXun mPeiXun = new PeiXun();

        // If no record was passed in, or it has no RoomId, the room comes from info and TrainId
        // stays unset. Otherwise both RoomId and TrainId are copied from the incoming record.
        if(this.mPeiXun == null || this.mPeiXun.RoomId ==null) {
            if(!StringUtils.isEmpty(info.RoomId)) {
                mPeiXun.RoomId = info.RoomId;
            }
        }else {
            mPeiXun.RoomId = this.mPeiXun.RoomId;
            mPeiXun.TrainId = this.mPeiXun.TrainId;
        }

        mPeiXun.PeopleNum = etNum.getText().toString().trim();
        mPeiXun.TrainTheme = etZhuTi.getText().toString().trim();
        mPeiXun.TrainContent = etContent.getText().toString().trim();
        mPeiXun.TrainTime = tvDate.getText().toString().trim();
        mPeiXun.LectorName = etTeacher.getText().toString().trim();

        mPeiXun.TrainImgs = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PeiXun.TrainImg trainImg = new PeiXun.TrainImg();
            trainImg.TrainImgId = data.get(i).imageId;
            trainImg.TrainPath = data.get(i).imageUrl;
            mPeiXun.TrainImgs.add(trainImg);
        }

        appPresenter.addPeiXun(mPeiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Type 2 also posts event code 7 carrying the submitted record. Every mode posts
                // event code 2.
                if(type == 2) {
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7).setData(mPeiXun).post();
                }else {
                    TSUtil.show("添加成功");
                }

                EventBeans.crate(2).post();
                finish();
            }
        });

    }

    @Override
    public void editOrCommit() {
        if(AnJianTong.isAdminHintToast(this, "GeneralUnit", info.RoomId)) {

            // 编辑或新增 培训
            if(type == 1 || type == 2) {
                checkData();

                // 查看培训 进入编辑
            }else if(type == 3) {
                Intent intent = new Intent(this, YbAddPeiXunActivity.class);
                // The relaunch passes only "PeiXun" and no page_type. The new screen therefore
                // opens with type 1 and takes its room from the training.
                intent.putExtra("PeiXun", mPeiXun);
                startActivity(intent);
            }

        }


    }
}
