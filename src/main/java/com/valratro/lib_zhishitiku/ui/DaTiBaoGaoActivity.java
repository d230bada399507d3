/*
 * Shows the result of a finished exam, using only the EndExamModel passed in the intent: a score
 * ring, the time used and a numbered grid colored by answer state. Each button posts an EventBus
 * code and then closes the screen: 150 for all analyses, 151 for wrong-answer analyses, and 152
 * for a retake, which also reopens MoNiKaoShiActivity. CLOSE_TYPE records whether an analysis
 * button did the closing. If none did, finish and back post 154. initNet makes no request and only
 * renders the intent data.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.utils.TSUtil;
import alan.view.ProgressView;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.DaTiKaModel;
import com.valratro.lib_zhishitiku.model.EndExamModel;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;

import java.util.ArrayList;
import java.util.List;

public class DaTiBaoGaoActivity extends AppActivity {
    /**
     * 关闭类型：0-直接关闭（关闭时发送 154 事件），1-查看解析
     */
    private int CLOSE_TYPE = 0;
    private List<DaTiKaModel> list = new ArrayList<>();
    private EndExamModel mEndExamModel;
    private ProgressView progressView;
    private TextView tvScore;
    private TextView tvDate;
    private GridView gvSingle, gvMultiple;
    private TextView tvZaiZuo;
    /**
     * Defaults to 2 when the intent has no value. 2 hides the retake button, 3 shows it and wires
     * it up, and any other value leaves the visibility set by the layout.
     */
    private int daTiType;
    private String F_ItemDetailId;
    private ShiJuanModel mShiJuanModel;

    @Override protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("答题报告");
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEndExamModel = (EndExamModel) getIntent().getSerializableExtra("EndExamModel");
        daTiType = getIntent().getIntExtra("daTiType", 2);
        F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
        mShiJuanModel = (ShiJuanModel) getIntent().getSerializableExtra("ShiJuanModel");
    }

    @Override protected Object getContentLayout() {
        return R.layout.activity_da_ti_bao_gao;
    }

    @Override protected void initView(View contentView) {
        super.initView(contentView);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvDate = (TextView) findViewById(R.id.tv_date);
        progressView = (ProgressView) findViewById(R.id.progress);
        gvSingle = (GridView) findViewById(R.id.gv_single);
        gvMultiple = (GridView) findViewById(R.id.gv_multiple);
        // A maximum of 100 lets Score be passed to the ring unchanged.
        progressView.setMaxProgress(100);
        progressView.setStartAngle(-90);
        progressView.isPaintPr(false);
        findViewById(R.id.tv_all_jie_xi).setOnClickListener((v) -> {
            // Set before finish() so that the overridden finish does not also post 154.
            CLOSE_TYPE = 1;
            EventBeans.crate(150).post();
            finish();
        });
        findViewById(R.id.tv_error_jie_xi).setOnClickListener((v) -> {
            // The score is the share of correct answers, so only a score of 100 means nothing is
            // wrong.
            if (mEndExamModel.Score == 100) {
                TSUtil.show("没有错题");
                return;
            }
            CLOSE_TYPE = 1;
            EventBeans.crate(151).post();
            finish();
        });
        tvZaiZuo = (TextView) findViewById(R.id.tv_zai_zuo);

        if (daTiType == 2) {
            tvZaiZuo.setVisibility(View.GONE);
        } else if (daTiType == 3) {
            tvZaiZuo.setVisibility(View.VISIBLE);
            // CLOSE_TYPE stays 0 on this path, so the finish() below posts 154 after 152.
            tvZaiZuo.setOnClickListener((v) -> {
                Intent intent = new Intent(DaTiBaoGaoActivity.this, MoNiKaoShiActivity.class);
                // Passing the paper makes MoNiKaoShiActivity open in its online-exam mode again.
                intent.putExtra("ShiJuanModel", mShiJuanModel);
                intent.putExtra("F_ItemDetailId", F_ItemDetailId);
                startActivity(intent);
                EventBeans.crate(152).post();
                finish();
            });
        }
    }

    @Override public void initNet() {
        super.initNet();
        if (mEndExamModel != null) {
            progressView.setCurrentProgress(mEndExamModel.Score);
            tvScore.setText(mEndExamModel.Score + "分");
            // TimeUse is split as seconds, with the seconds padded to two digits: 125 gives 2 and
            // 5, shown as 2分05秒.
            int min = mEndExamModel.TimeUse / 60;
            int sec = mEndExamModel.TimeUse % 60;
            tvDate.setText(min + "分" + (sec < 10 ? "0" : "") + sec + "秒");
            // Cells are numbered from 1 by their position in ResultList.
            gvSingle.setAdapter(new QuickAdapter<DaTiKaModel>(DaTiBaoGaoActivity.this, mEndExamModel.ResultList, R.layout.adapter_da_ti_ka_item) {
                @Override protected void convert(QuickViewHolder holder, DaTiKaModel item, int position) {
                    holder.setText(R.id.mv_item, position + 1 + "");
                    MsgView mvItem = holder.getView(R.id.mv_item);
                    mvItem.setText((position + 1) + "");
                    // IsAnswer == -1 is tested first, so it wins over ISCorrect. An item that
                    // matches none of the three cases gets no background set here.
                    if (item.IsAnswer == -1) {
                        mvItem.setBackgroundColor(Color.parseColor("#2E87FF"));
                    } else if (item.ISCorrect == 0) {
                        mvItem.setBackgroundColor(Color.parseColor("#ff5645"));
                    } else if (item.ISCorrect == 1) {
                        mvItem.setBackgroundColor(Color.parseColor("#01B80E"));
                    }
                }
            });
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        if (CLOSE_TYPE == 0) {
            EventBeans.crate(154).post();
        }
    }

    /**
     * Any exit through finish() posts 154, unless an analysis button set CLOSE_TYPE to 1 first.
     */
    @Override public void finish() {
        super.finish();
        if (CLOSE_TYPE == 0) {
            EventBeans.crate(154).post();
        }
    }
}
