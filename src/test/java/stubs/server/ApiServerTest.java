/*
 * Exercises the replacement server end to end by calling the app's three presenters and catching
 * each reply in a Got observer. Most tests first log in through login(), which reads the SMS code
 * straight from the server's store and saves the session in AnJianTongApplication, so later
 * presenter calls carry its token. Each request is followed by idle() before the observer's value
 * or error is read. Refusals are checked by handing Got a real Activity and reading the latest
 * toast or dialog.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import alan.presenter.QuickObserver;

import android.app.Activity;

import com.landera.sanxiao.model.SanXiaoDetail;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import scaq.com.xiaoanjian_android.AppTest;

/** The replacement server, driven through the app's own presenters. */
public class ApiServerTest extends AppTest {
    /**
     * The three presenters share a simple name, so each is written with its full package.
     */
    private com.landera.anjiangtong.net.AppPresenter app;
    private com.valratro.lib_public.net.AppPresenter pub;
    private com.landera.sanxiao.net.AppPresenter sx;

    /**
     * Runs before every test, so no test reuses another test's presenters.
     */
    @Before
    public void presenters() {
        app = new com.landera.anjiangtong.net.AppPresenter();
        pub = new com.valratro.lib_public.net.AppPresenter();
        sx = new com.landera.sanxiao.net.AppPresenter();
    }

    /**
     * Records the last reply or error so a test can assert on it after idle().
     */
    static class Got<T> extends QuickObserver<T> {
        T value;
        Throwable error;

        Got(Activity activity) {
            super(activity);
        }

        @Override
        public void onResponse(T item) {
            value = item;
        }

        @Override
        public void onError(Throwable e) {
            // The error is kept for assertions and still passed to QuickObserver; the tests that
            // give a real Activity expect its message to show as a toast.
            error = e;
            super.onError(e);
        }
    }

    /** Logs in by SMS code as LoginActivity does and keeps the login. */
    private LoginInfo login(String phone) {
        // The code is not taken from this reply but looked up below in the server's store, as the
        // SmsCode record whose Mobile is the phone.
        app.getLoginCode(phone, new Got<Object>(null) {});
        idle();
        Got<LoginInfo> got = new Got<LoginInfo>(null) {};
        app.login(phone, Store.str(ApiServer.store().find("SmsCode", "Mobile", phone), "Code"), 0, got);
        idle();
        assertNotNull(got.value);
        // The login reply is given a ZuZiModel before it is saved as the session.
        got.value.zuZiModel = new ZuZiModel("0", "普通用户");
        // Later presenter calls read this session, and the test keeps the same object, so changing
        // its ToKen changes the token they send.
        AnJianTongApplication.setLoginInfo(got.value);
        return got.value;
    }

    @Test
    public void smsLoginGivesASession() {
        LoginInfo info = login("13900000101");
        assertEquals("13900000101", info.Account);
        assertTrue(info.ToKen.length() > 0);
        Got<UserInfo> user = new Got<UserInfo>(null) {};
        app.getUserInfo(user);
        idle();
        assertEquals("13900000101", user.value.Account);
    }

    @Test
    public void profileChangeIsReadBack() {
        login("13900000102");
        UserInfo change = new UserInfo();
        change.RealName = "李消防";
        app.updateUserInfo(change, new Got<Object>(null) {});
        idle();
        Got<UserInfo> user = new Got<UserInfo>(null) {};
        app.getUserInfo(user);
        idle();
        assertEquals("李消防", user.value.RealName);
        // The change leaves Gender null, yet "1" is expected back, so the update must keep fields
        // that the change omits.
        assertEquals("1", user.value.Gender);
    }

    @Test
    public void placeIsAddedListedShownChangedAndDeleted() {
        login("13900000103");
        SanXiaoDetail detail = new SanXiaoDetail();
        detail.RoomName = "便民小卖部";
        detail.Address = "南山大道1号";
        Got<String> added = new Got<String>(null) {};
        sx.addSxInfo(detail, added);
        idle();
        String id = added.value;

        Got<List<SxInfo>> mine = new Got<List<SxInfo>>(null) {};
        sx.getUserBinding(mine);
        idle();
        // Exactly one binding is expected, which holds only while this phone number has bound no
        // other place.
        assertEquals(1, mine.value.size());
        assertEquals(id, mine.value.get(0).RoomId);
        // The user who adds a place is expected to be bound with ISAdmin 0.
        assertEquals(0, mine.value.get(0).ISAdmin);

        Got<SanXiaoDetail> shown = new Got<SanXiaoDetail>(null) {};
        sx.getJianZhuJiBenInfo(id, shown);
        idle();
        assertEquals("南山大道1号", shown.value.Address);

        shown.value.Address = "南山大道2号";
        // The object read back is changed and sent whole, so it keeps the id the server gave it.
        sx.updataSxInfo(shown.value, new Got<Object>(null) {});
        idle();
        Got<SxInfo> home = new Got<SxInfo>(null) {};
        sx.getRoomInfoById(id, home);
        idle();
        assertEquals("南山大道2号", home.value.Address);

        Info info = new Info();
        info.Id = id;
        info.ModuleType = "SmallPlaces";
        // Deletion goes through the shared presenter with the place's module type and a reason,
        // and afterwards the user's bindings are empty.
        pub.delete(info, "停业", new Got<Object>(null) {});
        idle();
        Got<List<SxInfo>> after = new Got<List<SxInfo>>(null) {};
        sx.getUserBinding(after);
        idle();
        assertTrue(after.value.isEmpty());
    }

    @Test
    public void recordOfAPlaceIsKeptUnderItsActionsNoun() {
        login("13900000104");
        Info place = new Info();
        // No place with this id is created first; the rule is kept under it anyway.
        place.Id = "room-of-104";
        place.ModuleType = "PublicPlace";
        AnQuanZhiDu rule = new AnQuanZhiDu();
        rule.RoomId = place.Id;
        rule.SafetyTitle = "用火用电制度";
        pub.addAnQuanZhiDu(place, rule, new Got<Object>(null) {});
        idle();
        Got<List<AnQuanZhiDu>> list = new Got<List<AnQuanZhiDu>>(null) {};
        pub.getAnQuanZhiDuList(place, list);
        idle();
        assertEquals(1, list.value.size());

        rule = list.value.get(0);
        rule.SafetyTitle = "消防安全制度";
        // The rule read back carries its SafetyId, so adding it again replaces the first one
        // instead of adding a second, which the count of 1 below confirms.
        pub.addAnQuanZhiDu(place, rule, new Got<Object>(null) {});
        idle();
        Got<AnQuanZhiDu> one = new Got<AnQuanZhiDu>(null) {};
        pub.getAnQuanZhiDu(place, rule.SafetyId, one);
        idle();
        assertEquals("消防安全制度", one.value.SafetyTitle);
        Got<List<AnQuanZhiDu>> again = new Got<List<AnQuanZhiDu>>(null) {};
        pub.getAnQuanZhiDuList(place, again);
        idle();
        assertEquals(1, again.value.size());
    }

    @Test
    public void missingRequiredFieldIsRefusedWithTheMessageShown() {
        login("13900000105");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SanXiaoDetail detail = new SanXiaoDetail();
        detail.Address = "南山大道3号";
        // A real Activity, unlike null, lets the refusal be seen as a toast.
        Got<String> added = new Got<String>(screen) {};
        sx.addSxInfo(detail, added);
        idle();
        assertEquals("建筑名称为必填项", ShadowToast.getTextOfLatestToast());

        Got<LoginInfo> wrong = new Got<LoginInfo>(screen) {};
        // A code that cannot match the one sent is refused with its own message.
        app.login("13900000105", "0000x", 0, wrong);
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        LoginInfo info = login("13900000106");
        // The saved session is this same object, so the next call sends the new token.
        info.ToKen = "expired";
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Got<UserInfo> user = new Got<UserInfo>(screen) {};
        app.getUserInfo(user);
        idle();
        // The server answers with 410 and the error message ends with it, and a dialog is expected
        // to be showing as well.
        assertTrue(user.error.getMessage().endsWith("410"));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void uploadedFileIsServedBack() throws Exception {
        // Upload needs no login here; the reply's FilePath is fetched as a URL and must give back
        // all 4 bytes.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        Got<ImageModel> up = new Got<ImageModel>(null) {};
        pub.upLoadImage(file, up);
        idle();
        assertEquals(file.getName(), up.value.FileName);
        try (InputStream in = new URL(up.value.FilePath).openStream()) {
            assertEquals(4, in.readAllBytes().length);
        }
    }

    @Test
    public void recordThatIsNotThereIsRefused() {
        login("13900000107");
        Info place = new Info();
        place.Id = "room-of-107";
        place.ModuleType = "PublicPlace";
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Got<AnQuanZhiDu> one = new Got<AnQuanZhiDu>(screen) {};
        pub.getAnQuanZhiDu(place, "no-such-rule", one);
        idle();
        // A refused lookup leaves value null and shows the server's message.
        assertEquals(null, one.value);
        assertEquals("信息不存在或已删除", ShadowToast.getTextOfLatestToast());
    }
}
