/*
 * Lets the enterprise upload a commitment document as a title plus one or more photos, and submits
 * it through AppPresenter. initData reads the enterprise info and an optional existing ZeRenShu
 * from the Intent. initView builds the photo grid, stamps today's date and wires the submit and
 * cancel buttons; when a record was passed, it also fills the form from it. commitData validates
 * the input and builds a new ZeRenShu, carrying over the old DutyId when editing. On success it
 * posts event 18 and closes.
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
import com.lantevo.gongyeqiye.model.ZeRenShu;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业端新增责任书
 */
public class QyAddZeRenShuActivity extends AppActivity {
    private EditText etZhuTi; //标题
    private QyInfo info; //企业信息
    private AppPresenter appPresenter = new AppPresenter();
    private LinearLayout llPic; //多图视图容器
    private VTCThree mVTCThree; //多图视图
    private TextView tvDate; //提交时间
    private Button btJoin; //提交
    private Button btCancle; //取消
    /**
     * Record being edited, or null for a new one.
     */
    private ZeRenShu mZeRenShu;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全承诺书");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info is set only when an Intent exists, but commitData reads info.RoomId without a
        // check, so the QyInfo extra must be supplied.
        if (getIntent() != null) {
            info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
            mZeRenShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
        }
    }

    @Override
    protected Object getContentLayout() {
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
        // The "时间：" prefix is added here and again in setUIData, so both paths show the date in
        // the same format.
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
        // Prefill runs at the end of initView, after every view it writes to has been found.
        if (mZeRenShu != null) {
            setUIData();
        }
    }

    private void setUIData() {
        if (mZeRenShu != null) {
            etZhuTi.setText(mZeRenShu.DutyTitle);
            tvDate.setText("时间：" + mZeRenShu.AddTime);
            List<ImageBean> list = new ArrayList<>();
            // Assumes Imgs is non-null; each stored picture becomes an ImageBean with DutyPath as
            // its URL and DutyImgId as its id.
            for (int i = 0; i < mZeRenShu.Imgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mZeRenShu.Imgs.get(i).DutyPath;
                imageBean.imageId = mZeRenShu.Imgs.get(i).DutyImgId;
                list.add(imageBean);
            }
            mVTCThree.setImageData(list);
        }
    }

    private void commitData() {
        // The text is not trimmed before this check, so a title made only of spaces passes and is
        // sent as is.
        if (TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        // A null list stops the submit without a message; an empty list shows a prompt instead.
        if (uploadImages == null) {
            return;
        }

        if (uploadImages.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }
        ZeRenShu zeRenShu = new ZeRenShu();
        zeRenShu.RoomId = info.RoomId;
        zeRenShu.DutyTitle = etZhuTi.getText().toString();
        // Every record submitted from this screen carries the fixed type 2.
        zeRenShu.DutyType = 2;
        zeRenShu.Imgs = new ArrayList<>();
        if (mZeRenShu != null) {
            zeRenShu.DutyId = mZeRenShu.DutyId;
        }
        for (int i = 0; i < uploadImages.size(); i++) {
            ZeRenShu zeRenShu1 = new ZeRenShu();
            // CNSImage is an inner class, so a throwaway ZeRenShu supplies the enclosing instance
            // each time.
            ZeRenShu.CNSImage image = zeRenShu1.new CNSImage();
            image.DutyImgId = uploadImages.get(i).imageId;
            image.DutyPath = uploadImages.get(i).imageUrl;
            zeRenShu.Imgs.add(image);
        }
        // No signature is collected here; the request carries only the RoomId, title, type,
        // optional DutyId and images.
        appPresenter.addZeRenShu(zeRenShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }


}
