/*
 * Shows an exam's summary before it starts and launches the question screen. With a ShiJuanModel
 * in the intent it runs as an online exam and fills every field from that paper. Without one it
 * runs as a mock exam and fetches the average score, last score and attempt count through
 * getMoNiInfo for the F_ItemDetailId. The start button passes the mode on to ShiTiActivity as
 * daTiType 3 or 2 and then closes this screen.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;
import com.valratro.lib_zhishitiku.net.AppPresenter;

public class MoNiKaoShiActivity extends AppActivity {

    private TextView tvAvgScore,
            tvPreScore, tvCount,
            tvGuiZe, tvBiaoZun,
            tvTime, tvShiTiNum,
            tvTitle;
    private MsgView mvKaoShi;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Null means mock-exam mode. Non-null means online-exam mode, with every displayed value taken
     * from this paper.
     */
    private ShiJuanModel mShiJuanModel;
    private String F_ItemDetailId;

    @Override protected void initTitle(DefTitleBar titleBar) {
        if (mShiJuanModel != null) {
            titleBar.setTitle("在线考试");
        } else {
            titleBar.setTitle("模拟考试");
        }
    }

    @Override protected Object getContentLayout() {
        return R.layout.activity_mo_ni_kao_shi;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mShiJuanModel = (ShiJuanModel) getIntent().getSerializableExtra("ShiJuanModel");
        F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
    }

    @Override protected void initView(View contentView) {
        super.initView(contentView);
        mvKaoShi = (MsgView) findViewById(R.id.mv_kao_shi);
        tvAvgScore = (TextView) findViewById(R.id.tv_avg_score);
        tvPreScore = (TextView) findViewById(R.id.tv_pre_score);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvGuiZe = (TextView) findViewById(R.id.tv_gui_ze);
        tvBiaoZun = (TextView) findViewById(R.id.tv_biao_zun);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvShiTiNum = (TextView) findViewById(R.id.tv_shi_ti_num);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mvKaoShi.setOnClickListener((v) -> {
            Intent intent = new Intent(MoNiKaoShiActivity.this, ShiTiActivity.class);
            if (mShiJuanModel != null) {
                // 3 is the value for which DaTiBaoGaoActivity shows its retake button, and that
                // button reopens this screen with the same paper.
                intent.putExtra("daTiType", 3);
                intent.putExtra("ShiJuanModel", mShiJuanModel);
            } else {
                intent.putExtra("daTiType", 2);
            }
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            startActivity(intent);
            // Finishing takes this summary off the back stack, so going back from the exam does
            // not return here.
            finish();
        });
    }

    @Override public void initNet() {
        super.initNet();
        if (mShiJuanModel != null) {
            // The scores, attempt count, duration and question count get unit suffixes; Rule,
            // Standard and PaperTitle are shown as they are.
            tvAvgScore.setText(mShiJuanModel.AvgScore + "分");
            tvPreScore.setText(mShiJuanModel.Score + "分");
            tvCount.setText(mShiJuanModel.ExamNum + "次");
            tvGuiZe.setText(mShiJuanModel.Rule);
            tvBiaoZun.setText(mShiJuanModel.Standard);
            tvTime.setText(mShiJuanModel.TotalTime + "分钟");
            tvShiTiNum.setText(mShiJuanModel.Number + "题");
            tvTitle.setText(mShiJuanModel.PaperTitle);
        } else {
            // Mock mode fills only these three fields. The rules, standard, duration, question
            // count and title keep whatever the layout shows.
            appPresenter.getMoNiInfo(F_ItemDetailId, new DialogObserver<ShiJuanModel>(this) {
                @Override public void onResponse(ShiJuanModel data) {
                    tvAvgScore.setText(data.AvgScore + "分");
                    tvPreScore.setText(data.Score + "分");
                    tvCount.setText(data.ExamNum + "次");
                }
            });
        }
    }
}
