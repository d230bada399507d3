/*
 * Lets a user view and set a risk grade from A to D, with a remark, for the Info passed under the
 * "Info" extra. The four checkboxes act as one single-choice group: checking one unchecks the
 * others, fills its own remark box with a default phrase and clears the other boxes. The form
 * starts disabled, and initNet then loads the saved rating. If no rating exists, the form opens
 * for a first entry and the edit icon is hidden; otherwise the saved grade is shown. Admins get an
 * edit icon that toggles editing, and commit sends a changed grade and remark, then locks the form
 * again.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.RiskModel;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;

public class PbRiskRatingActivity extends AppActivity {
    private LinearLayout llA,llB,llC,llD,llBottom;
    private CheckBox cbA,cbB,cbC,cbD;
    private EditText etA,etB,etC,etD;
    private ImageView ivSearch;
    private Button btJoin,btCancle;
    private Info info;
    private RiskModel mRiskModel;
    /**
     * These hold the grade and remark from the latest commit call and are not reset between calls.
     */
    private String RiskGrade="",Remark="";
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info= (Info) getIntent().getSerializableExtra("Info");
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("风险等级评定");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = (ImageView) view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.drawable.app_info_edit_select);
        View ll = view.findViewById(R.id.iv_search);
        ll.setVisibility(View.GONE);
        titleBar.addRightView(view);

        // Toggling the mode re-applies the saved rating, so switching editing on or off restores
        // the stored grade and remark over any unsaved change. Before the load finishes,
        // mRiskModel is null and nothing is restored.
        ivSearch.setOnClickListener(view1 -> {
            ivSearch.setSelected(!ivSearch.isSelected());
            setEnable(ivSearch.isSelected());
            if (mRiskModel!=null)setUIData(mRiskModel);
        });
        // The icon's visibility depends on info, which initData reads from the intent.
        if (AnJianTong.isAdmin(info)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);

        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_risk_rating;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llA=findViewById(R.id.ll_a);
        llB=findViewById(R.id.ll_b);
        llC=findViewById(R.id.ll_c);
        llD=findViewById(R.id.ll_d);
        llBottom=findViewById(R.id.ll_bottom);

        cbA=findViewById(R.id.cb_a);
        cbB=findViewById(R.id.cb_b);
        cbC=findViewById(R.id.cb_c);
        cbD=findViewById(R.id.cb_d);

        etA=findViewById(R.id.et_marker_a);
        etB=findViewById(R.id.et_marker_b);
        etC=findViewById(R.id.et_marker_c);
        etD=findViewById(R.id.et_marker_d);

        btJoin=findViewById(R.id.bt_join);
        btCancle=findViewById(R.id.bt_cancle);

        llA.setOnClickListener(view -> {
            cbA.setChecked(!cbA.isChecked());
            // Only row A moves the cursor, placing it at the end of the trimmed remark text.
            etA.setSelection(etA.getText().toString().trim().length());
        });
        llB.setOnClickListener(view -> cbB.setChecked(!cbB.isChecked()));
        llC.setOnClickListener(view -> cbC.setChecked(!cbC.isChecked()));
        llD.setOnClickListener(view -> cbD.setChecked(!cbD.isChecked()));
        //选择框监听
        cbA.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                cbB.setChecked(false);
                cbC.setChecked(false);
                cbD.setChecked(false);
                etA.setText("风险较低；");
                etB.setText("");
                etC.setText("");
                etD.setText("");
            }
        });

        cbB.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                cbA.setChecked(false);
                cbC.setChecked(false);
                cbD.setChecked(false);
                etA.setText("");
                etB.setText("风险一般；");
                etC.setText("");
                etD.setText("");
            }
        });

        cbC.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                cbB.setChecked(false);
                cbA.setChecked(false);
                cbD.setChecked(false);
                etA.setText("");
                etB.setText("");
                etC.setText("风险较高；");
                etD.setText("");
            }
        });

        cbD.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                cbB.setChecked(false);
                cbC.setChecked(false);
                cbA.setChecked(false);
                etA.setText("");
                etB.setText("");
                etC.setText("");
                etD.setText("风险极高；");
            }
        });

        btCancle.setOnClickListener(view -> finish());
        btJoin.setOnClickListener(view -> commit());
        // The form starts read-only until initNet decides otherwise or an admin taps the edit
        // icon.
        setEnable(false);
    }

    private void setEnable(boolean b) {
        llA.setEnabled(b);
        cbA.setEnabled(b);
        etA.setEnabled(b);
        llB.setEnabled(b);
        cbB.setEnabled(b);
        etB.setEnabled(b);
        llC.setEnabled(b);
        cbC.setEnabled(b);
        etC.setEnabled(b);
        llD.setEnabled(b);
        cbD.setEnabled(b);
        etD.setEnabled(b);
        // This keeps the edit icon's selected state in step with the form mode, including when
        // called from initNet or after a commit.
        ivSearch.setSelected(b);
        llBottom.setVisibility(b?View.VISIBLE:View.GONE);
    }
    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getRiskInfo(info, new DialogObserver<RiskModel>(PbRiskRatingActivity.this) {
            @Override
            public void onResponse(RiskModel data) {
                // A missing or empty grade means no rating is stored yet. The form opens for entry
                // and the icon is hidden, so there is no view mode to switch back to.
                if (data==null||TextUtils.isEmpty(data.RiskGrade)){
                    setEnable(true);
                    ivSearch.setVisibility(View.GONE);
                }else {
                    mRiskModel=data;
                    setUIData(data);
                }
            }
        });
    }

    private void setUIData(RiskModel data) {
        // Checking the box fires its listener first, which writes the default phrase and clears
        // the other remarks. The saved remark is written afterwards, so it replaces the default.
        // Grades other than A to D leave the form unchanged.
        if (TextUtils.isEmpty(data.RiskGrade))return;
        if (data.RiskGrade.equals("A")){
            cbA.setChecked(true);
            etA.setText(data.Remark);
        }
        if (data.RiskGrade.equals("B")){
            cbB.setChecked(true);
            etB.setText(data.Remark);
        }
        if (data.RiskGrade.equals("C")){
            cbC.setChecked(true);
            etC.setText(data.Remark);
        }
        if (data.RiskGrade.equals("D")){
            cbD.setChecked(true);
            etD.setText(data.Remark);
        }
    }

    //添加
    private void commit(){
        // Only the first checked box, in A, B, C, D order, is used. With none checked, RiskGrade
        // and Remark keep their previous values, which are both empty on the first call.
        if (cbA.isChecked()){
            RiskGrade="A";
            Remark=etA.getText().toString();
        }else  if (cbB.isChecked()){
            RiskGrade="B";
            Remark=etB.getText().toString();
        }else  if (cbC.isChecked()){
            RiskGrade="C";
            Remark=etC.getText().toString();
        }else  if (cbD.isChecked()){
            RiskGrade="D";
            Remark=etD.getText().toString();
        }
        // The selection is compared with the loaded rating, and an unchanged grade and remark are
        // rejected before any request is sent.
        if (mRiskModel!=null&&mRiskModel.Remark.equals(Remark)&&mRiskModel.RiskGrade.equals(RiskGrade)){
            TSUtil.show("没有修改信息");
            return;
        }
        // Both a grade and a non-empty remark are required. A remark of only spaces counts as
        // non-empty, because it is not trimmed.
        if (!TextUtils.isEmpty(RiskGrade)&&!TextUtils.isEmpty(Remark)){
            appPresenter.addRiskRating(info,RiskGrade, Remark, new DialogObserver<Object>(PbRiskRatingActivity.this) {
                @Override
                public void onResponse(Object data) {
                    TSUtil.show("添加成功");
                    if (AnJianTong.isAdmin(info))ivSearch.setVisibility(View.VISIBLE);
                    setEnable(false);
                    // Updating the cached model makes a second identical commit fail the unchanged
                    // check. When no rating was loaded, mRiskModel stays null, so every later
                    // commit is sent.
                    if (mRiskModel!=null){
                        mRiskModel.RiskGrade=RiskGrade;
                        mRiskModel.Remark=Remark;
                    }
                }
            });

        }else {
            TSUtil.show("请选择等级并添加备注说明");
        }

    }
}
