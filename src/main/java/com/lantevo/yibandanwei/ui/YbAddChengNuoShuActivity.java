/*
 * Creates or edits a safety pledge for a room. initData reads the room ("YbInfo") and an optional
 * existing pledge ("ChengNuoShu") from the intent. initView builds the form, attaches a VTCThree
 * image picker and fills in the existing pledge when one was given. commitData checks the title
 * and the images, then builds a new ChengNuoShu and submits it. When editing, the new object
 * reuses the existing PledgeId. On success it posts event code 18 and closes.
 */
package com.lantevo.yibandanwei.ui;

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

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.view.VTCThree;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbAddChengNuoShuActivity extends AppActivity {


    private EditText etZhuTi;
    private TextView tvDate;
    private LinearLayout llPic;
    private Button btJoin;
    private Button btCancle;
    private VTCThree mVTCThree;
    /**
     * Holds the pledge passed in for editing. Null means a new pledge is being created. When it is
     * set, its PledgeId is copied into the submission.
     */
    private ChengNuoShu mChengNuoShu;


    private YbInfo info;
    private AppPresenter appPresenter = new AppPresenter();



    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
            mChengNuoShu = (ChengNuoShu) getIntent().getSerializableExtra("ChengNuoShu");
        }
    }



    @Override
    protected Object getContentLayout() {
        // The layout must contain the et_zhu_ti, ll_pic, tv_date, bt_join and bt_cancle ids looked
        // up in initView.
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
        // The default date is today's short date string. setUIData replaces it with the stored
        // AddTime when editing.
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

        // The prefill must come after mVTCThree is created above, because setUIData passes the
        // stored images to it.
        if(mChengNuoShu != null) {
            setUIData();
        }
    }


    /**
     * 设置数据
     */
    private void setUIData() {
        if(mChengNuoShu != null) {
            etZhuTi.setText(mChengNuoShu.PledgeTitle);
            tvDate.setText("时间：" + mChengNuoShu.AddTime);
            List<ImageBean> infoList = new ArrayList<>();
            // Imgs is read without a null check, so any pledge passed in must carry a list there.
            // Each stored image becomes an ImageBean with its id and path, so the picker can keep
            // the existing images.
            for (int i = 0; i < mChengNuoShu.Imgs.size(); i++) {
                ImageBean imageBean = new ImageBean();
                imageBean.imageUrl = mChengNuoShu.Imgs.get(i).PledgePath;
                imageBean.imageId = mChengNuoShu.Imgs.get(i).PledgeImgId;
                infoList.add(imageBean);
            }
            mVTCThree.setImageData(infoList);
        }


    }


    private void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> data = mVTCThree.getUploadImages();
        // A null list ends the submit without a message, while an empty list shows a toast.
        if(data == null) return;
        if(data.size() == 0) {
            TSUtil.show("还没有选择图片");
            return;
        }

        ChengNuoShu chengNuoShu = new ChengNuoShu();
        chengNuoShu.RoomId = info.RoomId;
        chengNuoShu.PledgeTitle = etZhuTi.getText().toString();
        // Every pledge sent from this screen has PledgeType 2.
        chengNuoShu.PledgeType = 2;
        chengNuoShu.Imgs = new ArrayList<>();

        // 编辑
        if(mChengNuoShu != null) {
            chengNuoShu.PledgeId = mChengNuoShu.PledgeId;
        }

        for (int i = 0; i < data.size(); i++) {
            // CNSImage is an inner class, so it needs an enclosing ChengNuoShu instance; a
            // throwaway one is created for it.
            ChengNuoShu.CNSImage cnsImage = new ChengNuoShu().new CNSImage();
            cnsImage.PledgeImgId = data.get(i).imageId;
            cnsImage.PledgePath = data.get(i).imageUrl;
            chengNuoShu.Imgs.add(cnsImage);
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
