/*
 * Shows a department supervision record passed in the "JianGuan" intent extra and, when it has no
 * after-rectification title yet, lets the user add one. initData reads the record. initView then
 * picks display-only or editable widgets for the after section. setUIData fills the read-only
 * before section and, if present, the after section. commitData validates the after title, remark
 * and images, replaces the record's image list with the new after images, submits it, posts event
 * 16 and closes. initView depends on initData having run first, because it reads mJianGuan.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.bean.ImageBean;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgJianGuanDetailActivity extends AppActivity {
    private TextView tvTitleBf;
    private TextView tvTitleAf;
    private LinearLayout llZhengGaiAf;    //整改后
    private LinearLayout llButtons;
    private EditText etZhuTiB;
    private EditText etShuoMingB;
    private LinearLayout llPicB;
    private GridImages gridImages;
    private EditText etZhuTi;
    private EditText etShuoMing;
    private LinearLayout llPic;
    /**
     * Image uploader, created only for records without an after title; commitData reads the images
     * to submit from it.
     */
    private VTCThree vtcThree;
    /**
     * Display grid for saved after images, created only when an after title exists; setUIData
     * checks it for null.
     */
    private GridImages gridImages1;
    /**
     * Record being shown; it is filled from the intent and, on submit, changed and sent back as
     * the request body.
     */
    private JianGuan mJianGuan;

    private AppPresenter appPresenter=new AppPresenter();
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门监管");
        // Falls back to the fixed title while no record has been read.
        if(mJianGuan != null){
            titleBar.setTitle(mJianGuan.BeforeTitle);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            mJianGuan = (JianGuan) getIntent().getSerializableExtra("JianGuan");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_guan_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvTitleBf=(TextView)findViewById(R.id.tv_title_bf);
        tvTitleAf=(TextView)findViewById(R.id.tv_title_af);
        llZhengGaiAf=(LinearLayout)findViewById(R.id.ll_zheng_gai_af);
        llButtons=(LinearLayout)findViewById(R.id.ll_buttons);
        etZhuTiB=(EditText)findViewById(R.id.et_zhu_ti_b);
        etShuoMingB=(EditText)findViewById(R.id.et_shuo_ming_b);
        llPicB=(LinearLayout)findViewById(R.id.ll_pic_b);
        etZhuTi=(EditText)findViewById(R.id.et_zhu_ti);
        etShuoMing=(EditText)findViewById(R.id.et_shuo_ming);
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llPic=(LinearLayout)findViewById(R.id.ll_pic);
        gridImages=new GridImages(this,llPicB);
        llPicB.addView(gridImages.getContentView());
        // Requires the "JianGuan" extra, since AfterTitle is read here; this test decides whether
        // the after section shows saved images or an uploader, and hides the buttons when the
        // rectification is already recorded.
        if(mJianGuan.AfterTitle !=null) {
            gridImages1=new GridImages(this,llPic);
            llPic.addView(gridImages1.getContentView());
            llButtons.setVisibility(View.GONE);
        }else{
            vtcThree=new VTCThree(this,llPic);
            llPic.addView(vtcThree.getContentView());
        }
        // Runs after both grids are created, because it fills them.
        setUIData();
    }
    private void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("请填写整改后主题");
            return;
        }
        if(TextUtils.isEmpty(etShuoMing.getText().toString())){
            TSUtil.show("请填写整改后说明");
            return;
        }
        // vtcThree exists here because the submit button stays visible only when AfterTitle was
        // null at initView; a null photo list ends the submit without a message.
        List<ImageBean> photos = vtcThree.getUploadImages();
        if(photos == null){
            return;
        }
        if(photos.size() == 0){
            TSUtil.show("请添加整改后图片");
            return;
        }
        // The rebuilt list holds only the new images, each tagged ReformType 1; images loaded
        // earlier, including the before ones, are not sent back.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++){
            // JianGuanImage is an inner class, so a spare JianGuan instance is made only to
            // construct it.
            JianGuan jianGuan = new JianGuan();
            JianGuan.JianGuanImage jianguanImage = jianGuan.new JianGuanImage();
            jianguanImage.ReformType =1;
            jianguanImage.DocumentPath = photos.get(i).imageUrl;
            mJianGuan.ImgList.add(jianguanImage);
        }
        mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();
        appPresenter.jianGuanZhengGai(mJianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(16).post();
                finish();
            }
        });
    }
    private void setUIData() {
        if(mJianGuan != null){
            // DocumentType 1 hides the before heading, the whole after section and the buttons,
            // leaving only the before fields.
            if(mJianGuan.DocumentType == 1){
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);
            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);
            List<JianGuan.JianGuanImage> imageList = mJianGuan.ImgList;
            if(imageList != null){
                List<String> beforeList = new ArrayList<>();
                List<String> afterList = new ArrayList<>();
                // ReformType 0 marks a before image and any other value an after image; types 0,
                // 1, 1 give one before path and two after paths.
                for(int i = 0; i < imageList.size(); i++){
                    if(imageList.get(i).ReformType == 0){
                        beforeList.add(imageList.get(i).DocumentPath);
                    }else{
                        afterList.add(imageList.get(i).DocumentPath);
                    }
                }
                gridImages.setData(beforeList);
                if(mJianGuan.AfterTitle !=null){
                    // gridImages1 is null when AfterTitle was null at initView, so the after
                    // fields stay editable in that case.
                    if(gridImages1 != null) {
                        gridImages1.setData(afterList);
                        llButtons.setVisibility(View.GONE);
                        etZhuTi.setText(mJianGuan.AfterTitle);
                        etShuoMing.setText(mJianGuan.AfterRemark);
                        etZhuTi.setEnabled(false);
                        etShuoMing.setEnabled(false);
                    }
                }
            }
        }
    }



}
