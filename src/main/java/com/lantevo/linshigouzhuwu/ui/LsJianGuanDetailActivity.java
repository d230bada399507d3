/*
 * Shows a supervision record from the "JianGuan" extra with the "before" title, remark and images
 * read-only. If AfterTitle is already set, the "after" data is also shown read-only. Otherwise the
 * user enters an after title, remark and images and submits them. Control runs from initData to
 * initView, which picks the after-image widget from AfterTitle, then to setUIData, which fills and
 * locks fields. bt_join calls commitData, which validates, sends the record, posts event 16 and
 * closes the screen.
 */
package com.lantevo.linshigouzhuwu.ui;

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
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsJianGuanDetailActivity extends AppActivity {
    private JianGuan mJianGuan;
    private TextView tvTitleBf, tvTitleAf;
    private LinearLayout llZhengGaiAf, llButtons;
    private EditText etZhuTiB, etShuoMingB, etZhuTi, etShuoMing;
    private LinearLayout llPic, llPicB;
    /**
     * initView creates exactly one of gridImagesAf and vtcThree, choosing by whether AfterTitle is
     * set; the other stays null.
     */
    private GridImages gridImages, gridImagesAf;
    private VTCThree vtcThree;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门监管");
        // Without a record the title stays "部门监管"; otherwise BeforeTitle replaces it.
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
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commitData reads vtcThree, which exists only when AfterTitle was null; setUIData
                // hides the buttons in the other case.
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

        // Already rectified: show the after-images read-only; otherwise offer an image picker
        if (mJianGuan != null && mJianGuan.AfterTitle != null) {
            gridImagesAf = new GridImages(this, llPic);
            llPic.addView(gridImagesAf.getContentView());
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }

        setUIData();
    }

    private void commitData() {
        // These checks use the untrimmed text, so a whitespace-only entry passes but is stored as
        // empty after the trim at 530.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        // A null list returns with no message; an empty list shows a prompt.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }
        // ImgList is replaced by a list of only the new images, each with ReformType 1. Example:
        // two picked images give two entries, and no earlier ReformType 0 images are carried over.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            // JianGuanImage is an inner class, so a throwaway JianGuan serves only as its
            // enclosing instance.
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
                // Event 16 carries no data; it is posted before the screen closes.
                EventBeans.crate(16).post();
                finish();
            }
        });
    }

    private void setUIData() {
        if (mJianGuan != null) {
            // DocumentType 1 makes the screen view-only by hiding the after section, the before
            // title and the buttons.
            if (mJianGuan.DocumentType == 1) {
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }
            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);
            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);
            List<JianGuan.JianGuanImage> imgList = mJianGuan.ImgList != null
                    ? mJianGuan.ImgList : new ArrayList<JianGuan.JianGuanImage>();
            if (imgList != null) {
                // ReformType 0 marks images taken before rectification, others after
                List<String> beforeList = new ArrayList<>();
                List<String> afterList = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    // Any nonzero ReformType counts as "after". Example: types [0, 1, 2] give one
                    // before image and two after images.
                    if (imgList.get(i).ReformType == 0) {
                        beforeList.add(imgList.get(i).DocumentPath);
                    } else {
                        afterList.add(imgList.get(i).DocumentPath);
                    }
                }
                // The before grid is always filled, even with an empty list.
                gridImages.setData(beforeList);
                // gridImagesAf exists only if AfterTitle was set when initView ran. The after
                // fields are then filled, locked and the buttons hidden. A null ImgList is treated
                // as empty.
                if (mJianGuan.AfterTitle != null && gridImagesAf != null) {
                    gridImagesAf.setData(afterList);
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
