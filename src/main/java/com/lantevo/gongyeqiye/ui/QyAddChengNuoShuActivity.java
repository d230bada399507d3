/*
 * Builds a form to create or edit a safety-production pledge for an enterprise room, with a title,
 * a date label and images. initData reads the room and an optional existing pledge from the
 * Intent. initView builds the image picker and then, when a pledge was passed, fills the form with
 * it straight away. commitData checks the title and the images, builds a new ChengNuoShu that
 * keeps the old PledgeId when editing, and posts it through the presenter. On success it shows a
 * toast, posts event 18 and closes.
 */
package com.lantevo.gongyeqiye.ui;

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

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyAddChengNuoShuActivity extends AppActivity {

    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    private AppPresenter appPresenter = new AppPresenter();
    private VTCThree mVTCThree;
    private ChengNuoShu mChengNuoShu;
    private QyInfo info;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全生产承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null){
            info = (QyInfo)getIntent().getSerializableExtra("QyInfo");
            mChengNuoShu = (ChengNuoShu)getIntent().getSerializableExtra("ChengNuoShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        // The layout is shared with another screen, so the ids looked up in initView must exist in
        // it.
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View layout) {
        super.initView(layout);
        etZhuTi = (EditText)findViewById(R.id.et_zhu_ti);
        llPic = (LinearLayout)findViewById(R.id.ll_pic);
        tvDate = (TextView)findViewById(R.id.tv_date);
        btJoin = (Button)findViewById(R.id.bt_join);
        btCancle = (Button)findViewById(R.id.bt_cancle);
        mVTCThree = new VTCThree(this,llPic);
        llPic.addView(mVTCThree.getContentView());
        // The label always starts with the prefix; setUIData rebuilds it with the same prefix from
        // AddTime.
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
        // setUIData runs here because it writes into the widgets created just above.
        if(mChengNuoShu != null)
            setUIData();
    }

    private void setUIData() {
        if(mChengNuoShu != null){
            etZhuTi.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间："+mChengNuoShu.AddTime);
            List<ImageBean> imageList = new ArrayList<>();
            // A pledge passed for editing must carry a non-null Imgs list, because its size is
            // read without a check.
            for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mChengNuoShu.Imgs.get(i).PledgePath;
                imageBean.imageId = mChengNuoShu.Imgs.get(i).PledgeImgId;
                imageList.add(imageBean);
            }
            mVTCThree.setImageData(imageList);
        }
    }

    private void commitData() {
        // The title is checked without trimming, so a title of only spaces passes and is sent as
        // typed.
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list from the picker ends the submit silently. An empty list gets a toast
        // instead.
        if(uploadImages == null)
            return;
        if(uploadImages.size() == 0){
            TSUtil.show("还没有选择图片");
            return;
        }
        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.RoomId = info.RoomId;
        chengNuoShu.PledgeTitle = etZhuTi.getText().toString();
        // Every pledge sent from this screen has PledgeType 2.
        chengNuoShu.PledgeType = 2;
        chengNuoShu.Imgs = new ArrayList<>();
        if(mChengNuoShu != null){
            // Reusing PledgeId makes the request refer to the pledge being edited rather than
            // leaving the id unset.
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;
        }

        for (int i = 0; i < uploadImages.size(); i++) {
            // CNSImage is an inner (non-static) class, so it needs an enclosing instance, which a
            // throwaway ChengNuoShu supplies.
            ChengNuoShu.CNSImage chengNuoShuImage = new ChengNuoShu().new CNSImage();
            chengNuoShuImage.PledgeImgId = uploadImages.get(i).imageId;
            chengNuoShuImage.PledgePath = uploadImages.get(i).imageUrl;
            chengNuoShu.Imgs.add(chengNuoShuImage);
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
