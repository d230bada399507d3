/*
 * Robolectric tests for the question bank, started from the Service entry of the main screen, each
 * test with a user who has just logged in. The @Before method stores that user's id, and mine()
 * filters the stub server's collections by it, so each check sees only records this test created.
 * bank() and open() move between screens by tapping views and taking the activity each tap starts.
 * answer() picks options by their position. The tests expect the stub's fixture data: two
 * categories, five practice questions and a four-question paper.
 */
package com.valratro.lib_zhishitiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lantevo.video.Start;
import com.valratro.lib_zhishitiku.ui.DaTiBaoGaoActivity;
import com.valratro.lib_zhishitiku.ui.ShiTiActivity;
import com.valratro.lib_zhishitiku.ui.ZhiShiTiKuActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import scaq.com.xiaoanjian_android.AppTest;
import stubs.server.ApiServer;
import stubs.server.Store;

/** The question bank, from the main screen's Service tab, as a newly logged-in user. */
public class ZhiShiTiKuTest extends AppTest {
    /**
     * The id comes from Start.login before each test and is the UserId that mine() matches and
     * that the seeded records carry.
     */
    private String uid;

    @Before
    public void login() {
        uid = Start.login();
    }

    private static Activity bank() {
        // Start.tap is used here as the tap that returns the screen it opened; the class check
        // fails fast if the entry leads elsewhere.
        Activity bank = Start.tap(R.id.rl_zai_xian_xue_xi);
        assertEquals(ZhiShiTiKuActivity.class, bank.getClass());
        return bank;
    }

    /**
     * The caller's variable fixes T, and next(from) gives the activity that the tap started from
     * `from`.
     */
    private static <T extends Activity> T open(Activity from, int id) {
        tap(from.findViewById(id));
        return next(from);
    }

    /** Picks the options (A = 0) of the shown question and goes on. */
    private static void answer(Activity shiTi, int... options) {
        // The child index in ll_answer is the option index (A = 0). Several indices select several
        // options, so answer(exam, 0, 2, 3) picks A, C and D on a multiple-choice question before
        // ll_next moves on.
        ViewGroup answers = shiTi.findViewById(R.id.ll_answer);
        for (int o : options) tap(answers.getChildAt(o).findViewById(R.id.ll_da_an_item));
        tap(shiTi.findViewById(R.id.ll_next));
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private List<JsonObject> mine(String coll) {
        // Only this user's records come back, in the store's order; get(0) in the tests takes the
        // first.
        return ApiServer.store().where(coll, "UserId", uid);
    }

    @Test
    public void bankShowsProgressByCategory() {
        Activity bank = bank();
        TabLayout tabs = bank.findViewById(R.id.tb_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("消防基础知识", tabs.getTabAt(0).getText());
        assertEquals("火灾预防", tabs.getTabAt(1).getText());
        // The progress counts the answered questions of the first category out of its five.
        assertEquals("0/5题", text(bank, R.id.tv_ti_ku_jin_du));
        ShiTiActivity shiTi = open(bank, R.id.ll_lian_xi);
        answer(shiTi, 0);
        // The practice screen is finished and the looper idled so that the bank refreshes its
        // count when it comes back to the front.
        shiTi.finish();
        idle();
        assertEquals("1/5题", text(bank, R.id.tv_ti_ku_jin_du));
    }

    @Test
    public void practiceKeepsAnswersFavouritesAndWrongBook() {
        ShiTiActivity shiTi = open(bank(), R.id.ll_lian_xi);
        assertTrue(shown(shiTi).contains("顺序练习"));
        assertEquals("我国的火警报警电话是？", text(shiTi, R.id.tv_shi_ti_content));
        assertEquals("1/5", text(shiTi, R.id.tv_count_txt));
        // Option 1 is a wrong answer to the first question (s1); answering moves the counter to
        // question 2.
        answer(shiTi, 1);
        assertEquals("2/5", text(shiTi, R.id.tv_count_txt));
        // The favourite is tapped after moving on, so it marks the second question, s2.
        tap(shiTi.findViewById(R.id.ll_shou_cang));
        assertEquals("已收藏", text(shiTi, R.id.tv_shou_cang));
        tap(shiTi.findViewById(R.id.ll_da_ti_ka));
        // The answer card has one cell for each of the five questions.
        assertEquals(5, ((GridView) dialog().findViewById(R.id.gv_single)).getAdapter().getCount());

        // The wrong answer is stored three ways: a result with ISCorrect "0", s1 in the wrong
        // book, and s2 as the favourite.
        assertEquals("0", Store.str(mine("AdvertscApi/SubjectResult").get(0), "ISCorrect"));
        assertEquals("s1", Store.str(mine("AdvertscApi/Wrong").get(0), "SubjectId"));
        assertEquals("s2", Store.str(mine("AdvertscApi/Collect").get(0), "SubjectId"));
        // back in, practice resumes at the first question not yet answered
        assertEquals("2/5", text(open(bank(), R.id.ll_lian_xi), R.id.tv_count_txt));
    }

    @Test
    public void mockExamIsScoredAndReported() {
        Activity moNi = open(bank(), R.id.ll_mo_ni);
        assertEquals("0次", text(moNi, R.id.tv_count));
        ShiTiActivity exam = open(moNi, R.id.mv_kao_shi);
        answer(exam, 0);
        answer(exam, 2);
        answer(exam, 0, 2, 3);
        answer(exam, 1);
        // Four correct answers out of five give 80 points; the last answer is the wrong one.
        answer(exam, 1);              // wrong
        // After the last question, the submit card opens without tapping ll_da_ti_ka.
        Dialog card = dialog();
        assertEquals("确认交卷", ((TextView) card.findViewById(R.id.mv_commit)).getText().toString());
        tap(card.findViewById(R.id.mv_commit));
        DaTiBaoGaoActivity report = next(exam);
        assertEquals("80分", text(report, R.id.tv_score));
        // The retake view stays hidden for a mock exam; the paper exam below expects it to be
        // visible.
        assertEquals(View.GONE, report.findViewById(R.id.tv_zai_zuo).getVisibility());
        JsonObject record = mine("AdvertscApi/Exam").get(0);
        assertEquals(80, Store.num(record, "Score", 0));
        assertEquals(4, Store.num(record, "CorrectNum", 0));
        assertEquals(1, Store.num(record, "WrongNum", 0));
    }

    @Test
    public void submittedExamsCardOpensTheReport() {
        ShiTiActivity exam = open(open(bank(), R.id.ll_mo_ni), R.id.mv_kao_shi);
        for (int q = 0; q < 5; q++) answer(exam, 0);
        tap(dialog().findViewById(R.id.mv_commit));
        next(exam);
        // Once the exam is submitted, the same card's button reads "查看答题报告" instead of "确认交卷".
        tap(exam.findViewById(R.id.ll_da_ti_ka));
        TextView button = dialog().findViewById(R.id.mv_commit);
        assertEquals("查看答题报告", button.getText().toString());
        tap(button);
        assertEquals(DaTiBaoGaoActivity.class, next(exam).getClass());
    }

    @Test
    public void onlineExamOnATestPaper() {
        Activity papers = open(bank(), R.id.ll_zai_xian);
        assertTrue(shown(papers).contains("1、消防基础知识测试卷"));
        Activity intro = open(papers, R.id.mv_kao_shi);
        assertEquals("4题", text(intro, R.id.tv_shi_ti_num));
        ShiTiActivity exam = open(intro, R.id.mv_kao_shi);
        answer(exam, 0);
        answer(exam, 2);
        answer(exam, 0, 2, 3);
        // The four answers match the first four of the mock exam, all correct, so the paper scores
        // 100.
        answer(exam, 1);
        tap(dialog().findViewById(R.id.mv_commit));
        DaTiBaoGaoActivity report = next(exam);
        assertEquals("100分", text(report, R.id.tv_score));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_zai_zuo).getVisibility());
        // With no wrong answers, the error review only shows a toast and the report stays open.
        tap(report.findViewById(R.id.tv_error_jie_xi));
        assertEquals("没有错题", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        assertEquals("pp1", Store.str(mine("AdvertscApi/Exam").get(0), "PaperId"));
    }

    @Test
    public void examHistoryListsTheUsersExams() {
        // The exam is seeded straight into the store. TimeUse 125 must show as 2分5秒 (125 = 2×60 +
        // 5), CorrectNum 3 as 3题 and Score 60 as 60分.
        JsonObject e = new JsonObject();
        e.addProperty("UserId", uid);
        e.addProperty("ItemId", "tk1");
        e.addProperty("PaperType", 1);
        e.addProperty("StartTime", "2024-05-01 10:00:00");
        e.addProperty("Score", 60);
        e.addProperty("CorrectNum", 3);
        e.addProperty("WrongNum", 2);
        e.addProperty("TimeUse", 125);
        e.addProperty("Status", 1);
        ApiServer.store().add("AdvertscApi/Exam", "ExamId", e);
        List<String> history = shown(open(bank(), R.id.ll_ji_lu));
        assertTrue(history.toString(), history.containsAll(List.of("60分", "2分5秒", "3题")));
    }

    @Test
    public void wrongAnswersAndFavouritesArePractisedAgain() {
        // One wrong-book entry (s1) and one favourite (s4) are seeded for the same item, tk1.
        for (String[] b : new String[][]{{"AdvertscApi/Wrong", "s1"}, {"AdvertscApi/Collect", "s4"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("UserId", uid);
            o.addProperty("SubjectId", b[1]);
            o.addProperty("ItemId", "tk1");
            ApiServer.store().add(b[0], null, o);
        }
        Activity wrong = open(bank(), R.id.ll_cuo_ti);
        assertTrue(shown(wrong).contains("共1道题"));
        // The entry at adapter position 1 is the one that opens the wrong question.
        tap(((RecyclerView) wrong.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView);
        ShiTiActivity redo = next(wrong);
        assertTrue(shown(redo).contains("我的错题"));
        // s1 is the fire-alarm question, the same one answered wrongly in the practice test.
        assertEquals("我国的火警报警电话是？", text(redo, R.id.tv_shi_ti_content));
        answer(redo, 0);
        // Tapping ll_cuo_ti on the redo screen removes the question from the wrong book, so no
        // record is left for this user.
        tap(redo.findViewById(R.id.ll_cuo_ti));
        assertTrue(mine("AdvertscApi/Wrong").isEmpty());

        Activity favourites = open(bank(), R.id.ll_shou_cang);
        assertTrue(shown(favourites).contains("共1道题"));
        // Clearing the favourites empties both the store and the shown count.
        tap(favourites.findViewById(R.id.mv_clear));
        assertTrue(mine("AdvertscApi/Collect").isEmpty());
        assertEquals("共0道题", text(favourites, R.id.tv_count));
    }

    @Test
    public void practiceWaitsForAnAnswer() {
        ShiTiActivity shiTi = open(bank(), R.id.ll_lian_xi);
        tap(shiTi.findViewById(R.id.ll_next));
        // Going on without an answer is refused: the counter stays at 1/5 and no result is stored.
        assertEquals("当前题你还没作", ShadowToast.getTextOfLatestToast());
        assertEquals("1/5", text(shiTi, R.id.tv_count_txt));
        assertTrue(mine("AdvertscApi/SubjectResult").isEmpty());
    }

    @Test
    public void leavingARunningExamAsksFirst() {
        ShiTiActivity exam = open(open(bank(), R.id.ll_mo_ni), R.id.mv_kao_shi);
        answer(exam, 0);
        // Back during a running exam asks first instead of closing the screen.
        exam.onBackPressed();
        idle();
        Dialog ask = dialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("当前正在考试，退出后系统会默认考试成绩为0分"));
        assertFalse(exam.isFinishing());
        // The exam screen finishes after mv_cancle in the warning dialog is tapped.
        tap(ask.findViewById(R.id.mv_cancle));
        assertTrue(exam.isFinishing());
    }
}
