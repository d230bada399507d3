package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.ui.PbTouSuListActivity;
import com.valratro.lib_public.ui.PbYinHuanZhengGaiActivity;
import com.valratro.lib_public.ui.YinHuanShangBaoActivity;

import org.junit.Test;

import stubs.server.ApiServer;

/** Hazards that anyone reports about a place, the place's list of them, and one with its comments. */
public class PbHazardReportTest extends SxTest {

    /** P1, P3, P4: a report with its photo from the place's card, then listed and commented on. */
    @Test
    public void reportHazard() throws Exception {
        Activity hub = hub("举报小店");
        click(hub, R.id.llc_ju_bao);
        YinHuanShangBaoActivity report = next(hub);
        click(report, R.id.bt_join);
        click(report, R.id.bt_join);
        assertEquals("没有数据提交", toast());
        View item = report.findViewById(R.id.ll_views);
        enter(item.findViewById(R.id.et_info), "消防通道堆满货物");
        photo(report, item.findViewById(R.id.grid_layout));
        click(report, R.id.bt_join);
        assertEquals("隐患上报成功", toast());
        String me = AnJianTongApplication.getLoginInfo().RealName;
        assertEquals(1, ApiServer.store().find("SmallPlacesApi/DangerReport", "ReportUserName", me).getAsJsonArray("Dangers").size());

        PbTouSuListActivity complaints = open(hub, R.id.ifv_12);
        assertShows(complaints, me);
        PbYinHuanZhengGaiActivity detail = row(complaints);
        assertShows(detail, "被投诉的三小场所信息");
        assertShows(detail, "投诉内容1");
        assertShows(detail, "消防通道堆满货物");
        click(detail, R.id.tv_create_comment);
        enter(dialog().findViewById(R.id.et_content), "已通知店主清理");
        tap(dialog().findViewById(R.id.bt_join));
        assertEquals("评论成功", toast());
        assertEquals(me, ApiServer.store().find("SmallPlacesApi/DangerComment", "CommentRemark", "已通知店主清理").get("CommentUserName").getAsString());
    }
}
