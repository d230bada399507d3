/*
 * Shows one supervision item with its before-rectification title, remark and images, and lets the
 * user submit the after-rectification part. The JianGuan comes from the "JianGuan" extra. initView
 * builds a GridImages for the before pictures, then adds either a second GridImages when
 * AfterTitle is already set or a VTCThree upload widget when it is not, and setUIData fills
 * everything in. commitData validates the after fields, rebuilds ImgList from the uploaded images
 * with ReformType 1, submits, posts event code 16 and closes.
 */
package com.lantevo.chuzufang.ui;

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
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzJianGuanDetailActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Shared by every method: setUIData reads it, while commitData changes and submits it.
     */
    private JianGuan mJianGuan;

    private TextView tvTitleBf;
    private TextView tvTitleAf;
    private LinearLayout llZhengGaiAf;
    private LinearLayout llButtons;
    private EditText etZhuTiB;
    private EditText etShuoMingB;
    private LinearLayout llPicB;
    private EditText etZhuTi;
    private EditText etShuoMing;
    private LinearLayout llPic;
    private GridImages gridImages;
    private GridImages gridImages1;
    private VTCThree vtcThree;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门监管");
        // Replaces the default title with the record's BeforeTitle when the record is present.
        if (mJianGuan != null) {
            titleBar.setTitle(mJianGuan.BeforeTitle);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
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

        tvTitleBf = findViewById(R.id.tv_title_bf);
        tvTitleAf = findViewById(R.id.tv_title_af);
        llZhengGaiAf = findViewById(R.id.ll_zheng_gai_af);
        llButtons = findViewById(R.id.ll_buttons);
        etZhuTiB = findViewById(R.id.et_zhu_ti_b);
        etShuoMingB = findViewById(R.id.et_shuo_ming_b);
        llPicB = findViewById(R.id.ll_pic_b);

        etZhuTi = findViewById(R.id.et_zhu_ti);
        etShuoMing = findViewById(R.id.et_shuo_ming);
        findViewById(R.id.bt_join).setOnClickListener((v) -> {
            commitData();
        });
        findViewById(R.id.bt_cancle).setOnClickListener((v) -> {
            finish();
        });
        llPic = findViewById(R.id.ll_pic);
        gridImages = new GridImages(this, llPicB);
        llPicB.addView(gridImages.getContentView());
        // A non-null AfterTitle means the after part already exists, so it gets a second
        // GridImages and the buttons are hidden; otherwise a VTCThree is added so that new images
        // can be picked. Only one of gridImages1 and vtcThree is ever created.
        if (mJianGuan.AfterTitle != null) {
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
            llButtons.setVisibility(View.GONE);
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }
        // Runs last so that gridImages and gridImages1 exist before setUIData fills them.
        setUIData();

    }


    private void commitData() {
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }
        // vtcThree exists only when AfterTitle was null, which is the case in which initView
        // leaves the buttons visible.
        List<ImageBean> imagePaths = vtcThree.getUploadImages();
        // A null list returns without a message, and an empty list asks for after-rectification
        // pictures.
        if (imagePaths == null) return;
        if (imagePaths.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }
        // ImgList is replaced rather than added to, and only after every check has passed, so the
        // submitted list holds only the new uploads; e.g. 3 uploads give exactly 3 entries, all
        // with ReformType 1.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            JianGuan jianGuan = new JianGuan();
            // JianGuanImage is an inner class, so a throwaway JianGuan serves as its enclosing
            // instance.
            JianGuan.JianGuanImage jianGuanImage = jianGuan.new JianGuanImage();
            jianGuanImage.ReformType = 1;//0整改前，1整改后
            jianGuanImage.DocumentPath = imagePaths.get(i).imageUrl;
            mJianGuan.ImgList.add(jianGuanImage);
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
        if (mJianGuan != null) {
            // DocumentType 1 hides the before title, the whole after section and the buttons,
            // leaving only the before content.
            if (mJianGuan.DocumentType == 1) {
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);
            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);
            // Images are split by ReformType: 0 goes to the before grid and any other value to the
            // after list; e.g. types [0, 1, 0] give two before images and one after image.
            List<JianGuan.JianGuanImage> list = mJianGuan.ImgList;
            if (list != null) {
                List<String> stringsB = new ArrayList<>();
                List<String> stringsA = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).ReformType == 0) {//整改前
                        stringsB.add(list.get(i).DocumentPath);
                    } else {//整改后
                        stringsA.add(list.get(i).DocumentPath);
                    }
                }
                gridImages.setData(stringsB);
                // The after grid and its disabled fields are filled only for a record that has an
                // AfterTitle and therefore got gridImages1 in initView; when ImgList is null,
                // neither grid is filled.
                if (mJianGuan.AfterTitle != null && gridImages1 != null) {
                    gridImages1.setData(stringsA);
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
