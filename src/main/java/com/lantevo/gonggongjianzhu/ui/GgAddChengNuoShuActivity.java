/*
 * Form screen for uploading a safety commitment document, stored as a ZeRenShu with DutyType 2,
 * for the building in the intent's "Info" extra. It can also edit an existing ZeRenShu passed
 * under its own extra. initView builds the title field, image picker and buttons, and prefills
 * them through setUIData when a record was passed. commitData checks the title and images, copies
 * them into a fresh ZeRenShu and sends it with AppPresenter.addChengNuoShu. Success shows a toast,
 * posts event 18 and closes the screen.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgAddChengNuoShuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    /**
     * Building source for the record. Its Id field, not a BuildingId, becomes the submitted
     * record's BuildingId.
     */
    private Info info;
    /**
     * Record being edited, or null for a new one. It controls prefilling and whether a DutyId is
     * sent.
     */
    private ZeRenShu mChengNuoShu;
    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree mVTCThree;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (Info) getIntent().getSerializableExtra("Info");
            mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        }
    }

    @Override
    protected Object getContentLayout() {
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
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        // The date label starts as today's date behind the "时间：" prefix. setUIData overwrites it
        // with the record's AddTime.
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
        // Prefilling happens at the end of initView, after the picker and text views exist,
        // because setUIData writes into them.
        if (mChengNuoShu != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            etZhuTi.setText(mChengNuoShu.DutyTitle);
            tvDate.setText("时间：" + mChengNuoShu.AddTime);
            List<ImageBean> imageBeanList = new ArrayList<>();
            // Each stored image keeps its DutyImgId alongside its URL. commitData later copies
            // imageId back into DutyImgId.
            for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mChengNuoShu.Imgs.get(i).DutyPath;
                imageBean.imageId = mChengNuoShu.Imgs.get(i).DutyImgId;
                imageBeanList.add(imageBean);
            }
            mVTCThree.setImageData(imageBeanList);
        }
    }

    private void commitData() {
        // The title is not trimmed here, so a title of only spaces passes this check and is sent
        // as typed.
        String title = etZhuTi.getText().toString();
        if (TextUtils.isEmpty(title)) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        // A null result from getUploadImages stops the submit silently. An empty list is rejected
        // with a toast.
        if (imageBeans == null) return;
        if (imageBeans.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        ZeRenShu zeRenShu = new ZeRenShu();
        zeRenShu.BuildingId = info.Id;
        zeRenShu.DutyTitle = etZhuTi.getText().toString();
        zeRenShu.DutyType = 2;
        zeRenShu.Imgs = new ArrayList<>();
        // When editing, DutyId is copied so the request refers to the existing record. Otherwise
        // it stays unset.
        if (mChengNuoShu != null) {
            zeRenShu.DutyId = mChengNuoShu.DutyId;
        }
        for (int i = 0; i < imageBeans.size(); i++) {
            // CNSImage is an inner class, so each entry is created through a throwaway ZeRenShu
            // instance. For example, three picked images produce three entries in picker order.
            ZeRenShu.CNSImage reImage = new ZeRenShu().new CNSImage();
            reImage.DutyImgId = imageBeans.get(i).imageId;
            reImage.DutyPath = imageBeans.get(i).imageUrl;
            zeRenShu.Imgs.add(reImage);
        }
        appPresenter.addChengNuoShu(zeRenShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // On success the toast comes first, then event 18 is posted, then the screen
                // finishes.
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
