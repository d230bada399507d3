/*
 * Drives the device screens reached from the main screen's My tab through Robolectric, against the
 * stub ApiServer, and checks both what the screens show and what ends up in its Store. Each test
 * logs a phone in through the app's own presenter, reading the SMS code back from the store. It
 * then reaches a screen with fromMyTab, or with installedBuilding for the install list. The
 * helpers click, type, tapRow and pick step through lists and dialogs, while toast and shown read
 * back the results. next(...) is relied on for the activity that a tap started. RxUtils.mIsDebug
 * is a static flag, so every test that sets it resets it in a finally block; a true value left
 * behind would carry into later tests.
 */
package com.lantevo.lib_equipment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.app.base.ActivityManager;
import alan.presenter.QuickObserver;
import alan.presenter.RxUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.MyFragment;
import com.lantevo.lib_equipment.ui.activity.CreateActivity;
import com.lantevo.lib_equipment.ui.activity.CreateRoomActivity;
import com.lantevo.lib_equipment.ui.activity.DetailActivity;
import com.lantevo.lib_equipment.ui.activity.DevicesManageActivity;
import com.lantevo.lib_equipment.ui.activity.FloorManageActivity;
import com.lantevo.lib_equipment.ui.activity.InstallActivity;
import com.lantevo.lib_equipment.ui.activity.RoomManageActivity;
import com.lantevo.lib_equipment.ui.activity.SearchBuildingActivity;
import com.lantevo.lib_equipment.ui.activity.UserDataListActivity;
import com.lantevo.lib_equipment.ui.activity.YongDianJianCeActivity;
import com.lantevo.lib_equipment.ui.activity.YongDianRecordActivity;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import scaq.com.xiaoanjian_android.AppTest;
import stubs.server.ApiServer;
import stubs.server.Store;

/** The devices part, from the My tab of the main screen against the replacement server. */
public class EquipmentTest extends AppTest {

    /**
     * Runs before every test so that each one starts with the app's ActivityManager stack cleared,
     * rather than with screens an earlier test left open.
     */
    @Before
    public void emptyStack() {
        ActivityManager.getInstance().exit();
    }

    /** Logs phone in, opens the My tab and taps one of its rows; returns the screen it opens. */
    static <T extends Activity> T fromMyTab(String phone, int row) {
        // The login comes before the main screen is built, so the screen is created with the login
        // info already set.
        login(phone);
        // setup() takes the activity through create, start and resume; idle then lets the work
        // queued during that run before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(main.findViewById(scaq.com.xiaoanjian_android.R.id.my_fragment));
        // The row ids belong to the My tab's fragment view, so the row is looked up in the
        // MyFragment instance, not in the activity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                tap(f.getView().findViewById(row));
            }
        }
        return next(main);
    }

    /** Logs in by SMS code through the app's own presenter and keeps the login as LoginActivity does. */
    static void login(String phone) {
        // The code request only has to reach the stub server, which records the code, so its
        // observer ignores the response.
        AppPresenter presenter = new AppPresenter();
        presenter.getLoginCode(phone, new QuickObserver<Object>() {
            @Override
            public void onResponse(Object o) {
            }
        });
        // idle lets the request finish, so that the SmsCode record for this phone exists before it
        // is read.
        idle();
        String code = Store.str(ApiServer.store().find("SmsCode", "Mobile", phone), "Code");
        presenter.login(phone, code, 0, new QuickObserver<LoginInfo>() {
            @Override
            public void onResponse(LoginInfo info) {
                // The returned info is given a fixed ZuZiModel of "0"/"普通用户" before it is stored
                // as the application's login.
                info.zuZiModel = new ZuZiModel("0", "普通用户");
                AnJianTongApplication.setLoginInfo(info);
            }
        });
        // Runs the login callback, so the login is in place when this method returns.
        idle();
    }

    /**
     * Joins every text in the window with "|", so a check such as "责任人：李业主|电话：13800000018" also
     * requires the two texts to be adjacent in that order.
     */
    static String shown(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    /**
     * The View overload searches any root, which is how the tests reach views inside a dialog's
     * decor view.
     */
    static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The row of the list that shows text, scrolled into view. */
    static View row(Activity a, int listId, String text) {
        // A RecyclerView only has holders for laid-out positions, so each position is scrolled to
        // and idled before its holder is read. The holder may still be null, which is skipped.
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        // Returns null when no row shows the text, which lets assertNull prove that a row is
        // absent, as the search test does.
        return null;
    }

    static void tapRow(Activity a, int listId, String text) {
        View row = row(a, listId, text);
        // The text is the failure message, so a missing row names what was looked for.
        assertNotNull(text, row);
        tap(row);
    }

    /** Picks the entry showing text in the list dialog that is showing. */
    static void pick(String text) {
        // Works on whichever dialog is currently showing, and expects its list under lib_public's
        // listview id.
        Dialog d = dialog();
        ListView lv = d.findViewById(com.valratro.lib_public.R.id.listview);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // ListView reuses its child views, so after scrolling, the child for position i sits
            // at i minus the first visible position. For example, position 12 with 10 as the first
            // visible position is child 2.
            lv.setSelection(i);
            idle();
            View item = lv.getChildAt(i - lv.getFirstVisiblePosition());
            if (item != null && texts(item).contains(text)) {
                tap(item);
                return;
            }
        }
        // Fails loudly instead of returning, so a missing entry stops the test at the pick.
        throw new AssertionError("no entry " + text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The seeded user's bound building and room, and the building's monitoring states. */
    @Test
    public void myDevicesListsBoundBuildingAndRoom() {
        UserDataListActivity list = fromMyTab("13800000000", R.id.rl_my_devices);
        String rows = shown(list);
        // The seeded user 13800000000 is bound to a building and to a room, and both rows appear
        // in one list.
        assertTrue(rows, rows.contains("科技园1号楼") && rows.contains("101便利店"));
        assertTrue(rows.contains("地址：科技园南路1号"));

        tapRow(list, R.id.recyclerView, "科技园1号楼");
        DetailActivity building = next(list);
        String s = shown(building);
        assertTrue(s, s.contains("责任人：李业主|电话：13800000018"));
        // Each monitoring type of the building has its own state view: electric, gas and water
        // here.
        assertEquals("正常", ((TextView) building.findViewById(R.id.tv_yong_dian_state)).getText().toString());
        assertEquals("预警", ((TextView) building.findViewById(R.id.tv_ran_qi_state)).getText().toString());
        assertEquals("未安装", ((TextView) building.findViewById(R.id.tv_shui_zhi_state)).getText().toString());

        tapRow(list, R.id.recyclerView, "101便利店");
        assertTrue(shown(next(list)).contains("101便利店"));
    }

    /** A user bound to a building only watches it: no adding of sensors, devices or bindings. */
    @Test
    public void boundUserCannotChangeBuilding() {
        UserDataListActivity list = fromMyTab("13800000000", R.id.rl_my_devices);
        tapRow(list, R.id.recyclerView, "科技园1号楼");
        DetailActivity building = next(list);
        click(building, R.id.ll_8);
        YongDianJianCeActivity gas = next(building);
        assertTrue(shown(gas), shown(gas).contains("燃气监测") && shown(gas).contains("S1002"));
        // For a bound user, the screen hides the add-sensor and request-binding entries instead of
        // refusing on tap.
        assertEquals(View.GONE, gas.findViewById(R.id.ll_add_devices).getVisibility());
        assertEquals(View.GONE, gas.findViewById(R.id.ll_request_bang_ding).getVisibility());
        // The building screen is still reachable behind the gas screen, so its other tiles can be
        // tapped directly.
        click(building, R.id.ll_7);
        DevicesManageActivity devices = next(building);
        click(devices, R.id.ll_add_devices);
        // Device management opens, but adding is refused with a toast.
        assertEquals("没有权限新增", toast());
    }

    /** The building's electric sensors, a new sensor bound to its device, a new threshold, a binding. */
    @Test
    public void monitoringShowsSensorsAndBindsNewOne() {
        DetailActivity building = installedBuilding("13911180002", "科技园1号楼");
        click(building, R.id.ll_3);
        YongDianJianCeActivity sensors = next(building);
        String s = shown(sensors);
        // Only the building's electric sensor S1001 is listed, with its reading and lost-contact
        // state; the gas sensor S1002 belongs to the other screen.
        assertTrue(s, s.contains("用电监测") && s.contains("S1001") && s.contains("228.8") && s.contains("失联"));
        assertTrue(!s.contains("S1002"));

        click(sensors, R.id.ll_add_devices);
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.et_user_line_name, "空调回路");
        type(form, R.id.et_location, "二层机房");
        type(form, R.id.et_chuan_gan_id, "S2002");
        type(form, R.id.et_chuan_gan_xu_hao, "3");
        click(form, R.id.m_ok);
        // The sensor form checks that a device was chosen before it saves anything.
        assertEquals("请选择设备id", toast());
        click(form, R.id.tv_devices_id);
        pick("DEV1001");
        // After the pick, the chosen device id is written back into the form's text view.
        assertEquals("DEV1001", ((TextView) form.findViewById(R.id.tv_devices_id)).getText().toString());
        click(form, R.id.m_ok);
        assertEquals("新增成功", toast());
        assertEquals("空调回路", Store.str(ApiServer.store().find("IOT/Sensor", "SensorNo", "S2002"), "Line"));
        // The threshold dialog opens from the new sensor's voltage cell in its row.
        click(row(sensors, R.id.recyclerView, "S2002"), R.id.rl_dian_ya);
        View limits = dialog().getWindow().getDecorView();
        type(limits, R.id.et_min_fa_zhi, "240");
        type(limits, R.id.et_max_fa_zhi, "200");
        click(limits, R.id.m_ok);
        // Minimum 240 against maximum 200 is refused, because the maximum must be greater than the
        // minimum; an equal pair is refused too.
        assertEquals("最大阈值不能小于等于最小阈值", toast());
        type(limits, R.id.et_min_fa_zhi, "200");
        type(limits, R.id.et_max_fa_zhi, "240");
        click(limits, R.id.m_ok);
        assertEquals("设置成功", toast());
        // Entry 1 of the sensor's FactorList is the voltage factor, with code ua13, and it
        // receives the new maximum of 240.
        JsonObject voltage = ApiServer.store().find("IOT/Sensor", "SensorNo", "S2002")
                .getAsJsonArray("FactorList").get(1).getAsJsonObject();
        assertEquals("ua13", Store.str(voltage, "FactorCode"));
        assertEquals(240.0, voltage.get("ThresholdMax").getAsDouble(), 0);

        click(sensors, R.id.ll_request_bang_ding);
        View bind = dialog().getWindow().getDecorView();
        type(bind, R.id.et_user_name, "陈业主");
        type(bind, R.id.et_user_phone, "1391118");
        click(bind, R.id.m_ok);
        // A seven-digit phone is refused before any request is sent.
        assertEquals("电话格式不正确", toast());
        type(bind, R.id.et_user_phone, "13911180003");
        click(bind, R.id.m_ok);
        assertEquals("申请已提交", toast());
        JsonObject binding = ApiServer.store().find("IOT/Binding", "Phone", "13911180003");
        // The binding request is tied to the building through BaseId, which must equal the
        // building's BuildingId.
        assertEquals(Store.str(ApiServer.store().find("IOT/Building", "BuildingName", "科技园1号楼"), "BuildingId"),
                Store.str(binding, "BaseId"));
    }

    /** A month of voltage readings becomes the chart's daily maxima beside the threshold line. */
    @Test
    public void recordsChartDailyMaxima() {
        UserDataListActivity list = fromMyTab("13800000000", R.id.rl_my_devices);
        tapRow(list, R.id.recyclerView, "101便利店");
        Activity room = next(list);
        click(room, R.id.ll_4);
        YongDianJianCeActivity sensors = next(room);
        click(row(sensors, R.id.recyclerView, "S1001"), R.id.ll_ji_lu);
        YongDianRecordActivity records = next(sensors);
        // The records screen opens on 有功功率 before any type is picked.
        assertEquals("有功功率", ((TextView) records.findViewById(R.id.tv_type_select)).getText().toString());

        click(records, R.id.tv_type_select);
        pick("A相电压");
        click(records, R.id.tv_date_select);
        pick("2024-05");
        AAChartView chart = records.findViewById(R.id.aaChartView);
        // Series 0 holds one maximum per day that has readings in 2024-05: 226.0, 231.2 and 228.8.
        assertArrayEquals(new Object[]{226.0, 231.2, 228.8}, chart.chartModel.series[0].data);
        // Series 1 is the threshold line, with 30 points; its last point is 242.0.
        assertEquals(30, chart.chartModel.series[1].data.length);
        assertEquals(242.0, chart.chartModel.series[1].data[29]);
        // The chart options carry the unit label for the picked voltage type.
        assertTrue(chart.optionsJson, chart.optionsJson.contains("\"yAxis\":{\"gridLineWidth\":0.5,\"title\":{\"text\":\"单位:V\"}}"));
        assertTrue(chart.optionsJson.contains("\"name\":\"A相电压\""));
    }

    /** In the app's debug mode, create a building from the install list and find it again. */
    @Test
    public void installCreatesBuildingAndFindsIt() {
        // The install list is only reached with the debug flag set, and finally resets it even
        // when an assertion fails.
        RxUtils.mIsDebug = true;
        try {
            InstallActivity install = fromMyTab("13911180004", R.id.rl_install);
            assertNotNull(row(install, R.id.recyclerView, "科技园1号楼"));
            click(install, R.id.mv_create);
            CreateActivity create = next(install);
            type(create.getWindow().getDecorView(), R.id.et_name, "海岸城2号楼");
            type(create.getWindow().getDecorView(), R.id.et_address, "文心五路2号");
            type(create.getWindow().getDecorView(), R.id.et_ze_ren_ren_phone, "12345");
            click(create, R.id.m_ok);
            // The area is checked before the phone, so the invalid phone 12345 only gets its own
            // message once the area is filled in.
            assertEquals("请选择所在省、市", toast());
            // The five levels are picked in order, from province down to community; each level's
            // text view opens its own list dialog.
            String[] area = {"广东省", "深圳市", "南山区", "粤海街道", "科技园社区"};
            int[] levels = {com.valratro.lib_public.R.id.tv_sheng, com.valratro.lib_public.R.id.tv_shi,
                    com.valratro.lib_public.R.id.tv_qu, com.valratro.lib_public.R.id.tv_jie_dao, com.valratro.lib_public.R.id.tv_she_qu};
            for (int i = 0; i < levels.length; i++) {
                click(create, levels[i]);
                pick(area[i]);
            }
            click(create, R.id.m_ok);
            assertEquals("责任人电话格式不正确", toast());
            type(create.getWindow().getDecorView(), R.id.et_ze_ren_ren_phone, "13911180005");
            click(create, R.id.m_ok);
            assertEquals("创建成功", toast());
            // A successful create finishes the screen.
            assertTrue(create.isFinishing());
            assertEquals("深圳市", Store.str(ApiServer.store().find("IOT/Building", "BuildingName", "海岸城2号楼"), "CityName"));
            // The install list behind it shows the new building without being reopened.
            assertNotNull(row(install, R.id.recyclerView, "海岸城2号楼"));

            click(install, R.id.rl_search);
            SearchBuildingActivity search = next(install);
            type(search.getWindow().getDecorView(), R.id.et_key_word, "海岸城");
            // idle lets the keyword search run before the results are read.
            idle();
            assertNotNull(row(search, R.id.pd_recyclerView, "海岸城2号楼"));
            // The search must also drop buildings whose names do not match the keyword.
            assertNull(row(search, R.id.pd_recyclerView, "科技园1号楼"));
        } finally {
            RxUtils.mIsDebug = false;
        }
    }

    /** In the app's debug mode: the install list of the My tab, and the building tapped there. */
    static DetailActivity installedBuilding(String phone, String name) {
        // The flag is only on while the install list opens and the row is tapped; it is already
        // reset when the returned building screen is used.
        RxUtils.mIsDebug = true;
        try {
            InstallActivity install = fromMyTab(phone, R.id.rl_install);
            tapRow(install, R.id.recyclerView, name);
            return next(install);
        } finally {
            RxUtils.mIsDebug = false;
        }
    }

    /** A building's floors, rooms and devices, added through their screens. */
    @Test
    public void floorsRoomsAndDevicesOfBuilding() {
        // Seeds the building directly into the store, so the phone's install list has it without
        // going through the create screen.
        JsonObject b = new JsonObject();
        b.addProperty("BuildingName", "前海3号楼");
        b.addProperty("Address", "前海路3号");
        ApiServer.store().add("IOT/Building", "BuildingId", b);
        DetailActivity building = installedBuilding("13911180006", "前海3号楼");

        click(building, R.id.ll_6);
        FloorManageActivity floors = next(building);
        click(floors, R.id.ll_add_floor);
        View add = dialog().getWindow().getDecorView();
        click(add, R.id.m_increase);
        type(add, R.id.et_floor_name, "二层");
        click(add, R.id.m_ok);
        assertEquals("添加成功", toast());
        // The new floor row shows its name followed by its number, 2 here, after one press of
        // m_increase.
        assertTrue(shown(floors), shown(floors).contains("二层|2"));

        click(building, R.id.ll_2);
        RoomManageActivity rooms = next(building);
        click(rooms, R.id.ll_add_room);
        CreateRoomActivity room = next(rooms);
        click(room, R.id.m_select_floor);
        pick("二层");
        type(room.getWindow().getDecorView(), R.id.et_name, "201茶室");
        type(room.getWindow().getDecorView(), R.id.et_address, "前海路3号201");
        click(room, R.id.m_ok);
        assertEquals("添加成功", toast());
        tapRow(rooms, R.id.recyclerView, "201茶室");
        assertTrue(shown(next(rooms)).contains("前海路3号201"));

        click(building, R.id.ll_7);
        DevicesManageActivity devices = next(building);
        click(devices, R.id.ll_add_devices);
        View device = dialog().getWindow().getDecorView();
        type(device, R.id.et_devices_id, "DEV1001");
        click(device, R.id.m_ok);
        // A device id that already exists is refused; the test then opens the dialog again for the
        // second try.
        assertEquals("设备ID已存在", toast());
        click(devices, R.id.ll_add_devices);
        device = dialog().getWindow().getDecorView();
        type(device, R.id.et_devices_id, "DEV3003");
        type(device, R.id.et_devices_pwd, "888888");
        type(device, R.id.et_devices_location, "二层弱电井");
        click(device, R.id.m_ok);
        assertEquals("添加成功", toast());
        // The device list shows the new id next to its location.
        assertTrue(shown(devices).contains("DEV3003|二层弱电井"));
        assertNotNull(ApiServer.store().find("IOT/Device", "DeviceNo", "DEV3003"));
    }

    /** A room of a building without floors: floor management from the hint, and back to the new floor. */
    @Test
    public void roomTakesFloorAddedFromItsHint() {
        JsonObject b = new JsonObject();
        b.addProperty("BuildingName", "前海5号楼");
        b.addProperty("Address", "前海路5号");
        ApiServer.store().add("IOT/Building", "BuildingId", b);
        DetailActivity building = installedBuilding("13911180007", "前海5号楼");
        click(building, R.id.ll_2);
        RoomManageActivity rooms = next(building);
        click(rooms, R.id.ll_add_room);
        // The room screen is built by hand from the intent that was started, so that its
        // controller can later pause, stop and restart it like a real return.
        ActivityController<CreateRoomActivity> room = Robolectric.buildActivity(CreateRoomActivity.class,
                shadowOf(rooms).getNextStartedActivity()).setup();
        idle();
        // With no floors, the room screen shows a hint dialog, and its OK leads to floor
        // management.
        click(dialog().getWindow().getDecorView(), R.id.m_ok);
        FloorManageActivity floors = next(room.get());
        click(floors, R.id.ll_add_floor);
        View add = dialog().getWindow().getDecorView();
        type(add, R.id.et_floor_name, "一层");
        click(add, R.id.m_ok);
        floors.finish();
        // Returning to the room screen after the floor screen closes must reload the floors; pick
        // would throw if 一层 were missing.
        room.pause().stop().restart().resume();
        idle();
        click(room.get(), R.id.m_select_floor);
        pick("一层");
    }

    /** A floor whose number field was cleared is refused with a message. */
    @Test
    public void floorWithoutNumberIsRefused() {
        DetailActivity building = installedBuilding("13911180002", "科技园1号楼");
        click(building, R.id.ll_6);
        FloorManageActivity floors = next(building);
        click(floors, R.id.ll_add_floor);
        View add = dialog().getWindow().getDecorView();
        type(add, R.id.et_floor_name, "三层");
        // The number field is emptied after the name is typed, so only the floor number is
        // missing.
        type(add, R.id.et_number, "");
        click(add, R.id.m_ok);
        assertEquals("楼层号不能为空", toast());
    }
}
