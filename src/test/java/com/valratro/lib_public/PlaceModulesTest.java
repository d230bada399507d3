package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.ShouYeJiuFragment;
import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.ui.PbHintCreateActivity;
import com.valratro.lib_public.utils.RouteUrl;

import alan.event.EventBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

/**
 * The jobs the place modules share (the place-ledger template), once for each module
 * built from it; sanxiao's own tests (com.landera.sanxiao) prove the template on the ninth.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlaceModulesTest extends PbTest {

    /** One place module: its home tile, package, screen prefix, controller, kind and archive page. */
    public static class Module {
        final String tile, pkg, prefix, ctl, asset;
        final boolean building;

        Module(String tile, String pkg, String prefix, String ctl, boolean building, String asset) {
            this.tile = tile;
            this.pkg = pkg;
            this.prefix = prefix;
            this.ctl = ctl;
            this.building = building;
            this.asset = asset;
        }

        String places() {
            return ctl + (building ? "/Building" : "/Room");
        }

        String key() {
            return building ? "BuildingId" : "RoomId";
        }

        String nameField() {
            return building ? "BuildingName" : "RoomName";
        }

        public Class<? extends Activity> screen(String name) {
            try {
                return Class.forName(pkg + ".ui." + name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public String toString() {
            return tile;
        }
    }

    public static final Module CZ = new Module("居住房", "com.lantevo.chuzufang", "Cz", "RentingHouseApi", false, "base_czf");
    public static final Module GC = new Module("公共场所", "com.lantevo.gonggongchangsuo", "Gc", "PublicPlaceApi", false, "base_ggcs");
    public static final Module QY = new Module("工业企业", "com.lantevo.gongyeqiye", "Qy", "IndustrialEnterpriseApi", false, "base_gyqy");
    public static final Module YB = new Module("一般单位", "com.lantevo.yibandanwei", "Yb", "GeneralUnitApi", false, "base_ybdw");
    public static final Module ZZ = new Module("住宅建筑", "com.obvelia.zhuzhai", "", "HouseBuildingApi", true, "base");
    public static final Module GY = new Module("工业建筑", "com.lantevo.gongyejianzhu", "Gy", "IndustrialBuildingApi", true, "base_gongye");
    public static final Module GG = new Module("公共建筑", "com.lantevo.gonggongjianzhu", "Gg", "PublicBuildingApi", true, "base_ggjz");
    public static final Module LS = new Module("临时构建物", "com.lantevo.linshigouzhuwu", "Ls", "TempBuildingApi", true, "base_lsgjw");

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> modules() {
        return Arrays.asList(new Object[][]{{CZ}, {GC}, {QY}, {YB}, {ZZ}, {GY}, {GG}, {LS}});
    }

    private final Module m;

    public PlaceModulesTest(Module m) {
        this.m = m;
    }

    
    /** The main screen, its home tab, and the module's tile there: returns the screen the tile opens. */
    public static Activity home(Module m) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.info_fragment);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShouYeJiuFragment) tap(f.getView(), m.tile);
        }
        return next(main);
    }

    Activity placeHub(String name) {
        return placeHub(m, name);
    }

    /** A logged-in user's new place of module m (registered as the server is asked to), opened from the ledger. */
    public static Activity placeHub(Module m, String name) {
        LoginInfo me = login();
        JsonObject p = new JsonObject();
        p.addProperty(m.nameField(), name);
        p.addProperty("Address", name + "路1号");
        p.addProperty("OwnerName", "张三");
        p.addProperty("OwnerPhone", "13912345678");
        p.addProperty("Lat", 22.54);
        p.addProperty("Long", 113.95);
        String[] area = {"ProvinceId", "440000", "CityId", "440300", "AreaId", "440305", "StreetId", "440305001", "CommunityId", "440305001001"};
        for (int i = 0; i < area.length; i += 2) p.addProperty(area[i], area[i + 1]);
        post(m.ctl + (m.building ? "/AddBuildingInfo" : "/AddRoomInfo"), p.toString(), me.ToKen);
        return home(m);
    }

    /** Fills a document form as the user does: its title, a photo, and the signature where it asks one. */
    static void document(Activity add, String title) throws Exception {
        View root = add.getWindow().getDecorView();
        type(add, R.id.et_zhu_ti, title);
        photo(add, all(root, R.id.grid_layout).get(0));
        if (!all(root, R.id.ll_signature).isEmpty()) sign(root);
        click(add, R.id.bt_join);
    }

    /** Adds a document from a list's add button, and finds it listed (as the server returns it). */
    static void addDocument(Activity list, String title) throws Exception {
        Activity add = open(list, R.id.iv_add);
        click(add, R.id.bt_join);
        assertEquals("标题不能为空", toast());
        document(add, title);
        assertEquals("提交成功", toast());
        RecyclerView rows = (RecyclerView) all(list.getWindow().getDecorView(), R.id.pd_recyclerView).get(0);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        assertShows(list, title);
    }

    /** With no place yet the ledger prompts to create one; the new place is then listed. */
    @Test
    public void registerFirstPlace() {
        login();
        PbHintCreateActivity hint = (PbHintCreateActivity) home(m);
        Activity form = open(hint, R.id.ifv_create);
        assertEquals(m.screen(m.prefix + "AnQuanDengJiActivity"), form.getClass());

        String name = m.tile + "测试点";
        register(form, name);
        assertTrue(toast(), toast().endsWith("添加成功"));
        assertTrue(form.isFinishing());
        JsonObject place = ApiServer.store().find(m.places(), m.nameField(), name);
        assertTrue(place.has("StreetId"));
        assertEquals(22.53, place.get("Lat").getAsDouble(), 1e-9);

        Activity ledger = home(m);
        assertEquals(m.screen(m.building && m.prefix.isEmpty() ? "NewFloorDetailActivity" : m.prefix + "ListDetailActivity"), ledger.getClass());
        assertShows(ledger, name);
    }

    /** One hazard with its description and photo, the other items without; stamped with the location. */
    @Test
    public void dailyInspection() throws Exception {
        Activity hub = placeHub(m.tile + "检查点");
        Activity check = open(hub, R.id.ifv_detail_0);
        assertEquals(m.screen(m.prefix + "RiChangJianChaActivity"), check.getClass());
        assertShows(check, "灭火器配置数量、位置是否符合要求");
        inspect(check, "灭火器过期");
        assertEquals("提交成功", toast());
        JsonObject danger = ApiServer.store().find(m.ctl + "/Danger", "Remark", "灭火器过期");
        assertEquals(0, danger.get("DangerState").getAsInt());
        JsonObject examine = ApiServer.store().find(m.ctl + "/Examine", "ExamineId", danger.get("ExamineId").getAsString());
        assertEquals("22.53", examine.get("Lat").getAsString());
    }

    /** The rectification notice, signed with a deadline, then found in the records and printed. */
    @Test
    public void rectificationNoticeAndRecords() throws Exception {
        String name = m.tile + "整改点";
        Activity hub = placeHub(name);
        Activity check = open(hub, R.id.ifv_detail_0);
        inspect(check, "插座老化");
        Activity notice = open(check, R.id.ll_zheng_gai);
        assertEquals(m.screen(m.prefix + "QueRenQianMingActivity"), notice.getClass());
        View root = notice.getWindow().getDecorView();
        assertShows(notice, "插座老化");
        tapLink(notice.findViewById(R.id.tv_text_info));
        tap(popup().findViewById(R.id.tv_ok));
        sign(all(root, R.id.ll_signature_content).get(0));
        sign(all(root, R.id.ll_signature_ze_ren).get(0));
        click(notice, R.id.bt_join);
        assertEquals("提交成功", toast());
        JsonObject examine = ApiServer.store().find(m.ctl + "/Examine", m.nameField(), name);
        assertTrue(examine.get("CheckerSignature").getAsString().startsWith("http"));
        assertTrue(examine.has("EntirePeriod"));

        Activity records = open(hub, R.id.ifv_detail_3);
        assertEquals(m.screen(m.prefix + "JianChaJiLuListActivity"), records.getClass());
        RecyclerView rows = (RecyclerView) all(records.getWindow().getDecorView(), R.id.pd_recyclerView).get(0);
        tap(rows.getChildAt(1));
        Activity detail = next(records);
        assertEquals(m.screen(m.prefix + "JianChaJiLuDetailActivity"), detail.getClass());
        click(detail, R.id.ll_zheng_gai);
        tapListed(detail, R.id.ll_print);
        Activity printer = next(detail);
        assertShows(printer, "插座老化");
        assertShows(printer, name);
    }

    /** The basic-info hub, then a second admin added from the admin list's menu. */
    @Test
    public void addAdmin() {
        Activity hub = placeHub(m.tile + "管理点");
        Activity jiBen = open(hub, R.id.ifv_detail_1);
        assertEquals(m.screen(m.prefix + "JiBenXinXiActivity"), jiBen.getClass());
        assertDistinctWords(jiBen);
        Activity admins = open(jiBen, R.id.rl_admin);
        click(admins, R.id.iv_add);
        tap(popup().findViewById(R.id.ll_add));
        Activity add = next(admins);
        type(add, R.id.et_name, "王管理");
        type(add, R.id.et_phone, "13977770001");
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        assertEquals("王管理", ApiServer.store().find(m.ctl + "/Keeper", "F_Account", "13977770001").get("UserName").getAsString());
        assertShows(admins, "王管理");
    }

    /** A training session with its date and photo, then listed. */
    @Test
    public void addTraining() throws Exception {
        Activity hub = placeHub(m.tile + "培训点");
        Activity list = open(hub, R.id.ifv_detail_2);
        Activity add = open(list, R.id.iv_add);
        type(add, R.id.et_zhu_ti, "灭火器使用培训");
        type(add, R.id.et_content, "演示干粉灭火器");
        type(add, R.id.et_teacher, "李教官");
        type(add, R.id.et_num, "12");
        click(add, R.id.bt_join);
        assertEquals("请选择培训时间", toast());
        click(add, R.id.et_date);
        tap(popup().findViewById(R.id.tv_ok));
        click(add, R.id.bt_join);
        assertEquals("至少上传1张图片", toast());
        photo(add, all(add.getWindow().getDecorView(), R.id.grid_layout).get(0));
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        JsonObject train = ApiServer.store().find(m.ctl + "/Train", "TrainTheme", "灭火器使用培训");
        assertEquals("李教官", train.get("LectorName").getAsString());
        assertShows(list, "灭火器使用培训");
    }

    /** An emergency plan with its photo and the owner's signature, then listed. */
    @Test
    public void addEmergencyPlan() throws Exception {
        Activity hub = placeHub(m.tile + "预案点");
        Activity list = open(open(hub, R.id.ifv_detail_1), R.id.rl_ying_ji);
        Activity add = open(list, R.id.iv_add);
        click(add, R.id.bt_join);
        assertEquals("标题不能为空", toast());
        document(add, "火灾疏散预案");
        assertEquals("提交成功", toast());
        JsonObject plan = ApiServer.store().find(m.ctl + "/Emergency", "EmergencyTitle", "火灾疏散预案");
        assertTrue(plan.get("DutySignature").getAsString().startsWith("http"));
        assertShows(list, "火灾疏散预案");
        // the plan opened, its photos then removed and saved: the reload shows none
        tap(list.getWindow().getDecorView(), "火灾疏散预案");
        ViewGroup pics = next(list).findViewById(R.id.ll_pic);
        assertEquals(1, pics.getChildCount());
        plan.add("Imgs", new JsonArray());
        EventBeans.crate(10).post();
        idle();
        assertEquals(0, pics.getChildCount());
        // the built-in fire plan is listed too, and opens the default plan screen, read-only
        tap(list.getWindow().getDecorView(), "火灾事故应急处置方案");
        Activity fire = next(list);
        assertEquals(m.screen(m == ZZ ? "YingJiCuoShiActivity" : m.prefix + "YingJiCuoShiDefaultActivity"), fire.getClass());
        assertFalse(fire.findViewById(R.id.et_shen_zhen_phone).isEnabled());
    }

    /** The safety rules (the module's own screens, or lib_public's shared ones). */
    @Test
    public void addSafetyRules() throws Exception {
        Activity jiBen = open(placeHub(m.tile + "制度点"), R.id.ifv_detail_1);
        Activity list = open(jiBen, R.id.rl_zhi_du);
        addDocument(list, "用火用电管理制度");
        // the rules opened, their photos then removed and saved: the reload shows none
        tap(list.getWindow().getDecorView(), "用火用电管理制度");
        ViewGroup pics = next(list).findViewById(R.id.ll_pic);
        assertEquals(1, pics.getChildCount());
        ApiServer.store().find(m.ctl + "/Safety", "SafetyTitle", "用火用电管理制度").add("Imgs", new JsonArray());
        EventBeans.crate(18).post();
        idle();
        assertEquals(0, pics.getChildCount());
    }

    /**
     * The pledge or responsibility letter (工业企业 signs a letter), straight from the basic-info hub
     * or through the social-pledge screen; and the fire convention or notice where the module offers it.
     */
    @Test
    public void addPledgeAndConvention() throws Exception {
        Activity jiBen = open(placeHub(m.tile + "承诺点"), R.id.ifv_detail_1);
        Activity pledges = open(jiBen, R.id.rl_an_quan_cheng_nuo);
        Activity sheHui = null;
        if (pledges.findViewById(R.id.rl_an_cheng_nuo_shu) != null) {
            sheHui = pledges;
            pledges = open(sheHui, R.id.rl_an_cheng_nuo_shu);
        }
        addDocument(pledges, "消防安全承诺");
        if (sheHui != null) {
            addDocument(open(sheHui, R.id.rl_fang_huo_gong_yue), "防火公约");
        } else if (m == CZ) {
            addDocument(open(jiBen, R.id.rl_fang_huo_gong_yue), "防火公告");
        }
    }

    /** The safety-management agreement, signed by both sides (building types keep a list of them). */
    @Test
    public void signAgreement() {
        Activity jiBen = open(placeHub(m.tile + "协议点"), R.id.ifv_detail_1);
        Activity agreement = open(jiBen, R.id.rl_an_quan_gao_zhi);
        Activity list = null;
        if (agreement.findViewById(R.id.et_jia_fang) == null) {
            list = agreement;
            agreement = open(list, R.id.iv_add);
        } else {
            click(agreement, R.id.iv_add);
        }
        type(agreement, R.id.et_jia_fang, "张房东");
        type(agreement, R.id.et_yi_fang, "李租户");
        click(agreement, R.id.bt_join);
        assertEquals("请乙方签名", toast());
        sign(all(agreement.getWindow().getDecorView(), R.id.ll_signature).get(1));
        click(agreement, R.id.bt_join);
        assertEquals("协议书添加成功", toast());
        JsonObject stored = ApiServer.store().find(m.ctl + "/FireSafety", "RentName", "李租户");
        assertEquals("张房东", stored.get("HireName").getAsString());
        assertTrue(stored.get("RentSignature").getAsString().startsWith("http"));
        if (list != null) assertShows(list, "李租户");
    }

    /** After the owner's inspection, the self-check summary and the statistics count it. */
    @Test
    public void selfCheckSummaryAndStatistics() throws Exception {
        Activity hub = placeHub(m.tile + "统计点");
        Activity check = open(hub, R.id.ifv_detail_0);
        inspect(check, "门被锁");
        check.finish();
        assertShows(open(hub, R.id.ifv_9), "1条隐患");
        Activity stats = open(hub, R.id.ifv_8);
        assertShows(stats, "1次");
        assertShows(stats, "1处");
    }

    /** A department's file added to the place's supervision, listed and opened. */
    @Test
    public void departmentSupervision() {
        Activity supervision = open(placeHub(m.tile + "监管点"), R.id.ifv_10);
        click(supervision, R.id.tv_wen_jian);
        Activity add = open(supervision, R.id.iv_add);
        click(add, R.id.bt_join);
        assertEquals("请填写主题", toast());
        type(add, R.id.et_zhu_ti, "消防检查通知");
        type(add, R.id.et_shuo_ming, "本周五检查");
        click(add, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(supervision, "消防检查通知");
        assertShows(SxTest.<Activity>row(supervision), "本周五检查");
    }

    /** The archive box's pages, through the module's webview route: the cover, the basic information. */
    @Test
    public void archiveBox() {
        Activity box = open(placeHub(m.tile + "档案点"), R.id.ifv_detail_6);
        assertShows(box, "安全基本情况");
        assertDistinctWords(box);
        Activity cover = open(box, R.id.ll_num1);
        assertEquals(m.screen(m.prefix.isEmpty() ? "ZhuZhaiWebViewActivity" : m.prefix + "WebViewActivity"), cover.getClass());
        assertEquals("file:///android_asset/cover.html", shadowOf((WebView) cover.findViewById(R.id.webView)).getLastLoadedUrl());
        Activity base = open(box, R.id.ll_num2);
        assertEquals("file:///android_asset/" + m.asset + ".html", shadowOf((WebView) base.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The hub's card (name, this month's counts) and deleting the place from it. */
    @Test
    public void placeHubAndDelete() {
        Activity hub = placeHub(m.tile + "删除点");
        assertShows(hub, m.tile + "删除点");
        assertShows(hub, "本月您自查0次，发现隐患0处");
        assertDistinctWords(hub);
        click(hub, R.id.llc_delete);
        tap(popup().findViewById(R.id.rb_cf));
        tap(popup().findViewById(R.id.ll_ok));
        assertEquals("删除成功", toast());
        assertNull(ApiServer.store().find(m.places(), m.nameField(), m.tile + "删除点"));
        assertTrue(next(hub) instanceof PbHintCreateActivity);
    }

    /** A place opened by its id (the floordetail route), as the search and lists do, shows its own hub. */
    @Test
    public void placeDetailById() {
        placeHub(m.tile + "详情点");
        Info info = new Info();
        info.Id = ApiServer.store().find(m.places(), m.nameField(), m.tile + "详情点").get(m.key()).getAsString();
        info.ModuleType = m.ctl.replace("Api", "");
        RouteUrl.toDetailByInfo(info);
        idle();
        Activity detail = next(Robolectric.buildActivity(Activity.class).get());
        assertEquals(m.screen(m.prefix.isEmpty() ? "FloorDetailActivity" : m.prefix + "DetailActivity"), detail.getClass());
        assertShows(detail, m.tile + "详情点");
    }

    /** The registration form, read-only at first, edited by the creator. */
    @Test
    public void editPlace() {
        Activity form = open(open(placeHub(m.tile + "改名点"), R.id.ifv_detail_1), R.id.rl_ji_ben_deng_ji);
        assertEquals(m.tile + "改名点", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        click(form, R.id.iv_add);
        type(form, R.id.et_name, m.tile + "新名点");
        click(form, R.id.bt_join);
        assertEquals("信息更新成功", toast());
        assertEquals(m.tile + "新名点", ApiServer.store().find(m.places(), "Address", m.tile + "改名点路1号").get(m.nameField()).getAsString());
    }

    /**
     * The createFloor route: a building's site management creates the rooms linked to it, a room's
     * building management the buildings (临时构建物 is offered by neither). Each module's own form opens.
     */
    @Test
    public void createLinkedPlace() {
        if (m == LS) return;
        Module host = m == QY ? GY : m == GY ? QY : m.building ? CZ : ZZ;
        int entry = m == CZ ? R.id.mv_jzf : m == GC ? R.id.mv_ggcs : m == QY ? R.id.mv_gyqy : m == YB ? R.id.mv_ybdw
                : m == ZZ ? R.id.mv_zzjz : m == GY ? R.id.mv_gyjz : R.id.mv_ggjz;
        Activity manage = open(open(placeHub(host, host.tile + "关联点"), R.id.ifv_detail_1), R.id.rl_csgl);
        click(manage, R.id.ll_add);
        tap(dialog().findViewById(entry));
        Activity form = next(manage);
        assertEquals(m.screen(m.prefix + "AnQuanDengJiActivity"), form.getClass());
        assertTrue(form.findViewById(R.id.et_name).isEnabled());
    }

    /**
     * The owner's report of the place's hazards, its self-check records, and a rectification's
     * record (居住房 and 临时构建物 have no owner report).
     */
    @Test
    public void ownerReport() throws Exception {
        if (m == CZ || m == LS) return;
        Activity hub = placeHub(m.tile + "业主点");
        Activity check = open(hub, R.id.ifv_detail_0);
        inspect(check, "灭火器压力不足");
        check.finish();
        Activity report = open(hub, R.id.ifv_13);
        assertEquals(m.screen((m == ZZ ? "Zz" : m.prefix) + "YeZhuShangBaoActivity"), report.getClass());
        assertShows(report, "隐患数：1");
        assertShows(report, "未整改：1");
        assertShows(SxTest.<Activity>row(open(report, R.id.ll_zicha_jilu)), "灭火器压力不足");

        assertShows(rectifyFirstHazard(hub), "已更换灭火器");
    }

    /** Registering the place's fire facilities: a device type ticked, with its count and state. */
    @Test
    public void fireFacilities() {
        Activity facilities = open(open(placeHub(m.tile + "设施点"), R.id.ifv_detail_1), R.id.rl_xiao_fang_she_shi);
        addFireFacility(facilities, m.ctl);
    }
}
