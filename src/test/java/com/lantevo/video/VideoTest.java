/*
 * Covers the learning, company and public-activity screens reached from the main screen, each test
 * as a freshly logged-in user. Screens are opened with Start.tap. Pager pages are reached with
 * page and list rows are opened with row. Results are read from visible texts, title bars, WebView
 * loads and the ApiServer store. The activity tests reach a given stage either by stepping through
 * the screens or by seeding Completion records with reached, keyed by the user id set in @Before.
 * The prize test changes a shared store record and always restores it in a finally block.
 */
package com.lantevo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import scaq.com.xiaoanjian_android.AppTest;
import stubs.server.ApiServer;
import stubs.server.Store;

/** Learning, companies and public activities, each from the main screen, as a new user. */
public class VideoTest extends AppTest {
    /**
     * Set before each test to the new user's id, and used to find and seed that user's records.
     */
    private String uid;

    @Before
    public void login() {
        uid = Start.login();
    }

    /** The view of page i of the activity's ViewPager, shown. */
    private static View page(Activity a, int pager, int i) {
        ViewPager vp = a.findViewById(pager);
        // Switching without animation and then idling lets the pager create the page's fragment.
        // The view is then read from the fragment that the adapter's getItem returns for that
        // position.
        vp.setCurrentItem(i, false);
        idle();
        return ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** Taps row i of the list in root and builds the screen it opens. */
    private static <T extends Activity> T row(Activity a, View root, int i) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null; the
        // tests open only the first row.
        tap(rv.findViewHolderForAdapterPosition(i).itemView);
        return next(a);
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The title that the screen shows in its title bar. */
    private static String title(Activity a) {
        // The title bar view comes from the basislibrary's R class, not this module's.
        return ((TextView) a.findViewById(com.test.basislibrary.R.id.m_bar_tv_title)).getText().toString();
    }

    private static String url(Activity a) {
        // Returns the last URL the screen's WebView was asked to load.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void lawsOpenTheirPdf() {
        Activity laws = Start.tap(R.id.rl_xue_fa);
        TabLayout tabs = laws.findViewById(R.id.tb_title);
        assertEquals("法律法规", tabs.getTabAt(0).getText());
        // The last tab is read through getTabCount so the check doesn't depend on how many tabs
        // lie between the first and the last.
        assertEquals("事故案例", tabs.getTabAt(tabs.getTabCount() - 1).getText());
        Activity pdf = row(laws, page(laws, R.id.mViewPager, 0), 0);
        assertTrue(shown(pdf).contains("中华人民共和国消防法"));
        assertTrue(new File(pdf.getFilesDir(), "r1.PDF").length() > 0);
        // the viewer shows "page / count" once the downloaded file is loaded
        Canvas canvas = new Canvas();
        pdf.findViewById(R.id.pdfView).draw(canvas);
        assertEquals("1 / 2", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test
    public void accidentCasesOpenTheirPage() {
        Activity laws = Start.tap(R.id.rl_xue_fa);
        // Page 3 is the last tab, which the previous test checks is the accident-case tab.
        Activity detail = row(laws, page(laws, R.id.mViewPager, 3), 0);
        assertTrue(shown(detail).contains("事故案例"));
        assertEquals("https://server.example/DownLoad/AccidentCaseIntroduce?CaseId=c1", url(detail));
    }

    @Test
    public void focusOnSafetyOpensTheChosenTab() {
        Activity focus = Start.tap(R.id.iv_jv_jiao_03);
        // This entry opens the pager on item 1 rather than item 0, which is the chosen tab checked
        // here.
        assertEquals(1, ((ViewPager) focus.findViewById(R.id.mViewPager)).getCurrentItem());
        View list = page(focus, R.id.mViewPager, 1);
        assertTrue(texts(list).toString(), texts(list).contains("家庭火灾逃生四要点"));
        assertEquals("https://server.example/DownLoad/FocusObservationIntroduce?FocusId=f2", url(row(focus, list, 0)));
    }

    @Test
    public void funVideosPlayInTheWebPlayer() {
        Activity videos = Start.tap(R.id.rl_qu_wei_shi_pin);
        Activity player = row(videos, page(videos, com.valratro.lib_public.R.id.viewPage, 0), 0);
        assertTrue(shown(player).contains("灭火器的正确使用"));
        // Video URLs are built from server(), so the expected value follows the server address the
        // tests run against.
        assertEquals(server() + "/files/v1.mp4", url(player));
    }

    @Test
    public void introVideosOpenTheWebPlayer() {
        Activity intro = Start.tap(R.id.iv_zodiac);
        assertTrue(shown(intro).contains("小安检使用介绍"));
        assertEquals(server() + "/files/v3.mp4", url(row(intro, intro.getWindow().getDecorView(), 0)));
    }

    private static Activity company() {
        Activity companies = Start.tap(R.id.rl_gong_si_tui_jian);
        // Checking the first tab's text before opening a row shows that the companies list loaded
        // its categories.
        assertEquals("消防工程", ((TabLayout) companies.findViewById(R.id.tb_title)).getTabAt(0).getText());
        return row(companies, page(companies, R.id.mViewPager, 0), 0);
    }

    @Test
    public void companiesShowDetailsAndTabs() {
        // The browse count is read before the detail opens, because opening it is expected to
        // raise the count by one. For example, 7 before gives "浏览:8人次".
        int seen = Store.num(ApiServer.store().find("AdvertscApi/Company", "CompanyId", "co1"), "BrowseTimes", 0);
        Activity detail = company();
        assertTrue(shown(detail).containsAll(List.of("深圳安泰消防工程有限公司", "0755-12345678", "浏览:" + (seen + 1) + "人次")));
        TabLayout tabs = detail.findViewById(R.id.tb_title);
        assertEquals("公司介绍", tabs.getTabAt(0).getText());
        assertEquals("公司需求", tabs.getTabAt(3).getText());
        WebView intro = page(detail, R.id.mViewPager, 0).findViewById(R.id.webView);
        // The company intro is loaded into the WebView as HTML data with a base URL, not as a URL,
        // so the loaded data is searched.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("消防工程设计"));
        assertTrue(texts(page(detail, R.id.mViewPager, 1)).contains("4kg干粉灭火器"));
        assertTrue(texts(page(detail, R.id.mViewPager, 2)).contains("消防设施维保现场"));
    }

    @Test
    public void companyJobPostsOpenTheirDetail() {
        Activity detail = company();
        Activity post = row(detail, page(detail, R.id.mViewPager, 3), 0);
        assertTrue(shown(post).containsAll(List.of("招聘消防设施操作员", "hr@antai.example")));
    }

    @Test
    public void productsShowPriceAndContact() {
        Activity products = Start.tap(R.id.rl_chan_pin_tui_jian);
        Activity detail = row(products, page(products, R.id.mViewPager, 0), 0);
        assertTrue(shown(detail).containsAll(List.of("4kg干粉灭火器", "￥85")));
        assertTrue(texts(page(detail, R.id.mViewPager, 1)).containsAll(List.of("深圳安泰消防工程有限公司", "李经理")));
    }

    private static Activity activity() {
        Activity list = Start.tap(R.id.rl_huo_dong);
        assertTrue(shown(list).contains("全民消防安全知识有奖答题"));
        // The activity detail opens on whichever stage the user has reached, so the tests that
        // seed a stage use this same path.
        return row(list, list.getWindow().getDecorView(), 0);
    }

    private static void nextStep(Activity a) {
        tap(a.findViewById(R.id.m_next));
    }

    private JsonObject completion() {
        // The Completion record for this user shows how far they have got, and is expected to be
        // updated at each step.
        return ApiServer.store().find("OnlineActivityApi/Completion", "UserId", uid);
    }

    /** The user has got as far as: 1 read the notice, 2 studied, 3 passed the quiz with a draw left. */
    private void reached(int step) {
        // Worked stages: step 1 sets IsReceive 1 and IsStudy 0; step 2 also sets IsStudy 1. Step 3
        // further sets IsExam and adds a CompletionExam with score 100 and IsLuck 0.
        JsonObject c = new JsonObject();
        c.addProperty("UserId", uid);
        c.addProperty("PrizeActivityId", "hd1");
        c.addProperty("IsReceive", 1);
        c.addProperty("IsStudy", step >= 2 ? 1 : 0);
        if (step == 3) {
            c.addProperty("IsExam", 1);
            JsonObject e = new JsonObject();
            e.addProperty("UserId", uid);
            e.addProperty("PrizeActivityId", "hd1");
            e.addProperty("TotalScore", 100);
            e.addProperty("IsLuck", 0);
            // store.add returns the added record with its new CompletionExamId, which links the
            // completion to that exam.
            c.add("CompletionExamId", ApiServer.store().add("OnlineActivityApi/CompletionExam", "CompletionExamId", e).get("CompletionExamId"));
        }
        ApiServer.store().add("OnlineActivityApi/Completion", "CompletionId", c);
    }

    @Test
    public void activitiesListAndShowTheNotice() {
        Activity detail = activity();
        assertEquals("活动通知", title(detail));
        assertTrue(shown(detail).containsAll(List.of("全民消防安全知识有奖答题", "南山区消防救援大队", "深圳市")));
        WebView notice = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(notice).getLastLoadDataWithBaseURL().data.contains("答题合格即可参与抽奖"));
    }

    @Test
    public void readingTheNoticeLeadsToTheStudyVideo() {
        Activity detail = activity();
        nextStep(detail);
        // The default of 0 passed to Store.num makes a missing field fail the check instead of
        // throwing.
        assertEquals(1, Store.num(completion(), "IsReceive", 0));
        assertEquals("安全知识", title(detail));
        assertTrue(shown(detail).contains("家庭防火知识"));
    }

    @Test
    public void studyVideoPlaysThenTheQuizFollows() {
        reached(1);
        Activity detail = activity();
        cn.jzvd.JzvdStd player = detail.findViewById(R.id.videoplayer);
        // After the notice step is seeded, the detail opens straight onto the study video, whose
        // source is checked through the player's data source.
        assertEquals(server() + "/files/v5.mp4", player.jzDataSource.getCurrentUrl().toString());
        nextStep(detail);
        assertEquals(1, Store.num(completion(), "IsStudy", 0));
        assertEquals("答题考试", title(detail));
    }

    @Test
    public void passingTheQuizOpensTheDraw() {
        reached(2);
        Activity detail = activity();
        RecyclerView questions = detail.findViewById(R.id.recyclerView);
        // The correct options per question are options 0, 1 and 2 for the first and option 0 for
        // the second and third; the first is a multi-choice question.
        int[][] right = {{0, 1, 2}, {0}, {0}};
        for (int q = 0; q < 3; q++) {
            // The three questions must all be laid out at once, since their holders are looked up
            // without scrolling.
            ViewGroup answers = questions.findViewHolderForAdapterPosition(q).itemView.findViewById(R.id.ll_answer);
            for (int o : right[q]) tap(answers.getChildAt(o).findViewById(R.id.ll_da_an_item));
        }
        nextStep(detail);
        View result = dialog().getWindow().getDecorView();
        assertTrue(texts(result).toString(), texts(result).containsAll(List.of("本次考试成绩：100分", "去抽奖")));
        // The score is saved on the user's Completion record as well as shown in the result
        // dialog.
        assertEquals(100, Store.num(completion(), "TotalScore", 0));
        tap(result.findViewById(R.id.bt_join));
        assertEquals("活动抽奖", title(detail));
    }

    @Test
    public void theDrawWinsARedPacketThatStaysUnbound() {
        reached(3);
        Activity detail = activity();
        tap(detail.findViewById(R.id.ll_chou_jiang));
        // The draw result dialog is read only after ten idle rounds, giving the queued draw work
        // time to finish.
        for (int i = 0; i < 10; i++) idle();
        View won = dialog().getWindow().getDecorView();
        assertTrue(texts(won).toString(), texts(won).containsAll(List.of("恭喜中奖", "安全红包1.88元", "支付宝领取")));
        assertEquals(1, Store.num(completion(), "IsWin", 0));
        // Choosing the payout type asks for an account binding, but confirming it here leaves the
        // binding collection empty for this user.
        tap(won.findViewById(R.id.mv_type));
        View bind = dialog().getWindow().getDecorView();
        assertTrue(texts(bind).contains("领取支付宝红包,需要绑定支付宝"));
        tap(bind.findViewById(R.id.bt_join));
        assertTrue(ApiServer.store().where("PayApi/Binding", "UserId", uid).isEmpty());
        tap(detail.findViewById(R.id.ll_my_jiang_pin));
        // The my-prizes screen lists the won prize with the unclaimed state, which matches the
        // missing binding.
        assertTrue(shown(next(detail)).containsAll(List.of("奖品：安全红包1.88元", "领取状态：未领取")));
    }

    @Test
    public void failingTheQuizOffersStudyAgain() {
        reached(2);
        Activity detail = activity();
        RecyclerView questions = detail.findViewById(R.id.recyclerView);
        for (int q = 0; q < 3; q++) {
            ViewGroup answers = questions.findViewHolderForAdapterPosition(q).itemView.findViewById(R.id.ll_answer);
            tap(answers.getChildAt(3).findViewById(R.id.ll_da_an_item));
        }
        nextStep(detail);
        View result = dialog().getWindow().getDecorView();
        assertTrue(texts(result).toString(), texts(result).containsAll(List.of("本次考试成绩：0分", "您本次考试成绩不合格 !", "再考一次", "再学一次")));
        assertEquals(0, Store.num(completion(), "TotalScore", -1));
        tap(result.findViewById(R.id.bt_cancle));
        assertEquals("安全知识", title(detail));
    }

    @Test
    public void noPrizeLeftMeansThanksForTakingPart() {
        // The prize record is shared by every test, so its stock is saved and put back in the
        // finally block.
        JsonObject prize = ApiServer.store().find("OnlineActivityApi/Prize", "PrizeActivityId", "hd1");
        int stock = Store.num(prize, "Stock", 0);
        prize.addProperty("Stock", 0);
        try {
            reached(3);
            Activity detail = activity();
            tap(detail.findViewById(R.id.ll_chou_jiang));
            for (int i = 0; i < 10; i++) idle();
            assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(List.of("谢谢参与", "再次考试可以再抽一次")));
            assertEquals(0, Store.num(completion(), "IsWin", 0));
            // With no stock the draw records IsLuck 2 on the exam and leaves IsWin at 0, while the
            // dialog offers another draw after retaking the quiz.
            assertEquals(2, Store.num(ApiServer.store().find("OnlineActivityApi/CompletionExam", "UserId", uid), "IsLuck", 0));
        } finally {
            prize.addProperty("Stock", stock);
        }
    }

    /** The provincial laws are filtered by the province where the phone is (its area code, looked up on the server). */
    @Test
    public void provincialLawsFollowWhereThePhoneIs() {
        // locate() runs before the laws screen opens, so the province lookup is based on that
        // location when the page loads.
        locate();
        Activity laws = Start.tap(R.id.rl_xue_fa);
        View provincial = page(laws, R.id.mViewPager, 1);
        // Page 1 is the provincial-law page; its type label shows the province the lookup gave.
        assertEquals("广东省", ((TextView) provincial.findViewById(R.id.tv_type)).getText().toString());
    }
}
