/*
 * Uploads a safety-rule record made of a title, remark, images and a responsible person's
 * signature, or edits one passed in through the intent. initData reads an Info and an optional
 * existing AnQuanZhiDu. initView builds the image picker and signature item, and initNet fills
 * them from the existing record if there is one. commitData checks the input, builds a new
 * AnQuanZhiDu tied to either a building or a room of the Info, sends it through AppPresenter, and
 * on success posts event 18 and closes the screen.
 */
package com.valratro.lib_public.ui;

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

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.AnQuanZhiDuImage;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 安全制度上传
 */
public class PbAddAnQuanZhiDuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private Info info;
    private AnQuanZhiDu mAnQuanZhiDu;
    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An Info is required: initView and commitData read its ModuleType and Id without a null
        // check.
        info = (Info) getIntent().getSerializableExtra("Info");
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llImage = findViewById(R.id.ll_image);
        etBeiZhu = findViewById(R.id.et_bei_zhu);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = findViewById(R.id.tv_date);
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        // The signature item is built with the Info's module type and given the Info's id.
        signatureItem = new SignatureItem(this, llQianMing, info.ModuleType);
        signatureItem.setData(info.Id, "责任人签名：", "", 4);
        llQianMing.addView(signatureItem.getContentView());
        findViewById(R.id.bt_join).setOnClickListener(v -> {
            commitData();
        });
        findViewById(R.id.bt_cancle).setOnClickListener(v -> {
            finish();
        });
        // Today's date is shown by default; setUIData replaces it with the existing record's
        // AddTime.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // setUIData writes into the picker and signature item created in initView, so those must
        // exist by the time this runs.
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
            // Each existing image is mapped to an ImageBean carrying its SafetyImgId and
            // SafetyPath; a null or empty list leaves the picker untouched.
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                List<ImageBean> list = new ArrayList<>();
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    bean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    list.add(bean);
                }
                mVTCThree.setImageData(list);
            }
        }
    }

    private void commitData() {
        // The title is trimmed before the empty check, so a title of only spaces counts as empty;
        // the remark is optional.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list ends the submit with no message here, while an empty list asks for at least
        // one image.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        // The signature counts as missing only when its image path is null.
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu antiCorruption = new AnQuanZhiDu();
        // Only one of BuildingId and RoomId is set, chosen by AnJianTong.isBuilding on the Info's
        // module type.
        if (AnJianTong.isBuilding(info.ModuleType)) {
            antiCorruption.BuildingId = info.Id;
        } else {
            antiCorruption.RoomId = info.Id;
        }
        antiCorruption.SafetyType = 2;
        antiCorruption.SafetyTitle = etZhuTi.getText().toString().trim();
        antiCorruption.SafetyRemark = etBeiZhu.getText().toString();
        antiCorruption.DutySignature = signatureItem.getImagePath();
        antiCorruption.Imgs = new ArrayList<>();
        // When editing, the existing SafetyId is copied over; for a new record it keeps its
        // default value.
        if (mAnQuanZhiDu != null) {
            antiCorruption.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Both the URL and the id of each picker image are passed on, so images that came from the
        // existing record keep their SafetyImgId.
        for (int i = 0; i < uploadImages.size(); i++) {
            AnQuanZhiDuImage image = new AnQuanZhiDuImage();
            image.SafetyPath = uploadImages.get(i).imageUrl;
            image.SafetyImgId = uploadImages.get(i).imageId;
            antiCorruption.Imgs.add(image);
        }
        appPresenter.addAnQuanZhiDu(info, antiCorruption, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts event 18 on the app's event bus before closing.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
