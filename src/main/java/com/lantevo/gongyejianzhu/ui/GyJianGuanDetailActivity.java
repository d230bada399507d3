/*
 * Shows one department supervision record passed in the intent as "JianGuan" and, while it has no
 * after-rectification title, lets the user submit the after-rectification topic, remark and
 * images. initData reads the record; initView wires the buttons, builds a read-only before-images
 * grid and, for the after section, either a display grid (AfterTitle present) or an editable
 * uploader, then calls setUIData to fill the fields. commitData validates the input, rebuilds
 * ImgList from the uploads, sends the record, posts event 16 and closes.
 */
package com.lantevo.gongyejianzhu.ui;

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
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyJianGuanDetailActivity extends AppActivity {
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
    /**
     * Null when the intent carries no "JianGuan" extra; setUIData then only hides the buttons.
     */
    private JianGuan mJianGuan;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门监管");
        // With no record the fixed title stays; with one, BeforeTitle replaces it.
        if (mJianGuan != null)
            titleBar.setTitle(mJianGuan.BeforeTitle);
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
        llPic = findViewById(R.id.ll_pic);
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

        // The before-images grid is always built, while the after section gets either gridImages1
        // or vtcThree, never both, so exactly one of them is null.
        gridImages = new GridImages(this, llPicB);
        llPicB.addView(gridImages.getContentView());
        // A non-null AfterTitle marks a record already rectified: its after images are only
        // displayed and the submit buttons are hidden. This choice has to come before setUIData,
        // which fills gridImages1 in that case.
        if (mJianGuan != null && mJianGuan.AfterTitle != null) {
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
            llButtons.setVisibility(View.GONE);
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }


        setUIData();
    }

    private void commitData() {
        // Checks run in order topic, remark, then images, and each failure shows a toast and
        // returns before any request is sent.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }

        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        if (uploadImages == null) {
            //有正在上传的图片,请稍后提交
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }

        // ImgList is replaced, not appended to, so the request carries only the newly uploaded
        // images, each tagged ReformType 1.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            // JianGuanImage is an inner class, so it needs an enclosing JianGuan instance; a
            // throwaway one serves here.
            JianGuan.JianGuanImage imageBean = new JianGuan().new JianGuanImage();
            imageBean.ReformType = 1;
            imageBean.DocumentPath = uploadImages.get(i).imageUrl;
            mJianGuan.ImgList.add(imageBean);
        }
        mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();
        appPresenter.jianGuanZhengGai(mJianGuan, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 16 is posted with no data before the screen closes.
                EventBeans.crate(16).post();
                finish();
            }
        });
    }

    private void setUIData() {
        // Without a record nothing else can be filled, so only the buttons are hidden.
        if (mJianGuan == null) {
            llButtons.setVisibility(View.GONE);
            return;
        }
        // DocumentType 1 hides the before-title label, the whole after section and the buttons,
        // yet the before fields below are still filled.
        if (mJianGuan.DocumentType == 1) {
            tvTitleBf.setVisibility(View.GONE);
            llZhengGaiAf.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
        }
        etZhuTiB.setText(mJianGuan.BeforeTitle);
        etShuoMingB.setText(mJianGuan.BeforeRemark);
        // The before fields are always read-only; only the after fields can be edited.
        etZhuTiB.setEnabled(false);
        etShuoMingB.setEnabled(false);
        List<JianGuan.JianGuanImage> imgList = mJianGuan.ImgList;
        if (imgList == null)
            return;
        List<String> listBef = new ArrayList<>();
        List<String> listAef = new ArrayList<>();
        //// 0--整改前 1--整改后
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).ReformType == 0) {
                listBef.add(imgList.get(i).DocumentPath);
            } else {
                listAef.add(imgList.get(i).DocumentPath);
            }
        }
        gridImages.setData(listBef);
        // With AfterTitle set, the saved after text and images are shown and the after fields are
        // locked so nothing can be resubmitted.
        if (mJianGuan.AfterTitle != null) {
            if (gridImages1 == null) {
                return;
            }
            gridImages1.setData(listAef);
            llButtons.setVisibility(View.GONE);
            etZhuTi.setText(mJianGuan.AfterTitle);
            etShuoMing.setText(mJianGuan.AfterRemark);
            etZhuTi.setEnabled(false);
            etShuoMing.setEnabled(false);
        }
    }
}
