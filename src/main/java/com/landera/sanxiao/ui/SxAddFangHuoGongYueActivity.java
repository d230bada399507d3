/*
 * Form screen for uploading or editing a FangHuoGongYue made of a title and pictures. The place
 * (SxInfo) and an optional existing FangHuoGongYue come from the intent in initData. initView sets
 * up the VTCThree picker and the buttons, and it pre-fills the form when a record exists.
 * commitData validates the title and the pictures, builds a fresh FangHuoGongYue that carries
 * TreatyId over when editing, and submits it through AppPresenter. A successful response posts
 * event code 18 and closes the screen.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddFangHuoGongYueActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    private Button btJoin;
    private Button btCancle;
    /**
     * Existing record to edit; null when a new one is being uploaded.
     */
    private FangHuoGongYue mFangHuoGongYue;
    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        mTitleBar.setTitle("上传防火公约");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        }
    }

    @Override
    protected Object getContentLayout() {
        // The layout is also used by the ChengNuoShu screen, so both depend on the same view ids.
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_date);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);

        mVTCThree = new VTCThree(this,llPic);
        llPic.addView(mVTCThree.getContentView());

        // Starts with today's date after the "时间：" prefix; setUIData overwrites it with AddTime
        // when editing.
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
        // The picker is created above, so it can already receive the stored images here.
        if(mFangHuoGongYue!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if(mFangHuoGongYue!=null){
            etZhuTi.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间："+mFangHuoGongYue.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Each stored image becomes an ImageBean, with TreatyPath as imageUrl and TreatyImgId
            // as imageId. For example, a record with three images fills the picker with three
            // beans in the same order.
            for(int i=0;i<mFangHuoGongYue.Imgs.size();i++){
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mFangHuoGongYue.Imgs.get(i).TreatyPath;
                imageBean.imageId = mFangHuoGongYue.Imgs.get(i).TreatyImgId;
                list.add(imageBean);
            }
            mVTCThree.setImageData(list);
        }
    }

    private void commitData() {
        // The title is not trimmed, so whitespace-only input counts as filled and is submitted
        // unchanged.
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // The picker returning null ends the commit silently, while an empty list shows the
        // no-picture toast.
        if(uploadImages==null){
            return;
        }
        if(uploadImages.size()==0){
            TSUtil.show("还没有选择图片");
            return;
        }
        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
        fangHuoGongYue.RoomId = info.RoomId;
        fangHuoGongYue.TreatyTitle = etZhuTi.getText().toString();
        // This screen always sends TreatyType 2.
        fangHuoGongYue.TreatyType = 2;
        //上传文件对象集合

        fangHuoGongYue.Imgs = new ArrayList<>();
        if(mFangHuoGongYue!=null){
            // Carrying TreatyId over ties the request to the record being edited; a new upload
            // leaves it unset.
            fangHuoGongYue.TreatyId = mFangHuoGongYue.TreatyId;
        }
        for (int i=0;i<uploadImages.size();i++){
            // GYImage is an inner class, so each one needs a throwaway FangHuoGongYue as its outer
            // instance.
            FangHuoGongYue.GYImage image = new FangHuoGongYue().new GYImage();
            image.TreatyImgId = uploadImages.get(i).imageId;
            image.TreatyPath = uploadImages.get(i).imageUrl;
            fangHuoGongYue.Imgs.add(image);
        }

        appPresenter.addFangHuoGongYue(fangHuoGongYue, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts event code 18 and then closes.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
