/*
 * Form screen for creating or editing a safety-rule record of a building. initData reads the
 * building and an optional existing record from the intent. initView builds the title and remark
 * fields, an image picker and a signature item, and initNet fills them from the existing record
 * when there is one. Submitting checks the title, images and signature, packs them into a fresh
 * AnQuanZhiDu with SafetyType 2, and sends it through AppPresenter. On success it shows a toast,
 * posts event 18 and closes.
 */
package com.lantevo.gonggongjianzhu.ui;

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
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.model.AnQuanZhiDu;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgAddAnQuanZhiDuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llImage;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    /**
     * Building read from the "GgInfo" extra. Its BuildingId keys both the signature item and the
     * submitted record.
     */
    private GgInfo mGgInfo;
    /**
     * Existing record to edit, or null when creating. It decides whether the form is prefilled and
     * whether a SafetyId is sent.
     */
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
        mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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
        llImage = findViewById(R.id.ll_image);
        etBeiZhu = findViewById(R.id.et_bei_zhu);
        llQianMing = findViewById(R.id.ll_qian_ming);
        tvDate = (TextView) findViewById(R.id.tv_date);
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        // The signature item is set up with mGgInfo.BuildingId, so mGgInfo must already have been
        // set by initData before this runs.
        signatureItem = new SignatureItem(this, llQianMing, "PublicBuilding");
        signatureItem.setData(mGgInfo.BuildingId, "责任人签名：", "", 4);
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
        // The date defaults to today. setUIData later replaces it with the existing record's
        // AddTime when editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // Prefill runs here, after initView has created the views that setUIData writes into.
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
            // Images go into the picker only when the record has at least one. Each keeps its
            // SafetyImgId, and commitData copies imageId back into SafetyImgId on resubmit.
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                List<ImageBean> imageBeanList = new ArrayList<>();
                for (int i = 0; i < mAnQuanZhiDu.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageId = mAnQuanZhiDu.Imgs.get(i).SafetyImgId;
                    imageBean.imageUrl = mAnQuanZhiDu.Imgs.get(i).SafetyPath;
                    imageBeanList.add(imageBean);
                }
                mVTCThree.setImageData(imageBeanList);
            }
        }
    }

    private void commitData() {
        // The title is trimmed, so input made only of spaces counts as empty and is rejected.
        String zhuTi = etZhuTi.getText().toString().trim();
        if (TextUtils.isEmpty(zhuTi)) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> imageBeans = mVTCThree.getUploadImages();
        // A null list from getUploadImages aborts the submit silently, with no toast. An empty
        // list is rejected with a message.
        if (imageBeans == null) return;
        if (imageBeans.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        // A signature is required: a null image path from the signature item blocks the submit.
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu anQuanZhiDu = new AnQuanZhiDu();
        anQuanZhiDu.BuildingId = mGgInfo.BuildingId;
        anQuanZhiDu.SafetyType = 2;
        // The title is sent trimmed, while the remark is sent exactly as typed.
        anQuanZhiDu.SafetyTitle = etZhuTi.getText().toString().trim();
        anQuanZhiDu.SafetyRemark = etBeiZhu.getText().toString();
        anQuanZhiDu.DutySignature = signatureItem.getImagePath();
        anQuanZhiDu.Imgs = new ArrayList<>();
        // When editing, the existing SafetyId is copied so the request names that record. When
        // creating, it stays unset.
        if (mAnQuanZhiDu != null) {
            anQuanZhiDu.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Each uploaded image becomes one AnQuanZhiDuImage with its URL and id. For example, two
        // picked images give an Imgs list of two entries in picker order.
        for (int i = 0; i < imageBeans.size(); i++) {
            AnQuanZhiDuImage anQuanZhiDuImage = new AnQuanZhiDuImage();
            anQuanZhiDuImage.SafetyPath = imageBeans.get(i).imageUrl;
            anQuanZhiDuImage.SafetyImgId = imageBeans.get(i).imageId;
            anQuanZhiDu.Imgs.add(anQuanZhiDuImage);
        }
        appPresenter.addAnQuanZhiDu(anQuanZhiDu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // On success the toast is shown, event 18 is posted, and then the screen finishes.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
