/*
 * Shows the JianGuan record passed in the intent extra "JianGuan": a read-only before section with
 * subject, remark and images, and either a read-only after section or a form for submitting one.
 * AfterTitle picks the mode. When it is set, the after images go into a second display grid and
 * the buttons are hidden. When it is null, a VTCThree uploader is placed instead, and bt_join
 * sends the form through commitData. initData must run before initView, because initView reads
 * mJianGuan directly. setUIData then splits ImgList between the two grids.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxJianGuanDetailActivity extends AppActivity {

    /**
     * Set in initData; initTitle and setUIData test it for null, while initView and commitData
     * read it directly and so need it non-null.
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

    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree vtcThree;
    private GridImages gridImages;
    private GridImages gridImages1;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门监管");
        // The fixed title above stays only when no record was loaded.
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
        tvTitleBf = (TextView) findViewById(R.id.tv_title_bf);
        tvTitleAf = (TextView) findViewById(R.id.tv_title_af);
        llZhengGaiAf = (LinearLayout) findViewById(R.id.ll_zheng_gai_af);
        llButtons = (LinearLayout) findViewById(R.id.ll_buttons);

        etZhuTiB = (EditText) findViewById(R.id.et_zhu_ti_b);
        etShuoMingB = (EditText) findViewById(R.id.et_shuo_ming_b);
        llPicB = (LinearLayout) findViewById(R.id.ll_pic_b);

        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        etShuoMing = (EditText) findViewById(R.id.et_shuo_ming);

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

        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        gridImages = new GridImages(this, llPicB);
        llPicB.addView(gridImages.getContentView());
        // AfterTitle fixes the mode. When it is non-null, gridImages1 is created and vtcThree
        // stays null. When it is null, vtcThree is created and gridImages1 stays null.
        if (mJianGuan.AfterTitle != null) {
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
            llButtons.setVisibility(View.GONE);
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }

        // Must run after both grids above are built, because setUIData fills them.
        setUIData();
    }

    private void commitData() {
        // The checks run in order (after subject, after remark, images) and stop at the first
        // failure; vtcThree exists only when AfterTitle was null in initView.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }
        List<ImageBean> list = vtcThree.getUploadImages();
        // A null image list returns without any toast.
        if (list == null) return;

        if (list.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        } else {
            // ImgList is replaced, not appended to, so the request carries only the new images,
            // each with ReformType 1 and its uploaded imageUrl as DocumentPath.
            mJianGuan.ImgList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // JianGuanImage is an inner non-static class, so each one needs an enclosing
                // JianGuan instance, and a new one is made per image.
                JianGuan.JianGuanImage jianGuanImage = new JianGuan().
                        new JianGuanImage();
                jianGuanImage.ReformType = 1;
                jianGuanImage.DocumentPath = list.get(i).imageUrl;
                mJianGuan.ImgList.add(jianGuanImage);
            }
        }
        mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();

        appPresenter.jianGuanZhengGai(mJianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 16 is posted with no data, just before the screen closes.
                EventBeans.crate(16).post();
                finish();
            }
        });
    }

    private void setUIData() {
        if (mJianGuan != null) {
            // DocumentType 1 hides the before title label, the whole after section and the
            // buttons, leaving only the before fields visible.
            if (mJianGuan.DocumentType == 1) {
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);

            // The before fields are always read-only, whatever the mode.
            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);

            List<JianGuan.JianGuanImage> imageList = mJianGuan.ImgList;
            if (imageList != null) {
                List<String> images = new ArrayList<>();
                List<String> images1 = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    // Example: ReformType values 0, 1, 0 put two paths into images and one into
                    // images1; any non-zero type counts as an after image.
                    if (imageList.get(i).ReformType == 0) { //整改前图片
                        images.add(imageList.get(i).DocumentPath);
                    } else {    //整改后图片
                        images1.add(imageList.get(i).DocumentPath);
                    }
                }
                gridImages.setData(images);
                // The after fields are filled and locked only when AfterTitle is set and
                // gridImages1 exists; if ImgList is null none of this runs, so the after subject
                // and remark stay empty even when AfterTitle is set.
                if (mJianGuan.AfterTitle != null) {
                    if (gridImages1 != null) {
                        gridImages1.setData(images1);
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
