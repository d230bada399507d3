/*
 * Robolectric walkthroughs of the account screens reached from SettingActivity: renaming, changing
 * phone and password, logging out, checking for an update on the about page, and the hidden
 * developer mode. Most tests log in their own phone number through the shared ShellTest helpers.
 * They drive views by id with click and type, and follow each started screen with next. Results
 * are checked both on screen and in the ApiServer store. The update record one test adds to the
 * shared store is deleted in a finally block, so other tests still see no newer version.
 */
package com.landera.anjiangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.utils.MD5Utils;
import alan.utils.SPUtil;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.landera.anjiangtong.serivce.BaoHuoService;
import com.landera.anjiangtong.ui.AboutActivity;
import com.landera.anjiangtong.ui.CheckDistanceActivity;
import com.landera.anjiangtong.ui.DevelopmentModeActivity;
import com.landera.anjiangtong.ui.InsertDataActivity;
import com.landera.anjiangtong.ui.LoginActivity;
import com.landera.anjiangtong.ui.SettingActivity;
import com.landera.anjiangtong.ui.UpdatePasswordActivity;
import com.landera.anjiangtong.ui.UpdatePhoneActivity;
import com.landera.anjiangtong.ui.UpdateUserInfoActivity;
import com.landera.anjiangtong.ui.UserInfoActivity;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import scaq.com.xiaoanjian_android.R;
import stubs.server.ApiServer;
import stubs.server.Store;

/** My account: profile, phone, password, log-out, the about page with its update check, developer mode. */
public class AccountTest extends ShellTest {

    /**
     * Runs the full create-start-resume setup so the settings rows can be clicked at once.
     */
    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void editMyName() {
        String phone = "13933330001";
        login(phone);
        SettingActivity settings = settings();
        click(settings, R.id.rl_my_info);
        Activity info = next(settings);
        assertTrue(info instanceof UserInfoActivity);
        click(info, R.id.rl_update_name);
        Activity edit = next(info);
        assertTrue(edit instanceof UpdateUserInfoActivity);
        type(edit, R.id.et_name, "李检查");
        click(edit, R.id.bt_join);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new name is checked in three places: the server's User row, the in-memory login
        // info, and the info screen still open underneath, which must have refreshed its text.
        assertEquals("李检查", Store.str(ApiServer.store().find("User", "Account", phone), "RealName"));
        assertEquals("李检查", AnJianTongApplication.getLoginInfo().RealName);
        assertTrue(shown(info).contains("李检查"));
    }

    @Test
    public void changeMyPhone() {
        login("13933330002");
        SettingActivity settings = settings();
        click(settings, R.id.rl_update_phone);
        Activity phone = next(settings);
        assertTrue(phone instanceof UpdatePhoneActivity);
        type(phone, R.id.et_new_phone, "13933330003");
        click(phone, R.id.mv_get_code_new);
        // The typed code is the one smsCode reports for the new number, so the code is requested
        // for that number just before.
        type(phone, R.id.et_code, smsCode("13933330003"));
        click(phone, R.id.bt_join);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13933330003", AnJianTongApplication.getLoginInfo().Account);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void changeMyPasswordThenLogInWithIt() {
        String phone = "13933330004";
        login(phone);
        SettingActivity settings = settings();
        click(settings, R.id.rl_update_password);
        Activity change = next(settings);
        assertTrue(change instanceof UpdatePasswordActivity);
        // A code is requested first, then a mismatched confirmation is tried. It must stop at the
        // mismatch toast before the matching password and the code are entered.
        click(change, R.id.mv_get_code_new);
        type(change, R.id.et_new_pass_word, "654321");
        type(change, R.id.et_pass_word, "654322");
        click(change, R.id.mv_commit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_pass_word, "654321");
        type(change, R.id.et_code, smsCode(phone));
        click(change, R.id.mv_commit);
        // A successful change ends the session. The server keeps MD5Utils.md5password of the new
        // password, not the plain text.
        assertNull(AnJianTongApplication.getLoginInfo());
        assertEquals(MD5Utils.md5password("654321"), Store.str(ApiServer.store().find("User", "Account", phone), "Password"));
        Activity login = next(change);
        assertTrue(login instanceof LoginActivity);
        // mv_qie_huan is clicked before typing, and the new password then goes into
        // et_verification_code. cb_xie_yi is ticked before bt_login.
        click(login, R.id.mv_qie_huan);
        type(login, R.id.et_user_name, phone);
        type(login, R.id.et_verification_code, "654321");
        click(login, R.id.cb_xie_yi);
        click(login, R.id.bt_login);
        assertEquals(phone, AnJianTongApplication.getLoginInfo().Account);
    }

    @Test
    public void logOut() {
        login("13933330005");
        SettingActivity settings = settings();
        click(settings, R.id.rl_exit);
        // Logging out clears both the in-memory login info and the copy saved under "LoginInfo"
        // through SPUtil.
        assertNull(AnJianTongApplication.getLoginInfo());
        assertNull(SPUtil.getObject("LoginInfo", LoginInfo.class));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutPageChecksForAnUpdate() {
        SettingActivity settings = settings();
        click(settings, R.id.rl_version_update);
        Activity about = next(settings);
        assertTrue(about instanceof AboutActivity);
        assertTrue(shown(about).contains("V1.3.21"));
        click(about, R.id.rl_check_update);
        // With no Version row in the store the check only toasts. The row added next, with Version
        // 72 and Show 1, makes the same check open the update dialog.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        JsonObject version = new JsonObject();
        version.addProperty("Version", 72);
        version.addProperty("VersionName", "1.3.22");
        version.addProperty("Show", 1);
        version.addProperty("Force", 0);
        version.addProperty("Content", "修复了已知问题");
        version.addProperty("Download", server() + "/files/xiaoanjian.apk");
        ApiServer.store().add("Version", null, version);
        try {
            click(about, R.id.rl_check_update);
            String dialog = String.join("|", texts(dialog().getWindow().getDecorView()));
            assertTrue(dialog, dialog.contains("1.3.22") && dialog.contains("修复了已知问题"));
            click(dialog().getWindow().getDecorView(), R.id.iv_close);
            // Closing with iv_close hides the dialog but leaves the about page open.
            assertTrue(!dialog().isShowing() && !about.isFinishing());
            // a failed download is told once, not again on each tick of the progress check
            click(about, R.id.rl_check_update);
            click(dialog().getWindow().getDecorView(), R.id.tv_update);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE));
            // The newest download request is marked STATUS_FAILED, and the toast count is taken
            // just before idle() runs the pending progress checks.
            shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).setStatus(DownloadManager.STATUS_FAILED);
            int toasts = ShadowToast.shownToastCount();
            idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        } finally {
            // Deleting by Version 72 inside finally keeps the shared store free of the update even
            // when an assertion above fails.
            ApiServer.store().delete("Version", v -> Store.num(v, "Version", 0) == 72);
        }
    }

    @Test
    public void developerModeRecordsCheckDistances() {
        Robolectric.buildService(BaoHuoService.class).create();
        SettingActivity settings = settings();
        View create = settings.findViewById(R.id.rl_create_mode);
        assertEquals(View.GONE, create.getVisibility());
        // Five taps on view_create are what switch rl_create_mode from GONE to VISIBLE.
        for (int i = 0; i < 5; i++) click(settings, R.id.view_create);
        assertEquals(View.VISIBLE, create.getVisibility());
        click(settings, R.id.rl_create_mode);
        Activity development = next(settings);
        assertTrue(development instanceof DevelopmentModeActivity);
        click(development, R.id.rl_insert);
        Activity insert = next(development);
        assertTrue(insert instanceof InsertDataActivity);
        type(insert, R.id.et_name, "测距小店");
        type(insert, R.id.et_latitude, "22.5");
        type(insert, R.id.et_longitude, "113.9");
        type(insert, R.id.et_check_latitude, "22.5");
        type(insert, R.id.et_check_longitude, "113.903");
        click(insert, R.id.bt_join);
        assertEquals("插入成功", ShadowToast.getTextOfLatestToast());
        click(development, R.id.rl_check_distance);
        Activity distances = next(development);
        assertTrue(distances instanceof CheckDistanceActivity);
        String shown = shown(distances);
        // Both points lie at latitude 22.5 and differ by 0.003 degrees of longitude. That is about
        // 0.003 × 111320 m × cos 22.5° ≈ 308.5 m, shown as 308 m.
        assertTrue(shown, shown.contains("测距小店") && shown.contains("距离308米"));
    }
}
