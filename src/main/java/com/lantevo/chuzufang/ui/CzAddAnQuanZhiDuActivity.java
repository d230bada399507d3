/*
 * Creates or edits an AnQuanZhiDu record for a room. initData reads the room and an optional
 * existing record from the intent. initView builds the VTCThree image picker and the SignatureItem
 * widget and shows today's date. initNet then fills the form from the existing record if one was
 * passed. commitData checks the title, images and signature, builds a fresh record with SafetyType
 * 2, keeps the old SafetyId when editing, and sends it through AppPresenter, closing on success.
 */
package com.lantevo.chuzufang.ui;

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

import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.AnQuanZhiDuImage;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzAddAnQuanZhiDuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree mVTCThree;
    private SignatureItem signatureItem;
    private CzInfo mCzInfo;
    /**
     * Record passed in for editing, or null for a new entry; on submit its SafetyId is the only
     * value reused from it.
     */
    private AnQuanZhiDu mAnQuanZhiDu;

    @Override
    protected void initTitle(DefTitleBar bar) {
        bar.setTitle("安全制度");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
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
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this, llQianMing,"RentingHouse");
        // Reads mCzInfo.RoomId, so the "CzInfo" extra must already be stored by initData when
        // initView runs.
        signatureItem.setData(mCzInfo.RoomId, "责任人签名：", "",4);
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
        // Today's date is only the default; setUIData replaces it with the record's AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // setUIData writes into widgets created in initView, so those must exist by the time this
        // runs.
        if (mAnQuanZhiDu!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if (mAnQuanZhiDu!=null){
            etZhuTi.setText(mAnQuanZhiDu.SafetyTitle);
            etBeiZhu.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText(mAnQuanZhiDu.AddTime);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // Images are handed to VTCThree only when the record has at least one; a null or empty
            // list leaves the picker as built.
            if (mAnQuanZhiDu.Imgs!=null&&mAnQuanZhiDu.Imgs.size()>0){
                List<ImageBean> list = new ArrayList<>();
                for (int i = 0;i< mAnQuanZhiDu.Imgs.size();i++){
                    ImageBean bean = new ImageBean();
                    // Both id and path are kept, and commitData later copies them back from
                    // getUploadImages into SafetyImgId and SafetyPath.
                    bean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    bean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    list.add(bean);
                }
                mVTCThree.setImageData(list);
            }
        }
    }

    private void commitData() {
        // The title is trimmed before the empty check, so whitespace-only input is rejected; the
        // remark is never validated.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list ends the submit without a toast here, while an empty list shows one.
        if (uploadImages==null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        if (signatureItem.getImagePath()==null){
            TSUtil.show("请签名");
            return;
        }
        // This local object shadows the field. The field is read through this. only to copy
        // SafetyId, so an edit sends the existing id and a new entry leaves it unset.
        final AnQuanZhiDu mAnQuanZhiDu = new AnQuanZhiDu();
        mAnQuanZhiDu.RoomId = mCzInfo.RoomId;
        // Every record sent from this screen gets type 2.
        mAnQuanZhiDu.SafetyType = 2;
        mAnQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        mAnQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        mAnQuanZhiDu.DutySignature  = signatureItem.getImagePath();
        mAnQuanZhiDu.Imgs = new ArrayList<>();
        if (this.mAnQuanZhiDu!=null){
            mAnQuanZhiDu.SafetyId = this.mAnQuanZhiDu.SafetyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            AnQuanZhiDuImage image = new AnQuanZhiDuImage();
            image.SafetyPath = uploadImages.get(i).imageUrl;
            image.SafetyImgId = uploadImages.get(i).imageId;
            mAnQuanZhiDu.Imgs.add(image);
        }
        appPresenter.addAnQuanZhiDu(mAnQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts EventBeans code 18 before the screen closes.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
