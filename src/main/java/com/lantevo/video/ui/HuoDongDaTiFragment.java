/*
 * Runs the quiz step of an activity. On network init it requests a question set for the activity's
 * ItemId and SubjectNum, shows it in a vertical list and keeps the returned exam id. When the host
 * calls commit, it grades each question's stored answer against Correct, builds a per-question
 * result list and a 0–100 score, and either asks for confirmation if questions are unanswered or
 * submits at once. After a successful submit it shows a result dialog whose buttons either restart
 * the quiz through initNet or ask HuoDongDetailActivity to switch steps, and it may post event 180
 * so the host records the completion.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.model.PageModel;
import com.lantevo.video.R;
import com.lantevo.video.adapter.HuoDongDaTiAdapter;
import com.lantevo.video.model.DaTiKaModel;
import com.lantevo.video.model.EndExamModel;
import com.lantevo.video.model.ShiTiModel;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.model.ZaiXianHuoDongModel;
import com.lantevo.video.net.AppPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuoDongDaTiFragment extends AppFragment {

    private HFRecyclerView recyclerView;
    /**
     * Handed to the adapter at construction; commit reads the questions back through
     * mAdapter.getData(), and its local variable of the same name shadows this field there.
     */
    private List<ShiTiModel> list = new ArrayList<>();
    private HuoDongDaTiAdapter mAdapter;
    private QuickDialog hintDialog;
    private QuickDialog chengJiDialog;
    /**
     * Read from the "ZaiXianHuoDongInfo" argument; initNet and the result dialog dereference it,
     * so the fragment must be created with that argument, as HuoDongDetailActivity.daTi does.
     */
    private ZaiXianHuoDongInfo mZaiXianHuoDongInfo;
    /**
     * Fetched from the host in showChengJiDialog and read again later by the dialog's button
     * lambdas; it is only assigned when the host is HuoDongDetailActivity.
     */
    private ZaiXianHuoDongModel huoDongModel;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Null until the start-exam response arrives; afterwards it is sent with the submission and
     * forms the first half of the event 180 payload.
     */
    private String examId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mZaiXianHuoDongInfo = (ZaiXianHuoDongInfo) getArguments().getSerializable("ZaiXianHuoDongInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_huo_dong_da_ti;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new HuoDongDaTiAdapter(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // Each response replaces the adapter contents with clear then addAll, so a retake shows
        // only the new set instead of appending to the old one.
        appPresenter.strtExam(mZaiXianHuoDongInfo.ItemId, mZaiXianHuoDongInfo.SubjectNum, new DialogObserver<PageModel<ShiTiModel>>(getActivity()) {
            @Override
            public void onResponse(PageModel<ShiTiModel> data) {
                mAdapter.clear();
                mAdapter.addAll(data.list);
                examId = data.examId;
                if (getActivity() instanceof HuoDongDetailActivity) {
                    ((HuoDongDetailActivity) getActivity()).scrollViewTo(0, 0);
                }
            }
        });
    }

    /**
     * Rebuilt by every commit and handed by reference to EndExamModel in endExam, so the submitted
     * results are those of the latest commit.
     */
    List<DaTiKaModel> daTiKaList = new ArrayList<>();

    /**
     * Despite its name, hasAnswer counts correct answers while no counts unanswered ones; every
     * question adds exactly one DaTiKaModel, so daTiKaList ends with the same size and order as
     * the questions.
     */
    public void commit() {
        List<ShiTiModel> list = mAdapter.getData();
        int no = 0;
        int hasAnswer = 0;
        int score = 0;
        daTiKaList.clear();

        for (int r = 0; r < list.size(); r++) {
            String mAnswer = list.get(r).mAnswer;
            DaTiKaModel mDaTi = new DaTiKaModel();
            mDaTi.SubjectId = list.get(r).SubjectId;
            mDaTi.Correct = list.get(r).Correct;
            // An unanswered question is recorded with IsAnswer -1 and still counts toward the
            // denominator of the score.
            if (mAnswer == null || mAnswer.length() == 0) {
                no++;
                mDaTi.IsAnswer = -1;
                daTiKaList.add(mDaTi);
            } else {
                // Multiple-choice answers are compared with their options in sorted order
                if (mAnswer != null && mAnswer.length() > 1) {
                    // Example: "CA" sorts to ['A','C'], Arrays.toString gives "[A, C]", and
                    // stripping ", ", "[" and "]" leaves "AC"; a match therefore needs Correct
                    // stored in the same sorted form.
                    char[] str1 = mAnswer.toCharArray();
                    Arrays.sort(str1);
                    mAnswer = Arrays.toString(str1);
                    mAnswer = mAnswer.replace(", ", "").replace("[", "").replace("]", "");
                }

                // Correct answers get IsAnswer 1 and wrong ones 0.
                if (mAnswer.equals(list.get(r).Correct)) {
                    mDaTi.IsAnswer = 1;
                    hasAnswer++;
                } else {
                    mDaTi.IsAnswer = 0;
                }
                daTiKaList.add(mDaTi);
            }
        }
        // Integer division truncates: 3 correct of 4 gives 300/4 = 75, 2 of 3 gives 200/3 = 66.
        // When nothing is correct the score stays 0, which also skips dividing by an empty list.
        if (hasAnswer > 0) {
            score = 100 * hasAnswer / list.size();
        }
        // The score is already final here, with unanswered questions counted as wrong; the hint
        // dialog only decides whether to submit it now.
        if (no > 0) {
            showHintDialog(no + "", score + "");
        } else {
            endExam(score + "");
        }
    }

    /**
     * The score travels as a string and is parsed back here; on success the same string is passed
     * on to the result dialog.
     */
    private void endExam(String score) {
        EndExamModel mExamModel = new EndExamModel();
        mExamModel.ExamId = examId;
        mExamModel.Score = Integer.parseInt(score);
        mExamModel.ResultList = daTiKaList;
        appPresenter.endExam(mExamModel, new DialogObserver<Object>(getActivity()) {
            @Override
            public void onResponse(Object data) {
                showChengJiDialog(score);
            }
        });
    }

    private void showChengJiDialog(final String score) {
        if (getActivity() instanceof HuoDongDetailActivity) {
            huoDongModel = ((HuoDongDetailActivity) getActivity()).getData();
            // Event 180 carries "examId&&score", which the host splits to record an operation-3
            // completion.
            if (huoDongModel.Completion != null
                    && huoDongModel.Completion.IsWin != 1
                    && huoDongModel.IsExpire) {
                EventBeans.crate(180).data(examId + "&&" + score).post();
            }
        }

        chengJiDialog = DialogBuilder.create(getActivity())
                .setContentView(R.layout.dialog_hint_kao_shi_cheng_ji)
                .setWidthScale(0.9f)
                .setOnClickListener(R.id.bt_join, v -> {
                    chengJiDialog.dismiss();
                    // A fail (below 60) without an existing win reloads the quiz in place;
                    // otherwise the host moves to step 4. This matches the labels set below, where
                    // a failing user without a win sees "再考一次" on this button.
                    if (Integer.parseInt(score) < 60 && (huoDongModel.Completion == null || huoDongModel.Completion.IsWin != 1)) {
                        initNet();
                    } else {
                        if (getActivity() instanceof HuoDongDetailActivity) {
                            ((HuoDongDetailActivity) getActivity()).schedule(4);
                        }
                    }

                }).setOnClickListener(R.id.bt_cancle, v -> {
                    chengJiDialog.dismiss();
                    // The mirror of bt_join: a fail without a win sends the host to step 2,
                    // otherwise the quiz reloads.
                    if (Integer.parseInt(score) < 60 && (huoDongModel.Completion == null || huoDongModel.Completion.IsWin != 1)) {
                        ((HuoDongDetailActivity) getActivity()).schedule(2);
                    } else {
                        initNet();
                    }
                }).setOnClickListener(R.id.bt_exit, v -> {
                    chengJiDialog.dismiss();
                    getActivity().finish();
                }).setCancelable(false)
                .create();

        TextView mTv = (TextView) chengJiDialog.getView(R.id.tv_hint_txt);
        TextView mHeGeTxt = (TextView) chengJiDialog.getView(R.id.tv_he_ge);
        TextView mJieGuoTxt = (TextView) chengJiDialog.getView(R.id.tv_jie_guo);
        Button mJoin = (Button) chengJiDialog.getView(R.id.bt_join);
        Button mCancle = (Button) chengJiDialog.getView(R.id.bt_cancle);

        String txt = "本次考试成绩：" + score + "分";
        // The prefix holds no digits, so indexOf finds the score itself and the highlight spans
        // exactly its characters, for example both digits of "85".
        int start = txt.indexOf(score);
        mTv.setText(getColorString(start, start + score.length(), txt));

        // A passing score on a prize activity shows one of two messages depending on
        // Completion.IsWin: only IsWin 0 offers the prize-draw wording. A passing score on a
        // non-prize activity hides the join button altogether.
        if (Integer.parseInt(score) >= 60) {
            if (mZaiXianHuoDongInfo.IsPrize == 1) {
                if (huoDongModel.Completion == null || huoDongModel.Completion.IsWin != 0) {
                    // The span indices are fixed character positions: 7 to 9 covers "合格" here, 7
                    // to 10 covers "不合格" and 2 to 6 covers "抽奖资格" below, so editing any of these
                    // texts means updating the indices too.
                    mHeGeTxt.setText(getColorString1(7, 9, "恭喜您考试成绩合格!"));
                    mJieGuoTxt.setText("你已完成本次活动！");
                    mJoin.setText("查看奖品");
                } else {
                    mHeGeTxt.setText(getColorString1(7, 9, "恭喜您考试成绩合格!"));
                    mJieGuoTxt.setText(getColorString1(2, 6, "获得抽奖资格!"));
                    mJoin.setText("去抽奖");
                }
            } else {
                mHeGeTxt.setText(getColorString1(7, 9, "恭喜您考试成绩合格!"));
                mJieGuoTxt.setText("你已完成本次活动！");
                mJoin.setVisibility(View.GONE);
            }
        } else {
            // When failing, the button labels depend on whether a win is already recorded, in step
            // with the branch conditions in the click handlers above.
            mHeGeTxt.setText(getColorString1(7, 10, "您本次考试成绩不合格 !"));
            mJieGuoTxt.setText("不要灰心，请继续努力！");
            if (huoDongModel.Completion != null && huoDongModel.Completion.IsWin == 1) {
                mJoin.setText("查看奖品");
                mCancle.setText("再考一次");
            } else {
                mJoin.setText("再考一次");
                mCancle.setText("再学一次");
            }
        }
        chengJiDialog.show();
    }

    /**
     * hasAnswer receives the unanswered count from commit. Joining submits the score computed
     * before the dialog opened; cancelling only closes it, leaving the answers in place for
     * another commit.
     */
    private void showHintDialog(String hasAnswer, final String score) {
        hintDialog = DialogBuilder.create(getActivity())
                .setContentView(R.layout.dialog_hint_da_ti)
                .setWidthScale(0.9f)
                .setOnClickListener(R.id.bt_join, v -> {
                    hintDialog.dismiss();
                    endExam(score);
                }).setOnClickListener(R.id.bt_cancle, v -> {
                    hintDialog.dismiss();
                }).setCancelable(false)
                .create();

        TextView mTv = (TextView) hintDialog.getView(R.id.tv_hint_txt);
        String txt = "您还有" + hasAnswer + "道题未完成，是否确定交卷？";
        // The prefix holds no digits, so indexOf locates the count itself.
        int start = txt.indexOf(hasAnswer);
        mTv.setText(getColorString(start, start + hasAnswer.length(), txt));
        hintDialog.show();
    }

    /**
     * Applies blue, bold and double size to the range from start up to, but not including, end.
     */
    public SpannableString getColorString(int start, int end, String fullTxt) {
        SpannableString styledText = new SpannableString(fullTxt);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#2E87FF")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(2.0f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Same as getColorString but orange and without the size change.
     */
    public SpannableString getColorString1(int start, int end, String fullTxt) {
        SpannableString styledText = new SpannableString(fullTxt);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#EF4900")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }
}
