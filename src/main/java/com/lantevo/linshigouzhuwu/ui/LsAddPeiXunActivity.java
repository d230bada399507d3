/*
 * Adds or edits a training record (PeiXun) for a building on top of the generic form in
 * PbAddPeiXunActivity. The "page_type" extra, 1 by default, selects the mode. Types 1 and 2 run
 * checkData, and type 3 reopens this same screen with the record. commitData builds a PeiXun from
 * the form fields and picked images. On success it shows a toast and, for type 2 only, posts event
 * 7 carrying the submitted data; both cases then post event 2 and close.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.StringUtils;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbAddPeiXunActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsAddPeiXunActivity extends PbAddPeiXunActivity<LsInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info and mPeiXun are inherited fields. info is cast to LsInfo throughout this class, so
        // it must hold an LsInfo or stay null.
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        mPeiXun = (PeiXun) getIntent().getSerializableExtra("PeiXun");
        if (mPeiXun != null && info == null) {
            // Opened from an existing training record: rebuild the building info from it
            info = new LsInfo();
            ((LsInfo) info).BuildingId = mPeiXun.BuildingId;
        }
        // A missing "page_type" falls back to 1.
        type = getIntent().getIntExtra("page_type", 1);
    }

    @Override
    public void commitData() {
        List<ImageBean> list = mVTCThree.getUploadImages();
        if (list == null)
            return;

        PeiXun data = new PeiXun();
        // An existing record with a BuildingId takes precedence: its BuildingId and TrainId are
        // both reused. Otherwise the building comes from info and TrainId stays unset.
        if (mPeiXun != null && mPeiXun.BuildingId != null) {
            data.BuildingId = mPeiXun.BuildingId;
            data.TrainId = mPeiXun.TrainId;
        } else {
            // An empty BuildingId in info leaves data.BuildingId unset.
            if (!StringUtils.isEmpty(((LsInfo) info).BuildingId))
                data.BuildingId = ((LsInfo) info).BuildingId;
        }

        data.PeopleNum = etNum.getText().toString().trim();
        data.TrainTheme = etZhuTi.getText().toString().trim();
        data.TrainContent = etContent.getText().toString().trim();
        // TrainTime is the text currently displayed in tvDate, not a separately stored date value.
        data.TrainTime = tvDate.getText().toString().trim();
        data.LectorName = etTeacher.getText().toString().trim();
        data.TrainImgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PeiXun.TrainImg trainImg = new PeiXun.TrainImg();
            trainImg.TrainImgId = list.get(i).imageId;
            trainImg.TrainPath = list.get(i).imageUrl;
            data.TrainImgs.add(trainImg);
        }

        appPresenter.addPeiXun(data, new DialogObserver<Object>(LsAddPeiXunActivity.this) {
            @Override
            public void onResponse(Object d) {
                // type is read when the response arrives, so the success message and event follow
                // the mode in effect at that moment.
                if (LsAddPeiXunActivity.this.type == 2) {
                    TSUtil.show("编辑成功");
                    // Event 7 carries the submitted PeiXun, so receivers get the edited values.
                    // Event 2 below is posted in both modes.
                    EventBeans.crate(7).setData(data).post();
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
        // Nothing else runs when AnJianTong.isAdminHintToast returns false for this TempBuilding
        // id.
        if (!AnJianTong.isAdminHintToast(this, "TempBuilding", ((LsInfo) info).BuildingId))
            return;

        if (type == 1 || type == 2) {
            checkData();
        } else if (type == 3) {
            // Only the "PeiXun" extra is passed. The new screen therefore reads page_type as 1,
            // finds no LsInfo, and rebuilds info from mPeiXun.BuildingId in initData.
            Intent intent = new Intent(this, LsAddPeiXunActivity.class);
            intent.putExtra("PeiXun", mPeiXun);
            startActivity(intent);
        }

    }
}
