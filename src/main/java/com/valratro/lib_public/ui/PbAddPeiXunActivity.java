/*
 * An abstract base for the training or drill detail screen: theme, content, teacher, headcount,
 * date and up to eight pictures. The field type picks the mode: 1 is a new, editable entry, while
 * 2 and 3 are detail modes with a title-bar edit toggle. That toggle is shown only when
 * AnJianTong.isAdmin accepts the category and id taken from the concrete class of info. The toggle
 * flips type between 3 (read-only) and 2 (editable) and refills the fields from mPeiXun. The
 * submit button calls editOrCommit, checkData validates and then calls commitData, and subclasses
 * supply both hooks. The date is chosen from a bottom popup with a DatePicker.
 */
package com.valratro.lib_public.ui;

import alan.app.titlebar.DefTitleBar;
import alan.image.bean.ImageBean;
import alan.utils.DateFormatUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.VTCThree;

import java.util.ArrayList;
import java.util.List;

public abstract class PbAddPeiXunActivity<T extends BaseInfo> extends PbBaseTitleActivity<T> {

    protected EditText etZhuTi, etContent, etTeacher, etNum;
    protected TextView tvDate;
    protected Button btJoin, btCancle;
    protected LinearLayout llPic,llButtons;

    /**
     * 1 is new entry, and 2 and 3 are detail modes. The toggle turns 3 into 2 (editable) and 2
     * into 3 (read-only).
     */
    protected int type = 1;//1新增
    protected VTCThree mVTCThree;
    protected QuickPopup datePop;
    protected DatePicker mDatePicker;
    /**
     * initView fills the form and pictures from this record only when it is non-null, but the
     * toggle handler passes it to setUiData unchecked, so detail modes need it set.
     */
    protected PeiXun mPeiXun;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Any type other than 1, 2 or 3 leaves the title unset and builds no toggle.
        if (type == 1) {
            titleBar.setTitle("新增宣传培训或演练详情");
        } else if (type == 2 || type == 3) {
            titleBar.setTitle("宣传培训及演练详情");
            View view = View.inflate(this, R.layout.view_title_add, null);
            view.findViewById(R.id.iv_search).setVisibility(View.GONE);
            ivAdd = view.findViewById(R.id.iv_add);
            ivAdd.setImageResource(R.drawable.app_info_edit_select);
            titleBar.addRightView(view);
            boolean canEdit = false;
            // Each info class maps to its own category key and building or room id; for example,
            // SxInfo checks "SmallPlaces" with its RoomId. An info class not listed leaves canEdit
            // false, so the toggle is hidden.
            if (info instanceof JianZhuInfo) {
                JianZhuInfo e = (JianZhuInfo) info;
                canEdit = AnJianTong.isAdmin("HouseBuilding", e.BuildingId);
            } else if (info instanceof SxInfo) {
                SxInfo e = (SxInfo) info;
                canEdit = AnJianTong.isAdmin("SmallPlaces", e.RoomId);
            } else if (info instanceof YbInfo) {
                YbInfo e = (YbInfo) info;
                canEdit = AnJianTong.isAdmin("GeneralUnit", e.RoomId);
            } else if (info instanceof LsInfo) {
                LsInfo e = (LsInfo) info;
                canEdit = AnJianTong.isAdmin("TempBuilding", e.BuildingId);
            } else if (info instanceof QyInfo) {
                QyInfo e = (QyInfo) info;
                canEdit = AnJianTong.isAdmin("IndustrialEnterprise", e.RoomId);
            } else if (info instanceof GgInfo) {
                GgInfo e = (GgInfo) info;
                canEdit = AnJianTong.isAdmin("PublicBuilding", e.BuildingId);
            } else if (info instanceof GyInfo) {
                GyInfo e = (GyInfo) info;
                canEdit = AnJianTong.isAdmin("IndustrialBuilding", e.BuildingId);
            } else if (info instanceof GcInfo) {
                GcInfo e = (GcInfo) info;
                canEdit = AnJianTong.isAdmin("PublicPlace", e.RoomId);
            } else if (info instanceof CzInfo) {
                CzInfo e = (CzInfo) info;
                canEdit = AnJianTong.isAdmin("RentingHouse", e.RoomId);
            }
            ivAdd.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_pei_xun;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llPic = findViewById(R.id.ll_pic);
        llButtons = findViewById(R.id.ll_buttons);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        etContent = findViewById(R.id.et_content);
        etTeacher = findViewById(R.id.et_teacher);
        etNum = findViewById(R.id.et_num);
        tvDate = findViewById(R.id.et_date);
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);
        btJoin.setText("确定");
        mVTCThree = new VTCThree(this, llPic);
        // At most eight pictures can be attached.
        mVTCThree.setMaxCount(8);
        llPic.addView(mVTCThree.getContentView());
        //显示图片
        if (null != mPeiXun && null != mPeiXun.TrainImgs) {
            List<ImageBean> list = new ArrayList<>();
            for (int i = 0; i < mPeiXun.TrainImgs.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.imageUrl = mPeiXun.TrainImgs.get(i).TrainPath;
                bean.imageId = mPeiXun.TrainImgs.get(i).TrainImgId;
                list.add(bean);
            }
            mVTCThree.setImageData(list);
        }

        tvDate.setOnClickListener(v -> {
            closeKeyBord();
            showDatePop(tvDate, "培训时间");
        });
        // Only new-entry mode starts editable; both detail modes start read-only with the button
        // row hidden.
        setEtEnable(type == 1);
        btJoin.setOnClickListener(v -> {
            editOrCommit();
        });
        btCancle.setOnClickListener(v -> finish());

        if (mPeiXun != null) {
            setUiData(mPeiXun);
        }
        // initTitle assigns ivAdd only for types 2 and 3, so a new entry gets no toggle handler.
        if (ivAdd != null)
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the flip, setUiData reloads the record, which discards unsaved edits
                    // and reformats the headcount for the new mode.
                    if (type == 2) {
                        type = 3;
                        ivAdd.setSelected(false);
                        setEtEnable(false);
                    } else if (type == 3) {
                        type = 2;
                        ivAdd.setSelected(true);
                        setEtEnable(true);
                    }
                    setUiData(mPeiXun);
                }
            });


    }

    protected void setUiData(PeiXun mPeiXun) {
        etZhuTi.setText(mPeiXun.TrainTheme);
        etContent.setText(mPeiXun.TrainContent);
        etTeacher.setText(mPeiXun.LectorName);
        // Only read-only mode 3 appends the "人" unit; for example, a PeopleNum of 20 shows as
        // "20人" there but as plain 20 in the other modes, so the suffix does not end up in an
        // edited value.
        if (type == 3) {
            etNum.setText(mPeiXun.PeopleNum + "人");
        } else {
            etNum.setText(mPeiXun.PeopleNum);
        }

        tvDate.setText(DateFormatUtils.getDate(mPeiXun.TrainTime));
    }

    public abstract void commitData();

    /**
     * Bound to the submit button; a subclass can validate with checkData, which ends in
     * commitData.
     */
    public abstract void editOrCommit();

    protected void setEtEnable(boolean isEnable) {
        // Hiding the button row in read-only mode also removes the submit and cancel buttons.
        llButtons.setVisibility(isEnable?View.VISIBLE:View.GONE);
        etZhuTi.setEnabled(isEnable);
        etContent.setEnabled(isEnable);
        etTeacher.setEnabled(isEnable);
        etNum.setEnabled(isEnable);
        tvDate.setEnabled(isEnable);
        mVTCThree.setEnable(isEnable);
    }

    /**
     * Fields are checked in screen order, and the check stops at the first empty one, so at most
     * one toast appears. A null picture list stops the submit silently, and an empty one asks for
     * at least one picture. commitData runs only when every check passes.
     */
    protected void checkData() {
        if (StringUtils.isEmpty(etZhuTi.getText().toString())) {
            TSUtil.show("请输入培训主题");
            return;
        } else if (StringUtils.isEmpty(etContent.getText().toString())) {
            TSUtil.show("请输入培训内容");
            return;
        } else if (StringUtils.isEmpty(etTeacher.getText().toString())) {
            TSUtil.show("请输入培训老师");
            return;
        } else if (StringUtils.isEmpty(etNum.getText().toString())) {
            TSUtil.show("请输入培训人数");
            return;
        } else if (StringUtils.isEmpty(tvDate.getText().toString())) {
            TSUtil.show("请选择培训时间");
            return;
        }
        List<ImageBean> list = mVTCThree.getUploadImages();
        if (list == null){
            return;
        }
        if (list.size() == 0) {
            TSUtil.show("至少上传1张图片");
            return;
        }

        commitData();
    }

    /**
     * A new popup is built on each call and replaces datePop. mDatePicker is rebound to the new
     * popup's picker, which the OK handler reads when it is tapped.
     */
    public void showDatePop(final TextView textView, String tag) {
        datePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months start at 0, hence the +1. Month and day are not
                        // zero-padded; for example, month index 2 and day 5 give "-3-5" after the
                        // year.
                        String date = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(date);
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        ((TextView)datePop.getView(R.id.tv_tag)).setText(tag);
        // The popup opens full width at the bottom of ll_content, with the background dimmed to
        // level 0.5.
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

}
