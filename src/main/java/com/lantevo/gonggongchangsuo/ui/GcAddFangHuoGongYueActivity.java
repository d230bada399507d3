/*
 * Creates or edits a fire-prevention notice for one place, sent with NoticeType 2. initData takes
 * the place and an optional existing FangHuoGongYue from the Intent. initView builds the form and
 * the image picker, and in edit mode fills them at once through setUIData. commitData checks the
 * title and images, wraps each picked image in a GYImage and sends the notice. On success it posts
 * event 18 and closes.
 */
package com.lantevo.gonggongchangsuo.ui;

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

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcAddFangHuoGongYueActivity extends AppActivity {
    private EditText etZhuTi;
    private LinearLayout llPic;
    private VTCThree mVTCThree;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    /**
     * commitData reads RoomId from this without a null check, so the Intent must supply GcInfo.
     */
    private GcInfo info;

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Non-null only when an existing notice is being edited.
     */
    private FangHuoGongYue mFangHuoGongYue;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("上传防火公告");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        }
    }

    @Override
    protected Object getContentLayout() {
        // GcAddChengNuoShuActivity uses this same layout, so both screens depend on the same view
        // ids.
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDate = (TextView) findViewById(R.id.tv_date);
        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        // Shows today's date for a new notice. setUIData uses the same prefix with the stored
        // AddTime.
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
        // The form is filled after mVTCThree is created, because setUIData writes the stored
        // images into the picker.
        if (mFangHuoGongYue != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null) {
            etZhuTi.setText(mFangHuoGongYue.NoticeTitle);
            tvDate.setText("时间：" + mFangHuoGongYue.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Imgs is read without a null check, so a stored notice must carry a list, even an
            // empty one.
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
        // The title is checked untrimmed, so text made only of spaces passes and is sent
        // unchanged.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> list = mVTCThree.getUploadImages();
        // A null list from the picker ends the submit silently, while an empty list shows a
        // prompt.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        FangHuoGongYue hgy = new FangHuoGongYue();
        hgy.RoomId = info.RoomId;
        hgy.NoticeTitle = etZhuTi.getText().toString();
        hgy.NoticeType = 2;
        hgy.Imgs = new ArrayList<>();
        if (mFangHuoGongYue != null) {
            // Only in edit mode is the existing NoticeId copied; a new notice keeps the model's
            // default.
            hgy.NoticeId = mFangHuoGongYue.NoticeId;
        }
        // Example: two picked images give two GYImage entries in picker order, each carrying its
        // id and url.
        for (int i = 0; i < list.size(); i++) {
            // GYImage is an inner class and needs an outer instance, so a throwaway FangHuoGongYue
            // is built for each image.
            FangHuoGongYue.GYImage image = new FangHuoGongYue().new GYImage();
            image.NoticeImgId = list.get(i).imageId;
            image.NoticePath = list.get(i).imageUrl;
            hgy.Imgs.add(image);
        }
        appPresenter.addFangHuoGongYue(hgy, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
