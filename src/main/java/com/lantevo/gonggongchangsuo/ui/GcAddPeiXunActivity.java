/*
 * Adds, edits or views a training record (PeiXun) for a public-place room, on top of the shared
 * form in PbAddPeiXunActivity. initData reads the GcInfo and PeiXun extras and the page_type mode.
 * editOrCommit first checks admin rights for the room, then either validates through checkData in
 * modes 1 and 2, or, in view mode 3, reopens this screen with the current record. commitData
 * builds a fresh PeiXun from the form fields and uploaded images, sends it through AppPresenter,
 * and on success posts events and closes.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcAddPeiXunActivity extends PbAddPeiXunActivity<GcInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        // Opened with only a record, as the view-mode relaunch in editOrCommit does, a minimal
        // GcInfo is built so info.RoomId exists for the admin check and for commitData.
        if (mPeiXun != null && info == null) {
            info = new GcInfo();
            info.RoomId = mPeiXun.RoomId;
        }
        // Modes 1 and 2 lead to validation in editOrCommit, and 3 is view-only; a missing extra
        // defaults to 1.
        type = getIntent().getIntExtra("page_type", 1);
    }

    /**
     * 提交数据
     */
    @Override
    public void commitData() {
        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        // A null list stops the submit silently, without a toast; an empty list still submits with
        // no images.
        if (imageBeans == null) return;

        PeiXun mPeiXun = new PeiXun();
        // An existing record passes on its RoomId and TrainId, so the request names that record;
        // otherwise only GcInfo's room id is set, and it stays unset when empty.
        if (this.mPeiXun != null && this.mPeiXun.RoomId != null) {
            mPeiXun.RoomId = this.mPeiXun.RoomId;
            mPeiXun.TrainId = this.mPeiXun.TrainId;
        } else {
            if (!StringUtils.isEmpty(info.RoomId)) {
                mPeiXun.RoomId = info.RoomId;
            }
        }
        mPeiXun.PeopleNum = etNum.getText().toString().trim();
        mPeiXun.TrainTheme = etZhuTi.getText().toString().trim();
        mPeiXun.TrainContent = etContent.getText().toString().trim();
        mPeiXun.TrainTime = tvDate.getText().toString().trim();
        mPeiXun.LectorName = etTeacher.getText().toString().trim();

        //培训图片
        mPeiXun.TrainImgs = new ArrayList<>();
        // Each uploaded image becomes one TrainImg in the same order, with imageId mapped to
        // TrainImgId and imageUrl to TrainPath.
        for (int i = 0; i < imageBeans.size(); i++) {
            PeiXun.TrainImg img = new PeiXun.TrainImg();
            img.TrainImgId = imageBeans.get(i).imageId;
            img.TrainPath = imageBeans.get(i).imageUrl;
            mPeiXun.TrainImgs.add(img);
        }

        appPresenter.addPeiXun(mPeiXun, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // Only edit mode (type 2) posts event code 7 carrying the submitted record; every
                // mode then posts event code 2 and closes the screen.
                if (type == 2) {
                    TSUtil.show("编辑成功");
                    EventBeans.crate(7).setData(mPeiXun).post();
                } else
                    TSUtil.show("添加成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }

    @Override
    public void editOrCommit() {
        // Nothing happens unless AnJianTong.isAdminHintToast approves this PublicPlace room id,
        // and this gate applies to viewing as well as editing.
        if (!AnJianTong.isAdminHintToast(this, "PublicPlace", info.RoomId)) return;

        if (type == 1 || type == 2) {//添加、编辑
            checkData();
        } else if (type == 3) {//查看
            // The relaunch passes only the PeiXun extra, so page_type falls back to 1 and the new
            // screen keeps the record's RoomId and TrainId.
            Intent mIntent = new Intent(this, GcAddPeiXunActivity.class);
            mIntent.putExtra("PeiXun", mPeiXun);
            startActivity(mIntent);
        }
    }

}
