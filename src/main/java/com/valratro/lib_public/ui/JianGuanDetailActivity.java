/*
 * Shows a department-supervision rectification record passed in through the intent, with its
 * before-state text and images read-only, and lets the user enter the after-state. initData reads
 * the record, and initView builds the two image areas and then calls setUIData, so the record must
 * already be read when the views are built. The after-image area is a display grid when the record
 * already has an AfterTitle and an upload picker (VTCThree) otherwise. setUIData splits the
 * record's images by ReformType between the two areas, and commitData checks the after-state
 * inputs and writes them back into the same record object.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.image.bean.ImageBean;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.view.GridImages;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

/**
 * @described 部门监管整改详情
 */
public class JianGuanDetailActivity extends AppActivity {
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
    private JianGuan mJianGuan;
    private GridImages gridImages;
    private GridImages gridImages1;
    /**
     * Only created when the record has no AfterTitle (or there is no record); gridImages1 is
     * created in the opposite case, so exactly one of the two is non-null after initView.
     */
    private VTCThree vtcThree;
    private int type;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Default title, replaced by the record's BeforeTitle when a record is already loaded at
        // the time this runs.
        titleBar.setTitle("部门监管");
        if (mJianGuan != null) {
            titleBar.setTitle(mJianGuan.BeforeTitle);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The record arrives as a Serializable extra under the key "JianGuan"; without it the
            // fields stay empty and the upload picker is shown.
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
        // This choice decides which after-image widget exists: a record that already carries an
        // AfterTitle gets a display grid, and anything else, including no record, gets the upload
        // picker.
        if (mJianGuan != null && mJianGuan.AfterTitle != null) {
            gridImages1 = new GridImages(this, llPic);
            llPic.addView(gridImages1.getContentView());
        } else {
            vtcThree = new VTCThree(this, llPic);
            llPic.addView(vtcThree.getContentView());
        }
        // Runs last because it fills the widgets created above.
        setUIData();
    }

    private void commitData() {
        // Only emptiness is checked here, but the stored values below are trimmed, so a title of
        // three spaces passes this check and is saved as an empty string.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请填写整改后主题");
            return;
        }
        if (TextUtils.isEmpty(etShuoMing.getText().toString())) {
            TSUtil.show("请填写整改后说明");
            return;
        }
        // A null list ends the method with no message, while an empty list asks the user to add an
        // image.
        List<ImageBean> uploadImages = vtcThree.getUploadImages();
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("请添加整改后图片");
            return;
        }
        // The record's image list is replaced as a whole; each new entry gets ReformType 1, which
        // setUIData sorts into the after-image list.
        mJianGuan.ImgList = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            JianGuan.JianGuanImage image = new JianGuan().new JianGuanImage();
            image.ReformType = 1;
            image.DocumentPath = uploadImages.get(i).imageUrl;
            mJianGuan.ImgList.add(image);
        }
        mJianGuan.AfterTitle = etZhuTi.getText().toString().trim();
        mJianGuan.AfterRemark = etShuoMing.getText().toString().trim();
    }

    private void setUIData() {
        if (mJianGuan != null) {
            // DocumentType 1 hides the tv_title_bf heading, the after-state section and the
            // buttons, leaving only the read-only before-state on screen.
            if (mJianGuan.DocumentType == 1) {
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
            if (list != null) {
                List<String> list1 = new ArrayList<>();
                List<String> list2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // ReformType 0 goes to the before grid; any other value, such as the 1 written
                    // by commitData, goes to the after list.
                    if (list.get(i).ReformType == 0) {
                        list1.add(list.get(i).DocumentPath);
                    } else {
                        list2.add(list.get(i).DocumentPath);
                    }
                }
                gridImages.setData(list1);
                // The after-state is filled in only when an AfterTitle exists and the display grid
                // was built for it; the inputs are then disabled and the buttons hidden, so the
                // saved after-state cannot be edited on this screen.
                if (mJianGuan.AfterTitle != null && gridImages1 != null) {
                    gridImages1.setData(list2);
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
