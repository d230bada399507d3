/*
 * An abstract form screen for entering a supervision item: a subject, a description and pictures,
 * filed under one of two document kinds that are picked with two toggle rows. initData reads
 * DocumentType and ReleaseType from the launching intent, initTitle picks the title from
 * ReleaseType, and initView binds the views and builds the VTCThree picture strip inside llPic.
 * initView then applies the incoming document kind. Tapping a toggle row resets the form to that
 * kind, and the submit button hands off to commitData, which each subclass implements.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.R;
import com.valratro.lib_public.view.VTCThree;

public abstract class PbAddJianGuanActivity extends AppActivity implements View.OnClickListener {

    protected TextView tvZhengGai,tvFile;
    protected ImageView ivZhengGai,ivFile;
    protected LinearLayout llZhengGai,llFile,llPic;
    protected EditText etZhuTi,etShuoMing;
    protected VTCThree vtcThree;
    protected Button btJoin,btCancle;
    //1文件 2整改
    protected int documentType = 1;
    //2部门监管 4领导督查
    protected int ReleaseType = 2;
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Only ReleaseType 2 or 4 sets a title; any other value leaves the title bar's title as it
        // was.
        if (ReleaseType == 2){
            titleBar.setTitle("部门监管");
        }else if (ReleaseType == 4){
            titleBar.setTitle("领导督查");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null){
            // If an extra is missing, the defaults 1 (file) and 2 (department supervision) are
            // used, the same as the field defaults.
            documentType = getIntent().getIntExtra("DocumentType",1);
            ReleaseType = getIntent().getIntExtra("ReleaseType",2);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_add_jian_guan;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvZhengGai = findViewById(R.id.tv_zheng_gai);
        ivZhengGai = findViewById(R.id.iv_zheng_gai);
        llZhengGai = findViewById(R.id.ll_zheng_gai);
        tvFile = findViewById(R.id.tv_file);
        ivFile = findViewById(R.id.iv_file);
        llFile = findViewById(R.id.ll_file);
        llFile.setSelected(true);
        etZhuTi = findViewById(R.id.et_zhu_ti);
        etShuoMing = findViewById(R.id.et_shuo_ming);
        llPic = findViewById(R.id.ll_pic);
        vtcThree = new VTCThree(this,llPic);
        llPic.addView(vtcThree.getContentView());
        btJoin = findViewById(R.id.bt_join);
        btCancle = findViewById(R.id.bt_cancle);
        btJoin.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        llFile.setOnClickListener(this);
        llZhengGai.setOnClickListener(this);
        // This must run after etZhuTi, etShuoMing and vtcThree exist, because updataUI clears all
        // three; it replaces the file-row selection made above with the kind passed in.
        updataUI(documentType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_file){//1文件 2整改
            updataUI(1);
        }else if (id == R.id.ll_zheng_gai){
            updataUI(2);
        }else if (id == R.id.bt_join){
            commitData();
        }else if (id == R.id.bt_cancle){
            finish();
        }
    }
    /**
     * Switching kind discards the typed subject, description and chosen pictures, even when the
     * row tapped is already selected. Type 1 selects the file row, and any other value selects the
     * rectification row; for example, type 2 leaves llZhengGai selected and llFile not. The stored
     * documentType is what commitData sees.
     */
    private void updataUI(int type){
        etShuoMing.setText("");
        etZhuTi.setText("");
        vtcThree.clearImages();
        llZhengGai.setSelected(type != 1);
        llFile.setSelected(type == 1);
        documentType = type;

    }
    /**
     * Runs when the submit button is tapped; the subclass reads documentType, ReleaseType and the
     * form fields to build its request.
     */
    protected abstract void commitData();
}
