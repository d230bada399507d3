/*
 * Shows a department fire-safety responsible-person appointment letter, lets an admin fill in two
 * names and two signatures, and uploads the result. initData reads the Info, SafeDutyModel and
 * page_type extras, and initView builds the two signature areas. initNet then either loads the
 * existing record and shows it read-only, or opens straight into edit mode for page type 1.
 * setUIData switches between read and edit modes, and setContentText rebuilds the letter with
 * clickable name slots that open showEditText. commit validates the fields, uploads them through
 * appPresenter, then switches back to read mode and posts event 72.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.valratro.lib_public.view.SignatureItem;

/**
 * @Description : 部门消防安全责任人
 */

public class PbDepartmentRenMingShuActivity extends AppActivity {

    private TextView tvName;
    private TextView tvContent;
    private TextView tvDate;

    /**
     * These containers receive the content views of signatureItem1 and signatureItem2 in initView.
     */
    private LinearLayout llQianMing1;
    private LinearLayout llQianMing2;

    private AppPresenter appPresenter = new AppPresenter();
    private SignatureItem signatureItem1;
    private SignatureItem signatureItem2;
    private Info info;
    /**
     * personName holds the appointee name, which becomes AppointeeName, and personName2 holds the
     * department, which becomes Title.
     */
    private String personName;
    private String personName2;

    private EditText etName;
    private View rightTitle;
    private ImageView ivSearch;
    /**
     * Rebuilt on every showEditText call, so it always refers to the dialog currently open.
     */
    private QuickDialog quickDialogUnUpdate;
    /**
     * This record is set from the intent, then replaced by the server response, or by the
     * submitted model after a successful upload. Its SafeDutyId is carried into commit.
     */
    private SafeDutyModel mSafeDutyModel;

    /**
     * setContentText uses the length of this text as the offset of the first name slot, so editing
     * the wording moves both spans.
     */
    private String titleStr = "为进一步贯彻落实“谁主管、谁负责”的原则，根据《机关、团体、企业、事业单位消防安全管理规定》和单位消防安全管理职责规定，现任命：\n";
    /**
     * This text is six characters long, matching the literal 6 in setContentText; changing one
     * without the other misplaces the second clickable slot.
     */
    private String titleStr2 = "同志为本单位";
    private int pageType;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("部门消防安全责任人任命书");
        rightTitle = View.inflate(this, R.layout.view_title_add, null);
        ivSearch =  rightTitle.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        rightTitle.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(rightTitle);
        if (pageType == 1) {
            ivSearch.setVisibility(View.GONE);
        }
        // Whatever the pageType branch above set, this check decides the edit toggle's visibility:
        // it is shown only when AnJianTong.isAdmin accepts info.
        if (AnJianTong.isAdmin(info)) {
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_dan_wei_ren_ming_shu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // initView reads info.ModuleType and info.Id without a null check, so the "Info" extra
            // is required.
            info = (Info) getIntent().getSerializableExtra("Info");
            mSafeDutyModel = (SafeDutyModel) getIntent().getSerializableExtra("SafeDutyModel");
            pageType = getIntent().getIntExtra("page_type",0);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvDate = findViewById(R.id.tv_date);
        llQianMing1 = findViewById(R.id.ll_qian_ming1);
        llQianMing2 = findViewById(R.id.ll_qian_ming2);
        tvName.setText("部门消防安全责任人任命书");

        signatureItem1 = new SignatureItem(this, llQianMing1, info.ModuleType);
        signatureItem2 = new SignatureItem(this, llQianMing2, info.ModuleType);
        signatureItem1.setOrientation(LinearLayout.VERTICAL);
        signatureItem2.setOrientation(LinearLayout.VERTICAL);

        signatureItem1.setData(info.Id,"消防安全责任人\n或管理人：( 签字 )：", "", 6);
        signatureItem2.setData(info.Id,"被任命人：( 签字 )：", "", 6);
        llQianMing1.addView(signatureItem1.getContentView());
        llQianMing2.addView(signatureItem2.getContentView());

        // blank placeholders that keep the clickable name areas visible
        personName = "                       ";
        personName2 = "                      ";

        // commit trims both names, so a slot still holding only placeholder spaces counts as empty
        // and is rejected.
        findViewById(R.id.bt_join).setOnClickListener(v -> commit());

        findViewById(R.id.bt_cancle).setOnClickListener(v -> finish());

        // The icon's selected state records the current mode (setUIData sets it), so each tap
        // flips between read and edit mode.
        ivSearch.setOnClickListener(v -> setUIData(!ivSearch.isSelected()));

        // This shows today's date by default; setUIData replaces it with the record's AddTime when
        // that is non-empty.
        tvDate.setText("签名时间：" + DateFormatUtils.getStringDateShort());
    }

    @Override
    public void initNet() {
        super.initNet();
        // An existing record is fetched and shown read-only. Page type 1 without a record opens
        // directly in edit mode. Otherwise the letter body is not filled here until the edit
        // toggle is tapped.
        if (mSafeDutyModel != null) {
            appPresenter.getSafeDutyInfo(info, mSafeDutyModel.SafeDutyId, new DialogObserver<SafeDutyModel>(this) {
                @Override
                public void onResponse(SafeDutyModel data) {
                    if (data != null) {
                        mSafeDutyModel = data;
                        setUIData(false);
                    }
                }
            });
        }else if (pageType == 1) {
            setUIData(true);
        }
    }

    /**
     * With isEnable true, the signatures become editable, the buttons appear and the name slots
     * react to taps. With false, all three are turned off. Fields from any current record then
     * overwrite the names before the letter is rebuilt.
     */
    private void setUIData(boolean isEnable){
        signatureItem1.isUpdata(isEnable);
        signatureItem2.isUpdata(isEnable);

        ivSearch.setSelected(isEnable);
        findViewById(R.id.ll_buttons).setVisibility(isEnable ? View.VISIBLE : View.GONE);

        if (isEnable){
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod;
            // clearing it below makes the name slots inert in read mode.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            tvContent.setMovementMethod(null);
        }

        if (mSafeDutyModel != null) {
            signatureItem1.setImageUrl(mSafeDutyModel.DutySignature);
            signatureItem2.setImageUrl(mSafeDutyModel.AppointeeSignature);
            personName = mSafeDutyModel.AppointeeName;
            personName2 = mSafeDutyModel.Title;
            if (!TextUtils.isEmpty(mSafeDutyModel.AddTime)) {
                tvDate.setText("签名时间：" + mSafeDutyModel.AddTime);
            }
        }
        setContentText(getString());
    }

    /**
     * Checks run in order: name, department, responsible-person signature, appointee signature.
     * The first failure shows a toast and stops before any upload.
     */
    private void commit() {
        SafeDutyModel model = new SafeDutyModel();
        if (mSafeDutyModel != null){
            // Copying the id ties the upload to the record that was loaded; a new letter has no
            // id.
            model.SafeDutyId = mSafeDutyModel.SafeDutyId;
        }
        model.AppointeeName = personName.trim();
        model.Title = personName2.trim();
        model.Type = 4;
        model.IsDefault = 1;
        model.DutySignature = signatureItem1.getImagePath();
        model.AppointeeSignature = signatureItem2.getImagePath();

        if (TextUtils.isEmpty(model.AppointeeName)){
            TSUtil.show("任命人不能为空");
            return;
        }

        if (TextUtils.isEmpty(model.Title)){
            TSUtil.show("部门不能为空");
            return;
        }

        if (TextUtils.isEmpty(model.DutySignature)){
            TSUtil.show("责任人或者管理人没有签名");
            return;
        }

        if (TextUtils.isEmpty(model.AppointeeSignature)){
            TSUtil.show("任命人没有签名");
            return;
        }

        // On success the submitted model becomes the current record, so the view re-renders
        // read-only with these values.
        appPresenter.UpSafeDuty(info, model, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                mSafeDutyModel = model;
                setUIData(false);
                EventBeans.crate(72).post();
            }
        });
    }

    /**
     * Each name slot sits directly after titleStr and titleStr2. setContentText computes its
     * offsets from exactly this order.
     */
    private String getString(){
        return  titleStr + personName +
                titleStr2 + personName2 +
                "部门防火责任人，负责本单位部门的消防安全工作，依法履行下列职责：\n" +
                "        一、负责组织本部门制定、落实逐级和岗位消防安全职责，确定各级、各岗位的消防安全责任人；\n" +
                "        二、结合本部门的实际制定各项消防安全管理制度，并做到制度健全、完善；\n" +
                "        三、遵守本部门防火巡查和防火检查要求，确定防火检（巡）查人员、内容、部位及频次，并做好检查记录，对于存在的隐患及时进行改正。难于改正的，及时向上级领导报告并记录；\n" +
                "        四、定期对本部门职工进行消防安全教育培训，组织本部门义务消防员进行训练、演习；\n" +
                "        五、管理本部门维护辖区内的消防设施、器材，做到专人专管，始终保持消防设施器材完好、有效；\n" +
                "        六、制定本部门灭火和应急疏散预案，明确重点部位防火责任人，重点防火部位的标志、标线齐全、醒目；\n" +
                "        七、制定本部门消防工作计划，总结消防安全工作，提出奖惩意见；\n" +
                "        八、积极采取各种预防措施，确保本部门不发生火灾事故。\n" +
                "        九、完成单位消防安全责任人和管理人委托的其他消防安全工作。";
    }

    private void setContentText(String contentText){
        // For example, with titleStr of length L and the placeholder names of 23 and 22 spaces,
        // the first slot spans [L, L+23) and the second spans [L+29, L+51).
        int mModuleStart = titleStr.length();
        int mModuleEnd = titleStr.length() + personName.length();

        int mModuleStart2 = titleStr.length() + personName.length() + 6;
        int mModuleEnd2 = titleStr.length() + personName.length() + 6 + personName2.length();

        SpannableString colorString = AnJianTong.getColorString(mModuleStart, mModuleEnd, contentText);
        colorString = AnJianTong.getColorString(mModuleStart2, mModuleEnd2, colorString.toString());
        int index1 = contentText.indexOf("“谁主管、谁负责”");
        int index2 = contentText.indexOf("《机关、团体、企业、事业单位消防安全管理规定》");
        // 9 and 23 are the exact lengths of the two quoted phrases. Both must stay in titleStr, or
        // indexOf returns -1 and setSpan throws.
        colorString.setSpan(new StyleSpan(Typeface.BOLD), index1, index1 + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorString.setSpan(new StyleSpan(Typeface.BOLD), index2, index2 + 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            //重写这个方法，传入用户点击的View
            @Override
            public void onClick(View widget) {
                // Type 1 edits personName; any other type edits personName2.
                showEditText(1);
            }

            //改变文本属性
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);//去除下划线
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            //重写这个方法，传入用户点击的View
            @Override
            public void onClick(View widget) {
                showEditText(2);
            }

            //改变文本属性
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);//去除下划线
            }
        };
        //设置可点击
        colorString.setSpan(clickableSpan,mModuleStart,mModuleEnd,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE keeps each clickable span ending exactly at its slot, so text after
        // it is not clickable.
        colorString.setSpan(clickableSpan2,mModuleStart2,mModuleEnd2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableString = AnJianTong.getLinkString(mModuleStart, mModuleEnd, colorString);
        spannableString = AnJianTong.getLinkString(mModuleStart2, mModuleEnd2, spannableString);

        tvContent.setText(spannableString);
    }

    /**
     * Each call builds a new non-cancelable dialog. OK ignores empty input but still closes.
     * Otherwise it stores the text untrimmed and re-renders, so the span offsets follow the new
     * name length.
     */
    private void showEditText(int type){
        quickDialogUnUpdate = DialogBuilder.create(this)
                .setContentView(R.layout.dialog_show_edittext)
                .setWidthScale(0.85f)
                .setOnClickListener(R.id.m_ok, v -> {
                    if (!TextUtils.isEmpty(etName.getText().toString())) {
                        if (type == 1) {
                            personName = etName.getText().toString();
                        } else {
                            personName2 = etName.getText().toString();
                        }
                        setContentText(getString());
                    }
                    quickDialogUnUpdate.dismiss();
                })
                .setCancelable(false)
                .create();
        // The OK listener reads this field when tapped; assigning it right after create() points
        // it at this dialog's input.
        etName = quickDialogUnUpdate.getView(R.id.et_name);

        // A slot holding only placeholder spaces is not copied in, so the input starts empty
        // instead of showing blanks.
        if (type == 1) {
            if (!TextUtils.isEmpty(personName.trim())){
                etName.setText(personName);
            }
        } else {
            if (!TextUtils.isEmpty(personName2.trim())){
                etName.setText(personName2);
            }
        }
        quickDialogUnUpdate.show();
    }

}
