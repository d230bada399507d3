/*
 * Adds or edits training records (PeiXun) on top of PbAddPeiXunActivity. initData reads the place,
 * an optional PeiXun and page_type (default 1) from the intent. editOrCommit acts only after
 * AnJianTong.isAdminHintToast passes for "SmallPlaces" and the place's RoomId. It then runs the
 * inherited checkData for types 1 and 2, or opens another copy of this screen with the record for
 * type 3. commitData builds a PeiXun from the form fields and picked images and sends it through
 * AppPresenter.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddPeiXunActivity extends PbAddPeiXunActivity<SxInfo>{
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a PeiXun is passed, a bare SxInfo holding its RoomId is made, so editOrCommit
        // and commitData can still read info.RoomId.
        if(mPeiXun!=null&&info==null){
            info = new SxInfo();
            info.RoomId = mPeiXun.RoomId;
        }
        type = getIntent().getIntExtra("page_type",1);
    }

    @Override
    public void commitData() {
        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        if(imageBeans==null){
            return;
        }

        PeiXun peiXun = new PeiXun();
        // An edited record with a RoomId supplies both RoomId and TrainId. Otherwise only a
        // non-empty place RoomId is set, and TrainId stays unset.
        if( mPeiXun!=null&&mPeiXun.RoomId!=null){
            peiXun.RoomId = mPeiXun.RoomId;
            peiXun.TrainId = mPeiXun.TrainId;
        }else if(!StringUtils.isEmpty(info.RoomId)){
            peiXun.RoomId = info.RoomId;
        }
        peiXun.PeopleNum = etNum.getText().toString().trim();
        peiXun.TrainTheme = etZhuTi.getText().toString().trim();
        peiXun.TrainContent = etContent.getText().toString().trim();
        // The training time is taken from the text shown in the date label.
        peiXun.TrainTime = tvDate.getText().toString().trim();
        peiXun.LectorName = etTeacher.getText().toString().trim();

        peiXun.TrainImgs = new ArrayList<>();
        for (int i=0;i<imageBeans.size();i++){
            PeiXun.TrainImg trainImg = new PeiXun.TrainImg();
            trainImg.TrainImgId = imageBeans.get(i).imageId;
            trainImg.TrainPath = imageBeans.get(i).imageUrl;
            peiXun.TrainImgs.add(trainImg);
        }
        appPresenter.addPeiXun(peiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Type 2 shows the edit toast and posts event code 7 carrying the sent PeiXun;
                // every type then posts event code 2 before closing.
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
    public void editOrCommit() {
        // Nothing happens unless isAdminHintToast returns true, and page types other than 1, 2 and
        // 3 do nothing.
        if(AnJianTong.isAdminHintToast(this, "SmallPlaces",info.RoomId)){
            if(type == 1||type == 2){
                checkData();
            }else if(type == 3){
                // The new copy gets the record but no page_type, so its initData falls back to
                // type 1 and its submit button runs checkData.
                Intent intent = new Intent(this, SxAddPeiXunActivity.class);
                intent.putExtra("PeiXun",mPeiXun);
                startActivity(intent);
            }

        }
    }
}
