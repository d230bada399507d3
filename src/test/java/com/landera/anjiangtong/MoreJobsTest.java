package com.landera.anjiangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.zxing.CaptureActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.ChooseTransferActivity;
import com.landera.anjiangtong.ui.InviteFriendsActivity;
import com.landera.anjiangtong.ui.LookChooseActivity;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.MyCheckListActivity;
import com.landera.anjiangtong.ui.MyFragment;
import com.landera.anjiangtong.ui.MyLocationActivity;
import com.landera.anjiangtong.ui.MyTongJiActivity;
import com.landera.anjiangtong.ui.SettingActivity;
import com.landera.anjiangtong.ui.SettingTransferActivity;
import com.landera.anjiangtong.ui.TopFragment;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.SxInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import scaq.com.xiaoanjian_android.R;
import stubs.server.ApiServer;
import stubs.server.Store;

/** The app shell's scan, area, inspections, transfer, statistics and invitation jobs. */
public class MoreJobsTest extends ShellTest {

    @Test
    public void scanningAPlaceCodeOpensThePlace() {
        LoginInfo me = login("13977770001");
        place(me, "扫码小店", 22.5, 113.9).addProperty("PlaceNo", "SZ770001");
        MainActivity main = MainTabsTest.main();
        click(MainTabsTest.fragment(main, TopFragment.class).getView(), R.id.iv_scan);
        CaptureActivity capture = next(main);
        ((EditText) capture.findViewById(android.R.id.input)).setText("{\"t\":\"pn\",\"d\":{\"i\":\"SZ770001\"}}");
        click(capture, android.R.id.button1);
        Intent detail = TabsJobsTest.routedIntent();
        assertEquals("com.landera.sanxiao.ui.SxDetailActivity", detail.getComponent().getClassName());
        SxInfo info = (SxInfo) detail.getSerializableExtra("SxInfo");
        assertEquals(0, info.ISAdmin);
    }

    @Test
    public void myAreaIsSavedOnTheServer() {
        LoginInfo me = login("13977770002");
        SettingActivity settings = (SettingActivity) JobsTest.fromMyTab(R.id.iv_set);
        click(settings, R.id.rl_my_location);
        MyLocationActivity area = next(settings);
        for (String[] level : new String[][]{{"tv_sheng", "广东省"}, {"tv_shi", "深圳市"}, {"tv_qu", "南山区"},
                {"tv_jie_dao", "南头街道"}, {"tv_she_qu", "南头城社区"}}) {
            click(area, area.getResources().getIdentifier(level[0], "id", area.getPackageName()));
            TabsJobsTest.clickItem(dialog().getWindow().getDecorView(), level[1]);
        }
        click(area, R.id.bt_join);
        assertTrue(area.isFinishing());
        JsonObject user = ApiServer.store().find("User", "UserId", me.UserId);
        assertEquals("440305001001", Store.str(user, "CommunityId"));
        assertEquals("南头街道", Store.str(user, "StreetName"));
    }

    @Test
    public void myInspectionsAreListedByType() {
        LoginInfo me = login("13977770003");
        for (String[] e : new String[][]{{"HouseBuildingApi", "BuildingName", "检查住宅楼"}, {"SmallPlacesApi", "RoomName", "检查小店"}}) {
            JsonObject examine = new JsonObject();
            examine.addProperty(e[1], e[2]);
            examine.addProperty("AddUserId", me.UserId);
            examine.addProperty("RealName", "检查员");
            ApiServer.store().add(e[0] + "/Examine", "ExamineId", examine);
        }
        Activity checks = JobsTest.fromMyTab(R.id.rl_my_check);
        assertTrue(checks instanceof MyCheckListActivity);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) checks).getSupportFragmentManager().getFragments()) {
            androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.pd_recyclerView);
            System.out.println("DBG " + f.getClass().getSimpleName() + " " + rv.getAdapter().getItemCount() + " " + rv.getChildCount() + " h=" + rv.getHeight() + " vis=" + f.getView().getHeight()+ " " + ((View) rv.getParent()).getHeight());
        }
        assertTrue(shown(checks), shown(checks).contains("检查住宅楼"));
        View tags = checks.findViewById(R.id.ll_tags), tag = TabsJobsTest.find(tags, "三小场所");
        while (tag.getParent() != tags) tag = (View) tag.getParent();
        tag.performClick();
        idle();
        String small = String.join("|", texts(checks.findViewById(R.id.my_viewpager)));
        assertTrue(small, small.contains("检查小店"));
    }

    @Test
    public void transferAPlaceToSomeoneElse() {
        login("13977770005");
        LoginInfo me = login("13977770004");
        JsonObject shop = place(me, "移交小店", 22.5, 113.9);
        Activity mine = JobsTest.fromMyTab(R.id.rl_my_create);
        click(mine, R.id.iv_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_zhuan_yi).performClick();
        ChooseTransferActivity choose = next(mine);
        androidx.recyclerview.widget.RecyclerView rv = choose.findViewById(R.id.recyclerView);
        System.out.println("DBG " + shown(choose) + " " + rv.getAdapter().getItemCount() + " " + rv.getChildCount() + " h=" + rv.getHeight() + " " + ((View) rv.getParent()).getHeight());
        TabsJobsTest.clickItem(choose.getWindow().getDecorView(), "移交小店");
        click(choose, R.id.tv_look);
        LookChooseActivity look = next(choose);
        assertTrue(shown(look), shown(look).contains("移交小店"));
        click(look, R.id.bt_join);
        SettingTransferActivity setting = next(look);
        try {
            type(setting, R.id.et_name, "李接收");
            type(setting, R.id.et_phone, "13977770005");
            click(setting, R.id.mv_get_verification_code);
            type(setting, R.id.et_code_phone, smsCode("13977770005"));
            click(setting, R.id.cb_delete_admin);
            click(setting, R.id.bt_join);
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
        }
        assertTrue(setting.isFinishing());
        JsonObject keeper = ApiServer.store().find("SmallPlacesApi/Keeper", "RoomId", Store.str(shop, "RoomId"));
        assertEquals("13977770005", Store.str(keeper, "F_Account"));
        assertEquals("0", Store.str(keeper, "ISAdmin"));
        assertEquals(1, ApiServer.store().where("SmallPlacesApi/Keeper", "RoomId", Store.str(shop, "RoomId")).size());
    }

    @Test
    public void myStatisticsOpens() {
        login("13977770006");
        Activity stats = JobsTest.fromMyTab(R.id.rl_my_tongji);
        assertTrue(stats instanceof MyTongJiActivity);
        assertTrue(shown(stats), shown(stats).contains("我的统计"));
    }

    @Test
    public void inviteFriendsSharesTheInvitationPicture() {
        login("13977770007");
        Activity invite = JobsTest.fromMyTab(R.id.rl_hao_you);
        assertTrue(invite instanceof InviteFriendsActivity);
        click(invite, R.id.iv_search);
        File picture = new File(invite.getExternalFilesDir(null), "shareData/xiaoanjian2021.jpg");
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
        Dialog share = dialog();
        assertTrue(share.isShowing());
        click(share.getWindow().getDecorView(), R.id.ll_wei_xin);
        assertTrue(!share.isShowing());
    }
}
