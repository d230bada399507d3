/*
 * Creates or edits a safety-rule record, sent with SafetyType 2, for one place. initData takes the
 * place and an optional existing record from the Intent. initView builds the form, the image
 * picker and the signature item, and initNet then fills the form when a record was passed, so the
 * views must exist before initNet runs. commitData checks the title, then the images, then the
 * signature. It copies the form and images into a new AnQuanZhiDu, sends it, and on success posts
 * event 18 and closes.
 */
package com.lantevo.gonggongchangsuo.ui;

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
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.AnQuanZhiDu;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcAddAnQuanZhiDuActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private EditText etZhuTi, etBeiZhu;
    private LinearLayout llImage, llQianMing;
    private SignatureItem signatureItem;
    private VTCThree mVTCThree;
    private TextView tvDate;

    private AnQuanZhiDu mAnQuanZhiDu;

    private GcInfo mGcInfo;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("安全制度");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // There is no null check here. GcInfo must be present because initView passes its RoomId
        // to the signature item.
        mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        // Null means a new record. A non-null value puts initNet and commitData into edit mode.
        mAnQuanZhiDu = (AnQuanZhiDu)getIntent().getSerializableExtra("AnQuanZhiDu");
    }

    @Override
    protected Object getContentLayout() {
        // The layout must contain every view id that initView looks up.
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llImage = (LinearLayout) findViewById(R.id.ll_image);
        etBeiZhu = (EditText) findViewById(R.id.et_bei_zhu);
        llQianMing = (LinearLayout) findViewById(R.id.ll_qian_ming);
        tvDate = (TextView) findViewById(R.id.tv_date);
        mVTCThree = new VTCThree(this, llImage);
        llImage.addView(mVTCThree.getContentView());
        signatureItem = new SignatureItem(this, llQianMing, "PublicPlace");
        signatureItem.setData(mGcInfo.RoomId, "责任人签名：", "", 4);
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
        // Shows today's date for a new record; setUIData replaces it with the stored AddTime when
        // editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        if(mAnQuanZhiDu != null){
            setUIData();
        }
    }

    private void setUIData(){
        if(mAnQuanZhiDu != null){
            etZhuTi.setText(mAnQuanZhiDu.SafetyTitle);
            etBeiZhu.setText(mAnQuanZhiDu.SafetyRemark);
            tvDate.setText(mAnQuanZhiDu.AddTime);
            signatureItem.setImageUrl(mAnQuanZhiDu.DutySignature);
            // A stored record with a null or empty image list skips setImageData.
            if (mAnQuanZhiDu.Imgs != null && mAnQuanZhiDu.Imgs.size() > 0) {
                List<ImageBean> list = new ArrayList<>();
                // Each stored image maps one-to-one, in order, to an ImageBean that keeps its
                // SafetyImgId and SafetyPath.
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
        // The title is trimmed, so a title of only spaces is rejected; the remark below is sent
        // untrimmed.
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> list = mVTCThree.getUploadImages();
        // A null list ends the submit without a message of its own, unlike the empty case below.
        if (list == null) {
            return;
        }
        if(list.size() == 0){
            TSUtil.show("最少添加一张图片");
            return;
        }
        // A signature is required; without a stored image path the request is never sent.
        if(signatureItem.getImagePath() == null){
            TSUtil.show("请签名");
            return;
        }
        AnQuanZhiDu info = new AnQuanZhiDu();
        info.RoomId = mGcInfo.RoomId;
        info.SafetyType = 2;
        info.SafetyTitle = etZhuTi.getText().toString().trim();
        info.SafetyRemark = etBeiZhu.getText().toString();
        info.DutySignature = signatureItem.getImagePath();
        info.Imgs = new ArrayList<>();
        if(mAnQuanZhiDu != null){
            // Only in edit mode is the existing SafetyId copied; a new record keeps the model's
            // default id.
            info.SafetyId = mAnQuanZhiDu.SafetyId;
        }
        // Example: two picked images give two AnQuanZhiDuImage entries in the same order, each
        // with the picker's url and id.
        for (int i = 0; i < list.size(); i++) {
            AnQuanZhiDuImage  image = new AnQuanZhiDuImage ();
            image.SafetyPath = list.get(i).imageUrl;
            image.SafetyImgId = list.get(i).imageId;
            info.Imgs.add(image);
        }
        appPresenter.addAnQuanZhiDu(info, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 18 is the same code that the other add screens here post after a
                // successful submit.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
