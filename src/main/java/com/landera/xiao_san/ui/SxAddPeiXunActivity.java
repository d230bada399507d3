/*
 * Adds, edits or shows a PeiXun record for a room, on top of the parent PeiXun form. initData
 * resolves the room, the optional record and the page_type mode. editOrCommit then either checks
 * the form through the inherited checkData or, in view mode, reopens this screen, and commitData
 * builds the PeiXun from the form and sends it.
 */
package com.landera.xiao_san.ui;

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
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddPeiXunActivity extends PbAddPeiXunActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // When only a PeiXun arrives, a minimal SxInfo is built from its RoomId so that later
        // reads of info.RoomId work.
        if (mPeiXun != null && info==null){
            info = new SxInfo();
            info.RoomId = mPeiXun.RoomId;
        }
        // The mode defaults to 1 when page_type is absent.
        type = getIntent().getIntExtra("page_type", 1);
    }

    @Override
    public void commitData() {
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        if (uploadImages==null){
            return;
        }
        PeiXun peiXun = new PeiXun();
        // RoomId comes from the passed record if it has one, together with its TrainId; otherwise
        // from a non-empty info.RoomId; otherwise it stays unset. Editing a record with RoomId R
        // sends R and its TrainId, while adding for room R sends R with no TrainId.
        if (mPeiXun != null && mPeiXun.RoomId != null) {
            peiXun.RoomId = mPeiXun.RoomId;
            peiXun.TrainId = mPeiXun.TrainId;
        } else if (!StringUtils.isEmpty(info.RoomId)) {
            peiXun.RoomId = info.RoomId;
        }
        peiXun.PeopleNum = etNum.getText().toString().trim();
        peiXun.TrainTheme = etZhuTi.getText().toString().trim();
        peiXun.TrainContent = etContent.getText().toString().trim();
        peiXun.TrainTime = tvDate.getText().toString().trim();
        peiXun.LectorName = etTeacher.getText().toString().trim();
        peiXun.TrainImgs = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            PeiXun.TrainImg img = new PeiXun.TrainImg();
            img.TrainImgId = uploadImages.get(i).imageId;
            img.TrainPath = uploadImages.get(i).imageUrl;
            peiXun.TrainImgs.add(img);
        }
        appPresenter.addPeiXun(peiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Mode 2 also posts event 7 carrying the submitted PeiXun; every success posts
                // event 2 and closes.
                if (type == 2) {
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7).setData(peiXun).post();
                } else {
                    TSUtil.show("添加成功");
                }
                EventBeans.crate(2).post();
                finish();
            }
        });

    }

    @Override
    public void editOrCommit() {
        // Nothing happens unless AnJianTong.isAdminHintToast passes for this room; modes other
        // than 1 to 3 are ignored.
        if (AnJianTong.isAdminHintToast(this, "SmallPlaces", info.RoomId)) {
            switch (type) {
                case 1://添加
                case 2://修改
                    checkData();
                    break;
                case 3://查看详情
                    // The new screen gets only the PeiXun, so its page_type defaults to 1 and its
                    // room is rebuilt from the record in initData.
                    Intent intent = new Intent(this, SxAddPeiXunActivity.class);
                    intent.putExtra("PeiXun", mPeiXun);
                    startActivity(intent);
                    break;
            }
        }
    }


}
