/*
 * Form screen for uploading a fire-prevention pact, stored as a FangHuoGongYue with TreatyType 2,
 * for the building in the "GgInfo" extra. It can also edit an existing FangHuoGongYue passed under
 * its own extra. initView creates the title field, image picker and buttons, then prefills them
 * through setUIData when a record was passed. commitData checks the title and images, builds a
 * fresh FangHuoGongYue with the picked images and sends it through AppPresenter.addFangHuoGongYue.
 * Success shows a toast, posts event 18 and closes the screen.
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

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgAddFangHuoGongYueActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    /**
     * Building whose BuildingId is written into each submitted pact.
     */
    private GgInfo info;
    /**
     * Pact being edited, or null when creating. It decides the prefill and whether a TreatyId is
     * sent.
     */
    private FangHuoGongYue mFangHuoGongYue;
    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree mVTCThree;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传防火公约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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
        // The date label shows today's date until setUIData replaces it with the pact's AddTime.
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
        // Prefill runs only after mVTCThree and the text views exist, since setUIData writes into
        // them.
        if (mFangHuoGongYue != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            etZhuTi.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间：" + mFangHuoGongYue.AddTime);
            List<ImageBean> imageBeanList = new ArrayList<>();
            // Each image's TreatyImgId goes into the picker together with its URL, so commitData
            // can copy it back into TreatyImgId.
            for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mFangHuoGongYue.Imgs.get(i).TreatyPath;
                imageBean.imageId = mFangHuoGongYue.Imgs.get(i).TreatyImgId;
                imageBeanList.add(imageBean);
            }
            mVTCThree.setImageData(imageBeanList);
        }
    }

    private void commitData() {
        // The title is checked untrimmed, so spaces alone count as a title.
        String title = etZhuTi.getText().toString();
        if (TextUtils.isEmpty(title)) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        // A null list from getUploadImages ends the submit without a message. An empty list gets
        // the "no image chosen" toast.
        if (imageBeans == null) return;
        if (imageBeans.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
        fangHuoGongYue.BuildingId = info.BuildingId;
        fangHuoGongYue.TreatyTitle = etZhuTi.getText().toString();
        fangHuoGongYue.TreatyType = 2;
        fangHuoGongYue.Imgs = new ArrayList<>();
        // When editing, TreatyId is carried over so the request refers to the existing pact. A new
        // pact leaves it unset.
        if (mFangHuoGongYue != null) {
            fangHuoGongYue.TreatyId = mFangHuoGongYue.TreatyId;
        }
        for (int i = 0; i < imageBeans.size(); i++) {
            // GYImage is an inner class, so each entry is built from a throwaway FangHuoGongYue.
            // Each picked image yields one entry with its id and URL.
            FangHuoGongYue.GYImage reImage = new FangHuoGongYue().new GYImage();
            reImage.TreatyImgId = imageBeans.get(i).imageId;
            reImage.TreatyPath = imageBeans.get(i).imageUrl;
            fangHuoGongYue.Imgs.add(reImage);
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
