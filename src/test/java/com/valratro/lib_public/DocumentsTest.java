/*
 * Checks the document screens under a place's basic-info hub, reached through jiBen, or through
 * PlaceModulesTest.placeHub for other place modules. Each test checks the toast and the list, and
 * also the record saved in the stub ApiServer store. The loop tests repeat one flow for several
 * modules. Because a module may save a document under either of two resources, they add up the
 * counts of both and expect exactly one record after two saves of the default document.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valratro.lib_public.application.AnJianTongApplication;

import org.junit.Test;

import stubs.server.ApiServer;

/** A place's documents, from its basic-info screen: plan, letters, notice, convention, rules, notices. */
public class DocumentsTest extends PbTest {

    /** The basic-info screen of a new 一般单位 (its documents are the shared lib_public screens). */
    static Activity unit(String name) {
        // ifv_detail_1 is the basic-info tile of the hub.
        return open(PlaceModulesTest.placeHub(PlaceModulesTest.YB, name), R.id.ifv_detail_1);
    }

    /** The year's plan, created from the built-in text and signed, is stored and listed. */
    @Test
    public void annualPlan() {
        Activity plans = open(jiBen("计划小店"), R.id.rl_dan_wei_ji_hua);
        click(plans, R.id.iv_add);
        // Adding goes through a popup menu first, then opens the plan screen from the built-in
        // text.
        tap(popup().findViewById(R.id.ll_add));
        Activity plan = next(plans);
        click(plan, R.id.bt_join);
        // Submitting without the signature of the person in charge is refused.
        assertEquals("请责任人签名", toast());
        sign(plan.findViewById(R.id.ll_signature_content));
        click(plan, R.id.bt_join);
        assertEquals("提交成功", toast());
        // The plan is looked up by the logged-in user's id, and its stored title must appear in
        // the list.
        JsonObject saved = ApiServer.store().find("SmallPlacesApi/AnnualPlan", "AddUserId", AnJianTongApplication.getLoginInfo().UserId);
        assertTrue(saved.get("DutySignature").getAsString().startsWith("http"));
        assertShows(plans, saved.get("Title").getAsString());
    }

    /** The appointment of the unit's fire-safety officer, named and signed by both, heads its list. */
    @Test
    public void appointmentLetter() {
        // On the responsibility screen, head item 1 opens the appointment letters; in that list,
        // head item 1 opens the letter itself.
        Activity letters = open(open(jiBen("任命小店"), R.id.rl_dan_wei_ze_ren_shu), R.id.ll_head_item1);
        Activity letter = open(letters, R.id.ll_head_item1);
        click(letter, R.id.iv_add);
        // The appointee's name is entered through a dialog opened from a link in the letter's
        // text, and both signatures are needed before the letter is submitted.
        tapLink(letter.findViewById(R.id.tv_content));
        enter(dialog().findViewById(R.id.et_name), "李四");
        tap(dialog().findViewById(R.id.m_ok));
        sign(letter.findViewById(R.id.ll_qian_ming1));
        sign(letter.findViewById(R.id.ll_qian_ming2));
        click(letter, R.id.bt_join);
        JsonObject saved = ApiServer.store().find("SmallPlacesApi/SafeDuty", "AppointeeName", "李四");
        assertEquals(1, saved.get("Type").getAsInt());
        // Once saved, the letters list shows a date for the first item.
        assertTrue(((TextView) letters.findViewById(R.id.tv_date1)).getText().length() > 0);
        Activity other = open(open(jiBen("任命小店2"), R.id.rl_dan_wei_ze_ren_shu), R.id.ll_head_item2);
        // A new place's screen shows no date, so the first place's letter does not carry over to
        // it.
        assertEquals(0, ((TextView) other.findViewById(R.id.tv_date1)).getText().length());
    }

    /** An uploaded responsibility notice with its photo is stored and listed. */
    @Test
    public void responsibilityNotice() throws Exception {
        Activity notices = open(open(unit("告知单位"), R.id.rl_an_quan_cheng_nuo), R.id.rl_ze_ren_gao_zhi);
        Activity add = open(notices, R.id.iv_add);
        type(add, R.id.et_zhu_ti, "告知书一");
        // The screen can hold more than one grid_layout; the photo goes into the first one.
        photo(add, all(add.getWindow().getDecorView(), R.id.grid_layout).get(0));
        click(add, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(notices, "告知书一");
        JsonObject saved = ApiServer.store().find("GeneralUnitApi/SafetyNotice", "Title", "告知书一");
        // The saved image path starts with http, so the photo was uploaded before the notice was
        // stored.
        assertTrue(saved.getAsJsonArray("Imgs").get(0).getAsJsonObject().get("SafetyNoticePath").getAsString().startsWith("http"));
    }

    /** The fire convention (shared version): the default one is offered, an uploaded one is added. */
    @Test
    public void fireConvention() throws Exception {
        Activity list = open(open(unit("公约单位"), R.id.rl_an_quan_cheng_nuo), R.id.rl_fang_huo_gong_yue);
        assertShows(list, "防火公约");
        Activity add = open(list, R.id.iv_add);
        type(add, R.id.et_zhu_ti, "本单位防火公约");
        photo(add, all(add.getWindow().getDecorView(), R.id.grid_layout).get(0));
        click(add, R.id.bt_join);
        assertEquals("提交成功", toast());
        // The default convention fills row 0, so the added one at row 1 is scrolled into view
        // before it is looked for.
        RecyclerView rows = list.findViewById(R.id.pd_recyclerView);
        rows.scrollToPosition(1);
        idle();
        assertShows(list, "本单位防火公约");
        tap(list.getWindow().getDecorView(), "本单位防火公约");
        assertShows(next(list), "本单位防火公约");
        // The saved convention has a TreatyId.
        assertTrue(ApiServer.store().find("GeneralUnitApi/Treaty", "TreatyTitle", "本单位防火公约").has("TreatyId"));
    }

    /** A module's default pledge, signed and saved twice, stays one record. */
    @Test
    public void defaultPledgeSavedTwice() {
        for (PlaceModulesTest.Module m : new PlaceModulesTest.Module[]{PlaceModulesTest.GY, PlaceModulesTest.LS, PlaceModulesTest.GC, PlaceModulesTest.GG,
                PlaceModulesTest.YB, PlaceModulesTest.CZ}) {
            Activity pledges = open(open(PlaceModulesTest.placeHub(m, m.tile + "承诺"), R.id.ifv_detail_1), R.id.rl_an_quan_cheng_nuo);
            // Some modules open the pledge directly from the pledge hub; others go through a
            // pledge list first.
            if (pledges.findViewById(R.id.rl_an_cheng_nuo_shu) != null) pledges = open(pledges, R.id.rl_an_cheng_nuo_shu);
            Activity pledge = row(pledges);
            for (int i = 0; i < 2; i++) {
                click(pledge, R.id.iv_add);
                sign(pledge.findViewById(R.id.ll_signature_content));
                click(pledge, R.id.bt_join);
            }
            // Default pledges are saved as Duty records by some modules and as Pledge records by
            // others, so the counts are added; m.tile names the module on failure.
            assertEquals(m.tile, 1, ApiServer.store().where(m.ctl + "/Duty", "DutyType", "1").size()
                    + ApiServer.store().where(m.ctl + "/Pledge", "PledgeType", "1").size());
        }
    }

    /** The default convention (shared 一般单位 one) or fire notice (居住房, 公共场所), submitted twice, stays one record. */
    @Test
    public void defaultConventionSavedTwice() {
        for (PlaceModulesTest.Module m : new PlaceModulesTest.Module[]{PlaceModulesTest.YB, PlaceModulesTest.CZ, PlaceModulesTest.GC}) {
            Activity jiBen = open(PlaceModulesTest.placeHub(m, m.tile + "公约"), R.id.ifv_detail_1);
            // For CZ the convention opens straight from basic info; YB opens it through the pledge
            // hub; GC opens the fire notice through the pledge hub.
            Activity list = m == PlaceModulesTest.CZ ? open(jiBen, R.id.rl_fang_huo_gong_yue)
                    : open(open(jiBen, R.id.rl_an_quan_cheng_nuo), m == PlaceModulesTest.YB ? R.id.rl_fang_huo_gong_yue : R.id.rl_fang_huo_gong_gao);
            Activity convention = row(list);
            for (int i = 0; i < 2; i++) {
                click(convention, R.id.iv_add);
                sign(convention.findViewById(R.id.ll_signature_content));
                click(convention, R.id.bt_join);
            }
            assertEquals(m.tile, 1, ApiServer.store().where(m.ctl + "/Treaty", "TreatyType", "1").size()
                    + ApiServer.store().where(m.ctl + "/FireNotice", "NoticeType", "1").size());
        }
    }

    /** A safety rule (shared version) signed by the person in charge gets its date in the list. */
    @Test
    public void safetyRules() {
        Activity rules = open(unit("制度单位"), R.id.rl_zhi_du);
        Activity rule = open(rules, R.id.ll_head_item1);
        assertShows(rule, "消防安全责任制度");
        click(rule, R.id.iv_add);
        sign(rule.findViewById(R.id.ll_signature_content));
        click(rule, R.id.bt_join);
        assertEquals("提交成功", toast());
        // A saved responsibility rule is stored with SafetyType 1.
        assertEquals(1, ApiServer.store().find("GeneralUnitApi/Safety", "AddUserId", AnJianTongApplication.getLoginInfo().UserId).get("SafetyType").getAsInt());
        assertTrue(((TextView) rules.findViewById(R.id.tv_date1)).getText().length() > 0);
    }

    /** A document notice sent for the place is listed and opens with its text. */
    @Test
    public void documentNotices() {
        Activity notices = open(jiBen("通知小店"), R.id.rl_wen_jian_tong_zhi);
        Activity add = open(notices, R.id.iv_add);
        // Cancel finishes the add screen without saving, so the add screen is opened again for the
        // real entry.
        click(add, R.id.bt_cancle);
        assertTrue(add.isFinishing());
        add = open(notices, R.id.iv_add);
        type(add, R.id.et_zhu_ti, "消防检查通知");
        type(add, R.id.et_shuo_ming, "周五上午检查");
        click(add, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(notices, "消防检查通知");
        tap(notices.getWindow().getDecorView(), "消防检查通知");
        assertShows(next(notices), "周五上午检查");
    }
}
