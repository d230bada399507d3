/*
 * Creates or edits a ZeRenShu record for a building, made up of a title and at least one image,
 * reusing the layout of the FangHuoGongYue upload screen. initData reads an Info and an optional
 * existing ZeRenShu from the intent. initView builds the image picker, wires the buttons and, in
 * edit mode, fills in the stored values. commitData validates the inputs, builds a new ZeRenShu
 * with DutyType 2 and the picked images, and sends it through AppPresenter, posting event 18 and
 * closing on success.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.model.ZeRenShu;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyAddChengNuoShuActivity extends AppActivity {
    private EditText etZhuTi;
    private TextView tvDate;
    private Button btCancle;
    private Button btJoin;
    private VTCThree mVTCThree;
    private LinearLayout llPic;
    private Info info;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Existing record being edited, or null when a new one is being created; its DutyId is reused
     * on submit.
     */
    private ZeRenShu mChengNuoShu;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both extras are read under this check; the building id later comes from info.Id, not
        // from a GyInfo.
        if (getIntent()!=null){
            info = (Info) getIntent().getSerializableExtra("Info");
            mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = (EditText) findViewById(R.id.et_zhu_ti);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDate = (TextView) findViewById(R.id.tv_date);
        btJoin = (Button) findViewById(R.id.bt_join);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        mVTCThree = new VTCThree(this,llPic);
        llPic.addView(mVTCThree.getContentView());
        // The date label is prefixed with the same text that setUIData uses, so the format is the
        // same whether it shows today's date or the stored AddTime.
        tvDate.setText("时间："+DateFormatUtils.getStringDateShort());
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called at the end of initView, after mVTCThree and the text views exist, because
        // setUIData writes to all of them.
        if (mChengNuoShu!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if (mChengNuoShu!=null){
            etZhuTi.setText(mChengNuoShu.DutyTitle);
            tvDate.setText("时间："+mChengNuoShu.AddTime);
            List<ImageBean > imageVos = new ArrayList<>();
            // Each stored image's DutyPath and DutyImgId are copied into an ImageBean, so the
            // picker can tell existing images apart by their ids.
            for (int i=0;i<mChengNuoShu.Imgs.size();i++){
                ImageBean bean = new ImageBean();
                bean.imageUrl = mChengNuoShu.Imgs.get(i).DutyPath;
                bean.imageId = mChengNuoShu.Imgs.get(i).DutyImgId;
                imageVos.add(bean);
            }
            mVTCThree.setImageData(imageVos);
        }
    }

    private void commitData() {
        // The title is checked and saved as typed, without trimming.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> imageVos = mVTCThree.getUploadImages();
        // A null image list ends the submit with no message; an empty list shows a toast instead.
        if (imageVos==null)return;
        if (imageVos.size()==0){
            TSUtil.show("还没有选择图片");
            return;
        }
        ZeRenShu chengNuoShu = new ZeRenShu();
        // BuildingId is taken from the Info extra's Id field.
        chengNuoShu.BuildingId = info.Id;
        chengNuoShu.DutyTitle = etZhuTi.getText().toString();
        chengNuoShu.DutyType = 2;
        chengNuoShu.Imgs = new ArrayList<>();
        if (mChengNuoShu!=null){
            // Keeping DutyId makes the request refer to the edited record; new records leave it at
            // the model's default.
            chengNuoShu.DutyId = mChengNuoShu.DutyId;
        }
        for (int i = 0; i < imageVos.size(); i++) {
            // CNSImage is a non-static inner class, so a throwaway ZeRenShu instance provides the
            // enclosing object it needs.
            ZeRenShu.CNSImage image = new ZeRenShu().new CNSImage();
            image.DutyImgId = imageVos.get(i).imageId;
            image.DutyPath = imageVos.get(i).imageUrl;
            chengNuoShu.Imgs.add(image);
        }
        appPresenter.addChengNuoShu(chengNuoShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
