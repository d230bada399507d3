/*
 * Form for entering or showing one person's record: name, phone, ID card number, entry date and
 * photos. initView binds the fields and embeds a VTCThree photo picker; tapping the date field
 * hides the keyboard and opens a date popup at the bottom. getData validates the input and builds
 * a PersonInfo, returning null after a toast on the first failed check. setData fills the form
 * from a PersonInfo, and setIsEdit toggles input on all fields and the picker. initView must run
 * before the other methods, since they use the fields it binds.
 */
package com.lantevo.chuzufang.view;

import alan.app.base.ViewCreator;
import alan.image.bean.ImageBean;
import alan.utils.IdcardValidator;
import alan.utils.KeyBoardUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.view.VTCThree;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.PersonInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoView extends ViewCreator {

    /**
     * 内容视图创建器
     *
     * @param activity 用到的Activity
     * @param parent   ContentView的父布局
     */
    public PersonInfoView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    private EditText etCardId, etPhone, etName;
    private TextView tvInsertDate;
    private LinearLayout llPic;
    private VTCThree mVTCThree;

    @Override
    protected Object getContentLayout() {
        return R.layout.view_person_info;
    }

    @Override
    protected void initView(View view) {
        etCardId = (EditText) findViewById(R.id.et_cardId);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etName = (EditText) findViewById(R.id.et_name);
        tvInsertDate = (TextView) findViewById(R.id.tv_insert_date);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        // The picker's own view is added into ll_pic, so the photos appear inside that container.
        mVTCThree = new VTCThree(mActivity, llPic);
        llPic.addView(mVTCThree.getContentView());
        tvInsertDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyBord(mActivity);
                showDatePop("入住时间");
            }
        });
    }

    private QuickPopup datePop;
    private DatePicker mDatePicker;

    /**
     * Each call builds a new popup and DatePicker and stores them in the fields, which the button
     * listeners read at click time.
     */
    public void showDatePop(String tag) {
        datePop = PopupBuilder.create(mActivity)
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
                        // DatePicker months are zero-based, hence the +1, and parts are not
                        // zero-padded: month index 2 and day 5 end in "-3-5".
                        String date = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        tvInsertDate.setText(date);
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        ((TextView) datePop.getView(R.id.tv_tag)).setText(tag);
        datePop.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    public PersonInfo getData() {
        // Name is the only required field; the entry date is copied as shown and may be empty.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            TSUtil.show("名字不能为空");
            return null;
        }
        PersonInfo info = new PersonInfo();
        info.PeopleName = etName.getText().toString();
        info.EnterTime = tvInsertDate.getText().toString();
        // PeopleStatus is always 1 for records built here.
        info.PeopleStatus = 1;
        // Phone and ID card are optional: an empty field leaves the value unset, and a non-empty
        // value must pass its check or the whole result is null.
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            if (StringUtils.isPhone(etPhone.getText().toString())) {
                info.PeoplePhone = etPhone.getText().toString();
            } else {
                TSUtil.show("手机号码不合法");
                return null;
            }
        }
        if (!TextUtils.isEmpty(etCardId.getText().toString())) {
            if (IdcardValidator.getInstance().isIdcard(etCardId.getText().toString())) {
                info.PeopleCard = etCardId.getText().toString();
            } else {
                TSUtil.show("身份证号码不合法");
                return null;
            }
        }
        // A null image list from the picker ends the build without a toast here; an empty list
        // gives an empty Imgs.
        if (mVTCThree.getUploadImages() == null) return null;
        List<ImageBean> uploadImages = mVTCThree.getUploadImages();
        info.Imgs = new ArrayList<>();
        for (int i = 0; i < uploadImages.size(); i++) {
            // PiImage is an inner class, so it needs an enclosing PersonInfo instance; a separate
            // one is created for each image instead of using info.
            PersonInfo.PiImage image = new PersonInfo().new PiImage();
            image.PeopleImgId = uploadImages.get(i).imageId;
            image.PeoplePath = uploadImages.get(i).imageUrl;
            info.Imgs.add(image);
        }
        return info;
    }

    /**
     * Disabling blocks edits but keeps the shown values, so the same view can serve as a read-only
     * display.
     */
    public void setIsEdit(boolean isEdit) {
        etCardId.setEnabled(isEdit);
        etPhone.setEnabled(isEdit);
        etName.setEnabled(isEdit);
        tvInsertDate.setEnabled(isEdit);
        mVTCThree.setEnable(isEdit);
    }

    public void setData(PersonInfo data) {
        // null leaves the form unchanged. Photos are replaced only when Imgs has entries, so an
        // empty list keeps any images already in the picker.
        if (data == null) return;
        etCardId.setText(data.PeopleCard);
        etPhone.setText(data.PeoplePhone);
        etName.setText(data.PeopleName);
        tvInsertDate.setText(data.EnterTime);
        if (data.Imgs != null && data.Imgs.size() > 0) {
            List<ImageBean> list = new ArrayList<>();
            for (int i = 0; i < data.Imgs.size(); i++) {
                ImageBean bean = new ImageBean();
                bean.imageId = data.Imgs.get(i).PeopleImgId;
                bean.imageUrl = data.Imgs.get(i).PeoplePath;
                list.add(bean);
            }
            mVTCThree.setImageData(list);
        }
    }

}
