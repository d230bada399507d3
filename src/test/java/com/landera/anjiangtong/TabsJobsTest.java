/*
 * Tests what the check, home and service tabs and the header open, and holds the view helpers that
 * other shell tests reuse. Screens in other modules are reached through a navigation with no
 * activity, so routedIntent reads them from the application's started-activity queue and the tests
 * compare only class names and extras. find searches the view tree for a text, and clickItem
 * climbs from the text to the list item that receives the tap.
 */
package com.landera.anjiangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landera.anjiangtong.ui.CheckFragment;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.ServiceFragment;
import com.landera.anjiangtong.ui.ShouYeJiuFragment;
import com.landera.anjiangtong.ui.TopFragment;
import com.landera.anjiangtong.ui.XiaoAnJianExplainActivity;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.ui.PbHintCreateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import scaq.com.xiaoanjian_android.R;

/** What the check, home and service tabs and the header open. */
public class TabsJobsTest extends ShellTest {

    /** The screen an ARouter navigation without an activity asked for. */
    static Intent routedIntent() {
        // Robolectric removes the intent it returns, so each call sees the next start; calling
        // twice for one navigation fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** Taps the list or grid item whose text holds this. */
    static void clickItem(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // The loop climbs to the direct child of an AdapterView or RecyclerView, which is the item
        // view that the list handles clicks for. The text must therefore sit inside such a list.
        while (!(view.getParent() instanceof android.widget.AdapterView)
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static View find(View view, String text) {
        // The search is depth-first in child order, matches on a substring, and returns the first
        // match or null. A short text such as "三小场所" can therefore match a longer label that comes
        // earlier in the tree.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void checkTabExplainsAPlaceType() {
        login("13955550001");
        MainActivity main = MainTabsTest.main();
        MainTabsTest.tab(main, R.id.room_fragment);
        click(MainTabsTest.fragment(main, CheckFragment.class).getView(), R.id.llc_1);
        Intent explain = routedIntent();
        assertEquals("com.valratro.lib_public.ui.PbTypeExplainActivity", explain.getComponent().getClassName());
        // The llc_1 card opens the type explanation with the type "SmallPlaces".
        assertEquals("SmallPlaces", explain.getStringExtra("type"));
    }

    @Test
    public void homeTileOpensLedgerOrCreatePrompt() {
        login("13955550002");
        MainActivity main = MainTabsTest.main();
        MainTabsTest.tab(main, R.id.info_fragment);
        View home = MainTabsTest.fragment(main, ShouYeJiuFragment.class).getView();
        // With no place yet, the tile opens the create prompt and passes it a name and the route
        // of the list screen.
        clickItem(home, "三小场所");
        Activity prompt = next(main);
        assertTrue(prompt instanceof PbHintCreateActivity);
        assertEquals("三小场所", prompt.getIntent().getStringExtra("name"));
        assertEquals("/sanxiao/sanxiao/listFloorDetail", prompt.getIntent().getStringExtra("routeUrl"));

        place(AnJianTongApplication.getLoginInfo(), "首页小店", 22.5, 113.9);
        // A fresh main activity is built after seeding a place, so the home tab loads again. The
        // same tile now routes straight to the list detail.
        main = MainTabsTest.main();
        MainTabsTest.tab(main, R.id.info_fragment);
        clickItem(MainTabsTest.fragment(main, ShouYeJiuFragment.class).getView(), "三小场所");
        assertEquals("com.landera.sanxiao.ui.SxListDetailActivity", routedIntent().getComponent().getClassName());
    }

    @Test
    public void switchOrganisation() {
        loginSeedUser();
        MainActivity main = MainTabsTest.main();
        click(MainTabsTest.fragment(main, TopFragment.class).getView(), R.id.iv_request_add_zu_zhi);
        Activity list = next(main);
        assertEquals("com.valratro.lib_public.ui.PbZuZiListActivity", list.getClass().getName());
        clickItem(list.getWindow().getDecorView(), "南山区消防安全委员会");
        // The seeded user belongs to c1. Choosing it changes the company on the stored login, and
        // the header shows the new organisation's name.
        assertEquals("c1", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        String header = String.join("|", texts(MainTabsTest.fragment(main, TopFragment.class).getView()));
        assertTrue(header, header.contains("南山区消防安全委员会"));
    }

    @Test
    public void serviceTabOpensLawsAndQuiz() {
        login("13955550003");
        MainActivity main = MainTabsTest.main();
        View service = MainTabsTest.fragment(main, ServiceFragment.class).getView();
        click(service, R.id.rl_xue_fa);
        assertEquals("com.lantevo.video.ui.FaGuiListActivity", routedIntent().getComponent().getClassName());
        click(service, R.id.rl_zai_xian_xue_xi);
        assertEquals("com.valratro.lib_zhishitiku.ui.ZhiShiTiKuActivity", routedIntent().getComponent().getClassName());
        // The about tile lives in the view_page pager, and the parent of its text is the view that
        // takes the tap.
        tap((View) find(service.findViewById(R.id.view_page), "关于小安检").getParent());
        assertTrue(next(main) instanceof XiaoAnJianExplainActivity);
    }
}
