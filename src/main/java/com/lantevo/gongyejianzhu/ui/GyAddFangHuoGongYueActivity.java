/*
 * Creates or edits a FangHuoGongYue record for a building, made up of a title and at least one
 * image. initData reads the GyInfo and an optional existing record from the intent. initView sets
 * up the VTCThree image picker and the buttons, then loads the existing record if there is one.
 * commitData validates the inputs, assembles a new FangHuoGongYue with TreatyType 2 and the picked
 * images, submits it through AppPresenter and, on success, posts event 18 and finishes.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyAddFangHuoGongYueActivity extends AppActivity {
private EditText etZhuTi;
private TextView tvDate;
private Button btCancle;
private Button btJoin;
private VTCThree mVTCThree;
private LinearLayout llPic;
private GyInfo info;
private AppPresenter appPresenter = new AppPresenter();
/**
 * Record passed in for editing, or null for a new entry; it controls setUIData and whether
 * TreatyId is carried over.
 */
private FangHuoGongYue mFangHuoGongYue;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传防火公约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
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
        mVTCThree = new VTCThree(this,llPic);
        llPic.addView(mVTCThree.getContentView());
        // The "时间：" prefix matches the one in setUIData, so the label reads the same for a new
        // entry and for a loaded one.
        tvDate.setText("时间："+ DateFormatUtils.getStringDateShort());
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
        // This runs last in initView because setUIData needs etZhuTi, tvDate and mVTCThree to
        // exist already.
        if (mFangHuoGongYue!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue!=null){
            etZhuTi.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间："+mFangHuoGongYue.AddTime);
            List<ImageBean > imageVos = new ArrayList<>();
            // Stored images are turned into ImageBeans with both TreatyPath and TreatyImgId, so
            // images that are submitted again keep their ids.
            for (int i=0;i<mFangHuoGongYue.Imgs.size();i++){
                ImageBean bean = new ImageBean();
                bean.imageUrl = mFangHuoGongYue.Imgs.get(i).TreatyPath;
                bean.imageId = mFangHuoGongYue.Imgs.get(i).TreatyImgId;
                imageVos.add(bean);
            }
            mVTCThree.setImageData(imageVos);
        }
    }

    private void commitData() {
        // The title is checked and saved untrimmed.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> imageVos = mVTCThree.getUploadImages();
        // A null list from getUploadImages stops the submit without a toast; only an empty list
        // shows the message below.
        if (imageVos==null)return;
        if (imageVos.size()==0){
            TSUtil.show("还没有选择图片");
            return;
        }
        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
        // BuildingId comes from the GyInfo read in initData, so that extra must be present before
        // submitting.
        fangHuoGongYue.BuildingId = info.BuildingId;
        fangHuoGongYue.TreatyTitle = etZhuTi.getText().toString();
        fangHuoGongYue.TreatyType = 2;
        fangHuoGongYue.Imgs = new ArrayList<>();
        if (mFangHuoGongYue!=null){
            // TreatyId is set only when editing, which ties the request to the existing record;
            // otherwise it keeps the model's default.
            fangHuoGongYue.TreatyId = mFangHuoGongYue.TreatyId;
        }
        for (int i = 0; i < imageVos.size(); i++) {
            // GYImage is a non-static inner class, so a new FangHuoGongYue is created only to
            // serve as its enclosing instance.
            FangHuoGongYue.GYImage image = new FangHuoGongYue().new GYImage();
            image.TreatyImgId = imageVos.get(i).imageId;
            image.TreatyPath = imageVos.get(i).imageUrl;
            fangHuoGongYue.Imgs.add(image);
        }
        // Event 18 is posted before finish, the same code the other upload screens post after a
        // successful submit.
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
