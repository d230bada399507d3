/*
 * Adds or edits a PeiXun record for a room by filling the hooks of PbAddPeiXunActivity. initData
 * takes the room, an optional existing PeiXun and a page_type mode from the intent. editOrCommit
 * either runs checkData for modes 1 and 2 or reopens this screen with the record for mode 3.
 * commitData builds the record from the form fields and submits it, posting events on success.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzAddPeiXunActivity extends PbAddPeiXunActivity<CzInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a PeiXun is passed, a CzInfo is rebuilt from its RoomId so later reads of
        // info.RoomId have a value.
        if (mPeiXun!=null&&info==null){
            info = new CzInfo();
            info.RoomId = mPeiXun.RoomId;
        }
        // Falls back to mode 1 when the extra is absent.
        type = getIntent().getIntExtra("page_type",
                1);//新增
    }

    @Override
    public void commitData() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        if (uploadImages == null) {
            return;
        }

        final PeiXun peiXun = new PeiXun();
        // An existing record with a RoomId keeps both its room and its TrainId, which makes this
        // an edit. Otherwise only info's room is set, and only if it is non-empty, so TrainId
        // stays unset.
        if (mPeiXun!=null&&mPeiXun.RoomId!=null){
            peiXun.RoomId = mPeiXun.RoomId;
            peiXun.TrainId = mPeiXun.TrainId;
        } else if (!StringUtils.isEmpty(info.RoomId)) {
            peiXun.RoomId = info.RoomId;
        }
        // Form values are sent trimmed and unvalidated here; any checks happen in checkData before
        // this runs.
        peiXun.PeopleNum = etNum.getText().toString().trim();
        peiXun.TrainTheme = etZhuTi.getText().toString().trim();
        peiXun.TrainContent = etContent.getText().toString().trim();
        peiXun.TrainTime = tvDate.getText().toString().trim();
        peiXun.LectorName = etTeacher.getText().toString().trim();
        peiXun.TrainImgs = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            PeiXun.TrainImg trainImg = new PeiXun.TrainImg();
            trainImg.TrainImgId = uploadImages.get(i).imageId;
            trainImg.TrainPath = uploadImages.get(i).imageUrl;
            peiXun.TrainImgs.add(trainImg);
        }
        appPresenter.addPeiXun(peiXun, new DialogObserver<Object>(this){
            @Override
            public void onResponse(Object data) {
                // Mode 2 also posts code 7 carrying the submitted record; every mode posts code 2
                // afterwards.
                if (type==2){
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
    public void editOrCommit() {
        // Nothing happens unless AnJianTong.isAdminHintToast returns true for this room.
        if (AnJianTong.isAdminHintToast(this,"RentingHouse",info.RoomId)){
            if (type == 1||type == 2) {
                checkData();
            } else if (type == 3) {
                // The new screen gets the record but no page_type, so its initData sets type to 1.
                Intent intent = new Intent(this, CzAddPeiXunActivity.class);
                intent.putExtra("PeiXun", mPeiXun);
                startActivity(intent);
            }
        }
    }
}
