package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;

import alan.presenter.QuickObserver;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.ui.PbTouSuListActivity;
import com.valratro.lib_public.ui.PbYinHuanZhengGaiActivity;
import com.valratro.lib_public.ui.YinHuanShangBaoActivity;

import org.junit.Test;

import java.util.ArrayList;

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

    /** P4: the place's keeper rectifies a reported hazard on the complaint's detail, which shows it when opened again. */
    @Test
    public void rectifyReportedHazard() throws Exception {
        Activity hub = hub("整改小店");
        YinHuan report = new YinHuan();
        report.Dangers = new ArrayList<>();
        report.Dangers.add(report.new YinHuanItem());
        report.Dangers.get(0).ReportRemark = "灭火器过期";
        String room = ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "整改小店").get("RoomId").getAsString();
        new AppPresenter().addYinHuanList(room, "SmallPlaces", report, new QuickObserver<YinHuan>() {
            @Override
            public void onResponse(YinHuan saved) {
            }
        });
        idle();
        PbTouSuListActivity complaints = open(hub, R.id.ifv_12);
        PbYinHuanZhengGaiActivity detail = row(complaints);
        click(detail, R.id.mv_zheng_gai);
        Dialog form = dialog();
        photo(detail, form.findViewById(R.id.grid_layout));
        ((TextView) form.findViewById(R.id.et_content)).setText("已更换灭火器");
        tap(form.findViewById(R.id.bt_join));
        assertEquals("隐患整改成功", toast());
        assertShows(row(complaints), "已更换灭火器");
    }
}
