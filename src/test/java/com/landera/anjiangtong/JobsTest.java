/*
 * Robolectric walkthroughs of the app's remaining screens, each opened the way a user reaches it:
 * from the header's search, from rows of the my tab, or through ARouter paths. Tests seed the
 * shared ApiServer store or the application's data first, and log in a distinct phone number where
 * a session is needed. They then follow each started screen with next and check shown text, store
 * rows or outgoing intents. fromMyTab and routed are the shared entry points, and the Picked
 * subscriber collects location events while the map picker test runs.
 */
package com.landera.anjiangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.event.EventBeans;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.AllListActivity;
import com.landera.anjiangtong.ui.CommanderListActivity;
import com.landera.anjiangtong.ui.CommanderManageActivity;
import com.landera.anjiangtong.ui.DongTaiActivity;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.MapActivity;
import com.landera.anjiangtong.ui.MyCreateListActivity;
import com.landera.anjiangtong.ui.MyFragment;
import com.landera.anjiangtong.ui.MyJvBaoListActivity;
import com.landera.anjiangtong.ui.PersonManageActivity;
import com.landera.anjiangtong.ui.PingTaiLianXiActivity;
import com.landera.anjiangtong.ui.RenLingListActivity;
import com.landera.anjiangtong.ui.SearchActivity;
import com.landera.anjiangtong.ui.TopFragment;
import com.landera.anjiangtong.ui.YongHuXuZhiActivity;
import com.landera.sanxiao.SxTest;
import com.lantevo.lib_map.model.LocationInfo;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import scaq.com.xiaoanjian_android.R;
import stubs.server.ApiServer;
import stubs.server.Store;

/** The app shell's other screens, each reached as the app reaches it. */
public class JobsTest extends ShellTest {

    /** Opens a row of the "my" tab and returns the screen it starts. */
    static Activity fromMyTab(int row) {
        // Builds a fresh main screen on each call and switches to the my tab before clicking, so
        // the row exists in MyFragment's view.
        MainActivity main = MainTabsTest.main();
        MainTabsTest.tab(main, R.id.my_fragment);
        click(MainTabsTest.fragment(main, MyFragment.class).getView(), row);
        return next(main);
    }

    /** What an ARouter navigation from a non-activity context opened. */
    static Activity routed() {
        // The Activity is only built, with no lifecycle run, and serves only as next's starting
        // point.
        return next(Robolectric.buildActivity(Activity.class).get());
    }

    @Test
    public void searchPlacesByName() {
        JsonObject building = new JsonObject();
        building.addProperty("BuildingName", "搜索测试大厦");
        building.addProperty("Address", "南山区科技路1号");
        // The second argument names the key the store uses as the row's id.
        ApiServer.store().add("HouseBuildingApi/Building", "BuildingId", building);
        MainActivity main = MainTabsTest.main();
        click(MainTabsTest.fragment(main, TopFragment.class).getView(), R.id.iv_search);
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
        type(search, R.id.et_key_word, "搜索测试");
        // Results are read only after idle() has run the work queued by typing the keyword.
        idle();
        assertTrue(shown(search), shown(search).contains("搜索测试大厦"));
    }

    @Test
    public void myManagedPlacesAreListedByType() {
        LoginInfo me = login("13944440001");
        place(me, "我的管理小店", 22.5, 113.9);
        Activity mine = fromMyTab(R.id.rl_my_create);
        assertTrue(mine instanceof MyCreateListActivity);
        // The tab label carries the count of managed places, which is 1 after seeding one place.
        assertTrue(shown(mine), shown(mine).contains("群主管理(1)"));
        click(mine, R.id.iv_search);
        settle(mine);
        // iv_search opens the filter drawer at the END edge, and settle runs before each
        // visibility check so the drawer has finished moving.
        assertTrue(((DrawerLayout) mine.findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.END));
        // Choosing tv_check_state_all and confirming with tv_ok closes the drawer, after which the
        // seeded place must be listed.
        click(mine, R.id.tv_check_state_all);
        click(mine, R.id.tv_ok);
        settle(mine);
        assertFalse(((DrawerLayout) mine.findViewById(R.id.drawer_layout)).isDrawerVisible(GravityCompat.END));
        assertTrue(shown(mine), shown(mine).contains("我的管理小店"));
        click(mine, R.id.iv_dao_hang);
        // Navigating hands the place's position to the map library's search screen as endInfo, so
        // its latitude must equal the 22.5 seeded above.
        Intent route = TabsJobsTest.routedIntent();
        assertEquals("com.lantevo.lib_map.ui.MapSearchActivity", route.getComponent().getClassName());
        assertEquals(22.5, ((LocationInfo) route.getSerializableExtra("endInfo")).latitude, 1e-9);
    }

    @Test
    public void myHazardReportsAreListed() {
        LoginInfo me = login("13944440005");
        String shop = Store.str(place(me, "隐患上报小店", 22.5, 113.9), "RoomId");
        SxTest.reportHazards(shop, "灭火器过期");
        Activity reports = fromMyTab(R.id.rl_my_jv_bao);
        assertTrue(reports instanceof MyJvBaoListActivity);
        String time = Store.str(ApiServer.store().find("SmallPlacesApi/DangerReport", "RoomId", shop), "ReportTime");
        // The report time stored by the server must appear right after the place name, with the
        // two texts joined by "|".
        assertTrue(shown(reports), shown(reports).contains("隐患上报小店|" + time));
    }

    @Test
    public void commandersAndTheirStaff() {
        JsonObject leader = new JsonObject();
        leader.addProperty("CompanyId", "c1");
        leader.addProperty("F_Account", "13944440006");
        leader.addProperty("F_RealName", "王社区");
        leader.addProperty("State", 1);
        leader.addProperty("Level", 1);
        leader.addProperty("AreaId", "440305001001");
        leader.addProperty("AreaLayer", 5);
        // The leader row belongs to company c1, the same id as the organisation posted below
        // through the CHOOSE_ZU_ZI event before the my tab is opened.
        ApiServer.store().add("CompanyUser", "CompanyUserId", leader);
        loginSeedUser();
        MainActivity main = MainTabsTest.main();
        ZuZiModel company = new ZuZiModel("c1", "南山区消防安全委员会");
        company.Level = 2;
        EventBeans.crate(EventBeans.CHOOSE_ZU_ZI).data(company).post();
        MainTabsTest.tab(main, R.id.my_fragment);
        click(MainTabsTest.fragment(main, MyFragment.class).getView(), R.id.rl_zhi_hui);
        Activity commanders = next(main);
        assertTrue(commanders instanceof CommanderListActivity);
        assertTrue(shown(commanders), shown(commanders).contains("王社区|13944440006"));
        TabsJobsTest.clickItem(commanders.getWindow().getDecorView(), "王社区");
        Activity manage = next(commanders);
        assertTrue(manage instanceof CommanderManageActivity);
        click(manage, R.id.rl_ren_yuan);
        Activity staff = next(manage);
        assertTrue(staff instanceof PersonManageActivity);
        // The staff list must include the seeded logged-in user's name, the same name the profile
        // tab shows.
        assertTrue(shown(staff), shown(staff).contains("张安全"));
    }

    @Test
    public void claimAPlace() {
        LoginInfo me = login("13944440007");
        JsonObject building = new JsonObject();
        building.addProperty("BuildingName", "认领测试楼");
        building.addProperty("Address", "南山区认领路2号");
        ApiServer.store().add("HouseBuildingApi/Building", "BuildingId", building);
        Activity claim = fromMyTab(R.id.rl_ren_ling);
        assertTrue(claim instanceof RenLingListActivity);
        click(claim, R.id.rl_type);
        // The dialog opened by rl_type is confirmed with its current choice before searching.
        tap(TabsJobsTest.find(dialog().getWindow().getDecorView(), "确定"));
        type(claim, R.id.et_key_word, "认领测试");
        idle();
        TabsJobsTest.clickItem(claim.getWindow().getDecorView(), "认领测试楼");
        click(claim, R.id.bt_join);
        View form = dialog().getWindow().getDecorView();
        // A code is requested inside the form before the code smsCode reports for the logged-in
        // account is entered.
        click(form, R.id.mv_get_code);
        ((EditText) form.findViewById(R.id.et_name)).setText("赵认领");
        ((EditText) form.findViewById(R.id.et_code)).setText(smsCode(me.Account));
        ((EditText) form.findViewById(R.id.et_card)).setText("11010519491231002X");
        click(form, R.id.bt_join);
        String done = String.join("|", texts(dialog().getWindow().getDecorView()));
        assertTrue(done, done.contains("认领申请"));
        // The building's BuildingId was filled in on this same object when the store added it. The
        // claim must create a keeper row linking that building to the logged-in user.
        JsonObject keeper = ApiServer.store().find("HouseBuildingApi/Keeper", "BuildingId", Store.str(building, "BuildingId"));
        assertEquals(me.UserId, Store.str(keeper, "UserId"));
    }

    @Test
    public void userStatisticsShowsRegisteredUsers() {
        login("13944440002");
        Activity dongTai = fromMyTab(R.id.rl_user_dong_tai);
        assertTrue(dongTai instanceof DongTaiActivity);
        // The expected figure is the store's whole User count, so it holds however many users
        // earlier tests added.
        int users = ApiServer.store().all("User").size();
        assertTrue(shown(dongTai), shown(dongTai).contains(users + "人"));
    }

    @Test
    public void callThePlatform() {
        login("13944440003");
        // CALL_PHONE is granted before the screen opens, and the click must then start an
        // ACTION_DIAL intent carrying a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity contact = fromMyTab(R.id.rl_my_lianxi);
        assertTrue(contact instanceof PingTaiLianXiActivity);
        click(contact, R.id.rl_swhz);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000001", dial.getDataString());
    }

    @Test
    public void readTheUserNotice() {
        login("13944440004");
        Activity notice = fromMyTab(R.id.rl_xu_zhi);
        assertTrue(notice instanceof YongHuXuZhiActivity);
        // Only the heading of the notice's first section is checked.
        assertTrue(shown(notice).contains("第一条 服务内容"));
    }

    @Test
    public void allListShowsEveryPlaceOfTheType() {
        MDataInfo data = new MDataInfo();
        // The five places go straight into the application's MDataInfo with no server call, and
        // the SmallPlaces module type must make the list show exactly these.
        data.SmallPlacesAnnal = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            SxInfo info = new SxInfo();
            info.RoomName = "小店" + i;
            info.Address = "南山区" + i + "号";
            data.SmallPlacesAnnal.add(info);
        }
        AnJianTongApplication.setmDataInfo(data);
        ARouter.getInstance().build("/app/app/all_list").withString("ModuleType", "SmallPlaces").navigation();
        Activity all = routed();
        assertTrue(all instanceof AllListActivity);
        String shown = shown(all);
        // The first row shows the first place's name, the person and phone labels with empty
        // values, and its address.
        assertTrue(shown, shown.contains("全部三小场所|小店1|责任人：    电话：|地址：南山区1号"));
        // The adapter count equals the five seeded places, so the list adds no rows of its own.
        assertEquals(5, ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Where a place's form would receive the picked position (event 9). */
    public static class Picked {
        final List<LocationInfo> picked = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBeans beans) {
            // Events with any other type that are posted while the receiver is registered are
            // ignored.
            if (beans.event == EventBeans.SELECTED_LOCATION) picked.add((LocationInfo) beans.data);
        }
    }

    @Test
    public void mapPickerSendsThePickedPlace() {
        Picked receiver = new Picked();
        List<LocationInfo> picked = receiver.picked;
        // The receiver is registered on the default bus only for this test and unregistered in
        // finally, so a failed assertion does not leave it catching later tests' events.
        EventBus.getDefault().register(receiver);
        try {
            ARouter.getInstance().build("/app/app/map").withSerializable("LocationInfo", new LocationInfo(22.54, 113.95)).navigation();
            Activity map = routed();
            assertTrue(map instanceof MapActivity);
            // The passed coordinates are shown to six decimal places.
            assertTrue(shown(map), shown(map).contains("纬度22.540000 经度113.950000"));
            // Confirming must post exactly one SELECTED_LOCATION event with the passed latitude
            // and finish the map screen.
            click(map, R.id.bt_join);
            assertEquals(1, picked.size());
            assertEquals(22.54, picked.get(0).latitude, 1e-9);
            assertTrue(map.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
