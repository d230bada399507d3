/*
 * Lets the user submit a ZeRenShu record for a building: a title, a date line and images picked in
 * a VTCThree grid. When a "ZeRenShu" extra is present, the form is prefilled from it and the
 * submit reuses its DutyId; otherwise the record goes out without an id. initView depends on
 * mChengNuoShu having already been read in initData. commitData validates the title and images,
 * turns each ImageBean into a CNSImage and calls addChengNuoShu. On success it shows a toast,
 * posts event 18 and closes.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.ZeRenShu;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsAddChengNuoShuActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();

    private LinearLayout llPic;
    private EditText etZhuTi;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    private LsInfo info;
    private VTCThree mVTCThree;
    private ZeRenShu mChengNuoShu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全责任书");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
            // Null when a new record is being created; non-null switches the screen to
            // prefill-and-edit.
            mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        // Shares its layout with LsAddFangHuoGongYueActivity, so the view ids looked up below must
        // exist in that layout.
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDate = (TextView) findViewById(R.id.tv_date);

        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);

        // The grid is built with llPic as its parent and its content view is then added into
        // llPic.
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());

        // Starts with today's date. setUIData replaces it with the stored AddTime when editing.
        tvDate.setText("时间：" + DateFormatUtils.getStringDateShort());

        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The prefill runs only after mVTCThree is created, because setUIData pushes images into
        // it.
        if (mChengNuoShu != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            etZhuTi.setText(mChengNuoShu.DutyTitle);
            tvDate.setText("时间：" + mChengNuoShu.AddTime);

            List<ImageBean> data = new ArrayList<>();
            // Each stored image keeps both its URL and its DutyImgId. commitData later copies
            // imageId back into DutyImgId, so images from the existing record are resent with
            // their ids.
            for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mChengNuoShu.Imgs.get(i).DutyPath;
                imageBean.imageId = mChengNuoShu.Imgs.get(i).DutyImgId;
                data.add(imageBean);
            }
            mVTCThree.setImageData(data);
        }
    }

    private void commitData() {
        // The title is checked without trimming, so only a completely empty field is rejected
        // here.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> list = mVTCThree.getUploadImages();
        // A null image list stops the submit silently. An empty list shows a toast instead.
        if (list == null)
            return;
        if (list.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }

        ZeRenShu mData = new ZeRenShu();
        mData.BuildingId = info.BuildingId;
        mData.DutyTitle = etZhuTi.getText().toString();
        // Every submission from this screen sends DutyType 2.
        mData.DutyType = 2;
        mData.Imgs = new ArrayList<>();
        // DutyId is copied only when editing; for a new record it stays unset.
        if (mChengNuoShu != null) {
            mData.DutyId = mChengNuoShu.DutyId;
        }

        for (int i = 0; i < list.size(); i++) {
            // CNSImage is an inner class of ZeRenShu, so each instance needs an enclosing ZeRenShu
            // object. A fresh one is created for that purpose, separate from mData.
            ZeRenShu.CNSImage gyImage = new ZeRenShu().new CNSImage();
            gyImage.DutyImgId = list.get(i).imageId;
            gyImage.DutyPath = list.get(i).imageUrl;
            mData.Imgs.add(gyImage);
        }

        appPresenter.addChengNuoShu(mData, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 18 is the same id the LsAddFangHuoGongYueActivity screen posts after its
                // submit.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
