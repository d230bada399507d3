/*
 * Shows one supervision record and, when it has no after-rectification title yet, lets the user
 * fill in and submit that after-state. initData reads the record from the intent, and initView
 * builds the image widgets and then calls setUIData. The record must therefore be read before the
 * views are built, because its AfterTitle decides whether the lower image area is a read-only grid
 * or an upload picker. commitData checks the after fields and writes them, with the uploaded image
 * paths, into the same record before sending it. On success it posts event 16 and closes the
 * screen.
 */
package com.lantevo.gongyeqiye.ui;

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
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyJianGuanDetailActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvTitleBf;
    private LinearLayout llPicB;
    private LinearLayout llPic;
    private TextView tvTitleAf;
    private LinearLayout llZhengGaiAf;
    private LinearLayout llButtons;

    private EditText etZhuTiB;
    private EditText etShuoMingB;

    private EditText etZhuTi;
    private EditText etShuoMing;

    private GridImages gridImages;
    private GridImages gridImages1;
    private VTCThree vtcThree;


    private JianGuan mJianGuan;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The fixed title shows when no record arrived; otherwise the record's before-title
        // replaces it.
        titleBar.setTitle("部门监管");
        if (mJianGuan != null) {
            titleBar.setTitle(mJianGuan.BeforeTitle);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The record comes only from the "JianGuan" extra. commitData reads it without a null
            // check.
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

        // A record that already has an AfterTitle gets its after-images in a display grid;
        // otherwise the area gets a VTCThree picker, which is where commitData reads its images
        // from.
        if (mJianGuan != null && mJianGuan.AfterTitle != null) {
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }

        // Runs after both image areas exist, since setUIData fills gridImages and, when present,
        // gridImages1.
        setUIData();
    }

    private void commitData() {
        // Checks run in screen order and stop at the first gap with a toast: after-title, then
        // after-remark, then images.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null list ends the submit with no message of its own.
        if (uploadImages == null) {
            return;
        }

        if (uploadImages.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }
        // A new list replaces any earlier one, so the submitted record carries only the new
        // images, each tagged ReformType 1, which setUIData files under after-images. For example,
        // three uploads give three entries, each with ReformType 1 and its imageUrl as
        // DocumentPath.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            JianGuan.JianGuanImage image = new JianGuan().new JianGuanImage();
            image.ReformType = 1;
            image.DocumentPath = uploadImages.get(i).imageUrl;
            mJianGuan.ImgList.add(image);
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
            // DocumentType 1 shows only the before-state: the before title text, the after section
            // and the submit and cancel buttons are all hidden.
            if (mJianGuan.DocumentType == 1) {
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);

            // The before fields are always read-only; only the after fields can be edited, and
            // only while the record has no AfterTitle.
            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);
            // A null ImgList is treated as empty, so a record with an AfterTitle still shows its
            // after-state read-only.
            List<JianGuan.JianGuanImage> list = mJianGuan.ImgList != null
                    ? mJianGuan.ImgList : new ArrayList<JianGuan.JianGuanImage>();
            if (list != null) {
                List<String> beforeImages = new ArrayList<>();
                List<String> afterImages = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // ReformType 0 marks a before-image; every other value goes with the
                    // after-images.
                    if (list.get(i).ReformType == 0) {
                        beforeImages.add(list.get(i).DocumentPath);
                    } else {
                        afterImages.add(list.get(i).DocumentPath);
                    }
                }
                gridImages.setData(beforeImages);
                // With an AfterTitle, the after-state is shown read-only and the buttons are
                // hidden. Without one, the after-images collected here are not shown and the after
                // fields stay empty for input.
                if (mJianGuan.AfterTitle != null) {
                    if (gridImages1 != null) {
                        gridImages1.setData(afterImages);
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
