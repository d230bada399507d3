/*
 * Form for creating or editing an emergency-measure record of a temporary building. The intent
 * supplies an LsInfo and, when editing, an existing YingJiCuoShi whose fields are copied into the
 * form. The image picker and the signature widget are built inside their layout containers.
 * Submitting requires a title, at least one image and a signature, then builds a fresh
 * YingJiCuoShi, sends it through AppPresenter, broadcasts event 10 on success and closes the
 * screen.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.YingJiCuoShi;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsAddYingJiCuoShiActivity extends AppActivity {

    /**
     * Sends the finished record in commitData.
     */
    private AppPresenter appPresenter = new AppPresenter();
    //标题
    private EditText etZhuTi;
    //图片
    private LinearLayout llImage;
    /**
     * Image picker placed inside llImage; commitData reads its upload list and stops without a
     * message when that list is null.
     */
    private VTCThree mVTCThree;
    //备注
    private EditText etBeiZhu;
    //签名
    private LinearLayout llQianMing;
    /**
     * Signature widget; a null image path from it blocks submission with a "请签名" toast.
     */
    private SignatureItem signatureItem;
    private TextView tvDate;


    /**
     * Required intent extra: initView and commitData both dereference its BuildingId.
     */
    private LsInfo mLsInfo;
    /**
     * Record being edited, or null for a new one; commitData declares a local of the same name, so
     * there the field is reached only through this.
     */
    private YingJiCuoShi mYingJiCuoShi;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("新增应急预案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_ying_ji_cuo_shi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both extras use their class names as keys, and callers must put them under exactly these
        // strings.
        mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        mYingJiCuoShi = (YingJiCuoShi) getIntent().getSerializableExtra("YingJiCuoShi");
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
        // The signature is tied to the building through its BuildingId, with the label text, an
        // empty string and 6 passed as they stand.
        signatureItem = new SignatureItem(this,llQianMing,"TempBuilding");
        signatureItem.setData(mLsInfo.BuildingId,"责任人签名：","",6);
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
        // Defaults the shown date to today; setUIData overwrites it with AddTime when editing.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // Prefilling happens only in edit mode; a new record keeps the empty form and today's
        // date.
        if (mYingJiCuoShi != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if(mYingJiCuoShi!=null){
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            // Converts each stored image into an ImageBean that carries both its id and its URL,
            // so the picker holds existing images with their ids; commitData sends these ids back.
            if (mYingJiCuoShi.Imgs != null && mYingJiCuoShi.Imgs.size() > 0) {
                List<ImageBean> list = new ArrayList<>();
                for (int i=0;i<mYingJiCuoShi.Imgs.size();i++){
                    ImageBean bean = new ImageBean();
                    bean.imageId = mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    bean.imageUrl = mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    list.add(bean);
                }
                mVTCThree.setImageData(list);
            }
        }
    }

    private void commitData() {
        // Whitespace-only titles count as empty because the text is trimmed first.
        if (TextUtils.isEmpty(etZhuTi.getText().toString().trim())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("最少添加一张图片");
            return;
        }
        if (signatureItem.getImagePath() == null) {
            TSUtil.show("请签名");
            return;
        }
        // Always builds a new object rather than mutating the passed-in record.
        YingJiCuoShi mYingJiCuoShi = new YingJiCuoShi();
        mYingJiCuoShi.BuildingId = mLsInfo.BuildingId;
        // The type is hard-coded to 5 for every submission from this screen.
        mYingJiCuoShi.EmergencyType = 5;
        mYingJiCuoShi.EmergencyTitle = etZhuTi.getText().toString().trim();
        // Unlike the title, the remark is sent untrimmed and may be empty.
        mYingJiCuoShi.EmergencyRemark = etBeiZhu.getText().toString();
        mYingJiCuoShi.DutySignature = signatureItem.getImagePath();
        mYingJiCuoShi.Imgs = new ArrayList<>();
        // Copying EmergencyId links the submission to the record being edited; for a new record
        // the id keeps its default.
        if (this.mYingJiCuoShi != null) mYingJiCuoShi.EmergencyId = this.mYingJiCuoShi.EmergencyId;
        for (int i = 0; i < uploadImages.size(); i++) {
            // Image is an inner class of YingJiCuoShi, so a throwaway YingJiCuoShi is created only
            // to serve as its enclosing instance.
            YingJiCuoShi.Image image = new YingJiCuoShi().new Image();
            image.EmergencyPath = uploadImages.get(i).imageUrl;
            image.EmergencyImgId = uploadImages.get(i).imageId;
            mYingJiCuoShi.Imgs.add(image);
        }

        // Only a successful response shows the toast, posts event 10 and closes; on failure the
        // form stays open with its input intact.
        appPresenter.addYingJiCuoShi(mYingJiCuoShi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(10).post();
                finish();
            }
        });

    }

}
