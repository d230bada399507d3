/*
 * A screen for uploading, viewing and editing an annual fire work plan made of a title, a date and
 * pictures, attached to the building or room described by the Info passed in. When page_type is 1,
 * the screen opens editable and has no edit toggle. For other page types, only admins see a
 * title-bar toggle that switches between read-only and editable. When a NianDuJiHua record is
 * passed, initNet fetches the full record and shows it read-only through setUIData. Submitting
 * validates the title and pictures, builds a NianDuJiHua with the pictures attached, sends it with
 * upAnnualPlan, posts event 18 and closes.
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
import com.valratro.lib_public.model.NianDuJiHua;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public class PbAddNianDuJiHuaActivity extends AppActivity {
    private EditText etZhuTi;
    private LinearLayout llPic;
    private Button btJoin,btCancle;
    private AppPresenter appPresenter = new AppPresenter();
    private int pageType;
    private Info info;
    private VTCThree mVTCThree;
    private TextView tvDate;
    /**
     * This is the plan being shown. initNet replaces it with the server copy, and its AnnualPlanId
     * decides whether a submission updates an existing plan.
     */
    private NianDuJiHua mNianDuJiHua;
    /**
     * This holds the title-bar edit toggle, not a search control; its selected state mirrors
     * whether the form is editable.
     */
    private ImageView ivSearch;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上传年度消防工作计划");

        // Reuses the shared title-bar layout: iv_add becomes the edit icon and iv_search is
        // hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);

        // The toggle is hidden for page type 1; otherwise it is shown only when
        // AnJianTong.isAdmin(info) is true, so pageType and info must already be read from the
        // intent.
        if (pageType == 1){
            ivSearch.setVisibility(View.GONE);

        }else {
            if (AnJianTong.isAdmin(info)){
                ivSearch.setVisibility(View.VISIBLE);
            }else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null){
            info = (Info) getIntent().getSerializableExtra("Info");
            // page_type defaults to 1, but Info and NianDuJiHua stay null when their extras are
            // absent.
            pageType = getIntent().getIntExtra("page_type",1);
            mNianDuJiHua = (NianDuJiHua) getIntent().getSerializableExtra("NianDuJiHua");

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
        // Shows today's date as a placeholder; setUIData replaces it with the record's AddTime
        // once a record is present.
        tvDate.setText("时间："+DateFormatUtils.getStringDateShort());
        btJoin.setOnClickListener(v -> {
           commitData();
        });
        btCancle.setOnClickListener(v -> finish());
        // Each tap inverts the toggle's selected state, and setUIData sets it back to match, so
        // taps alternate between editable and read-only. This relies on initTitle having created
        // ivSearch.
        ivSearch.setOnClickListener(v -> setUIData(!ivSearch.isSelected()));
        if (pageType == 1)
            setUIData(true);
    }
    /**
     * Enables or disables the title, the picture strip and the button row together. When a record
     * is loaded, it also refills the title, date and pictures from that record, so toggling
     * discards unsaved edits. Each stored image becomes an ImageBean carrying its URL and id.
     */
    private void setUIData(boolean isEdit){
        etZhuTi.setEnabled(isEdit);
        mVTCThree.setEnable(isEdit);
        ivSearch.setSelected(isEdit);
        findViewById(R.id.ll_buttons).setVisibility(isEdit?View.VISIBLE:View.GONE);
        if (mNianDuJiHua != null){
            etZhuTi.setText(mNianDuJiHua.Title);
            tvDate.setText("时间："+mNianDuJiHua.AddTime);
            List<ImageBean> imgs = new ArrayList<>();
            if (mNianDuJiHua.Imgs != null){
                for (int i = 0 ; i < mNianDuJiHua.Imgs.size();i++){
                    ImageBean e = new ImageBean();
                    e.imageUrl = mNianDuJiHua.Imgs.get(i).AnnualPlanPath;
                    e.imageId = mNianDuJiHua.Imgs.get(i).AnnualPlanId;
                    imgs.add(e);
                }
            }
            mVTCThree.setImageData(imgs);
        }
    }
    @Override
    public void initNet() {
        super.initNet();
        // The fetch runs only when a record was passed in. A null response leaves the screen
        // unchanged, while a non-null one replaces the record and shows it read-only.
        if (mNianDuJiHua != null){
            appPresenter.getAnnualPlanInfo(info,mNianDuJiHua.AnnualPlanId, new DialogObserver<NianDuJiHua>(this) {
                @Override
                public void onResponse(NianDuJiHua data) {
                    if (data != null) {
                        mNianDuJiHua = data;
                        setUIData(false);
                    }
                }
            });
        }
    }

    private void commitData(){
        if (TextUtils.isEmpty(etZhuTi.getText().toString())){
            TSUtil.show("标题不能为空");
            return;
        }

        List<ImageBean> imgs = mVTCThree.getUploadImages();
        // A null result from getUploadImages ends the submit with no message, whereas an empty
        // list shows the no-pictures toast.
        if (imgs == null){
            return;
        }
        if (imgs.size() == 0){
            TSUtil.show("还没有选择图片");
            return;
        }
        NianDuJiHua e = new NianDuJiHua();
        // info must be non-null here; its ModuleType decides whether the id is sent as BuildingId
        // or RoomId.
        if (AnJianTong.isBuilding(info.ModuleType)){
            e.BuildingId = info.Id;
        }else {
            e.RoomId = info.Id;
        }
        e.Title = etZhuTi.getText().toString();
        e.IsDefault = 0;
        e.Imgs = new ArrayList<>();
        // Carrying the loaded record's AnnualPlanId makes the upload apply to that plan; with no
        // loaded record, the id is left unset.
        if (mNianDuJiHua != null){
            e.AnnualPlanId = mNianDuJiHua.AnnualPlanId;
        }
        for (int i = 0;i < imgs.size();i++){
            // JHImage is an inner class, so a throwaway NianDuJiHua instance is created to own
            // each new JHImage. Every picture's id and URL are copied across in list order.
            NianDuJiHua.JHImage img = new NianDuJiHua().new JHImage();
            img.AnnualPlanId = imgs.get(i).imageId;
            img.AnnualPlanPath = imgs.get(i).imageUrl;
            e.Imgs.add(img);
        }
        appPresenter.upAnnualPlan(info, e, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Event code 18 is posted only after a successful upload, and the screen then
                // closes.
                EventBeans.crate(18).post();
                PbAddNianDuJiHuaActivity.this.finish();
            }
        });
    }
}
