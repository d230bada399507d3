/*
 * Creates or edits a FangHuoGongYue record for a room. initData takes the room and an optional
 * existing record from the intent. initView sets up the VTCThree picker, today's date and the
 * buttons, then fills the form if a record was passed. commitData requires a title and at least
 * one image, builds a new record with NoticeType 2, copies NoticeId from the existing record when
 * editing, and submits through AppPresenter. On success it shows a toast, posts code 18 and
 * closes.
 */
package com.lantevo.chuzufang.ui;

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

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzAddFangHuoGongYueActivity extends AppActivity {
    private EditText etZhuTi;
    private LinearLayout llPic;
    private Button btJoin;
    private Button btCancle;
    private TextView tvDate;
    private VTCThree mVTCThree;
    /**
     * Room the record belongs to; commitData reads its RoomId, so the "CzInfo" extra must be
     * present.
     */
    private CzInfo info;
    /**
     * Record passed for editing, or null when adding; only its NoticeId survives into the
     * submitted object.
     */
    private FangHuoGongYue mFangHuoGongYue;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar bar) {
        bar.setTitle("上传防火公约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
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
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDate = (TextView) findViewById(R.id.tv_date);
        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        // Prefix plus today's date; setUIData overwrites it with the record's AddTime when
        // editing.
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
        // Filled at the end of initView because setUIData needs etZhuTi, tvDate and mVTCThree to
        // exist already.
        if (mFangHuoGongYue != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            etZhuTi.setText(mFangHuoGongYue.NoticeTitle);
            tvDate.setText("时间：" + mFangHuoGongYue.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Imgs is read without a null check, so an edited record is expected to arrive with a
            // list; each entry maps NoticePath to imageUrl and NoticeImgId to imageId.
            for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mFangHuoGongYue.Imgs.get(i).NoticePath;
                bean.imageId = mFangHuoGongYue.Imgs.get(i).NoticeImgId;
                list.add(bean);
            }
            mVTCThree.setImageData(list);
        }
    }

    private void commitData() {
        // The raw title is checked, not trimmed: "  " passes and is sent unchanged.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // Null from getUploadImages aborts quietly; only an empty list produces the toast below.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        // This local object shadows the field of the same name, which is read through this. only
        // for NoticeId; with no existing record, NoticeId stays unset and the server receives a
        // new entry.
        final FangHuoGongYue mFangHuoGongYue = new FangHuoGongYue();
        mFangHuoGongYue.RoomId = info.RoomId;
        mFangHuoGongYue.NoticeTitle = etZhuTi.getText().toString();
        // Every record sent from this screen gets type 2.
        mFangHuoGongYue.NoticeType = 2;
        mFangHuoGongYue.Imgs = new ArrayList<>();
        if (this.mFangHuoGongYue != null) {
            mFangHuoGongYue.NoticeId = this.mFangHuoGongYue.NoticeId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            // GYImage is an inner class, so a fresh FangHuoGongYue is built just to create each
            // image; picker ids and urls are copied across unchanged.
            FangHuoGongYue.GYImage image = new FangHuoGongYue().new GYImage();
            image.NoticeImgId = uploadImages.get(i).imageId;
            image.NoticePath = uploadImages.get(i).imageUrl;
            mFangHuoGongYue.Imgs.add(image);
        }
        appPresenter.addFangHuoGongYue(mFangHuoGongYue, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
