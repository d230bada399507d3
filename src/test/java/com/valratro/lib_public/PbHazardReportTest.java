/*
 * Robolectric tests for hazards reported against a small place, driven through the real screens
 * from a place hub that SxTest's hub(name) opens. Each test reads results back through the visible
 * text, the toasts and the records the stub ApiServer stores. The first test fills the report form
 * and submits it, then finds the report in the hub's complaint list. The second test seeds a
 * report, rectifies one hazard and comments on it. The third test binds the rectification adapter
 * directly to check how rows look when recycled.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.ui.PbTouSuListActivity;
import com.valratro.lib_public.ui.PbYinHuanZhengGaiActivity;
import com.valratro.lib_public.ui.YinHuanShangBaoActivity;

import org.junit.Test;

import stubs.server.ApiServer;

/** Hazards that anyone reports about a place, the place's list of them, and one with its comments. */
public class PbHazardReportTest extends SxTest {

    /** A selfie, three hazards with their photos and the reporter's signature, from the place's card; then listed and opened. */
    @Test
    public void reportHazard() throws Exception {
        Activity hub = hub("举报小店");
        click(hub, R.id.llc_ju_bao);
        YinHuanShangBaoActivity report = next(hub);
        // The selfie is picked first, and the four idle passes let the pick's queued work finish
        // before the form is submitted.
        pick(report, report.findViewById(R.id.iv_add_head));
        for (int i = 0; i < 4; i++) idle();
        // Submitting with only the selfie is rejected; the toast is read after the second press.
        click(report, R.id.bt_join);
        click(report, R.id.bt_join);
        assertEquals("没有数据提交", toast());
        String[] hazards = {"消防通道堆满货物", "灭火器过期", "安全出口上锁"};
        // Each pass after the first presses mv_next to add an item row, so hazard i is written
        // into child i of ll_views.
        for (int i = 0; i < hazards.length; i++) {
            if (i > 0) click(report, R.id.mv_next);
            View item = ((ViewGroup) report.findViewById(R.id.ll_views)).getChildAt(i);
            enter(item.findViewById(R.id.et_info), hazards[i]);
            // On the second hazard the form is submitted after the text but before the photo, so
            // the missing-photo check fires; the photo is then added and the loop goes on.
            if (i == 1) {
                click(report, R.id.bt_join);
                assertEquals("上报隐患要有一张图片", toast());
            }
            photo(report, item.findViewById(R.id.grid_layout));
        }
        // The reporter's signature is the last part filled before the submit that succeeds.
        sign(report.findViewById(R.id.ll_qian_ming));
        click(report, R.id.bt_join);
        assertEquals("隐患上报成功", toast());
        String me = AnJianTongApplication.getLoginInfo().RealName;
        // The stored report is found by the logged-in user's real name, which is also the name the
        // complaint list shows.
        JsonObject saved = ApiServer.store().find("SmallPlacesApi/DangerReport", "ReportUserName", me);
        assertEquals(3, saved.getAsJsonArray("Dangers").size());
        // Both the selfie and the signature are stored as uploaded URLs, so only the prefix is
        // checked.
        assertTrue(saved.get("Autodyne").getAsString().startsWith("http"));
        assertTrue(saved.get("CheckerSignature").getAsString().startsWith("http"));

        PbTouSuListActivity complaints = open(hub, R.id.ifv_12);
        assertShows(complaints, me);
        // The detail should show the place heading, the label of the third item and the text of
        // the third hazard.
        PbYinHuanZhengGaiActivity detail = row(complaints);
        assertShows(detail, "被投诉的三小场所信息");
        assertShows(detail, "投诉内容3");
        assertShows(detail, "安全出口上锁");
    }

    /** The place's keeper rectifies the third of three reported hazards and comments on the report, which shows both when opened again. */
    @Test
    public void rectifyReportedHazard() throws Exception {
        Activity hub = hub("整改小店");
        // The place's RoomId is read from the stub store so the reports can be seeded against this
        // exact room.
        String room = ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "整改小店").get("RoomId").getAsString();
        reportHazards(room, "通道堵塞", "插座老化", "灭火器过期");
        PbTouSuListActivity complaints = open(hub, R.id.ifv_12);
        PbYinHuanZhengGaiActivity detail = row(complaints);
        assertShows(detail, "灭火器过期");
        // all() returns every rectify button in the detail; index 2 is the third hazard ("灭火器过期"),
        // the same entry read back as Dangers[2] below.
        tap(all(detail.getWindow().getDecorView(), R.id.mv_zheng_gai).get(2));
        // The rectification dialog needs a photo and a remark before its submit succeeds.
        Dialog form = dialog();
        photo(detail, form.findViewById(R.id.grid_layout));
        enter(form.findViewById(R.id.et_content), "已更换灭火器");
        tap(form.findViewById(R.id.bt_join));
        assertEquals("隐患整改成功", toast());
        // The remark shows in the open detail without reopening it.
        assertShows(detail, "已更换灭火器");
        click(detail, R.id.tv_create_comment);
        // dialog() is called again on the next line, and each call returns the comment dialog that
        // is currently shown.
        enter(dialog().findViewById(R.id.et_content), "已通知店主清理");
        tap(dialog().findViewById(R.id.bt_join));
        assertEquals("评论成功", toast());
        String me = AnJianTongApplication.getLoginInfo().RealName;
        assertEquals(me, ApiServer.store().find("SmallPlacesApi/DangerComment", "CommentRemark", "已通知店主清理").get("CommentUserName").getAsString());

        assertEquals("已更换灭火器", ApiServer.store().find("SmallPlacesApi/DangerReport", "ReportUserName", me)
                .getAsJsonArray("Dangers").get(2).getAsJsonObject().get("AmendRemark").getAsString());

        // Opening the row again must show both the rectification remark and the comment.
        PbYinHuanZhengGaiActivity again = row(complaints);
        assertShows(again, "已更换灭火器");
        assertShows(again, "已通知店主清理");
    }

    /** A rectification record bound again after scrolling back keeps the colour of its date. */
    @Test
    public void rectificationRowColourFollowsItsDate() {
        // Any activity works as a host here because the adapter only needs a context.
        Activity host = org.robolectric.Robolectric.buildActivity(alan.image.ImageSelectTest.Host.class).setup().get();
        java.util.List<com.valratro.lib_public.model.ZiChaInfo> rows = new java.util.ArrayList<>();
        // Row 0 is built from a month string, and rows 1 to 4 carry the dates 2026-12-01 to
        // 2026-12-04.
        rows.add(new com.valratro.lib_public.model.ZiChaInfo("2026-12"));
        for (int day = 1; day <= 4; day++) {
            rows.add(new com.valratro.lib_public.model.ZiChaInfo());
            rows.get(day).AddTime = "2026-12-0" + day;
        }
        com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter adapter = new com.valratro.lib_public.adapter.PbXiangZhengGaiListAdapter(host, rows);
        // The array has five slots so that a slot index equals the adapter position; slot 0 is
        // left unused.
        alan.list.adapter.QuickRecyclerViewHolder[] holders = new alan.list.adapter.QuickRecyclerViewHolder[5];
        for (int i = 1; i <= 4; i++) {
            holders[i] = adapter.onCreateViewHolder(new android.widget.FrameLayout(host), adapter.getItemViewType(i));
            adapter.onBindViewHolder(holders[i], i);
        }
        // Rebinding holder 4 with position 2 acts like recycling; its background must then match
        // the drawable state of holder 2, which was bound to position 2.
        adapter.onBindViewHolder(holders[4], 2);
        assertEquals(holders[2].getView(R.id.ll_content).getBackground().getConstantState(),
                holders[4].getView(R.id.ll_content).getBackground().getConstantState());
    }
}
