package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.ShouYeJiuFragment;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.ui.PbHintCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

/**
 * The jobs the place modules share (the template T1-T20 of notes/jobs.md), once for each module
 * built from it; sanxiao's own tests (com.landera.sanxiao) prove the template on the ninth.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlaceModulesTest extends PbTest {

    /** One place module: its home tile, route group, screen prefix, Info extra and controller. */
    public static class Module {
        final String tile, group, pkg, prefix, infoKey, ctl;
        final boolean building;

        Module(String tile, String group, String pkg, String prefix, String infoKey, String ctl, boolean building) {
            this.tile = tile;
            this.group = group;
            this.pkg = pkg;
            this.prefix = prefix;
            this.infoKey = infoKey;
            this.ctl = ctl;
            this.building = building;
        }

        String places() {
            return ctl + (building ? "/Building" : "/Room");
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

    public static final Module CZ = new Module("居住房", "/chuzufang/chuzufang/", "com.lantevo.chuzufang", "Cz", "CzInfo", "RentingHouseApi", false);
    public static final Module GC = new Module("公共场所", "/gonggongchangsuo/gonggongchangsuo/", "com.lantevo.gonggongchangsuo", "Gc", "GcInfo", "PublicPlaceApi", false);
    public static final Module QY = new Module("工业企业", "/gongyeqiye/gongyeqiye/", "com.lantevo.gongyeqiye", "Qy", "QyInfo", "IndustrialEnterpriseApi", false);
    public static final Module YB = new Module("一般单位", "/yibandanwei/yibandanwei/", "com.lantevo.yibandanwei", "Yb", "YbInfo", "GeneralUnitApi", false);
    public static final Module ZZ = new Module("住宅建筑", "/zhuzhai/zhuzhai/", "com.obvelia.zhuzhai", "", "JianZhuInfo", "HouseBuildingApi", true);
    public static final Module GY = new Module("工业建筑", "/gongyejianzhu/gongyejianzhu/", "com.lantevo.gongyejianzhu", "Gy", "GyInfo", "IndustrialBuildingApi", true);
    public static final Module GG = new Module("公共建筑", "/gonggongjianzhu/gonggongjianzhu/", "com.lantevo.gonggongjianzhu", "Gg", "GgInfo", "PublicBuildingApi", true);
    public static final Module LS = new Module("临时构建物", "/linshigoujianwu/linshigoujianwu/", "com.lantevo.linshigouzhuwu", "Ls", "LsInfo", "TempBuildingApi", true);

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

    /** Picks the first entry of each area level the form offers, as the user taps through them. */
    static void pickArea(Activity a) {
        for (int id : new int[]{R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_jie_dao, R.id.tv_she_qu}) {
            click(a, id);
            if (dialog() == null || !dialog().isShowing()) continue;
            ListView lv = dialog().findViewById(R.id.listview);
            lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            dialog().dismiss();
            idle();
        }
    }

    /** P6, T3, T1: with no place yet the ledger prompts to create one; the new place is then listed. */
    @Test
    public void registerFirstPlace() {
        login();
        PbHintCreateActivity hint = (PbHintCreateActivity) home(m);
        Activity form = open(hint, R.id.ifv_create);
        assertEquals(m.screen(m.prefix + "AnQuanDengJiActivity"), form.getClass());

        String name = m.tile + "测试点";
        type(form, R.id.et_name, name);
        type(form, R.id.et_address, "南山大道1号");
        click(form, R.id.bt_join);
        assertEquals("请选择所在省、市", toast());
        pickArea(form);
        click(form, R.id.bt_join);
        assertTrue(toast(), toast().endsWith("添加成功"));
        assertTrue(form.isFinishing());
        assertTrue(ApiServer.store().find(m.places(), m.nameField(), name).has("StreetId"));

        Activity ledger = home(m);
        assertEquals(m.screen(m.building && m.prefix.isEmpty() ? "NewFloorDetailActivity" : m.prefix + "ListDetailActivity"), ledger.getClass());
        assertShows(ledger, name);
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
        post(m.ctl + (m.building ? "/AddBuildingInfo" : "/AddRoomInfo"), p.toString(), me.ToKen);
        return home(m);
    }

    /** Marks the first item as a hazard (description and photo) and the rest as fine, then submits. */
    static void inspect(Activity check, String remark) throws Exception {
        View root = check.getWindow().getDecorView();
        List<View> yes = all(root, R.id.cb_you_yin_huan), no = all(root, R.id.cb_wu_yin_huan);
        yes.get(0).performClick();
        ((TextView) all(root, R.id.et_info).get(0)).setText(remark);
        photo(check, all(root, R.id.grid_layout).get(0));
        for (int i = 1; i < no.size(); i++) no.get(i).performClick();
        locate();
        click(check, R.id.bt_join);
        dialog().findViewById(R.id.bt_join).performClick();
        idle();
    }

    /** T13: one hazard with its description and photo, the other items without; stamped with the location. */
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

    /** T14, T15: the rectification notice, signed with a deadline, then found in the records and printed. */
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
        TextView deadline = notice.findViewById(R.id.tv_text_info);
        ((Spanned) deadline.getText()).getSpans(0, deadline.length(), ClickableSpan.class)[0].onClick(deadline);
        popup().findViewById(R.id.tv_ok).performClick();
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
        rows.getChildAt(1).performClick();
        idle();
        Activity detail = next(records);
        assertEquals(m.screen(m.prefix + "JianChaJiLuDetailActivity"), detail.getClass());
        click(detail, R.id.ll_zheng_gai);
        View print = all(detail.getWindow().getDecorView(), R.id.ll_print).get(0);
        assertTrue(print.isShown());
        print.performClick();
        idle();
        Activity printer = next(detail);
        assertShows(printer, "插座老化");
        assertShows(printer, name);
    }

    /** T4, T5: the basic-info hub, then a second admin added from the admin list's menu. */
    @Test
    public void addAdmin() {
        Activity hub = placeHub(m.tile + "管理点");
        Activity jiBen = open(hub, R.id.ifv_detail_1);
        assertEquals(m.screen(m.prefix + "JiBenXinXiActivity"), jiBen.getClass());
        Activity admins = open(jiBen, R.id.rl_admin);
        click(admins, R.id.iv_add);
        popup().findViewById(R.id.ll_add).performClick();
        idle();
        Activity add = next(admins);
        type(add, R.id.et_name, "王管理");
        type(add, R.id.et_phone, "13977770001");
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        assertEquals("王管理", ApiServer.store().find(m.ctl + "/Keeper", "F_Account", "13977770001").get("UserName").getAsString());
        assertShows(admins, "王管理");
    }

    /** T12: a training session with its date and photo, then listed. */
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
        popup().findViewById(R.id.tv_ok).performClick();
        click(add, R.id.bt_join);
        assertEquals("至少上传1张图片", toast());
        photo(add, all(add.getWindow().getDecorView(), R.id.grid_layout).get(0));
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        JsonObject train = ApiServer.store().find(m.ctl + "/Train", "TrainTheme", "灭火器使用培训");
        assertEquals("李教官", train.get("LectorName").getAsString());
        assertShows(list, "灭火器使用培训");
    }

    /** Fills a document form as the user does: its title, a photo, and the signature where it asks one. */
    static void document(Activity add, String title) throws Exception {
        View root = add.getWindow().getDecorView();
        type(add, R.id.et_zhu_ti, title);
        photo(add, all(root, R.id.grid_layout).get(0));
        if (!all(root, R.id.ll_signature).isEmpty()) sign(root);
        click(add, R.id.bt_join);
    }

    /** T9: an emergency plan with its photo and the owner's signature, then listed. */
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

    /** T6: the safety rules (the module's own screens, or lib_public's shared ones). */
    @Test
    public void addSafetyRules() throws Exception {
        Activity jiBen = open(placeHub(m.tile + "制度点"), R.id.ifv_detail_1);
        addDocument(open(jiBen, R.id.rl_zhi_du), "用火用电管理制度");
    }

    /**
     * T7, T8: the pledge or responsibility letter (Qy1 for 工业企业), straight from the basic-info hub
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
}
