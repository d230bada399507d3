/*
 * Hosts a four-step activity flow, placing one fragment in fl_content per step:
 * HuoDongTongZhiFragment for step 1, a study fragment for step 2, HuoDongDaTiFragment for step 3
 * and ChouJiangFragment for step 4, with the shown step kept in currentType. initNet loads the
 * activity model by PrizeActivityId, and once the views are ready formatData picks the starting
 * step from its Completion record. The Next button advances, reports completion through
 * addCompletion, or on step 3 delegates to the quiz fragment's commit. The server's completion
 * response updates the shared model and decides the following step, while fragments call back
 * through getData, schedule, scrollViewTo, changeVideo and event 180.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;
import alan.view.tab.MsgView;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valratro.lib_public.view.JinDuView;
import com.google.gson.JsonObject;
import com.lantevo.video.R;
import com.lantevo.video.model.ExamModel;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.model.ZaiXianHuoDongCompletion;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.model.ZaiXianHuoDongModel;
import com.lantevo.video.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class HuoDongDetailActivity extends AppActivity {

    private LinearLayout llJinDu;
    private JinDuView mJinDuView;
    private View line, line1;
    private NestedScrollView scrollView;
    private MsgView mPre;
    private MsgView mNext;
    private View llBottom;
    private AppPresenter appPresenter = new AppPresenter();
    private HuoDongDaTiFragment dtFragment;
    /**
     * Null until the activity info loads. addCompletion's response mutates Completion and Exam on
     * this same object, which the quiz fragment also reads through getData.
     */
    private ZaiXianHuoDongModel mZaiXianHuoDongModel;
    /**
     * Starts from the intent extra and is replaced by data.Info once the model loads; setUIData,
     * addCompletion and the event handler all read it.
     */
    private ZaiXianHuoDongInfo mHuoDong;
    private XueXiVideoFragment videoFragment;

    /**
     * Only tongZhi, xueXi, daTi and chouJiang assign it, so it always names the fragment currently
     * shown.
     */
    private int currentType = 1;
    private DefTitleBar titleBar;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitle("活动通知");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mHuoDong = (ZaiXianHuoDongInfo) getIntent().getSerializableExtra("ZaiXianHuoDongInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_huo_dong_tong_zhi;
    }

    /**
     * The furthest step reached as decided by formatData and the completion responses. Next
     * compares currentType against it to choose between reporting a completion and simply stepping
     * forward.
     */
    private int huoDongType = 1;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        scrollView = (NestedScrollView) findViewById(R.id.nest_scroll_view);
        llJinDu = (LinearLayout) findViewById(R.id.ll_jin_du);
        mJinDuView = new JinDuView(this, llJinDu);
        llJinDu.addView(mJinDuView.getContentView());
        mJinDuView.setCurrent(1);

        line = findViewById(R.id.view_line);
        line1 = findViewById(R.id.view_line1);
        llBottom = findViewById(R.id.ll_bottom);
        mPre = (MsgView) findViewById(R.id.m_pre);
        mNext = (MsgView) findViewById(R.id.m_next);
        // Step 3 hands grading to the quiz fragment. Otherwise, when IsExpire is false the flow
        // just advances; when it is true, Next on the furthest step reports a completion first,
        // whose response moves on, and Next on an earlier step only advances. Steps 1 and 2 need
        // the model loaded before the click.
        mNext.setOnClickListener(v -> {
            if (currentType == 3) {
                dtFragment.commit();
            } else {
                if (!mZaiXianHuoDongModel.IsExpire) {
                    schedule(currentType + 1);
                } else {
                    if (currentType == huoDongType) {
                        addCompletion(currentType);
                    } else {
                        schedule(currentType + 1);
                    }
                }
            }
        });

        mPre.setOnClickListener(v -> {
            // On step 1 there is no earlier step, so the button hides itself and shows a toast.
            if (currentType == 1) {
                mPre.setVisibility(View.GONE);
                TSUtil.show("没有上一步了");
            } else {
                schedule(currentType - 1);
            }
        });
        // formatData touches views such as mPre and llBottom, so the initNet callback only runs it
        // once this flag has been set here.
        isFormatData = true;
    }

    /**
     * Returns the live model, not a copy, and it is null before the load finishes.
     */
    public ZaiXianHuoDongModel getData() {
        return mZaiXianHuoDongModel;
    }

    private boolean isFormatData = false;

    @Override
    public void initNet() {
        super.initNet();
        // A null response keeps any earlier model, but formatData still runs.
        appPresenter.getPageHuoDongInfo(mHuoDong.PrizeActivityId, new DialogObserver<ZaiXianHuoDongModel>(HuoDongDetailActivity.this) {
            @Override
            public void onResponse(ZaiXianHuoDongModel data) {
                if (data != null) {
                    mZaiXianHuoDongModel = data;
                    mHuoDong = data.Info;
                }
                if (isFormatData) {
                    formatData();
                }
            }
        });
    }

    /**
     * With no Completion the flow starts at step 1. A win sets huoDongType to 4 and still opens
     * step 1; otherwise the completion flags pick huoDongType and, in most cases, open that step
     * directly. Example: IsExam 1 on a prize activity with TotalScore 80 and IsLuck 0 gives
     * huoDongType 4 and opens step 4.
     */
    private void formatData() {
        if (mZaiXianHuoDongModel != null) {
            if (mZaiXianHuoDongModel.Completion == null) {
                huoDongType = 1;
                tongZhi();
            } else {
                mPre.setVisibility(View.VISIBLE);
                if (mZaiXianHuoDongModel.Completion.IsWin == 1) {
                    huoDongType = 4;
                    schedule(1);
                    return;
                }
                if (mZaiXianHuoDongModel.Completion.IsExam == 1) { // IsExam == 1 参加考试
                    if (mHuoDong.IsPrize != 1) {
                        huoDongType = 3;
                        schedule(1);
                        return;
                    } else { //do check score
                        // With a passing exam, IsLuck 2 maps to step 3 and IsLuck 0 to step 4; any
                        // other IsLuck leaves huoDongType unchanged. A missing or failing exam
                        // maps to step 3.
                        if (mZaiXianHuoDongModel.Exam != null && mZaiXianHuoDongModel.Exam.TotalScore >= 60) {
                            if (mZaiXianHuoDongModel.Exam.IsLuck == 2) {
                                huoDongType = 3;
                            } else if (mZaiXianHuoDongModel.Exam.IsLuck == 0) {
                                huoDongType = 4;
                            }
                        } else {
                            huoDongType = 3;
                        }
                    }
                } else if (mZaiXianHuoDongModel.Completion.IsStudy == 1) {
                    // After study, an activity without an exam only records huoDongType 2 and
                    // stays on step 1; with an exam it opens step 3. A Completion that only has
                    // IsReceive opens step 2.
                    if (mHuoDong.IsExam != 1) {
                        huoDongType = 2;
                        schedule(1);
                        return;
                    } else {
                        huoDongType = 3;
                    }
                } else if (mZaiXianHuoDongModel.Completion.IsReceive == 1) {
                    huoDongType = 2;
                }
                schedule(huoDongType);
            }
        }
    }

    /**
     * The bottom bar and separator lines are made visible again on every call because step 4 hides
     * them; a type outside 1 to 4 only restores the bar.
     */
    public void schedule(int type) {
        llBottom.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        if (type == 1) {
            mPre.setVisibility(View.GONE);
            tongZhi();
        } else if (type == 2) {
            mPre.setVisibility(View.VISIBLE);
            mNext.setText("下一步");
            xueXi();
        } else if (type == 3) {
            mPre.setVisibility(View.VISIBLE);
            mNext.setText("下一步");
            daTi();
        } else if (type == 4) {
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            chouJiang();
        }
    }

    /**
     * Each step switch builds a new fragment and replaces the old one, so the state of the
     * previous step is not carried over.
     */
    private void replace(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    private void chouJiang() {
        currentType = 4;
        ChouJiangFragment fragment = new ChouJiangFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ZaiXianHuoDongModel", mZaiXianHuoDongModel);
        fragment.setArguments(bundle);
        replace(fragment);
        setUIData(currentType);
    }

    private void tongZhi() {
        currentType = 1;
        mPre.setVisibility(View.GONE);
        HuoDongTongZhiFragment fragment = new HuoDongTongZhiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ZaiXianHuoDongModel", mZaiXianHuoDongModel);
        fragment.setArguments(bundle);
        replace(fragment);
        setUIData(currentType);
    }

    /**
     * dtFragment is kept so that Next on step 3 can call its commit; the fragment is only created
     * once the model has loaded.
     */
    private void daTi() {
        currentType = 3;
        if (mZaiXianHuoDongModel != null) {
            dtFragment = new HuoDongDaTiFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ZaiXianHuoDongInfo", mZaiXianHuoDongModel.Info);
            dtFragment.setArguments(bundle);
            replace(dtFragment);
        }
        setUIData(currentType);
    }

    private void xueXi() {
        currentType = 2;
        mPre.setVisibility(View.VISIBLE);
        if (mZaiXianHuoDongModel != null && mZaiXianHuoDongModel.Info != null) {
            // StudyType 2 shows the rich-text study content in a WebViewFragment and StudyType 1
            // shows XueXiVideoFragment; any other value replaces nothing, so the previous fragment
            // stays on screen.
            if (mZaiXianHuoDongModel.Info.StudyType == 2) {
                WebViewFragment WebViewFragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                if (mZaiXianHuoDongModel != null && mZaiXianHuoDongModel.Detail != null) {
                    bundle.putString("ricText", mZaiXianHuoDongModel.Detail.StudyContent);
                }
                WebViewFragment.setArguments(bundle);
                replace(WebViewFragment);
            } else if (mZaiXianHuoDongModel.Info.StudyType == 1) {
                videoFragment = new XueXiVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ZaiXianHuoDongInfo", mZaiXianHuoDongModel.Info);
                videoFragment.setArguments(bundle);
                replace(videoFragment);
            }
        }
        setUIData(currentType);
    }

    /**
     * Only valid after xueXi has created the video fragment, which happens only for StudyType 1.
     */
    public void changeVideo(VideoModel mVideoModel) {
        videoFragment.setPlayVideo(mVideoModel);
    }

    /**
     * Operation 3 sends ExamId and TotalScore as empty strings. Operation 4 sends the
     * CompletionExamId that the step-3 response stored in the model's Exam.
     */
    public void addCompletion(int operationType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OperationType", operationType);
        jsonObject.addProperty("PrizeActivityId", mHuoDong.PrizeActivityId);
        if (operationType == 3) {
            jsonObject.addProperty("ExamId", "");
            jsonObject.addProperty("TotalScore", "");
        } else if (operationType == 4) {
            jsonObject.addProperty("CompletionExamId", mZaiXianHuoDongModel.Exam.CompletionExamId);
        }
        addCompletion(jsonObject);
    }

    private void addCompletion(JsonObject JsonObject) {
        appPresenter.addHuoDongCompletionByType(JsonObject, new QuickObserver<ZaiXianHuoDongCompletion>(this) {
            @Override
            public void onResponse(ZaiXianHuoDongCompletion data) {

                // The next step is chosen from currentType at the moment the response arrives, not
                // when the request was sent.
                mZaiXianHuoDongModel.Completion = data;
                // Completing step 1 opens study. Completing step 2 opens the quiz when IsExam is 1
                // and otherwise finishes the activity.
                if (currentType == 1) {
                    huoDongType = 2;
                    xueXi();
                } else if (currentType == 2) {
                    if (mHuoDong.IsExam == 1) {
                        huoDongType = 3;
                        daTi();
                    } else {
                        finish();
                    }
                } else if (currentType == 3) {
                    // A pass on a prize activity marks step 4 as reached and stores
                    // CompletionExamId for the later operation-4 request; the screen is not
                    // switched here, because the quiz dialog's button calls schedule(4).
                    if (data.TotalScore >= 60 && mHuoDong.IsPrize == 1) {
                        huoDongType = 4;
                        if (mZaiXianHuoDongModel.Exam == null) {
                            mZaiXianHuoDongModel.Exam = new ExamModel();
                        }

                        if (mZaiXianHuoDongModel.Completion.IsWin != 1) {
                            mZaiXianHuoDongModel.Exam.IsLuck = 0;
                            mZaiXianHuoDongModel.Exam.CompletionExamId = data.CompletionExamId;
                        }

                    } else {
                        huoDongType = 3;
                    }

                } else if (currentType == 4) {
                    // An IsLuck of 1 records the win on the shared model; event 181 then
                    // broadcasts the whole response to its subscribers.
                    if (data.IsLuck == 1) {
                        mZaiXianHuoDongModel.Completion.IsWin = 1;
                    }
                    EventBeans.crate(181).setData(data).post();
                }
            }
        });
    }

    /**
     * Sets the progress marker, title and Next label for the step, and hides progress nodes 3 and
     * 4 when the activity has no exam or no prize. For steps 2 and 3 the label only changes in the
     * listed case; otherwise it keeps the text schedule set.
     */
    private void setUIData(int type) {
        mJinDuView.setCurrent(type);
        if (type == 1) {
            titleBar.setTitle("活动通知");
            mNext.setText("下一步");
        } else if (type == 2) {
            titleBar.setTitle("安全知识");
            if (mHuoDong.IsExam == 0) {
                mNext.setText("完成");
            }
        } else if (type == 3) {
            titleBar.setTitle("答题考试");
            if (mHuoDong.IsPrize == 0) {
                mNext.setText("下一步");
            }
        } else if (type == 4) {
            titleBar.setTitle("活动抽奖");
        }

        if (mHuoDong.IsExam != 1) {
            mJinDuView.setNO3Visible(View.GONE);
        }
        if (mHuoDong.IsPrize != 1) {
            mJinDuView.setNO4Visible(View.GONE);
        }
    }

    /**
     * Called by the quiz fragment after questions load so the new list starts at the top.
     */
    public void scrollViewTo(int x, int y) {
        scrollView.scrollTo(x, y);
    }

    // Event 180 carries "examId&&score" from the exam fragment
    @Subscribe
    public void onEvent(EventBeans bean) {
        // Splitting gives [examId, score], which become a real operation-3 completion, unlike
        // addCompletion(3), which sends empty strings. Its response goes through the step-3 branch
        // of addCompletion.
        if (bean.event == (180)) {
            String[] str = bean.data.toString().split("&&");

            JsonObject object = new JsonObject();
            object.addProperty("OperationType", 3);
            object.addProperty("PrizeActivityId", mHuoDong.PrizeActivityId);
            object.addProperty("ExamId", str[0]);
            object.addProperty("TotalScore", str[1]);
            addCompletion(object);
        }
    }
}
