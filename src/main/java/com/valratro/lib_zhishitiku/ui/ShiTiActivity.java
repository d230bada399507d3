/*
 * Runs a question-by-question answering screen whose behaviour is picked by the daTiType intent
 * extra. The per-question modes (SHUN_XU_DA_TI, CUO_TI, SHOU_CANG) first fetch an answer-card
 * list. They then load questions in pages of PAGE_TOTAL and send each answer to the server as the
 * user moves on. The timed modes (MO_NI_KAO_SHI, ZAI_XIAN_KAO_SHI) receive every question in one
 * response, count down with MHandler, keep answers only in daTiKaList and send them all at once
 * through endExam. Two cursors move together: currentIndexByDaTiKa indexes daTiKaList,
 * currentIndexByList indexes the loaded shiTiList, and Scheduling moves both before setUIData
 * redraws. Option selection lives on the option views, and showJieXi reads it back into mAnswer
 * for comparison with Correct.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.model.DaTiKaModel;
import com.valratro.lib_zhishitiku.model.EndExamModel;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;
import com.valratro.lib_zhishitiku.model.ShiTiModel;
import com.valratro.lib_zhishitiku.net.AppPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShiTiActivity extends AppActivity {
    private LinearLayout llJieXi;
    private LinearLayout llShouCang;
    private LinearLayout llState;
    private LinearLayout llDaTiKa;
    private LinearLayout llCuoTi;
    private LinearLayout llNext;
    private LinearLayout llPre;
    private LinearLayout llAnswer;
    private MsgView mvJieXi;
    private MsgView mvSingle;
    private ImageView ivShouCang;
    private TextView tvShouCang;
    private TextView tvCountTxt;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvShiTiContent;
    private TextView tvCorrect;
    private TextView tvJieXiDesc;
    private TextView tvMy;

    /**
     * One entry per question in the whole set, used for counting, the answer-card grid and final
     * submission. In per-question modes commit stores correctness in IsAnswer (1 right, 0 wrong,
     * -1 untouched). In timed modes IsAnswer only goes from -1 to 1 once an answer is recorded,
     * and correctness is kept separately in ISCorrect.
     */
    private List<DaTiKaModel> daTiKaList = new ArrayList<>();
    /**
     * In per-question modes this holds only the current page and is cleared on each getShiTiList.
     * In timed modes it holds the full exam, so its indices match daTiKaList.
     */
    private List<ShiTiModel> shiTiList = new ArrayList<>();
    //题库种类：1:顺序练习 2：模拟考试 3：在线考试 4.错题库 5.收藏
    private final int SHUN_XU_DA_TI = 1;
    private final int MO_NI_KAO_SHI = 2;
    private final int ZAI_XIAN_KAO_SHI = 3;
    private final int CUO_TI = 4;
    private final int SHOU_CANG = 5;
    /**
     * One-based page number sent to getShiTiListByType.
     */
    private int page = 1;
    /**
     * Card index to open first, taken from the "position" extra; SHUN_XU_DA_TI may replace it with
     * the first unanswered entry.
     */
    private int startIndex;
    private int currentIndexByDaTiKa;
    private int currentIndexByList;
    private String F_ItemDetailId;//子分类ID
    private String examId;//获取考试ID
    /**
     * Read for TotalTime and PaperId only when daTiType is ZAI_XIAN_KAO_SHI, and passed on to the
     * report screen.
     */
    private ShiJuanModel mShiJuanModel;
    private EndExamModel mEndExamModel;
    private AppPresenter appPresenter = new AppPresenter();
    private int daTiType;//题库种类
    /**
     * Question currently drawn; the favourite, delete and reveal handlers read it, so they assume
     * a question has been loaded.
     */
    private ShiTiModel currentShiTi;
    //答案
    private String mAnswer = "";
    //正确答案
    private String Correct = "";
    //是否显示收藏
    private boolean isShowCang;
    //此题是否已显示详解
    private boolean isJieXi;
    //详解显示方式：0 默认，1 全部，2 错题
    private int show_jiexi_type;
    //是否交卷了
    private boolean isCommit;
    //当前已选答案数
    private int isDaTi = 0;
    /**
     * Kept in a field so the button lambdas built inside showHintCreate can dismiss the dialog
     * they belong to.
     */
    private QuickDialog hintDialog;

    /**
     * The index arithmetic in initNet and Scheduling assumes every fetched page except possibly
     * the last holds exactly this many questions.
     */
    private final int PAGE_TOTAL = 20;
    //模拟考试信息
    private int SECOND_COUNT = 60 * 60;//读秒
    /**
     * The first countdown tick from the default 3600 seconds gives 3599, which MHandler formats as
     * this same "59:59".
     */
    private String time = "59:59";
    /**
     * Only created in the timed modes, so it is only valid there.
     */
    private MHandler handler;

    //详解显示方式
    private final int JIE_XI_DEFAULT = 0;
    private final int JIE_XI_ALL = 1;
    private final int JIE_XI_ERROR = 2;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Reads daTiType, so the title only matches the mode if initData has filled it in by the
        // time this runs.
        if (daTiType == SHUN_XU_DA_TI) {
            titleBar.setTitle("顺序练习");
        } else if (daTiType == MO_NI_KAO_SHI) {
            titleBar.setTitle("模拟考试");
        } else if (daTiType == ZAI_XIAN_KAO_SHI) {
            titleBar.setTitle("在线考试");
        } else if (daTiType == CUO_TI) {
            titleBar.setTitle("我的错题");
        } else if (daTiType == SHOU_CANG) {
            titleBar.setTitle("我的收藏");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Falls back to SHUN_XU_DA_TI and card index 0 when the extras are absent.
            daTiType = getIntent().getIntExtra("daTiType", SHUN_XU_DA_TI);
            startIndex = getIntent().getIntExtra("position", 0);
            F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
            mShiJuanModel = (ShiJuanModel) getIntent().getSerializableExtra("ShiJuanModel");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_shi_ti;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llJieXi = findViewById(R.id.ll_jie_xi);
        llShouCang = findViewById(R.id.ll_shou_cang);
        llState = findViewById(R.id.ll_state);
        llDaTiKa = findViewById(R.id.ll_da_ti_ka);
        llCuoTi = findViewById(R.id.ll_cuo_ti);
        llNext = findViewById(R.id.ll_next);
        llPre = findViewById(R.id.ll_pre);
        llAnswer = findViewById(R.id.ll_answer);
        mvJieXi = findViewById(R.id.mv_jie_xi);
        mvSingle = findViewById(R.id.mv_single);
        ivShouCang = findViewById(R.id.iv_shou_cang);
        tvShouCang = findViewById(R.id.tv_shou_cang);
        tvCountTxt = findViewById(R.id.tv_count_txt);
        ivState = findViewById(R.id.iv_state);
        tvState = findViewById(R.id.tv_state);
        tvShiTiContent = findViewById(R.id.tv_shi_ti_content);
        tvCorrect = findViewById(R.id.tv_correct);
        tvMy = findViewById(R.id.tv_my);
        tvJieXiDesc = findViewById(R.id.tv_jie_xi_desc);

        // Per-question modes show the done/not-done indicator and an active favourite button; only
        // CUO_TI also shows the delete-from-list button.
        if (daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
            llState.setVisibility(View.VISIBLE);
            llShouCang.setEnabled(true);
            if (daTiType == CUO_TI) {
                llCuoTi.setVisibility(View.VISIBLE);
            }
        } else if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
            if (daTiType == ZAI_XIAN_KAO_SHI) {
                // TotalTime is taken as minutes: a paper with TotalTime 90 counts down from 5400
                // seconds.
                SECOND_COUNT = mShiJuanModel.TotalTime * 60;
            }
            handler = new MHandler(ShiTiActivity.this);
            llShouCang.setEnabled(false);
            llState.setVisibility(View.GONE);
            ivShouCang.setVisibility(View.GONE);
            // In the timed modes the favourite label is reused as the countdown display (MHandler
            // writes the time into tvShouCang), so it gets the highlighted colour and the icon is
            // hidden.
            tvShouCang.setTextColor(Color.parseColor("#ff2e87ff"));
        }

        // The reveal button only works once at least one option is selected, because isDaTi counts
        // current selections.
        mvJieXi.setOnClickListener(v -> {
            if (isDaTi > 0) {
                showJieXi(true);
            } else {
                TSUtil.show("你还没有选择答案");
            }
        });

        // The request chosen depends on the model's IsCollect. The local flag and icon flip at
        // once, and the network callback sets both again from the result.
        llShouCang.setOnClickListener(v -> {
            if (currentShiTi.IsCollect == 1) {
                shiTiShouCangCancel(currentShiTi.SubjectId);
            } else {
                netShouCang(currentShiTi.SubjectId);
            }
            isShowCang = !isShowCang;
            setShouCang(isShowCang);
        });

        llCuoTi.setOnClickListener(v -> cuoTiDelete(currentShiTi.SubjectId));

        // In timed modes, before submission, this saves the current selection into the card first,
        // so the grid and the unanswered count include the question on screen. Jumping from the
        // grid then does not need to save again.
        llDaTiKa.setOnClickListener(v -> {
            if ((daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) && show_jiexi_type == 0 && isDaTi > 0) {
                if (!isJieXi) showJieXi(false);
                getMAnswer();
            }
            showDaTiKa();
        });
        llNext.setOnClickListener(v -> {
            if (isDaTi > 0 || show_jiexi_type > 0) {
                // showJieXi(false) only collects the selected options into mAnswer without
                // revealing. It is skipped once the reveal has run, because mAnswer was already
                // collected then.
                if (!isJieXi) showJieXi(false);

                if (daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
                    // Disabled until the commit request completes, so repeated taps cannot send
                    // the same answer twice; commit's onComplete turns it back on.
                    llNext.setEnabled(false);
                    commit();
                } else if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
                    // In wrong-only review, search forward for the next entry that was answered
                    // (non-empty Result) but not correctly. For example, from index 3 with entry 4
                    // correct and entry 5 wrong, newPosition becomes 5.
                    if (show_jiexi_type == 2) {
                        if (currentIndexByDaTiKa + 1 == daTiKaList.size()) {
                            TSUtil.show("没有下一题了");
                            return;
                        } else {
                            int newPosition = currentIndexByDaTiKa;
                            for (int i = currentIndexByDaTiKa + 1; i < daTiKaList.size(); i++) {
                                if (daTiKaList.get(i).ISCorrect != 1 && !TextUtils.isEmpty(daTiKaList.get(i).Result)) {
                                    newPosition = i;
                                    break;
                                }
                            }
                            if (newPosition == currentIndexByDaTiKa) {
                                TSUtil.show("后面没有错题了");
                                return;
                            } else {
                                Scheduling(3, newPosition);
                            }
                            return;
                        }
                    }
                    //这里代表没有展示过答案
                    if (show_jiexi_type == 0) {
                        getMAnswer();
                    }
                    // Timed modes store nothing on the server per question; Scheduling(1, 0)
                    // either advances or, on the last question, opens the answer card.
                    Scheduling(1, 0);
                }
            } else if (isDaTi <= 0 && show_jiexi_type == 0) {
                TSUtil.show("当前题你还没作");
            }
        });
        llPre.setOnClickListener(v -> {
            if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
                //这里代表没有提交试题和提交试题之后点击上一题
                if (show_jiexi_type == 0 && isDaTi > 0) {
                    if (!isJieXi) showJieXi(false);
                    getMAnswer();
                } else if (show_jiexi_type == 2) {
                    if (currentIndexByDaTiKa == 0) {
                        TSUtil.show("没有上一题了");
                        return;
                    } else {
                        int newPosition = currentIndexByDaTiKa;
                        // Same search as in the next handler, walking backwards to the nearest
                        // answered-but-wrong entry.
                        for (int i = currentIndexByDaTiKa - 1; i >= 0; i--) {
                            if (daTiKaList.get(i).ISCorrect != 1 && !TextUtils.isEmpty(daTiKaList.get(i).Result)) {
                                newPosition = i;
                                break;
                            }
                        }
                        if (newPosition == currentIndexByDaTiKa) {
                            TSUtil.show("前面没有错题了");
                        } else {
                            Scheduling(3, newPosition);
                        }
                        return;
                    }
                }
            }

            // Also guards the timed modes, which fall through here after saving the answer.
            if (currentIndexByDaTiKa <= 0) {
                TSUtil.show("没有上一题了");
                return;
            }
            Scheduling(2, 0);
        });

    }

    /**
     * Records the current selection in the card entry for the timed modes. The comparison is exact
     * string equality. Both strings join StoreCodes with commas in option order, so the same set
     * always gives the same text: with A and C correct, Correct is "A,C", and picking C then A
     * still collects "A,C". An empty selection leaves IsAnswer unchanged but stores an empty
     * Result.
     */
    private void getMAnswer() {
        if (!TextUtils.isEmpty(mAnswer)) {
            daTiKaList.get(currentIndexByDaTiKa).IsAnswer = 1;
        }
        daTiKaList.get(currentIndexByDaTiKa).ISCorrect = Correct.equals(mAnswer) ? 1 : 0;
        daTiKaList.get(currentIndexByDaTiKa).Result = mAnswer;
        daTiKaList.get(currentIndexByDaTiKa).Correct = Correct;
    }

    /***
     * 加载数据
     */
    @Override
    public void initNet() {
        super.initNet();
        // Per-question modes load the answer card first and fetch the first page only after it
        // arrives, because the page and list index are derived from startIndex.
        if (daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
            appPresenter.getDaTiKaByType(daTiType, F_ItemDetailId, new DialogObserver<List<DaTiKaModel>>(ShiTiActivity.this) {
                @Override
                public void onResponse(List<DaTiKaModel> data) {
                    if (data != null) {
                        daTiKaList.clear();
                        daTiKaList.addAll(data);
                        // Resumes at the first entry with IsAnswer -1. If every entry is answered,
                        // the position from the intent is kept.
                        if (daTiType == SHUN_XU_DA_TI) {
                            for (int i = 0; i < daTiKaList.size(); i++) {
                                if (daTiKaList.get(i).IsAnswer == -1) {
                                    startIndex = i;
                                    break;
                                }
                            }
                        }
                        // For example, startIndex 45 gives page 3 and list index 5 (45 / 20 + 1
                        // and 45 % 20).
                        page = startIndex / PAGE_TOTAL + 1;
                        currentIndexByDaTiKa = startIndex;
                        currentIndexByList = startIndex % PAGE_TOTAL;
                        getShiTiList();
                    }
                }
            });
        } else if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
            String paperId = "";
            if (daTiType == ZAI_XIAN_KAO_SHI) {
                paperId = mShiJuanModel.PaperId;
            }
            // Passes daTiType - 1, which is 1 for MO_NI_KAO_SHI and 2 for ZAI_XIAN_KAO_SHI, and an
            // empty paperId unless a paper was given.
            appPresenter.strtExam(F_ItemDetailId, daTiType - 1, paperId, new DialogObserver<PageModel<ShiTiModel>>(ShiTiActivity.this) {
                @Override
                public void onResponse(PageModel<ShiTiModel> data) {
                    examId = data.examId;
                    if (data.list != null && data.list.size() > 0) {
                        shiTiList.addAll(data.list);
                        // The card is built from the questions themselves, so both lists have the
                        // same length and order. The first countdown message is sent only after
                        // questions exist.
                        createDaTiKa(data.list);
                        handler.sendEmptyMessage(1);
                        if (currentIndexByList < shiTiList.size()) {
                            currentShiTi = shiTiList.get(currentIndexByList);
                            setUIData(currentShiTi);
                        }
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                }
            });
        }
    }

    /**
     * Every new entry starts with IsAnswer -1 and no Result, which the grid shows as unanswered
     * and kaoShiCommit counts as unanswered.
     */
    private void createDaTiKa(List<ShiTiModel> list) {
        for (int i = 0; i < list.size(); i++) {
            DaTiKaModel dt = new DaTiKaModel();
            dt.SubjectId = list.get(i).SubjectId;
            dt.IsAnswer = -1;
            daTiKaList.add(dt);
        }
    }

    /**
     * The type selects the look: 0 selects, 3 deselects, 1 marks a correct option and 2 marks a
     * wrongly chosen one. Only 0 and 3 change isDaTi, so the counter equals the number of selected
     * options only if every selection passes through 0 and every deselection through 3.
     */
    private void setDaAnBg(LinearLayout ll, int type) {
        // Types 1 and 2 also leave the view selected. After a reveal, isSelected therefore no
        // longer reflects only the user's picks, which is why showJieXi reads each option before
        // marking it.
        ll.setSelected(true);
        ImageView iv = ll.findViewById(R.id.iv_tag);
        TextView tv = ll.findViewById(R.id.tv_tag);
        TextView tv_desc = ll.findViewById(R.id.tv_desc);
        //这里创建答案展示背景
        if (type == 0) {
            isDaTi++;
            ll.setBackgroundResource(R.drawable.app_ti_ku_da_ti_cuo_bg_selector);
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(Color.parseColor("#2E87FF"));
            tv_desc.setTextColor(Color.parseColor("#2E87FF"));
        } else if (type == 2) {
            iv.setVisibility(View.VISIBLE);
            ll.setBackgroundResource(R.drawable.app_shape_da_ti_cuo_5px);
            iv.setImageResource(R.mipmap.ti_ku_cuo);
            tv.setTextColor(Color.parseColor("#F86464"));
            tv_desc.setTextColor(Color.parseColor("#F86464"));
        } else if (type == 1) {
            iv.setVisibility(View.VISIBLE);
            ll.setBackgroundResource(R.drawable.app_shape_da_ti_dui_5px);
            iv.setImageResource(R.mipmap.ti_ku_dui);
            tv.setTextColor(Color.parseColor("#05A41A"));
            tv_desc.setTextColor(Color.parseColor("#05A41A"));
        } else if (type == 3) {
            ll.setSelected(false);
            isDaTi--;
            ll.setBackgroundResource(R.drawable.app_shape_white_5px);
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(Color.parseColor("#333333"));
            tv_desc.setTextColor(Color.parseColor("#333333"));
        }
        // Enables the reveal button whenever at least one option is selected, after any of the
        // four changes.
        if (isDaTi > 0) {
            mvJieXi.setBackgroundColor(Color.parseColor("#0099FF"));
            mvJieXi.setEnabled(true);
        } else {
            mvJieXi.setBackgroundColor(Color.parseColor("#AED0FF"));
            mvJieXi.setEnabled(false);
        }
    }

    private void setShouCang(boolean is) {
        if (is) {
            ivShouCang.setImageResource(R.mipmap.ti_ku_icon_shou_cang_pre);
            tvShouCang.setText("已收藏");
            tvShouCang.setTextColor(Color.parseColor("#ff2e87ff"));
        } else {
            ivShouCang.setImageResource(R.mipmap.ti_ku_icon_shou_cang_nor);
            tvShouCang.setText("收藏");
            tvShouCang.setTextColor(Color.parseColor("#999999"));
        }
    }

    /***
     * 收藏
     */
    private void netShouCang(String SubjectId) {
        // On success it updates the shared model, so revisiting the question in this page shows
        // the right icon, and posts event 155.
        appPresenter.shiTiShouCang(SubjectId, new QuickObserver<Object>(ShiTiActivity.this) {

            @Override
            public void onResponse(Object data) {
                currentShiTi.IsCollect = 1;
                setShouCang(true);
                EventBeans.crate(155).post();
            }
        });
    }

    private void shiTiShouCangCancel(String SubjectId) {
        appPresenter.shiTiShouCangCancel(SubjectId, new QuickObserver<Object>(ShiTiActivity.this) {

            @Override
            public void onResponse(Object data) {
                currentShiTi.IsCollect = 0;
                setShouCang(false);
                EventBeans.crate(155).post();
            }
        });
    }

    /***
     * 从错题库删除
     */
    private void cuoTiDelete(String SubjectId) {
        // Only the server list changes and event 156 is posted; the question stays in daTiKaList
        // and on screen.
        appPresenter.cuoTiDelete(SubjectId, new QuickObserver<Object>(ShiTiActivity.this) {

            @Override
            public void onResponse(Object data) {
                TSUtil.show("错题库中已删除");
                EventBeans.crate(156).post();
            }
        });
    }

    /***
     * 提交
     */
    private void commit() {
        // Per-question modes store correctness directly in IsAnswer, which setState and the grid
        // colours read.
        daTiKaList.get(currentIndexByDaTiKa).IsAnswer = Correct.equals(mAnswer) ? 1 : 0;
        daTiKaList.get(currentIndexByDaTiKa).mAnswer = mAnswer;
        daTiKaList.get(currentIndexByDaTiKa).Correct = Correct;
        appPresenter.getShiTiCommit(currentShiTi.SubjectId, Correct.equals(mAnswer) ? 1 : 0, mAnswer, F_ItemDetailId, new QuickObserver<Object>(ShiTiActivity.this) {

            @Override
            public void onResponse(Object data) {
                // The move to the next question happens only in the success callback, so the user
                // stays on the question until the answer is accepted.
                Scheduling(1, 0);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                llNext.setEnabled(true);
            }
        });
    }

    /***
     * 获取题目
     */
    private void getShiTiList() {
        // Replaces shiTiList with the requested page. If the list index is beyond the returned
        // page size, nothing is redrawn.
        appPresenter.getShiTiListByType(daTiType, page, F_ItemDetailId, new DialogObserver<PageModel<ShiTiModel>>(ShiTiActivity.this) {

            @Override
            public void onResponse(PageModel<ShiTiModel> data) {
                shiTiList.clear();
                shiTiList.addAll(data.list);
                if (currentIndexByList < shiTiList.size()) {
                    currentShiTi = shiTiList.get(currentIndexByList);
                    setUIData(currentShiTi);
                }
            }
        });
    }

    /***
     * 设置数据
     */
    private void setUIData(ShiTiModel sh) {
        // Resets the per-question state (selection count, reveal flag, options, reveal button)
        // before drawing, so nothing carries over from the previous question.
        setState(daTiKaList.get(currentIndexByDaTiKa).IsAnswer);
        isDaTi = 0;
        isJieXi = false;
        llAnswer.removeAllViews();
        mvJieXi.setBackgroundColor(Color.parseColor("#AED0FF"));
        mvJieXi.setEnabled(false);
        if (sh.ISMulti == 0) {
            mvSingle.setBackgroundColor(Color.parseColor("#ff2e87ff"));
            mvSingle.setText("单选");
        } else {
            mvSingle.setBackgroundColor(Color.parseColor("#EF9207"));
            mvSingle.setText("多选");
        }
        if (daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
            setShouCang(sh.IsCollect == 1);
            llJieXi.setVisibility(View.GONE);
            mvJieXi.setVisibility(View.VISIBLE);
            // Shows the position in the whole card, not in the page: card index 24 of 60 reads
            // "25/60".
            tvCountTxt.setText((currentIndexByDaTiKa + 1) + "/" + daTiKaList.size());
        } else if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
            if (isCommit) {
                showJieXi(true);
            } else {
                llJieXi.setVisibility(View.GONE);
                mvJieXi.setVisibility(View.GONE);
            }
            tvCountTxt.setText("提交" + (currentIndexByDaTiKa + 1) + "/" + daTiKaList.size());
        }

        tvShiTiContent.setText(sh.SubjectContent);
        // Both strings are cleared before the options are built, because Correct is rebuilt by
        // appending in the loop below.
        Correct = "";
        mAnswer = "";

        // A timed-mode question already answered gets its stored correct answer and selection back
        // instead of recomputing them.
        if ((daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) && daTiKaList.get(currentIndexByDaTiKa).IsAnswer == 1) {
            Correct = daTiKaList.get(currentIndexByDaTiKa).Correct;
            mAnswer = daTiKaList.get(currentIndexByDaTiKa).Result;
        }

        for (int i = 0; i < sh.AnswerList.size(); i++) {

            View view = View.inflate(this, R.layout.view_answer_item, null);
            LinearLayout ll = view.findViewById(R.id.ll_da_an_item);
            TextView tv = view.findViewById(R.id.tv_tag);
            TextView tv_desc = view.findViewById(R.id.tv_desc);

            tv.setText(sh.AnswerList.get(i).StoreCode + "、");
            tv_desc.setText(sh.AnswerList.get(i).AnswerContent);
            // The StoreCode tag is what showJieXi joins into mAnswer, so the tag decides the
            // answer text sent or compared.
            ll.setTag(sh.AnswerList.get(i).StoreCode);
            llAnswer.addView(view);

            //考试中已作答的题目,把之前选过的答案重新标记出来
            if ((daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) && daTiKaList.get(currentIndexByDaTiKa).IsAnswer == 1 && mAnswer.contains(sh.AnswerList.get(i).StoreCode)) {
                setDaAnBg(ll, 0);
            }

            ll.setOnClickListener(v -> {
                //如果已经显示答案,不让再选择
                if (isJieXi) return;
                boolean isSel = ll.isSelected();
                if (isSel) {
                    setDaAnBg(ll, 3);
                } else {
                    // For single-choice questions every other selected option is cleared first, so
                    // at most one stays selected.
                    if (sh.ISMulti == 0) {
                        setMultiOrSingle();
                    }
                    setDaAnBg(ll, 0);
                }
            });

            //这里代表没有作答过 或者 是练习、错题、收藏题目
            if ((daTiKaList.get(currentIndexByDaTiKa).IsAnswer == -1 || daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) && sh.AnswerList.get(i).ISAnswer == 1) {
                if (Correct.length() > 0) {
                    Correct += "," + sh.AnswerList.get(i).StoreCode;
                } else {
                    Correct += sh.AnswerList.get(i).StoreCode;
                }
            }
        }
        tvCorrect.setText(Correct);
        tvJieXiDesc.setText(sh.Analysis);

        //答题卡的时候判断是否显示了详解
        if (show_jiexi_type > 0) {
            showJieXi(true);
        }
    }

    /**
     * Deselects through type 3 so isDaTi drops back with each cleared option.
     */
    private void setMultiOrSingle() {
        for (int j = 0; j < llAnswer.getChildCount(); j++) {
            LinearLayout ll = llAnswer.getChildAt(j).findViewById(R.id.ll_da_an_item);
            boolean isSel = ll.isSelected();
            if (isSel) {
                setDaAnBg(ll, 3);
            }
        }
    }

    /***
     * 显示答案
     */
    private void showJieXi(boolean isJieXi) {

        if (isJieXi) {
            this.isJieXi = true;
            llJieXi.setVisibility(View.VISIBLE);
            mvJieXi.setVisibility(View.GONE);
        }
        // Rebuilt from scratch each call, so a later call reflects the current selection only.
        mAnswer = "";

        for (int i = 0; i < llAnswer.getChildCount(); i++) {
            LinearLayout ll = llAnswer.getChildAt(i).findViewById(R.id.ll_da_an_item);

            //未进入详解模式或是练习类题目时,收集所选答案
            if (show_jiexi_type == 0 || daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
                boolean isSel = ll.isSelected();
                if (isSel) {
                    if (mAnswer.length() > 0) {
                        mAnswer += "," + ll.getTag().toString();
                    } else {
                        mAnswer += ll.getTag().toString();
                    }
                }
            }

            if (isJieXi) {
                // Relies on the children of llAnswer being in AnswerList order, which holds
                // because setUIData adds one view per option in that order.
                if (currentShiTi.AnswerList.get(i).ISAnswer == 1) {
                    LinearLayout ll1 = llAnswer.getChildAt(i).findViewById(R.id.ll_da_an_item);
                    setDaAnBg(ll1, 1);
                } else {
                    boolean isSel = ll.isSelected();
                    if (isSel) {
                        LinearLayout ll1 = llAnswer.getChildAt(i).findViewById(R.id.ll_da_an_item);
                        setDaAnBg(ll1, 2);
                    }
                }
            }
        }

        if ((daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG)) {
            tvMy.setText(mAnswer);
        } else if (show_jiexi_type > 0) {
            // In review, the answer shown is the stored Result, because mAnswer is not collected
            // when show_jiexi_type is set in the timed modes.
            tvMy.setText(daTiKaList.get(currentIndexByDaTiKa).Result);
        }
    }

    /***
     * 上一题,下一题
     */
    private void Scheduling(int type, int position2) {
        // Type 1 moves forward, type 2 moves back, and type 3 jumps to card index position2. Paths
        // that load a new page return early and draw in the fetch callback; the others draw at the
        // end.
        if (type == 1) {
            if (daTiKaList.size() - 1 <= currentIndexByDaTiKa) {
                if (daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
                    TSUtil.show("没有下一题了");
                } else if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
                    // In timed modes, "next" on the last question opens the answer card so the
                    // paper can be submitted.
                    showDaTiKa();
                }
                return;
            }
            currentIndexByDaTiKa++;
            currentIndexByList++;
            // Crossing a page edge: from list index 19 the step gives 20, equal to the page size,
            // so page goes up by one, the list index becomes 0 and the new page is fetched.
            if (currentIndexByList == shiTiList.size()) {
                page++;
                currentIndexByList = 0;
                getShiTiList();
                return;
            }
        } else if (type == 2) {
            if (currentIndexByDaTiKa <= 0) {
                TSUtil.show("没有上一题了");
                return;
            }
            currentIndexByDaTiKa--;
            currentIndexByList--;
            // Stepping before index 0 loads the previous page. The list index is the last slot of
            // that page, which is always full.
            if (currentIndexByList < 0) {
                page--;
                currentIndexByList = PAGE_TOTAL - 1;
                getShiTiList();
                return;
            }
        } else if (type == 3) {
            // Jumping to the question already shown does nothing, so it is not redrawn.
            if (position2 == currentIndexByDaTiKa) {
                return;
            }
            if (daTiType == SHUN_XU_DA_TI || daTiType == CUO_TI || daTiType == SHOU_CANG) {
                // The jump stays inside the loaded page when the shifted list index is in range.
                // From card 5 (list 5, page 1), a jump to 12 gives list index 12 on the same page;
                // a jump to 27 gives 27, out of range, so page becomes 2 and the list index 7.
                int distance = position2 - currentIndexByDaTiKa;
                int newIndex = currentIndexByList + distance;
                int newPage = position2 / PAGE_TOTAL + 1;
                int newPosition = position2 % PAGE_TOTAL;
                currentIndexByDaTiKa = position2;
                if (newIndex < 0 || newIndex >= PAGE_TOTAL) {
                    page = newPage;
                    currentIndexByList = newPosition;
                    getShiTiList();
                    return;
                } else {
                    currentIndexByList = newIndex;
                }

            } else if (daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) {
                // Timed modes hold every question in shiTiList, so both indices are the same card
                // position.
                currentIndexByDaTiKa = position2;
                currentIndexByList = position2;
            }
        }
        currentShiTi = shiTiList.get(currentIndexByList);
        setUIData(currentShiTi);
    }

    /**
     * 设置做题状态
     */
    private void setState(int isZuoTi) {
        // Any value of 0 or more counts as done, whether the stored answer was right or wrong.
        if (isZuoTi < 0) {
            ivState.setImageResource(R.mipmap.ti_ku_wei_zuo);
            tvState.setText("未做");
            tvState.setTextColor(Color.parseColor("#999999"));
        } else {
            ivState.setImageResource(R.mipmap.ti_ku_yi_zuo);
            tvState.setText("已做");
            tvState.setTextColor(Color.parseColor("#ff2e87ff"));
        }
    }

    /***
     * 考试交卷,已交卷则查看答题报告
     */
    private void kaoShiCommit() {
        // After submission, or once review mode is set, the button opens the report again instead
        // of submitting.
        if (isCommit || show_jiexi_type > 0) {
            Intent intent = new Intent(this, DaTiBaoGaoActivity.class);
            intent.putExtra("EndExamModel", mEndExamModel);
            intent.putExtra("daTiType", daTiType);
            intent.putExtra("F_ItemDetailId", F_ItemDetailId);
            intent.putExtra("ShiJuanModel", mShiJuanModel);
            startActivity(intent);
        } else if (daTiKaList.size() == 0) {
            TSUtil.show("没有试题提交");
        } else {
            //未答题数
            int weiDa = 0;
            // An entry counts as unanswered when its Result is empty or was never set, which
            // includes questions never opened.
            for (int i = 0; i < daTiKaList.size(); i++) {
                if (TextUtils.isEmpty(daTiKaList.get(i).Result)) {
                    weiDa++;
                }
            }
            if (weiDa > 0) {
                showHintCreate(3, weiDa);
            } else {
                confirmPaperSubmission();
            }

        }
    }

    /***
     * 提交试卷
     */
    private void confirmPaperSubmission() {
        //得分
        int Score = 0;
        // The share of correct answers, rounded down only once: 30 correct of 30 score 100.
        for (int i = 0; i < daTiKaList.size(); i++) {
            if (daTiKaList.get(i).ISCorrect == 1) {
                Score += 100;
            }
        }
        // Integer division gives the floor: 7 correct of 9 gives 700 / 9 = 77.
        Score = Score / daTiKaList.size();
        // Time used is the starting seconds minus what remains: with 3600 at start and 600 left,
        // TimeUse is 3000. The literal 3 equals ZAI_XIAN_KAO_SHI, whose start is TotalTime
        // minutes.
        int time = 60 * 60 - SECOND_COUNT;
        if (daTiType == 3) {
            time = mShiJuanModel.TotalTime * 60 - SECOND_COUNT;
        }

        mEndExamModel = new EndExamModel();
        mEndExamModel.ExamId = examId;
        mEndExamModel.Score = Score;
        mEndExamModel.TimeUse = time;
        // The card list itself is handed over, not a copy, so later changes to entries also show
        // in this model.
        mEndExamModel.ResultList = daTiKaList;

        appPresenter.endExam(mEndExamModel, new DialogObserver<Object>(ShiTiActivity.this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("提交成功");
                // Setting isCommit here lets the finish and back overrides close without
                // prompting, and makes setUIData reveal answers from now on.
                isCommit = true;
                Intent intent = new Intent(ShiTiActivity.this, DaTiBaoGaoActivity.class);
                intent.putExtra("EndExamModel", mEndExamModel);
                intent.putExtra("daTiType", daTiType);
                intent.putExtra("F_ItemDetailId", F_ItemDetailId);
                intent.putExtra("ShiJuanModel", mShiJuanModel);
                startActivity(intent);
                // Stops the countdown so the timeout prompt cannot appear after submission.
                handler.removeMessages(1);
                EventBeans.crate(153).data(F_ItemDetailId).post();
            }
        });
    }

    /***
     * 答题卡
     **/
    private QuickDialog daTiKa;

    /**
     * Builds a new dialog on every open. tvDaTiKaTime is pointed at its time label so MHandler can
     * update it while the dialog is visible.
     */
    private void showDaTiKa() {
        daTiKa = DialogBuilder.create(ShiTiActivity.this)
                .setContentView(R.layout.dialog_da_ti_ka)
                .fromBottom(true).fullWidth().setHeightScale(0.75f)
                .setOnClickListener(R.id.iv_close, v -> daTiKa.dismiss())
                .create();
        daTiKa.show();

        LinearLayout ll_time = (LinearLayout) daTiKa.getView(R.id.ll_time);
        tvDaTiKaTime = (TextView) daTiKa.getView(R.id.tv_time);
        TextView tv_single = (TextView) daTiKa.getView(R.id.tv_single);
        TextView tv_multiple = (TextView) daTiKa.getView(R.id.tv_multiple);
        MsgView mv_commit = (MsgView) daTiKa.getView(R.id.mv_commit);
        GridView gv_multiple = (GridView) daTiKa.getView(R.id.gv_multiple);
        mv_commit.setOnClickListener((v) -> {
            kaoShiCommit();
            daTiKa.dismiss();
        });

        // Per-question modes show only the numbered grid, with no timer or submit button.
        if (daTiType != MO_NI_KAO_SHI && daTiType != ZAI_XIAN_KAO_SHI) {
            ll_time.setVisibility(View.GONE);
            tv_single.setVisibility(View.GONE);
            tv_multiple.setVisibility(View.GONE);
            mv_commit.setVisibility(View.GONE);
            gv_multiple.setVisibility(View.GONE);
        } else {
            ll_time.setVisibility(View.VISIBLE);
            tvDaTiKaTime.setText(time);
            mv_commit.setVisibility(View.VISIBLE);
            if (!isCommit) {
                mv_commit.setText("确认交卷");
            } else {
                mv_commit.setText("查看答题报告");
            }
            tv_single.setVisibility(View.GONE);
            tv_multiple.setVisibility(View.GONE);
            gv_multiple.setVisibility(View.GONE);
        }
        GridView gv = (GridView) daTiKa.getView(R.id.gv_single);
        gv.setAdapter(new QuickAdapter<DaTiKaModel>(ShiTiActivity.this, daTiKaList, R.layout.adapter_da_ti_ka_item) {
            @Override
            protected void convert(QuickViewHolder holder, DaTiKaModel item, int position) {
                holder.setText(R.id.mv_item, (position + 1) + "");
                MsgView mv = (MsgView) holder.getView(R.id.mv_item);
                mv.setText((position + 1) + "");
                // Colours follow IsAnswer: in per-question modes that is unanswered, wrong or
                // right. In timed modes it only ever goes from -1 to 1.
                if (item.IsAnswer == -1) {
                    mv.setBackgroundColor(Color.parseColor("#2E87FF"));
                } else if (item.IsAnswer == 0) {
                    mv.setBackgroundColor(Color.parseColor("#ff5645"));
                } else if (item.IsAnswer == 1) {
                    mv.setBackgroundColor(Color.parseColor("#01B80E"));
                }

                holder.setOnClickListener(view -> {
                    // Tapping a number jumps there and closes the card; the current answer was
                    // already saved when the card was opened.
                    Scheduling(3, position);
                    daTiKa.dismiss();
                });
            }
        });
        GridView gv1 = (GridView) daTiKa.getView(R.id.gv_multiple);
        gv1.setAdapter(new QuickAdapter<DaTiKaModel>(ShiTiActivity.this, daTiKaList, R.layout.adapter_da_ti_ka_item) {
            @Override
            protected void convert(QuickViewHolder holder, DaTiKaModel item, int position) {
                holder.setText(R.id.mv_item, (position + 1) + "");
                MsgView mv = (MsgView) holder.getView(R.id.mv_item);
                mv.setText((position + 1) + "");
                if (item.IsAnswer == -1) {
                    mv.setBackgroundColor(Color.parseColor("#2E87FF"));
                } else if (item.IsAnswer == 0) {
                    mv.setBackgroundColor(Color.parseColor("#ff5645"));
                } else if (item.IsAnswer == 1) {
                    mv.setBackgroundColor(Color.parseColor("#01B80E"));
                }
            }
        });
    }

    /***
     * 考试中未交卷时,退出前先提示
     */
    @Override
    public void onBackPressed() {
        // During an unsubmitted exam with questions loaded, Back asks for confirmation instead of
        // leaving.
        if ((daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) && !isCommit && daTiKaList.size() > 0) {
            showHintCreate(2, 0);
        } else {
            super.onBackPressed();
            EventBeans.crate(157).data(F_ItemDetailId).post();
        }
    }

    @Override
    public void finish() {
        // Same guard as Back. Paths that must really close set isCommit first, so this override
        // lets them through.
        if ((daTiType == MO_NI_KAO_SHI || daTiType == ZAI_XIAN_KAO_SHI) && !isCommit && daTiKaList.size() > 0) {
            showHintCreate(1, 0);
        } else {
            super.finish();
            EventBeans.crate(157).data(F_ItemDetailId).post();
        }
    }

    /**
     * The isExet code selects the prompt: 1 from finish, 2 from Back, 3 for unanswered questions
     * before submission, 4 when time runs out. The cancel button carries the leaving or submitting
     * action; the ok button only submits, and only for code 4.
     */
    protected void showHintCreate(int isExet, int weiDa) {
        hintDialog = DialogBuilder.create(ShiTiActivity.this)
                .setContentView(R.layout.dialog_hint_user_exit)
                .setWidthScale(1.0f)
                .setOnClickListener(R.id.mv_cancle, (v) -> {
                    hintDialog.dismiss();
                    if (isExet == 1) {
                        // Leaving marks the exam as ended and stops the countdown; the super calls
                        // skip this class's prompts.
                        isCommit = true;
                        handler.removeMessages(1);
                        super.finish();
                    } else if (isExet == 2) {
                        // isCommit is set before the super call, so the finish override, if
                        // reached from there, closes without asking again.
                        isCommit = true;
                        handler.removeMessages(1);
                        super.onBackPressed();
                    } else if (isExet == 3) {
                        confirmPaperSubmission();
                    } else if (isExet == 4) {
                        isCommit = true;
                        // Because isCommit is now true, this finish passes the guard and posts
                        // event 157.
                        finish();
                    }
                })
                .setOnClickListener(R.id.mv_ok, (v) -> {
                    hintDialog.dismiss();
                    if (isExet == 4) {
                        confirmPaperSubmission();
                    }
                })
                .setWidthScale(0.75f)
                .setCancelable(false)
                .create();
        TextView mv_content = (TextView) hintDialog.getView(R.id.tv_text);

        MsgView cancle = (MsgView) hintDialog.getView(R.id.mv_cancle);
        MsgView ok = (MsgView) hintDialog.getView(R.id.mv_ok);
        if (isExet == 1 || isExet == 2) {
            mv_content.setText("当前正在考试，退出后系统会默认考试成绩为0分");
            cancle.setText("退出考试");
            ok.setText("继续考试");
        } else if (isExet == 3) {
            mv_content.setText("你还有" + weiDa + "道题没有答，确定要交卷吗？");
            cancle.setText("确认交卷");
            ok.setText("继续答题");
        } else if (isExet == 4) {
            mv_content.setText("考试时间已用完，请交卷");
            cancle.setText("退出考试");
            ok.setText("确认交卷");
        }
        hintDialog.show();
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 150 enters full review (show_jiexi_type 1) and jumps to the first question; event
        // 151 enters wrong-only review and jumps to the first entry whose ISCorrect is 0.
        if (beans.event == 150) {
            show_jiexi_type = 1;
            Scheduling(3, 0);
        } else if (beans.event == 151) {
            show_jiexi_type = 2;
            for (int i = 0; i < daTiKaList.size(); i++) {
                // Unlike the next and previous searches, this test does not require a non-empty
                // Result.
                if (daTiKaList.get(i).ISCorrect == 0) {
                    Scheduling(3, i);
                    break;
                }
            }
        } else if (beans.event == 152) {
            finish();
        } else if (beans.event == 154) {
            finish();
        }
    }

    private TextView tvDaTiKaTime;

    /**
     * Counts down one second per message while holding the activity only weakly, so a pending
     * message does not keep a closed screen in memory. Each tick re-sends message 1 after 1000 ms,
     * and removeMessages(1) stops the chain.
     */
    private static class MHandler extends Handler {
        WeakReference<ShiTiActivity> activity;

        MHandler(ShiTiActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShiTiActivity act = activity.get();

            if (msg.what == 1 && act != null) {
                if (act.SECOND_COUNT > 0) {
                    act.SECOND_COUNT--;
                    // For example, 125 seconds left becomes 124, which is formatted as "02:04".
                    int minute = act.SECOND_COUNT / 60;
                    int second = act.SECOND_COUNT % 60;
                    act.time = (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                    // Writes to the favourite label, which the timed modes use as the running
                    // clock, and to the answer-card label if the card has been opened.
                    act.tvShouCang.setText(act.time);
                    if (act.tvDaTiKaTime != null)
                        act.tvDaTiKaTime.setText(act.time);
                    sendEmptyMessageDelayed(1, 1000);
                } else
                    act.showHintCreate(4, 0);
            }
        }
    }

}
