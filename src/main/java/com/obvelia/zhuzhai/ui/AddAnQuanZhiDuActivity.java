/*
 * Creates or edits a safety-rule record for a building. The launching intent carries the building
 * and, when editing, the existing record. initView builds an image picker and a signature widget
 * tied to the building, and initNet fills the form from the existing record. commitData checks the
 * title, images and signature, then copies them into a new record sent through the presenter. On
 * success it posts event 18 and closes.
 */
package com.obvelia.zhuzhai.ui;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.AnQuanZhiDuImage;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class AddAnQuanZhiDuActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private LinearLayout llImage;
    private JianZhuInfo mJianZhuInfo;
    private VTCThree mVTCThree;
    private EditText etZhuTi;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private SignatureItem signatureItem;
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        // A null AnQuanZhiDu extra means a new record. A non-null one switches the screen to edit
        // mode, both in initNet and in commitData.
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llImage = (LinearLayout) findViewById(R.id.ll_image);
        etBeiZhu = (EditText) findViewById(R.id.et_bei_zhu);
        llQianMing = (LinearLayout) findViewById(R.id.ll_qian_ming);
        tvDate = (TextView) findViewById(R.id.tv_date);
        // The picker is built with llImage and its view is then added to llImage, so picked images
        // appear inside that container.
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this,llQianMing,"HouseBuilding");
        // This reads mJianZhuInfo.BuildingId, so the JianZhuInfo extra must already be loaded when
        // initView runs.
        signatureItem.setData(mJianZhuInfo.BuildingId , "责任人签名：", "",4);
        llQianMing.addView(signatureItem.getContentView());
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
        // The date label defaults to today's short date. setUIData later replaces it with the
        // stored AddTime when editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // Only the edit case prefills the form. setUIData writes into views created in initView,
        // so it relies on initNet running after initView.
        if (mAnQuanZhiDu != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mAnQuanZhiDu != null) {
            etZhuTi.setText(mAnQuanZhiDu.SafetyTitle);
            etBeiZhu.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText(mAnQuanZhiDu.AddTime);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);

            // Stored images become ImageBeans that keep their SafetyImgId, so commitData can send
            // the existing ids back. For example, two stored images become two beans in the same
            // order.
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                List<ImageBean> arrayList = new ArrayList<>();
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    imageBean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    arrayList.add(imageBean);
                }
                mVTCThree.setImageData(arrayList);
            }
        }
    }

    private void commitData() {
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        // A null list ends submission with no toast. An empty list shows a prompt asking for at
        // least one image.
        List<ImageBean> images = mVTCThree.getUploadImages();
        if (images == null){
            return;
        }
        if(images.size() == 0){
            TSUtil.show("最少添加一张图片");
            return;
        }

        // A null getImagePath() is treated as not signed, and submission stops with a prompt.
        if(signatureItem.getImagePath() == null){
            TSUtil.show("请签名");
            return;
        }

        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.BuildingId = mJianZhuInfo.BuildingId;
        // SafetyType is fixed at 2 for every record sent from this screen.
        anQuanZhiDu.SafetyType = 2;
        anQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        anQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        anQuanZhiDu.DutySignature = signatureItem.getImagePath();

        anQuanZhiDu.Imgs = new ArrayList<>();
        // Copying SafetyId from the passed-in record is the only difference between a new and an
        // edited submission built here.
        if(mAnQuanZhiDu != null){
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Each uploaded image becomes an AnQuanZhiDuImage carrying its url and id, in the picker's
        // order.
        for(int i = 0; i < images.size(); i++){
            AnQuanZhiDuImage image = new AnQuanZhiDuImage();
            image.SafetyPath = images.get(i).imageUrl;
            image.SafetyImgId = images.get(i).imageId;
            anQuanZhiDu.Imgs.add(image);
        }

        appPresenter.addAnQuanZhiDu(anQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The toast and event 18 come before finish(), so listeners receive the event
                // while this screen is still closing.
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
