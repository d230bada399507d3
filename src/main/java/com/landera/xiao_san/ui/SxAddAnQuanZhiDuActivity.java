/*
 * Creates or edits an AnQuanZhiDu record for one room, made of a title, a remark, at least one
 * picture, a signature and a date. initData reads the room and an optional existing record from
 * the intent. initView builds the picture picker and the signature widget and wires the buttons,
 * and initNet fills the form when a record was passed in. commitData checks the inputs, copies
 * them into a new AnQuanZhiDu and sends it through AppPresenter, then posts event 18 and closes on
 * success.
 */
package com.landera.xiao_san.ui;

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
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddAnQuanZhiDuActivity extends AppActivity {
    private SxInfo mSxInfo;
    /**
     * The record being edited, or null when adding; it decides whether setUIData runs and whether
     * SafetyId is sent on submit.
     */
    private AnQuanZhiDu mAnQuanZhiDu;
    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree mVTCThree;

    private EditText etZhuTi, etBeiZhu;
    private LinearLayout llImage, llQianMing;
    private TextView tvDate;
    private SignatureItem signatureItem;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mAnQuanZhiDu = (AnQuanZhiDu) getIntent().getSerializableExtra("AnQuanZhiDu");
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全制度");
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
        // The picker goes into ll_image and the signature item into ll_qian_ming, so the layout
        // must contain both containers.
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this, llQianMing, "SmallPlaces");
        // Reads mSxInfo.RoomId, so initData must already have filled mSxInfo from the intent.
        signatureItem.setData(mSxInfo.RoomId, "责任人签名：", "", 4);
        llQianMing.addView(signatureItem.getContentView());
        findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shows today's date by default; when editing, setUIData later overwrites it with the
        // stored AddTime.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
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
            // Pictures are pushed into the picker only when the stored list is non-empty; each
            // stored image becomes an ImageBean keeping its id and path, so two stored images give
            // a two-item list in the same order.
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
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list ends the submit without a toast from this method, unlike the empty list
        // handled next.
        if (uploadImages==null){
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        // Checks run title, then pictures, then signature, and the first failure stops the submit.
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }

        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.RoomId = mSxInfo.RoomId;
        // SafetyType is always 2 from this screen; the title is trimmed but the remark is sent as
        // typed.
        anQuanZhiDu.SafetyType = 2;
        anQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        anQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        anQuanZhiDu.DutySignature = signatureItem.getImagePath();
        anQuanZhiDu.Imgs = new ArrayList<>();

        // Keeping the edited record's SafetyId links the request to that record; when adding it
        // stays unset.
        if (mAnQuanZhiDu != null) {
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Each upload maps imageUrl to SafetyPath and imageId to SafetyImgId, keeping the picker's
        // order.
        for (int i = 0; i < uploadImages.size(); i++) {
            AnQuanZhiDuImage image = new AnQuanZhiDuImage();
            image.SafetyPath = uploadImages.get(i).imageUrl;
            image.SafetyImgId = uploadImages.get(i).imageId;
            anQuanZhiDu.Imgs.add(image);
        }
        appPresenter.addAnQuanZhiDu(anQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();

                finish();
            }
        });
    }

}
