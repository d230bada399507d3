/*
 * Creates or edits a FangHuoGongYue record for a room, made of a title plus one or more pictures,
 * with a date shown on screen. initData reads SxInfo and an optional existing FangHuoGongYue from
 * the intent. initView binds the views, attaches the picture picker, wires the buttons and fills
 * the form when editing. commitData checks the title and pictures, copies them into a new
 * FangHuoGongYue with TreatyType 2 and sends it through AppPresenter; on success it toasts, posts
 * event 18 and closes.
 */
package com.landera.xiao_san.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.VTCThree;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddFangHuoGongYueActivity extends AppActivity {
    private Button btJoin, btCancle;
    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    /**
     * The record passed in for editing, or null when adding; it decides whether setUIData runs and
     * whether TreatyId is sent.
     */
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
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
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
        // The picker has to exist before setUIData runs, which is why the prefill check sits at
        // the end of initView.
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        tvDate.setText("时间：" + DateFormatUtils.getStringDateShort());
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (mFangHuoGongYue != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            etZhuTi.setText(mFangHuoGongYue.TreatyTitle);
            // The stored AddTime replaces the current date that initView wrote.
            tvDate.setText("时间：" + mFangHuoGongYue.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Imgs is read without a null check, so a record passed in for editing must carry a
            // list; each entry becomes an ImageBean with its path and id.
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
        // Only emptiness of the raw text is checked, and the title is sent untrimmed.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // Null ends the submit with no toast from here; an empty list is reported to the user.
        if (uploadImages==null){
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }

        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
        fangHuoGongYue.RoomId = info.RoomId;
        fangHuoGongYue.TreatyTitle = etZhuTi.getText().toString();
        fangHuoGongYue.TreatyType = 2;
        fangHuoGongYue.Imgs = new ArrayList<>();
        // Carrying TreatyId over links the request to the edited record; new records leave it
        // unset.
        if (mFangHuoGongYue != null) {
            fangHuoGongYue.TreatyId = mFangHuoGongYue.TreatyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            // GYImage is a non-static inner class, so a fresh FangHuoGongYue serves as its
            // enclosing instance; uploads map imageId to TreatyImgId and imageUrl to TreatyPath,
            // in order.
            FangHuoGongYue.GYImage image = new FangHuoGongYue().new GYImage();
            image.TreatyImgId = uploadImages.get(i).imageId;
            image.TreatyPath = uploadImages.get(i).imageUrl;
            fangHuoGongYue.Imgs.add(image);
        }
        appPresenter.addFangHuoGongYue(fangHuoGongYue, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
