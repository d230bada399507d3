package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.landera.sanxiao.ui.SxAdminListActivity;
import com.landera.sanxiao.ui.SxAnQuanZhiDuDefaultActivity;
import com.valratro.lib_public.R;

import org.junit.Test;

import stubs.server.ApiServer;

/** The place's basic-information screens (基本信息): admins and its signed documents. */
public class SxDocumentsTest extends SxTest {

    /** The basic-information hub of a new place of the logged-in user. */
    static Activity basicInfo(String name) {
        Activity basicInfo = open(hub(name), R.id.ifv_detail_1);
        assertDistinctWords(basicInfo);
        return basicInfo;
    }

    /** The creator adds an admin from the admin list's menu. */
    @Test
    public void admins() {
        SxAdminListActivity admins = open(basicInfo("管理小店"), R.id.rl_admin);
        assertShows(admins, "(创建者)");
        click(admins, R.id.iv_add);
        tap(popup().findViewById(R.id.ll_add));
        Activity add = next(admins);
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "12345");
        click(add, R.id.bt_join);
        assertEquals("手机号不正确", toast());
        type(add, R.id.et_phone, "13700000001");
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        assertShows(admins, "王五");
        assertShows(admins, "管理员账号(2)");
    }

    /** The place's safety rules, signed by the person in charge. */
    @Test
    public void safetyRules() {
        Activity rules = open(basicInfo("制度小店"), R.id.rl_zhi_du);
        SxAnQuanZhiDuDefaultActivity rule = row(rules);
        assertShows(rule, "\"三小\"场所安全管理制度");
        click(rule, R.id.iv_add);
        sign(rule.findViewById(R.id.ll_signature_content));
        click(rule, R.id.bt_join);
        assertEquals("提交成功", toast());
        JsonObject saved = ApiServer.store().find("SmallPlacesApi/Safety", "SafetyType", "1");
        assertTrue(saved.get("DutySignature").getAsString().startsWith("http"));
    }

    /** The safety-management agreement, with both parties' names and the tenant's signature. */
    @Test
    public void agreement() {
        Activity agreement = open(basicInfo("协议小店"), R.id.rl_an_quan_gao_zhi);
        click(agreement, R.id.iv_add);
        type(agreement, R.id.et_jia_fang, "甲方张");
        type(agreement, R.id.et_yi_fang, "乙方李");
        click(agreement, R.id.bt_join);
        assertEquals("请乙方签名", toast());
        sign(((ViewGroup) agreement.findViewById(R.id.ll_signatures)).getChildAt(1));
        click(agreement, R.id.bt_join);
        assertEquals("协议书添加成功", toast());
        assertEquals("乙方李", ApiServer.store().find("SmallPlacesApi/FireSafety", "HireName", "甲方张").get("RentName").getAsString());
    }

    /** A pledge and a fire convention, each with its photographed page, from the pledge hub. */
    @Test
    public void pledgeAndConvention() throws Exception {
        Activity pledges = open(basicInfo("承诺小店"), R.id.rl_an_quan_cheng_nuo);
        Activity pledgeList = open(pledges, R.id.rl_an_cheng_nuo_shu);
        Activity pledge = open(pledgeList, R.id.iv_add);
        type(pledge, R.id.et_zhu_ti, "消防安全承诺书");
        click(pledge, R.id.bt_join);
        assertEquals("还没有选择图片", toast());
        photo(pledge, pledge.findViewById(R.id.grid_layout));
        click(pledge, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(pledgeList, "消防安全承诺书");

        Activity conventions = open(pledges, R.id.rl_fang_huo_gong_yue);
        Activity convention = open(conventions, R.id.iv_add);
        type(convention, R.id.et_zhu_ti, "防火公约");
        photo(convention, convention.findViewById(R.id.grid_layout));
        click(convention, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(conventions, "防火公约");
    }

    /** The default pledge and convention, each signed and saved twice, stay one record each. */
    @Test
    public void defaultPledgeAndConventionSavedTwice() {
        Activity pledges = open(basicInfo("默认承诺小店"), R.id.rl_an_quan_cheng_nuo);
        for (int list : new int[]{R.id.rl_an_cheng_nuo_shu, R.id.rl_fang_huo_gong_yue}) {
            Activity signed = row(open(pledges, list));
            for (int i = 0; i < 2; i++) {
                click(signed, R.id.iv_add);
                sign(signed.findViewById(R.id.ll_signature_content));
                click(signed, R.id.bt_join);
            }
        }
        assertEquals(1, ApiServer.store().where("SmallPlacesApi/Pledge", "PledgeType", "1").size());
        assertEquals(1, ApiServer.store().where("SmallPlacesApi/Treaty", "TreatyType", "1").size());
    }

    /** A second place's default convention opens empty, not with the first place's signature. */
    @Test
    public void secondPlaceConvention() {
        Activity pledges = open(basicInfo("公约甲店"), R.id.rl_an_quan_cheng_nuo);
        Activity signed = row(open(pledges, R.id.rl_fang_huo_gong_yue));
        click(signed, R.id.iv_add);
        sign(signed.findViewById(R.id.ll_signature_content));
        click(signed, R.id.bt_join);
        addPlace("公约乙店");
        Activity hub = ledger();
        ViewPager places = hub.findViewById(R.id.viewPager);
        places.setCurrentItem(1 - places.getCurrentItem());
        Activity other = row(open(open(open(hub, R.id.ifv_detail_1), R.id.rl_an_quan_cheng_nuo), R.id.rl_fang_huo_gong_yue));
        click(other, R.id.iv_add);
        click(other, R.id.bt_join);
        assertEquals("请责任人签名", toast());
    }

    /** An emergency plan with its photo and the signature of the person in charge. */
    @Test
    public void emergencyPlan() throws Exception {
        Activity plans = open(basicInfo("预案小店"), R.id.rl_ying_ji);
        Activity plan = open(plans, R.id.iv_add);
        type(plan, R.id.et_zhu_ti, "火灾疏散预案");
        photo(plan, plan.findViewById(R.id.grid_layout));
        click(plan, R.id.bt_join);
        assertEquals("请签名", toast());
        sign(plan.findViewById(R.id.ll_qian_ming));
        click(plan, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(plans, "火灾疏散预案");
        // the built-in fire plan is listed first, and opens the default plan screen, read-only
        Activity fire = row(plans);
        assertEquals(com.landera.sanxiao.ui.SxYingJiCuoShiDefaultActivity.class, fire.getClass());
        assertTrue(!fire.findViewById(R.id.et_shen_zhen_phone).isEnabled());
    }

    /** Registering the place's fire facilities: a device type ticked, with its count and state. */
    @Test
    public void fireFacilities() {
        Activity facilities = open(basicInfo("设施小店"), R.id.rl_xiao_fang_she_shi);
        addFireFacility(facilities, "SmallPlacesApi");
    }

    /** A training with its date and photo, then listed. */
    @Test
    public void training() throws Exception {
        Activity trainings = open(basicInfo("培训小店"), R.id.rl_pei_xun);
        Activity add = open(trainings, R.id.iv_add);
        type(add, R.id.et_zhu_ti, "灭火器使用培训");
        type(add, R.id.et_content, "演示灭火器的使用");
        type(add, R.id.et_teacher, "消防员");
        type(add, R.id.et_num, "12");
        click(add, R.id.bt_join);
        assertEquals("请选择培训时间", toast());
        click(add, R.id.et_date);
        tap(popup().findViewById(R.id.tv_ok));
        photo(add, add.findViewById(R.id.grid_layout));
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        assertShows(trainings, "灭火器使用培训");
    }
}
