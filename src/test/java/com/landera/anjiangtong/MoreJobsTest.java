/*
 * Drives the app shell's secondary jobs end to end: each test logs in through ShellTest, seeds
 * store rows where it needs them, walks the screens by clicking view ids, and checks either the
 * intent that was started or the rows the server's store holds afterwards. handOver is the path
 * shared by the two keeper tests. It goes from the "my management" list through the place chooser
 * and the confirmation screen to the form, then requests an SMS code and types it back from the
 * store. The final submit is left to the caller. Every test uses its own phone numbers, so lookups
 * by account, such as the admin find, match only that test's rows.
 */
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

import androidx.viewpager.widget.ViewPager;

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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import scaq.com.xiaoanjian_android.R;
import stubs.server.ApiServer;
import stubs.server.Store;

/** The app shell's scan, area, inspections, transfer, statistics and invitation jobs. */
public class MoreJobsTest extends ShellTest {

    @Test
    public void scanningAPlaceCodeOpensThePlace() {
        LoginInfo me = login("13977770001");
        // PlaceNo is added to the stored room after place() returns. The payload typed below
        // carries this same value in its d.i field, which is how the scan is tied to this room.
        place(me, "扫码小店", 22.5, 113.9).addProperty("PlaceNo", "SZ770001");
        MainActivity main = MainTabsTest.main();
        // The scan icon belongs to the header fragment, so the click is rooted at that fragment's
        // view rather than at the activity.
        click(MainTabsTest.fragment(main, TopFragment.class).getView(), R.id.iv_scan);
        CaptureActivity capture = next(main);
        ((EditText) capture.findViewById(android.R.id.input)).setText("{\"t\":\"pn\",\"d\":{\"i\":\"SZ770001\"}}");
        click(capture, android.R.id.button1);
        // The detail screen is opened through a navigation with no activity. Its intent is
        // therefore read from the application's started-activity queue, not from next(main).
        Intent detail = TabsJobsTest.routedIntent();
        assertEquals("com.landera.sanxiao.ui.SxDetailActivity", detail.getComponent().getClassName());
        SxInfo info = (SxInfo) detail.getSerializableExtra("SxInfo");
        // The value 0 matches the keeper row that place() writes for the logged-in user.
        assertEquals(0, info.ISAdmin);
    }

    @Test
    public void myAreaIsSavedOnTheServer() {
        LoginInfo me = login("13977770002");
        SettingActivity settings = (SettingActivity) JobsTest.fromMyTab(R.id.iv_set);
        click(settings, R.id.rl_my_location);
        MyLocationActivity area = next(settings);
        // levels and names are parallel arrays. The i-th field opens a picker and the i-th name is
        // chosen in it, going from the widest level down to the community in the screen's field
        // order.
        int[] levels = {R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_jie_dao, R.id.tv_she_qu};
        String[] names = {"广东省", "深圳市", "南山区", "南头街道", "南头城社区"};
        for (int i = 0; i < levels.length; i++) {
            click(area, levels[i]);
            // Each field click shows a dialog; dialog() returns the one now shown, and clickItem
            // taps the list row that holds the name.
            TabsJobsTest.clickItem(dialog().getWindow().getDecorView(), names[i]);
        }
        click(area, R.id.bt_join);
        assertTrue(area.isFinishing());
        // The check is on the server's user row rather than on screen: CommunityId holds the code
        // of the chosen community and StreetName the chosen street.
        JsonObject user = ApiServer.store().find("User", "UserId", me.UserId);
        assertEquals("440305001001", Store.str(user, "CommunityId"));
        assertEquals("南头街道", Store.str(user, "StreetName"));
    }

    @Test
    public void myInspectionsAreListedByType() {
        LoginInfo me = login("13977770003");
        // Each entry is {API prefix, name field, name}. One examine row per place type is stored
        // under prefix + "/Examine", keyed by ExamineId and tied to the user through AddUserId.
        for (String[] e : new String[][]{{"HouseBuildingApi", "BuildingName", "检查住宅楼"}, {"SmallPlacesApi", "RoomName", "检查小店"}}) {
            JsonObject examine = new JsonObject();
            examine.addProperty(e[1], e[2]);
            examine.addProperty("AddUserId", me.UserId);
            examine.addProperty("RealName", "检查员");
            ApiServer.store().add(e[0] + "/Examine", "ExamineId", examine);
        }
        Activity checks = JobsTest.fromMyTab(R.id.rl_my_check);
        assertTrue(checks instanceof MyCheckListActivity);
        // The building inspection shows on the first page without any tab change; shown() is also
        // passed as the failure message.
        assertTrue(shown(checks), shown(checks).contains("检查住宅楼"));
        View tags = checks.findViewById(R.id.ll_tags), tag = TabsJobsTest.find(tags, "三小场所");
        while (tag.getParent() != tags) tag = (View) tag.getParent();
        tap(tag);
        ViewPager pages = checks.findViewById(R.id.my_viewpager);
        // Tapping the second tag moves the pager to index 1. Reading getChildAt(1) then relies on
        // the pager's child order matching page order.
        assertEquals(1, pages.getCurrentItem());
        String small = String.join("|", texts(pages.getChildAt(1)));
        assertTrue(small, small.contains("检查小店"));
    }

    /** Picks my place on the screen that a menu item of "my management" opens, then fills in who gets it. */
    static SettingTransferActivity handOver(JsonObject place, int menuItem, String name, String phone) {
        // The add icon opens a popup whose item selects the job, ll_zhuan_yi for a transfer and
        // ll_add for a new admin. Both jobs then pass through the same chooser, confirmation
        // screen and form.
        Activity mine = JobsTest.fromMyTab(R.id.rl_my_create);
        click(mine, R.id.iv_add);
        // The popup is not in the activity's view tree, so it is reached as Robolectric's latest
        // popup window.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), menuItem);
        ChooseTransferActivity choose = next(mine);
        TabsJobsTest.clickItem(choose.getWindow().getDecorView(), Store.str(place, "RoomName"));
        click(choose, R.id.tv_look);
        LookChooseActivity look = next(choose);
        // The confirmation screen must show the picked room's name before it is accepted.
        assertTrue(shown(look), shown(look).contains(Store.str(place, "RoomName")));
        click(look, R.id.bt_join);
        SettingTransferActivity setting = next(look);
        type(setting, R.id.et_name, name);
        type(setting, R.id.et_phone, phone);
        // Requesting the code makes the server store one for this phone, which smsCode then reads;
        // this click must therefore come before the code is typed.
        click(setting, R.id.mv_get_verification_code);
        type(setting, R.id.et_code_phone, smsCode(phone));
        return setting;
    }

    @Test
    public void transferAPlaceToSomeoneElse() {
        // The receiver logs in first so that it exists as a user. The owner logs in last, which
        // leaves the owner as the current login that handOver acts for.
        login("13977770005");
        JsonObject shop = place(login("13977770004"), "移交小店", 22.5, 113.9);
        SettingTransferActivity setting = handOver(shop, R.id.ll_zhuan_yi, "李接收", "13977770005");
        // The first submit does not finish the screen. Only after cb_delete_admin is ticked does
        // the second submit go through.
        click(setting, R.id.bt_join);
        assertTrue(shown(setting), !setting.isFinishing());
        click(setting, R.id.cb_delete_admin);
        click(setting, R.id.bt_join);
        assertTrue(setting.isFinishing());
        // After the transfer the room has exactly one keeper: the receiver, with ISAdmin "0". The
        // owner's row is no longer among them.
        List<JsonObject> keepers = ApiServer.store().where("SmallPlacesApi/Keeper", "RoomId", Store.str(shop, "RoomId"));
        assertEquals(1, keepers.size());
        assertEquals("13977770005", Store.str(keepers.get(0), "F_Account"));
        assertEquals("0", Store.str(keepers.get(0), "ISAdmin"));
    }

    @Test
    public void addAnAdminToMyPlace() {
        LoginInfo me = login("13977770008");
        JsonObject shop = place(me, "加管理员小店", 22.5, 113.9);
        // The new admin never logs in; only the phone and the SMS code requested for it are
        // needed.
        SettingTransferActivity setting = handOver(shop, R.id.ll_add, "周管理", "13977770009");
        click(setting, R.id.bt_join);
        assertTrue(setting.isFinishing());
        // The added admin gets a keeper row on the same room with ISAdmin "2". Together with the
        // owner's row, the room then has 2 keepers.
        JsonObject admin = ApiServer.store().find("SmallPlacesApi/Keeper", "F_Account", "13977770009");
        assertEquals(Store.str(shop, "RoomId"), Store.str(admin, "RoomId"));
        assertEquals("2", Store.str(admin, "ISAdmin"));
        assertEquals(2, ApiServer.store().where("SmallPlacesApi/Keeper", "RoomId", Store.str(shop, "RoomId")).size());
    }

    @Test
    public void myStatisticsOpens() {
        login("13977770006");
        Activity stats = JobsTest.fromMyTab(R.id.rl_my_tongji);
        assertTrue(stats instanceof MyTongJiActivity);
        // The statistics screen is recognised by its title text.
        assertTrue(shown(stats), shown(stats).contains("我的统计"));
    }

    @Test
    public void inviteFriendsSharesTheInvitationPicture() {
        login("13977770007");
        Activity invite = JobsTest.fromMyTab(R.id.rl_hao_you);
        assertTrue(invite instanceof InviteFriendsActivity);
        // Tapping iv_search here writes the invitation picture under the external files directory
        // and shows the share dialog. Decoding a non-null bitmap proves that a readable image was
        // written.
        click(invite, R.id.iv_search);
        File picture = new File(invite.getExternalFilesDir(null), "shareData/xiaoanjian2021.jpg");
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
        Dialog share = dialog();
        assertTrue(share.isShowing());
        // Choosing the ll_wei_xin share target closes the dialog.
        click(share.getWindow().getDecorView(), R.id.ll_wei_xin);
        assertTrue(!share.isShowing());
    }
}
