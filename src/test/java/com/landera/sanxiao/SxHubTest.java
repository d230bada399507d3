/*
 * Tests the hub tiles whose content comes from an inspection. inspected() creates a place, opens
 * its daily-check tile, records one inspection with one hazard, and finishes the check screen
 * before handing back the hub. Each test then opens one tile and checks that it reflects exactly
 * that single inspection and hazard. Supervision and the archive box need no inspection, so they
 * start from a plain hub.
 */
package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.landera.sanxiao.ui.SxJianGuanDetailActivity;
import com.landera.sanxiao.ui.SxRiChangJianChaActivity;
import com.landera.sanxiao.ui.SxWebViewActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.ui.PbYinHuanDetailActivity;

import org.junit.Test;


/** The hub's other tiles after an inspection: hazards, self-checks, supervision, statistics, archive. */
public class SxHubTest extends SxTest {

    /** A place with one inspection that found one hazard; returns its hub. */
    static Activity inspected(String name, String hazard) throws Exception {
        Activity hub = hub(name);
        SxRiChangJianChaActivity check = open(hub, R.id.ifv_detail_0);
        inspect(check, hazard);
        // The check screen is finished so that it is not left on top when the tests open other
        // tiles from the hub.
        check.finish();
        return hub;
    }

    /** The place's hazards, numbered, open until rectified, and one hazard's history. */
    @Test
    public void trackHazards() throws Exception {
        Activity hazards = open(inspected("跟踪小店", "线路裸露"), R.id.ifv_detail_5);
        assertShows(hazards, "线路裸露");
        assertShows(hazards, "未整改");
        // Hazards are numbered from 1 in tv_position.
        assertEquals("1", ((TextView) all(hazards.getWindow().getDecorView(), R.id.tv_position).get(0)).getText().toString());
        PbYinHuanDetailActivity detail = row(hazards);
        assertShows(detail, "线路裸露");
    }

    /** The owner's own inspections in the self-check summary. */
    @Test
    public void selfCheckSummary() throws Exception {
        Activity summary = open(inspected("自查小店", "灯不亮"), R.id.ifv_9);
        // One inspection with one hazard is summarised as "1条隐患".
        assertShows(summary, "1条隐患");
    }

    /** Per inspector, this month's inspections and hazards. */
    @Test
    public void statistics() throws Exception {
        Activity stats = open(inspected("统计小店", "门被锁"), R.id.ifv_8);
        // The same single inspection counts as "1次", and its one hazard as "1处".
        assertShows(stats, "1次");
        assertShows(stats, "1处");
    }

    /** A department's file added to the place's supervision, listed and opened. */
    @Test
    public void departmentSupervision() {
        Activity supervision = open(hub("监管小店"), R.id.ifv_10);
        // tv_wen_jian switches the screen to its file section before the add icon is used.
        click(supervision, R.id.tv_wen_jian);
        Activity add = open(supervision, R.id.iv_add);
        click(add, R.id.bt_join);
        // An empty subject is refused before the description is even looked at.
        assertEquals("请填写主题", toast());
        type(add, R.id.et_zhu_ti, "消防检查通知");
        type(add, R.id.et_shuo_ming, "本周五检查");
        click(add, R.id.bt_join);
        assertEquals("提交成功", toast());
        assertShows(supervision, "消防检查通知");
        SxJianGuanDetailActivity doc = row(supervision);
        assertShows(doc, "本周五检查");
    }

    /** The archive box's pages: the cover at once (打印 asks for the developer's contact while printing is off), the basic information once its data came. */
    @Test
    public void archiveBox() {
        Activity box = open(hub("档案小店"), R.id.ifv_detail_6);
        assertShows(box, "三小场所安全基本情况");
        assertDistinctWords(box);
        SxWebViewActivity cover = open(box, R.id.ll_num1);
        assertEquals("file:///android_asset/cover.html", shadowOf((WebView) cover.findViewById(R.id.webView)).getLastLoadedUrl());
        WebView page = cover.findViewById(R.id.webView);
        // Robolectric loads no page, so the WebView client's onPageFinished is called by hand, and
        // idle() runs whatever that posts. This lets the print button act as it would after a real
        // load.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/cover.html");
        idle();
        click(cover, R.id.ll_print);
        // While printing is off, the print button shows a popup asking the user to get in touch
        // instead.
        assertShows(popup(), "打印(保存)档案请联系微信");
        SxWebViewActivity base = open(box, R.id.ll_num2);
        assertEquals("file:///android_asset/base_sanxiao.html", shadowOf((WebView) base.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
