/*
 * Shows one JianGuan record passed in the intent and, when it has no after-state yet, lets the
 * user enter an after title, remark and images and submit them. initData reads the record,
 * initView builds the views and picks the after-image widget, and setUIData fills them. Because
 * initView calls setUIData, the record must be read before the views are built. Before images
 * (ReformType 0) always go to a display grid. After images go to a second grid when AfterTitle is
 * set; otherwise new ones are collected through VTCThree for commitData.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class JianGuanDetailActivity extends AppActivity {

    private JianGuan mJianGuan;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门监管");
        if (mJianGuan != null) {
            titleBar.setTitle(mJianGuan.BeforeTitle);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Stays null when the extra is missing; setUIData then leaves every view empty and the
            // fixed title is kept.
            mJianGuan = (JianGuan) getIntent().getSerializableExtra("JianGuan");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_guan_detail;
    }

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

        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llPic = findViewById(R.id.ll_pic);

        gridImages = new GridImages(this, llPicB);
        llPicB.addView(gridImages.getContentView());

        // A non-null AfterTitle gets a display grid for the stored after images. Otherwise,
        // including when no record was passed, VTCThree collects new ones, and only this branch
        // creates the vtcThree that commitData reads.
        if (mJianGuan != null && mJianGuan.AfterTitle != null){
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
        }else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }
        setUIData();
    }
    private VTCThree vtcThree;

    private GridImages gridImages;
    private GridImages gridImages1;
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Checks the after title, then the remark, then the images, stopping at the first failure with
     * a toast. It then writes the values into mJianGuan and sends it. It is reachable only through
     * the buttons, which setUIData hides whenever the display grid is used instead of vtcThree.
     */
    private void commitData() {
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null list stops the commit with no toast, while an empty list prompts the user for
        // images.
        if (uploadImages == null){
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }
        // ImgList is replaced, so the object sent holds only the new images, each tagged
        // ReformType 1. For example, three uploads give three entries with their imageUrl as
        // DocumentPath.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            JianGuan.JianGuanImage jianGuanImage = new JianGuan().new JianGuanImage();
            jianGuanImage.ReformType = 1;
            jianGuanImage.DocumentPath = uploadImages.get(i).imageUrl;
            mJianGuan.ImgList.add(jianGuanImage);
        }
        mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();

        // On success a toast is shown, event 16 is posted on EventBeans and the screen closes;
        // failures are left to DialogObserver.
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
        if (mJianGuan == null) {
            return;
        }
        // DocumentType 1 hides the before title, the after section and the buttons, so only the
        // before data remains visible.
        if (mJianGuan.DocumentType == 1){
            tvTitleBf.setVisibility(View.GONE);
            llZhengGaiAf.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
        }
        etZhuTiB.setText(mJianGuan.BeforeTitle);
        etShuoMingB.setText(mJianGuan.BeforeRemark);
        etZhuTiB.setEnabled(false);
        etShuoMingB.setEnabled(false);
        // A null ImgList is treated as empty, so a record with an AfterTitle still shows its
        // after-state read-only.
        List<JianGuan.JianGuanImage> list = mJianGuan.ImgList != null
                ? mJianGuan.ImgList : new ArrayList<JianGuan.JianGuanImage>();
        List<String> strings = new ArrayList<>();
        List<String> strings1 = new ArrayList<>();
        // Splits images by ReformType: 0 goes to the before grid and any other value to the after
        // list. For example, types 0, 1, 1 give one before path and two after paths.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ReformType == 0){
                strings.add(list.get(i).DocumentPath);
            }else {
                strings1.add(list.get(i).DocumentPath);
            }
        }
        gridImages.setData(strings);
        // Without an AfterTitle the after fields stay editable for entry and the after list is not
        // shown.
        if (mJianGuan.AfterTitle == null){
            return;
        }
        // Shows the stored after-state read-only and hides the buttons, so commitData cannot be
        // reached again.
        if (gridImages1 != null){
            gridImages1.setData(strings1);
            llButtons.setVisibility(View.GONE);
            etZhuTi.setText(mJianGuan.AfterTitle);
            etShuoMing.setText(mJianGuan.AfterRemark);
            etZhuTi.setEnabled(false);
            etShuoMing.setEnabled(false);
        }
    }
}
