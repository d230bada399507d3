/*
 * Walks the daily inspection of a small place through the app's own screens and then checks what
 * the stub server stored. Each test starts from hub, which logs a new user in, registers one place
 * and opens its ledger, so server rows can be found by that test's own names. The inspect,
 * signNotice and record helpers chain in order: a hazard must be reported and submitted before the
 * rectification notice opens, and the notice must be signed before its record carries a print or
 * expert entry.
 */
package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landera.sanxiao.ui.SxJianChaJiLuDetailActivity;
import com.landera.sanxiao.ui.SxQueRenQianMingActivity;
import com.landera.sanxiao.ui.SxRiChangJianChaActivity;
import com.lantevo.lib_print.MainActivity;
import com.valratro.lib_public.ui.PbExpertOpinionActivity;
import com.valratro.lib_public.ui.PbZhuanJiaJianYiWebViewActivity;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.R;

import org.junit.Test;
import org.robolectric.Robolectric;


import stubs.server.ApiServer;

/** The daily inspection and what follows from it: the rectification notice, records, hazards. */
public class SxInspectionTest extends SxTest {

    /**
     * An item's standard looked up, then two hazards with their descriptions and photos, the other
     * items without; each hazard takes its item's points off the score; stamped with the location; once
     * submitted, no item can be changed.
     */
    @Test
    public void dailyInspection() throws Exception {
        // A fresh user and place, so the first detail tile opens an empty inspection for this
        // place only.
        Activity hub = hub("检查小店");
        SxRiChangJianChaActivity check = open(hub, R.id.ifv_detail_0);
        assertShows(check, "灭火器配置数量、位置是否符合要求");
        // The info icon beside the item shows its standard in a popup; the text asserted is the
        // item's own, shown again there.
        tap(check.findViewById(R.id.iv_detail));
        assertShows(popup(), "灭火器配置数量、位置是否符合要求");
        tap(popup().findViewById(R.id.tv_close));
        // Two hazards on the first two items, every other item marked fine, then submitted through
        // the confirm dialog.
        inspect(check, "灭火器过期", "指示标志损坏");
        assertEquals("提交成功", toast());
        // Two hazards leave 90 and one leaves 95 (see the next test), so each of the first two
        // items weighs 5 points here.
        assertShows(check, "90分");
        assertEquals("A", ((TextView) check.findViewById(R.id.atv_rcjc_deng_ji)).getText().toString());
        View root = check.getWindow().getDecorView();
        // After submission the hazard and no-hazard boxes, remark fields and next buttons of every
        // item are disabled, not just the first.
        for (int id : new int[]{R.id.cb_you_yin_huan, R.id.cb_wu_yin_huan, R.id.et_info, R.id.tv_next})
            for (View v : all(root, id)) assertFalse(v.isEnabled());
        // The hazard row is found by its remark, and its ExamineId links it to the inspection
        // record that holds the location.
        JsonObject danger = ApiServer.store().find("SmallPlacesApi/Danger", "Remark", "灭火器过期");
        assertEquals(0, danger.get("DangerState").getAsInt());
        JsonObject examine = ApiServer.store().find("SmallPlacesApi/Examine", "ExamineId", danger.get("ExamineId").getAsString());
        // The place was registered at latitude 22.54, so 22.53 shows the inspection took the
        // phone's location, not the place's.
        assertEquals("22.53", examine.get("Lat").getAsString());
    }

    /** Once an inspection's screen is closed its items count no more: the next one's hazard takes its points off once. */
    @Test
    public void nextInspectionCountsItsOwnHazards() {
        Activity hub = hub("复查小店");
        click(hub, R.id.ifv_detail_0);
        // The first inspection screen is built from the started intent and run through to destroy,
        // so anything it left behind would still be around when the second one opens.
        Robolectric.buildActivity(SxRiChangJianChaActivity.class, shadowOf(hub).getNextStartedActivity()).setup().pause().stop().destroy();
        SxRiChangJianChaActivity check = open(hub, R.id.ifv_detail_0);
        // One hazard on the first item must give 95; 90 would mean the closed screen's items were
        // counted again.
        tap(all(check.getWindow().getDecorView(), R.id.cb_you_yin_huan).get(0));
        assertShows(check, "95分");
    }

    /** The rectification notice, signed with a deadline, then found in the records and printed. */
    @Test
    public void rectificationNoticeAndRecords() throws Exception {
        Activity hub = hub("整改小店");
        SxRiChangJianChaActivity check = open(hub, R.id.ifv_detail_0);
        inspect(check, "插座老化");
        // The rectification entry opens the notice for the hazards just submitted.
        SxQueRenQianMingActivity notice = open(check, R.id.ll_zheng_gai);
        assertShows(notice, "插座老化");
        // Submitting before a deadline is chosen is refused with a toast, so the deadline is
        // checked before the signatures.
        click(notice, R.id.bt_join);
        assertEquals("整改时间为必填", toast());
        signNotice(notice);
        assertEquals("提交成功", toast());
        // Each test logs in a new user, so the inspection row added by this user is the one just
        // signed.
        JsonObject examine = ApiServer.store().find("SmallPlacesApi/Examine", "AddUserId", AnJianTongApplication.getLoginInfo().UserId);
        // The checker's signature is stored as the URL of its uploaded image, not as image data.
        assertTrue(examine.get("CheckerSignature").getAsString().startsWith("http"));
        assertTrue(examine.has("EntirePeriod"));

        // The record detail opens on its notice tab, where the print entry sits in a scrolling
        // list.
        SxJianChaJiLuDetailActivity detail = record(hub);
        tapListed(detail, R.id.ll_print);
        // The print screen receives the notice's content, so both the hazard and the place's name
        // must appear in it.
        MainActivity printer = next(detail);
        assertShows(printer, "插座老化");
        assertShows(printer, "整改小店");
    }

    /** The expert's proposal on a signed notice, then its printable page. */
    @Test
    public void expertProposal() throws Exception {
        Activity hub = hub("专家小店");
        SxRiChangJianChaActivity check = open(hub, R.id.ifv_detail_0);
        inspect(check, "堆放杂物");
        // The notice must be signed first; only then does its record offer the expert's opinion
        // entry.
        signNotice(open(check, R.id.ll_zheng_gai));
        SxJianChaJiLuDetailActivity detail = record(hub);
        tapListed(detail, R.id.ll_edit_opinion);
        PbExpertOpinionActivity expert = next(detail);
        // Submitting the empty proposal is refused: every advice and basis field is required.
        tapListed(expert, R.id.bt_join);
        assertEquals("专家建议、整改依据每项必填", toast());
        edit(expert, R.id.et_zhuan_jia_yi_jian, "清理杂物，保持通道畅通");
        edit(expert, R.id.et_zheng_gai_yi_ju, "《消防法》第二十八条");
        // The expert's name and phone are filled in as well before the second submission.
        edit(expert, R.id.et_zhuan_jia_name, "李工");
        edit(expert, R.id.et_zhuan_jia_phone, "13800001111");
        tapListed(expert, R.id.bt_join);
        assertEquals("提交成功", toast());
        // The advice is saved on the hazard's own row, found by its remark.
        assertEquals("清理杂物，保持通道畅通", ApiServer.store().find("SmallPlacesApi/Danger", "Remark", "堆放杂物").get("Advise").getAsString());

        // The expert print entry opens a web page that loads a bundled HTML asset.
        tapListed(detail, R.id.ll_zhuan_jia_print);
        PbZhuanJiaJianYiWebViewActivity page = next(detail);
        assertEquals("file:///android_asset/printRectification.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The owner's report of the place's hazards, its self-check records, and a rectification's record. */
    @Test
    public void ownerReport() throws Exception {
        // A place inspected with one hazard, so the owner's report has one hazard, still
        // unrectified.
        Activity hub = SxHubTest.inspected("业主小店", "灭火器压力不足");
        Activity report = open(hub, R.id.ifv_13);
        assertShows(report, "隐患数：1");
        assertShows(report, "未整改：1");
        // No two clickable controls of the report share a label.
        assertDistinctWords(report);
        Activity records = open(report, R.id.ll_zicha_jilu);
        assertShows(row(records), "灭火器压力不足");

        // Rectifying that hazard through the inspection screen leads to a record that shows the
        // rectification remark.
        assertShows(rectifyFirstHazard(hub), "已更换灭火器");
    }

    /** Sets the deadline (today), has both sides sign the notice and submits it. */
    static void signNotice(Activity notice) {
        // The signature rows are searched from the window's root, since their ids are not unique
        // on the notice.
        View root = notice.getWindow().getDecorView();
        // The deadline is set through the link inside the notice text, which opens a date popup
        // confirmed unchanged.
        tapLink(notice.findViewById(R.id.tv_text_info));
        tap(popup().findViewById(R.id.tv_ok));
        // First the content signature row, then the responsible party's row, each signed with one
        // stroke and uploaded.
        sign(all(root, R.id.ll_signature_content).get(0));
        sign(all(root, R.id.ll_signature_ze_ren).get(0));
        click(notice, R.id.bt_join);
    }

    /** Opens the place's newest inspection from its records (整改与复查), on the notice tab. */
    static SxJianChaJiLuDetailActivity record(Activity hub) {
        // The fourth detail tile opens the place's records list.
        Activity records = open(hub, R.id.ifv_detail_3);
        RecyclerView rows = (RecyclerView) all(records.getWindow().getDecorView(), R.id.pd_recyclerView).get(0);
        // Child 0 of the list is passed over; child 1 is taken as the newest record.
        tap(rows.getChildAt(1));
        SxJianChaJiLuDetailActivity detail = next(records);
        // The detail opens on another tab; the rectification tab is clicked before the entries the
        // tests use are looked for.
        click(detail, R.id.ll_zheng_gai);
        return detail;
    }

    /** Types into the field with this id, as the user does after tapping it. */
    static void edit(Activity a, int id, String text) {
        // The field may sit off screen in a recycler list, so find scrolls the lists; false
        // accepts the field whether or not it has a click listener.
        enter(find(a, id, false), text);
    }
}
