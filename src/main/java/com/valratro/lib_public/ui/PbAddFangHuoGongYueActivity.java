/*
 * Uploads or edits a fire-safety pledge, made of a title and images, for a building or a room.
 * initData reads the Info and an optional existing FangHuoGongYue from the intent. initView builds
 * the image picker, shows today's date and, if a record was passed, fills the title, date and
 * images from it. commitData checks the title and images, builds a new FangHuoGongYue with
 * TreatyType 2, sends it through AppPresenter, and on success posts event 18 and closes the
 * screen.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 上传防火公约
 */
public class PbAddFangHuoGongYueActivity extends AppActivity {

    private Info info;
    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    private AppPresenter appPresenter = new AppPresenter();
    private FangHuoGongYue mFangHuoGongYue;
    private VTCThree mVTCThree;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传防火公约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Both extras are read without checks here, but commitData reads info.ModuleType and
            // info.Id, so submitting needs an Info.
            info = (Info) getIntent().getSerializableExtra("Info");
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_date);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        tvDate.setText("时间：" + DateFormatUtils.getStringDateShort());
        btJoin.setOnClickListener(v -> {
            commitData();
        });
        btCancle.setOnClickListener(v -> {
            finish();
        });
        // The existing record is applied only after the picker exists, since setUIData writes its
        // images into it.
        if (mFangHuoGongYue != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            etZhuTi.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间：" + mFangHuoGongYue.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Each existing image becomes an ImageBean with its TreatyPath and TreatyImgId; the
            // loop expects Imgs to be non-null.
            for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mFangHuoGongYue.Imgs.get(i).TreatyPath;
                bean.imageId = mFangHuoGongYue.Imgs.get(i).TreatyImgId;
                list.add(bean);
            }
            mVTCThree.setImageData(list);
        }
    }

    private void commitData() {
        // The title is not trimmed here or when saved, so a title of spaces passes this check and
        // is sent as typed.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list ends the submit with no message here, while an empty list asks the user to
        // choose images.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();

        // Only one of BuildingId and RoomId is set, chosen by AnJianTong.isBuilding on the Info's
        // module type.
        if (AnJianTong.isBuilding(info.ModuleType)) {
            fangHuoGongYue.BuildingId = info.Id;
        } else {
            fangHuoGongYue.RoomId = info.Id;
        }
        fangHuoGongYue.TreatyTitle = etZhuTi.getText().toString();
        fangHuoGongYue.TreatyType = 2;
        fangHuoGongYue.Imgs = new ArrayList<>();
        // When editing, TreatyId is carried over from the existing record; for a new record it
        // keeps its default value.
        if (mFangHuoGongYue != null) {
            fangHuoGongYue.TreatyId = mFangHuoGongYue.TreatyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            // GYImage is an inner class, so each entry needs an enclosing FangHuoGongYue instance,
            // created fresh here.
            FangHuoGongYue.GYImage image = new FangHuoGongYue().new GYImage();
            image.TreatyImgId = uploadImages.get(i).imageId;
            image.TreatyPath = uploadImages.get(i).imageUrl;
            fangHuoGongYue.Imgs.add(image);
        }
        appPresenter.addFangHuoGongYue(info, fangHuoGongYue, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
