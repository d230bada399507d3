/*
 * Creates or edits a ChengNuoShu record for a room, made of a title and one or more pictures, with
 * a date shown on screen. initData reads SxInfo and an optional existing ChengNuoShu from the
 * intent. initView builds the picture picker, wires the buttons and, when a record exists, fills
 * the form through setUIData. commitData checks the input, builds a new ChengNuoShu with
 * PledgeType 2 and sends it through AppPresenter, posting event 18 and closing on success.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.view.VTCThree;
import com.landera.xiao_san.R;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxAddChengNuoShuActivity extends AppActivity {
    private Button btJoin, btCancle;
    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo info;
    private ChengNuoShu mChengNuoShu;
    private VTCThree mVTCThree;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        }
    }

    @Override
    protected Object getContentLayout() {
        // Shares its layout with the FangHuoGongYue screen, so the ids read in initView come from
        // that layout.
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_date);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        // Shows today's date until setUIData replaces it with the stored AddTime.
        tvDate.setText("时间：" + DateFormatUtils.getStringDateShort());
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after the picker has been created, since setUIData feeds images into mVTCThree.
        if (mChengNuoShu != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            etZhuTi.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间：" + mChengNuoShu.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Imgs is read without a null check, so a record passed in for editing must carry a
            // list; each entry becomes an ImageBean with its path and id.
            for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mChengNuoShu.Imgs.get(i).PledgePath;
                bean.imageId = mChengNuoShu.Imgs.get(i).PledgeImgId;
                list.add(bean);
            }
            mVTCThree.setImageData(list);
        }
    }

    private void commitData() {

        // The check uses the untrimmed text, and that same untrimmed text is what is sent as
        // PledgeTitle.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list stops the submit with no toast from here; an empty one is reported to the
        // user.
        if (uploadImages==null){
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }

        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.RoomId = info.RoomId;
        chengNuoShu.PledgeTitle = etZhuTi.getText().toString();
        chengNuoShu.PledgeType = 2;
        chengNuoShu.Imgs = new ArrayList<>();
        // Editing keeps the original PledgeId; a new record leaves it unset.
        if (mChengNuoShu != null) {
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            // CNSImage is an inner class of ChengNuoShu, so each image needs an enclosing
            // ChengNuoShu instance; three uploads give three entries in upload order.
            ChengNuoShu.CNSImage image = new ChengNuoShu().new CNSImage();
            image.PledgeImgId = uploadImages.get(i).imageId;
            image.PledgePath = uploadImages.get(i).imageUrl;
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
