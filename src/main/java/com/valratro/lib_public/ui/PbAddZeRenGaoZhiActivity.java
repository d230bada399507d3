/*
 * Lets the user upload, view or edit a fire safety responsibility notice for a building or room; a
 * notice is a title plus images. initData reads the target Info, the page_type mode and an
 * optional existing ZeRenGaoZhiModel from the intent, and initTitle and initView build the form
 * around those values. When an existing notice is given, initNet fetches its current details and
 * shows them read-only. The title-bar icon then switches between viewing and editing through
 * setUIData. commitData validates the form, builds a new model, submits it through AppPresenter,
 * posts event 18 and closes the screen.
 */
package com.valratro.lib_public.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.ZeRenGaoZhiModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class PbAddZeRenGaoZhiActivity extends AppActivity {
    /**
     * Target building or room; its ModuleType decides whether its Id is sent as BuildingId or as
     * RoomId.
     */
    private Info info;
    /**
     * 1 is also the default when the extra is missing; any other value lets admins use the
     * view/edit toggle.
     */
    private int pageType;
    private ImageView ivSearch;
    private EditText etZhuTi;
    private Button btJoin;
    private Button btCancle;
    private TextView tvDate;
    private LinearLayout llPic;

    /**
     * Holds the notice images: setUIData fills it through setImageData, and commitData reads it
     * back through getUploadImages.
     */
    private VTCThree mVTCThree;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Existing notice being viewed or edited; null when creating a new one, and replaced by the
     * fetched copy in initNet.
     */
    private ZeRenGaoZhiModel mZeRenGaoZhiModel;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传单位消防安全责任告知书");
        View rightView = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = rightView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        rightView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(rightView);

        // In page type 1 the form opens editable, so the toggle is hidden; otherwise only users
        // for whom AnJianTong.isAdmin is true get it.
        if(pageType == 1){
            ivSearch.setVisibility(View.GONE);
        }else{
            if(AnJianTong.isAdmin(info)){
                ivSearch.setVisibility(View.VISIBLE);
            }else{
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(getIntent()!=null){
            info = (Info) getIntent().getSerializableExtra("Info");
            pageType = getIntent().getIntExtra("page_type",1);

            mZeRenGaoZhiModel = (ZeRenGaoZhiModel) getIntent().getSerializableExtra("ZeRenGaoZhiModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_fang_huo_gong_yue;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        etZhuTi = findViewById(R.id.et_zhu_ti);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_date);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);


        mVTCThree = new VTCThree(this, llPic);
        llPic.addView(mVTCThree.getContentView());

        tvDate.setText("时间："+ DateFormatUtils.getStringDateShort());
        btJoin.setOnClickListener((view_) -> commitData());
        btCancle.setOnClickListener((view_) -> finish());
        // The icon's selected state mirrors edit mode, so each tap flips it; this relies on
        // ivSearch having been created in initTitle.
        ivSearch.setOnClickListener((view_) -> setUIData(!ivSearch.isSelected()));
        if(pageType == 1){
            setUIData(true);
        }
    }

    /**
     * Besides enabling or disabling the inputs, any call with a model present rewrites date, title
     * and images from mZeRenGaoZhiModel, so toggling also resets those fields to the stored
     * values.
     */
    private void setUIData(boolean isEdit){
        etZhuTi.setEnabled(isEdit);
        mVTCThree.setEnable(isEdit);
        ivSearch.setSelected(isEdit);
        findViewById(R.id.ll_buttons).setVisibility(isEdit?View.VISIBLE:View.GONE);

        if(mZeRenGaoZhiModel!=null){
            tvDate.setText("时间：" +mZeRenGaoZhiModel.AddTime);
            etZhuTi.setText(mZeRenGaoZhiModel.Title);
            // Each stored image keeps both path and id, so unchanged images are resubmitted with
            // their SafetyNoticeId; a null Imgs list gives an empty image set.
            List<ImageBean> images = new ArrayList<>();
            if(mZeRenGaoZhiModel.Imgs!=null) {
                for (int i = 0; i < mZeRenGaoZhiModel.Imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.imageUrl = mZeRenGaoZhiModel.Imgs.get(i).SafetyNoticePath;
                    imageBean.imageId = mZeRenGaoZhiModel.Imgs.get(i).SafetyNoticeId;
                    images.add(imageBean);
                }
            }
            mVTCThree.setImageData(images);
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        if(mZeRenGaoZhiModel!=null){
            // Only a non-null response replaces the local model and switches the form to
            // read-only.
            appPresenter.getSafetyNoticeInfo(info, mZeRenGaoZhiModel.SafetyNoticeId, new DialogObserver<ZeRenGaoZhiModel>(this) {
                @Override
                public void onResponse(ZeRenGaoZhiModel data) {
                    if(data!=null){
                        mZeRenGaoZhiModel = data;
                        setUIData(false);
                    }
                }
            });
        }
    }

    /**
     * 提交责任告知书
     */
    private void commitData() {
        if(TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }

        // A null list stops here without any toast from this method; only an empty list prompts
        // the user.
        List<ImageBean> images = mVTCThree.getUploadImages();
        if(images == null) return;
        if(images.size() == 0){
            TSUtil.show("还没有选择图片");
            return;
        }

        ZeRenGaoZhiModel model = new ZeRenGaoZhiModel();
        if(AnJianTong.isBuilding(info.ModuleType)){
            model.BuildingId = info.Id;
        }else{
            model.RoomId = info.Id;
        }

        model.Title = etZhuTi.getText().toString();
        model.IsDefault = 0;
        model.Imgs = new ArrayList<>();
        // Carrying the existing id ties the submission to the notice being edited; for a new
        // notice the id stays unset.
        if(mZeRenGaoZhiModel!=null){
            model.SafetyNoticeId = mZeRenGaoZhiModel.SafetyNoticeId;
        }

        for(int i=0;i<images.size();i++){
            // ZRGZImage is a non-static inner class, so each one needs an enclosing
            // ZeRenGaoZhiModel instance; a throwaway one is created for that.
            ZeRenGaoZhiModel.ZRGZImage img = new ZeRenGaoZhiModel().new ZRGZImage();
            img.SafetyNoticeId = images.get(i).imageId;
            img.SafetyNoticePath = images.get(i).imageUrl;
            model.Imgs.add(img);
        }

        // On success, event 18 is posted so listeners can react to the new notice, and then the
        // screen closes.
        appPresenter.upSafetyNotice(info, model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                EventBeans.crate(18).post();
                finish();
            }
        });
    }
}
