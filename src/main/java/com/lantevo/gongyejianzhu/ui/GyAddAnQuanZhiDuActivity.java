/*
 * Creates or edits an AnQuanZhiDu record for one building, with a title, a remark, at least one
 * image and a signature. initData takes the GyInfo and an optional existing record from the
 * intent. initView builds the image picker and signature widgets, and initNet fills them from the
 * existing record. commitData checks the inputs, copies them into a new AnQuanZhiDu and sends it
 * through AppPresenter; on success it posts event 18 and closes the screen.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.AnQuanZhiDuImage;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.AnQuanZhiDu;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyAddAnQuanZhiDuActivity extends AppActivity {
    private VTCThree mVTCThree;
    private AppPresenter appPresenter = new AppPresenter();
    private LinearLayout llImage;
    private EditText etZhuTi;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;

    /**
     * Record being edited; stays null when the screen creates a new entry, and that decides
     * whether setUIData runs and whether SafetyId is carried over.
     */
    private AnQuanZhiDu mAnQuanZhiDu;
    private SignatureItem signatureItem;
    private GyInfo mGyInfo;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Unlike the other screens here, there is no getIntent null check; the GyInfo read here is
        // later dereferenced for BuildingId in initView and commitData.
        mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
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
        // The VTCThree picker is handed llImage and its view is added to that same container, so
        // image selection and the later getUploadImages call both go through this one instance.
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this, llQianMing, "IndustrialBuilding");
        // The signature widget is bound to the building id here, so mGyInfo must already have been
        // set by initData before initView runs.
        signatureItem.setData(mGyInfo.BuildingId, "责任人签名：", "", 4);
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
        // Defaults to today's date; setUIData replaces it with the stored AddTime when an existing
        // record is being edited.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // setUIData writes to views and to signatureItem, so it depends on initView having already
        // created them.
        if (mAnQuanZhiDu!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if (mAnQuanZhiDu!=null){
            etZhuTi.setText(mAnQuanZhiDu.SafetyTitle);
            etBeiZhu.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText(mAnQuanZhiDu.AddTime);
            // The stored signature is shown from its URL, which lets commitData find a non-null
            // image path without the user signing again.
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // Images are loaded only when the list is non-empty; each entry becomes an ImageBean
            // holding both its id and its path, so existing images keep their ids when they are
            // submitted again.
            if (mAnQuanZhiDu.Imgs!=null && mAnQuanZhiDu.Imgs.size()>0){
                List<ImageBean> imageBeans = new ArrayList<>();
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    bean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    imageBeans.add(bean);
                }
                mVTCThree.setImageData(imageBeans);
            }
        }
    }


    private void commitData() {
        // The title is trimmed both for this check and when it is saved, so a title made only of
        // spaces is rejected.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> images = mVTCThree.getUploadImages();
        // A null image list ends the submit silently with no toast, while an empty list shows the
        // message below.
        if (images==null)return;
        if (images.size()==0){
            TSUtil.show("最少添加一张图片");
            return;
        }
        // A null image path from the signature widget is treated as no signature yet.
        if (signatureItem.getImagePath()==null){
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.BuildingId = mGyInfo.BuildingId;
        anQuanZhiDu.SafetyType = 2;
        anQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        // The remark is optional and, unlike the title, is saved without trimming.
        anQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        anQuanZhiDu.DutySignature= signatureItem.getImagePath();
        anQuanZhiDu.Imgs = new ArrayList<>();
        // SafetyId is copied only in edit mode; a new record keeps the model's default SafetyId.
        if (mAnQuanZhiDu!=null){
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Each picked image is mapped to an AnQuanZhiDuImage with its URL and id, in the picker's
        // order.
        for (int i = 0; i < images.size(); i++) {
            AnQuanZhiDuImage anQuanZhiDuImage = new AnQuanZhiDuImage();
            anQuanZhiDuImage.SafetyPath = images.get(i).imageUrl;
            anQuanZhiDuImage.SafetyImgId = images.get(i).imageId;
            anQuanZhiDu.Imgs.add(anQuanZhiDuImage);
        }
        appPresenter.addAnQuanZhiDu(anQuanZhiDu,new DialogObserver<Object>(this){
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 18 is posted before finish so that other screens can pick up the change.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
