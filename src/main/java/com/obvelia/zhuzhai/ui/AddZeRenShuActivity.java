/*
 * Lets the user upload or edit a record for a building, made of a title and one or more images,
 * and shows a date with it. initData reads the building and an optional existing ZeRenShu from the
 * intent. initView builds the VTCThree picker, wires the buttons and, when editing, fills the form
 * through setUIData. commitData checks the title and images, builds a new ZeRenShu with DutyType 2
 * and sends it through AppPresenter, then posts event 18 and closes on success.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.model.ZeRenShu;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class AddZeRenShuActivity extends AppActivity {

    private JianZhuInfo info;//建筑信息
    /**
     * Record being edited, or null when adding; it decides whether setUIData runs and whether a
     * DutyId is sent.
     */
    private ZeRenShu mZeRenShu;

    private EditText etZhuTi;
    private LinearLayout llPic;
    private TextView tvDate;
    private Button btJoin;
    private Button btCancle;
    private VTCThree mVTCThree;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全责任书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            this.info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
            this.mZeRenShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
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


        mVTCThree = new VTCThree(this,llPic);
        llPic.addView(mVTCThree.getContentView());

        // The label is a fixed prefix plus today's date; setUIData swaps in the record's AddTime
        // with the same prefix.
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


        // Runs only after the picker exists, because setUIData writes into mVTCThree.
        if (mZeRenShu!=null){
            setUIData();
        }
    }

    private void setUIData() {
        if (mZeRenShu!=null){
            etZhuTi.setText(mZeRenShu.DutyTitle);
            tvDate.setText("时间："+mZeRenShu.AddTime);

            List<ImageBean> list = new ArrayList<>();
            // Expects Imgs to be non-null when editing. Each image keeps its id and its path, so
            // commitData can send the same id back.
            for (int i = 0; i < mZeRenShu.Imgs.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mZeRenShu.Imgs.get(i).DutyPath;
                bean.imageId = mZeRenShu.Imgs.get(i).DutyImgId;
                list.add(bean);
            }

            mVTCThree.setImageData(list);

        }
    }

    private void commitData() {
        String title = etZhuTi.getText().toString();
        // The title is checked untrimmed, so a title of only spaces passes and is sent exactly as
        // typed.
        if (TextUtils.isEmpty(title)){
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> file = mVTCThree.getUploadImages();
        // A null list ends the submit with no toast from here; an empty list gets its own message.
        if (file==null){
            return;
        }

        if (file.size()==0){
            TSUtil.show("还没有选择图片");
            return;
        }


        ZeRenShu zeRenShu = new ZeRenShu();
        zeRenShu.BuildingId = this.info.BuildingId;
        zeRenShu.DutyTitle =etZhuTi.getText().toString();
        // The type sent from this screen is always 2.
        zeRenShu.DutyType = 2;
        zeRenShu.Imgs = new ArrayList<>();


        // The old DutyId is copied only on an edit; a new record leaves it unset.
        if (mZeRenShu!=null){
            zeRenShu.DutyId = mZeRenShu.DutyId;
        }


        for (int i = 0; i < file.size(); i++) {
            // ZRSImage is an inner class, so a throwaway ZeRenShu serves as its enclosing
            // instance.
            ZeRenShu.ZRSImage image = new ZeRenShu().new ZRSImage();
            image.DutyImgId = file.get(i).imageId;
            image.DutyPath = file.get(i).imageUrl;
            zeRenShu.Imgs.add(image);
        }


        appPresenter.addZeRenShu(zeRenShu, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event 18 is the event AnQuanZhiDuListAcitity listens for to reload its list.
                EventBeans.crate(18).post();
                finish();
            }
        });

    }
}
