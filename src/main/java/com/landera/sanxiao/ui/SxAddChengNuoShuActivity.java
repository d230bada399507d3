/*
 * Form screen for uploading or editing a ChengNuoShu made of a title and pictures. initData takes
 * the place (SxInfo) and an optional existing ChengNuoShu from the intent. initView builds the
 * VTCThree picker, wires the submit and cancel buttons and, when a record was passed, fills in its
 * title, date and pictures. commitData checks the title and pictures, builds a new ChengNuoShu
 * that keeps the old PledgeId when editing, and sends it through AppPresenter. On success it posts
 * event code 18 and closes.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.VTCThree;
import com.landera.sanxiao.R;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddChengNuoShuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    private Button btJoin;
    private Button btCancle;
    /**
     * Non-null only when an existing record is being edited.
     */
    private ChengNuoShu mChengNuoShu;
    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        mTitleBar.setTitle("上传消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        // The layout is shared with the FangHuoGongYue screen, so it must contain et_zhu_ti,
        // ll_pic, tv_date, bt_join and bt_cancle.
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_date);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);

        mVTCThree = new VTCThree(this,llPic);
        llPic.addView(mVTCThree.getContentView());

        // The date label shows today behind a "时间：" prefix; edit mode keeps the prefix and swaps
        // in the record's AddTime.
        tvDate.setText("时间："+ DateFormatUtils.getStringDateShort());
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
        // This must come after mVTCThree is created above, because setUIData passes the stored
        // images to it.
        if(mChengNuoShu!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if(mChengNuoShu!=null){
            etZhuTi.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间："+mChengNuoShu.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Each stored image maps PledgePath to imageUrl and PledgeImgId to imageId; an empty
            // Imgs list hands the picker an empty list.
            for(int i=0;i< mChengNuoShu.Imgs.size();i++){
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mChengNuoShu.Imgs.get(i).PledgePath;
                imageBean.imageId = mChengNuoShu.Imgs.get(i).PledgeImgId;
                list.add(imageBean);
            }
            mVTCThree.setImageData(list);
        }
    }

    private void commitData() {
        // The title is checked without trimming, so spaces alone pass and are sent as entered.
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list from the picker aborts without a message; an empty list gets the no-picture
        // toast instead.
        if(uploadImages==null){
            return;
        }
        if(uploadImages.size()==0){
            TSUtil.show("还没有选择图片");
            return;
        }
        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.RoomId = info.RoomId;
        chengNuoShu.PledgeTitle = etZhuTi.getText().toString();
        // This screen always sends PledgeType 2.
        chengNuoShu.PledgeType = 2;
        //上传文件对象集合

        chengNuoShu.Imgs = new ArrayList<>();
        if(mChengNuoShu!=null){
            // Keeping PledgeId links the request to the record being edited; for a new record it
            // stays unset.
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;
        }
        for (int i=0;i<uploadImages.size();i++){
            // CNSImage is an inner class, so each instance is created through a throwaway
            // ChengNuoShu.
            ChengNuoShu.CNSImage cnsImage = new ChengNuoShu().new CNSImage();
            cnsImage.PledgeImgId = uploadImages.get(i).imageId;
            cnsImage.PledgePath = uploadImages.get(i).imageUrl;
            chengNuoShu.Imgs.add(cnsImage);
        }

        appPresenter.addChengNuoShu(chengNuoShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts event code 18, the same code the AnQuanZhiDu and FangHuoGongYue screens
                // post, then closes.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
