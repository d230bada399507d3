/*
 * Creates or edits a ChengNuoShu record for a room, using the activity_add_fang_huo_gong_yue
 * layout that CzAddFangHuoGongYueActivity also uses. initData reads the room and an optional
 * existing record from the intent. initView wires the image picker, the date label and both
 * buttons, and fills the form straight away when a record was passed. commitData checks the title
 * and images, builds a new record with PledgeType 2, keeps the old PledgeId when editing, and
 * submits it through AppPresenter, closing on success.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzAddChengNuoShuActivity extends AppActivity {
    private EditText etZhuTi;
    private LinearLayout llPic;
    private Button btJoin;
    private Button btCancle;
    private TextView tvDate;
    private VTCThree mVTCThree;
    private CzInfo czInfo;
    /**
     * Existing record for editing, or null for a new one; only its PledgeId is carried into the
     * submitted copy.
     */
    private ChengNuoShu mChengNuoShu;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar bar) {
        bar.setTitle("上传消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            czInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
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
        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());
        // Shows today's date after a fixed prefix; setUIData swaps in AddTime under the same
        // prefix when editing.
        tvDate.setText("时间：" + DateFormatUtils.getStringDateShort());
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
        // The form is filled here at the end of initView, after the picker has been added and
        // every widget above is found.
        if (mChengNuoShu != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mChengNuoShu != null) {
            etZhuTi.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间：" + mChengNuoShu.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Imgs is iterated with no null check, so a record passed for editing must carry a
            // list, even an empty one.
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
        // The title is not trimmed here, so a title of only spaces passes this check and is sent
        // as typed.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list from getUploadImages stops the submit with no toast, while an empty list
        // gets one.
        if (uploadImages == null) {
            return;
        }
        if (uploadImages.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        // This local object shadows the field; this.mChengNuoShu is consulted only to carry
        // PledgeId over, which turns the submit into an edit.
        final ChengNuoShu mChengNuoShu = new ChengNuoShu();
        mChengNuoShu.RoomId = czInfo.RoomId;
        mChengNuoShu.PledgeTitle = etZhuTi.getText().toString();
        mChengNuoShu.PledgeType = 2;
        mChengNuoShu.Imgs = new ArrayList<>();
        if (this.mChengNuoShu != null) {
            mChengNuoShu.PledgeId = this.mChengNuoShu.PledgeId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            // CNSImage is an inner class, so a new outer ChengNuoShu is made just to construct
            // each image; the id and path come from the picker entry.
            ChengNuoShu.CNSImage image = new ChengNuoShu().new CNSImage();
            image.PledgeImgId = uploadImages.get(i).imageId;
            image.PledgePath = uploadImages.get(i).imageUrl;
            mChengNuoShu.Imgs.add(image);
        }
        appPresenter.addChengNuoShu(mChengNuoShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Posts EventBeans code 18, the same code the AnQuanZhiDu and FangHuoGongYue
                // screens post.
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
