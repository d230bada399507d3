/*
 * Creates or edits an emergency-measure record for a room: a title, a remark, images held by
 * VTCThree and a duty signature held by SignatureItem. The room comes from the required "SxInfo"
 * extra. The optional "YingJiCuoShi" extra puts the form in edit mode: initNet fills the fields
 * through setUIData, and commitData carries over the existing EmergencyId. commitData validates
 * the form, copies it into a new YingJiCuoShi with EmergencyType 4 and sends it through
 * addYingJiCuoShi. On success it posts event 10 and finishes.
 */
package com.landera.sanxiao.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.SignatureItem;
import com.valratro.lib_public.view.VTCThree;
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.YingJiCuoShi;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddYingJiCuoShiActivity extends AppActivity {
    private SxInfo mSxInfo;
    private YingJiCuoShi mYingJiCuoShi;
    private EditText etZhuTi;
    private LinearLayout llImage;
    private VTCThree mVTCThree;
    private EditText etBeiZhu;
    private LinearLayout llQianMing;
    private TextView tvDate;
    private SignatureItem signatureItem;
    private AppPresenter appPresenter=new AppPresenter();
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
        // initView and commitData read mSxInfo.RoomId without a null check, so this extra must be
        // present.
        mSxInfo=(SxInfo)getIntent().getSerializableExtra("SxInfo");
        // Null means a new record is being created; non-null switches the form into edit mode.
        mYingJiCuoShi=(YingJiCuoShi)getIntent().getSerializableExtra("YingJiCuoShi");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi=findViewById(R.id.et_zhu_ti);
        llImage=findViewById(R.id.ll_image);
        etBeiZhu=findViewById(R.id.et_bei_zhu);
        llQianMing=findViewById(R.id.ll_qian_ming);
        tvDate=findViewById(R.id.tv_date);

        mVTCThree=new VTCThree(this,llImage);
        llImage.addView(mVTCThree.getContentView());

        signatureItem=new SignatureItem(this,llQianMing,"SmallPlaces");
        // The signature widget is tied to this room's id and shows the given label before the
        // signature area.
        signatureItem.setData(mSxInfo.RoomId,"责任人签名：","",6);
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

        // Defaults to today's date in short form. In edit mode setUIData later replaces it with
        // the stored AddTime.
        tvDate.setText(DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        if(mYingJiCuoShi!=null){
            setUIData();
        }
    }

    /**
     * Copies a stored record into the widgets. Each stored image becomes an ImageBean, with
     * EmergencyImgId mapped to imageId and EmergencyPath to imageUrl. For example, two stored
     * images give two beans in the same order. A null or empty Imgs list leaves the image widget
     * untouched.
     */
    private void setUIData(){
        if(mYingJiCuoShi!=null){
            etZhuTi.setText(mYingJiCuoShi.EmergencyTitle);
            etBeiZhu.setText(mYingJiCuoShi.EmergencyRemark);
            tvDate.setText(mYingJiCuoShi.AddTime);
            signatureItem.setImageUrl(mYingJiCuoShi.DutySignature);
            if(mYingJiCuoShi.Imgs!=null&&mYingJiCuoShi.Imgs.size()>0){
                List<ImageBean> imageBeanList=new ArrayList<>();
                for (int i = 0; i <mYingJiCuoShi.Imgs.size() ; i++) {
                    ImageBean bean=new ImageBean();
                    bean.imageId=mYingJiCuoShi.Imgs.get(i).EmergencyImgId;
                    bean.imageUrl=mYingJiCuoShi.Imgs.get(i).EmergencyPath;
                    imageBeanList.add(bean);
                }
                mVTCThree.setImageData(imageBeanList);
            }
        }
    }

    /**
     * Checks run in this order: a non-blank trimmed title, a non-null upload list, at least one
     * image, and a signature path. The first failure stops the submit.
     */
    private void commitData(){
        if(TextUtils.isEmpty(etZhuTi.getText().toString().trim())){
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> imageBeanList=mVTCThree.getUploadImages();

        // A null list stops the submit without showing any toast here, unlike the other checks.
        if(imageBeanList==null)
            return;

        if(imageBeanList.size()==0){
            TSUtil.show("最少添加一张图片");
            return;
        }
        if(signatureItem.getImagePath()==null){
           TSUtil.show("请签名");
           return;
       }

        YingJiCuoShi yingJiCuoShi=new YingJiCuoShi();
        yingJiCuoShi.RoomId=mSxInfo.RoomId;
        yingJiCuoShi.EmergencyType=4;
        yingJiCuoShi.EmergencyTitle=etZhuTi.getText().toString().trim();
        // The remark is sent untrimmed, while the title is trimmed.
        yingJiCuoShi.EmergencyRemark=etBeiZhu.getText().toString();
        yingJiCuoShi.DutySignature=signatureItem.getImagePath();
        yingJiCuoShi.Imgs= new ArrayList<>();

        // Only edit mode sets EmergencyId. A new record leaves it at its default, and both cases
        // use the same addYingJiCuoShi call.
        if(mYingJiCuoShi!=null)
            yingJiCuoShi.EmergencyId=mYingJiCuoShi.EmergencyId;

        for (int i = 0; i <imageBeanList.size() ; i++) {
            // Image is a non-static inner class, so each instance must be created through the
            // enclosing YingJiCuoShi.
            YingJiCuoShi.Image image=yingJiCuoShi.new Image();
            image.EmergencyPath=imageBeanList.get(i).imageUrl;
            image.EmergencyImgId=imageBeanList.get(i).imageId;
            yingJiCuoShi.Imgs.add(image);
        }
        appPresenter.addYingJiCuoShi(yingJiCuoShi, new DialogObserver<Object>(this) {
            @Override
            public void onResponse( Object data) {
                TSUtil.show("提交成功");
                // Event 10 signals subscribers that an emergency record changed.
                EventBeans.crate(10).post();
                finish();
            }
        });
    }
}
