/*
 * Shows one supervision record from the intent: a read-only before part and an after part that is
 * either shown or filled in and submitted. initData reads the JianGuan, and initView binds the
 * views. initView then picks a display grid or a VTCThree picker for the after images and calls
 * setUIData to fill both parts. commitData checks the after fields and picker images, writes them
 * into mJianGuan and sends it. On success it posts event code 16 and closes.
 */
package com.lantevo.yibandanwei.ui;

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
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbJianGuanDetailActivity extends AppActivity {
    /**
     * Record from the intent extra "JianGuan". It is read by the title, view setup and display
     * code, and commitData changes it and submits it.
     */
    private JianGuan mJianGuan;

    private TextView tvTitleBf;
    private TextView tvTitleAf;
    private LinearLayout llZhengGaiAf;
    private LinearLayout llButtons;
    private EditText etZhuTiB;
    private EditText etShuoMingB;
    private LinearLayout llPicB;
    private GridImages gridImages;
    private GridImages gridImages1;
    private EditText etZhuTi;
    private EditText etShuoMing;
    private LinearLayout llPic;
    private VTCThree vtcThree;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar mDefTitleBar) {
        mDefTitleBar.setTitle("部门监管");
        // With no record, the title stays at the fixed text set just above.
        if (mJianGuan != null) {
            mDefTitleBar.setTitle(mJianGuan.BeforeTitle);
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
    protected void initView(View rootView) {
        super.initView(rootView);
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

        // The before images always go into a display grid inside llPicB. Only the after part
        // switches between display and picker.
        gridImages = new GridImages(this, llPicB);
        llPicB.addView(gridImages.getContentView());
        // A non-null AfterTitle means the after part was already filled, so it gets a display
        // grid. Otherwise it gets the VTCThree picker that commitData reads from.
        if (mJianGuan != null && mJianGuan.AfterTitle != null) {
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }
        setUIData();
    }

    /**
     * Checks the after title, after remark and picker images in that order, and stops at the first
     * missing one with a toast. The button that calls this lives in llButtons, which setUIData
     * hides in the branch where gridImages1 was built instead of vtcThree.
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
        List<ImageBean> urls = vtcThree.getUploadImages();
        // A null list ends the submit without a toast of its own. An empty list gets the "add
        // images" toast below.
        if (urls == null) {
            return;
        }
        if (urls.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }

        // ImgList is replaced, not appended to, so the request carries only the newly picked
        // images. Each is marked ReformType 1, which setUIData sorts into the after grid.
        mJianGuan.ImgList = new ArrayList<>();
        JianGuan.JianGuanImage image;
        for (int i = 0; i < urls.size(); i++) {
            // JianGuanImage is an inner class, so a new JianGuan instance is needed as its
            // enclosing object.
            image = new JianGuan().new JianGuanImage();
            image.ReformType = 1;
            image.DocumentPath = urls.get(i).imageUrl;
            mJianGuan.ImgList.add(image);
        }

        mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();

        // The DialogObserver is bound to this activity. Only the success path is handled here, so
        // on failure the page stays open with the typed text intact.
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
            // leaving only the read-only before part.
            if (mJianGuan.DocumentType == 1) {
                tvTitleBf.setVisibility(View.GONE);
                llZhengGaiAf.setVisibility(View.GONE);
                llButtons.setVisibility(View.GONE);
            }

            etZhuTiB.setText(mJianGuan.BeforeTitle);
            etShuoMingB.setText(mJianGuan.BeforeRemark);

            etZhuTiB.setEnabled(false);
            etShuoMingB.setEnabled(false);
            List<JianGuan.JianGuanImage> imgs = mJianGuan.ImgList != null
                    ? mJianGuan.ImgList : new ArrayList<JianGuan.JianGuanImage>();
            if (imgs != null) {
                List<String> listB = new ArrayList<>();
                List<String> listA = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    // ReformType 0 marks a before image and any other value an after image. For
                    // example, types 0, 1, 0 give listB two paths and listA one.
                    if (imgs.get(i).ReformType == 0) {
                        listB.add(imgs.get(i).DocumentPath);
                    } else {
                        listA.add(imgs.get(i).DocumentPath);
                    }
                }
                // listB is set even when empty, so the before grid is always given a list.
                gridImages.setData(listB);
                // gridImages1 exists only when AfterTitle was non-null in initView. A null ImgList
                // is treated as empty.
                if (mJianGuan.AfterTitle != null && gridImages1 != null) {
                    gridImages1.setData(listA);
                    llButtons.setVisibility(View.GONE);
                    etZhuTi.setText(mJianGuan.AfterTitle);
                    etShuoMing.setText(mJianGuan.AfterRemark);
                    // Once filled, the after fields are locked like the before ones, so the record
                    // can't be edited again here.
                    etZhuTi.setEnabled(false);
                    etShuoMing.setEnabled(false);

                }
            }
        }
    }
}
