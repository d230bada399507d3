/*
 * Base class for the shell tests, built on AppTest's view and looper helpers. Before each test it
 * empties the app's activity stack. login asks the app's presenter for an SMS code, lets the
 * request finish, reads the code the server stored, and logs in with it through keep(). keep()
 * adds a default organisation and stores the login on the application, as the login screen would.
 * place() seeds a room together with the keeper row that ties it to a user. The click, type and
 * shown helpers address views by id from an activity's decor view or from any root view.
 */
package com.landera.anjiangtong;

import alan.app.base.ActivityManager;
import alan.presenter.QuickObserver;
import alan.utils.MD5Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.landera.anjiangtong.net.AppPresenter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.junit.Before;

import scaq.com.xiaoanjian_android.AppTest;
import stubs.server.ApiServer;
import stubs.server.Store;

/** The app shell's tests: an empty activity stack, and a login made as LoginActivity makes it. */
public abstract class ShellTest extends AppTest {

    @Before
    public void emptyStack() {
        // Clearing activities left by an earlier test keeps next() and the screen lookups from
        // finding them.
        ActivityManager.getInstance().exit();
    }

    /**
     * A code must already have been requested for this phone, through getLoginCode or the get-code
     * button, before it can be read here.
     */
    static String smsCode(String phone) {
        return ApiServer.store().find("SmsCode", "Mobile", phone).get("Code").getAsString();
    }

    /** Logs in by SMS code through the app's presenter and keeps the login as LoginActivity does. */
    static LoginInfo login(String phone) {
        AppPresenter presenter = new AppPresenter();
        // The response is ignored: only the code that the server stores as a side effect is
        // needed.
        presenter.getLoginCode(phone, new QuickObserver<Object>() {
            @Override
            public void onResponse(Object item) {
            }
        });
        idle();
        // Type 0 logs in with the SMS code; loginSeedUser passes type 1 with the MD5 of the
        // password.
        return keep(presenter, phone, smsCode(phone), 0);
    }

    /** The seeded user 13800000000, a member of company c1. */
    static LoginInfo loginSeedUser() {
        return keep(new AppPresenter(), "13800000000", MD5Utils.md5password("123456"), 1);
    }

    private static LoginInfo keep(AppPresenter presenter, String user, String code, int type) {
        // The one-element array lets the anonymous observer hand its result out, because captured
        // locals must be effectively final.
        LoginInfo[] info = new LoginInfo[1];
        presenter.login(user, code, type, new QuickObserver<LoginInfo>() {
            @Override
            public void onResponse(LoginInfo item) {
                info[0] = item;
            }
        });
        idle();
        // If no login response arrived during idle(), info[0] is still null and this line throws,
        // which fails the test at the login.
        info[0].zuZiModel = new ZuZiModel("0", "普通用户");
        AnJianTongApplication.setLoginInfo(info[0]);
        return info[0];
    }

    /** A small place (三小场所) the user keeps, stored on the server. */
    static JsonObject place(LoginInfo user, String name, double lat, double lon) {
        Store db = ApiServer.store();
        JsonObject p = new JsonObject();
        p.addProperty("RoomName", name);
        p.addProperty("Address", "南山区" + name);
        p.addProperty("Lat", lat);
        p.addProperty("Long", lon);
        p.addProperty("CompanyId", "0");
        // add() assigns the RoomId key and writes it into p, so the keeper row can only be built
        // after this call.
        db.add("SmallPlacesApi/Room", "RoomId", p);
        JsonObject k = new JsonObject();
        k.addProperty("RoomId", Store.str(p, "RoomId"));
        k.addProperty("UserId", user.UserId);
        k.addProperty("F_Account", user.Account);
        // 0 is the ISAdmin value the tests expect for the keeper who owns the place; admins added
        // later are stored with 2.
        k.addProperty("ISAdmin", 0);
        db.add("SmallPlacesApi/Keeper", "RoomBindingId", k);
        return p;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    static void click(Activity activity, int id) {
        // Rooting at the decor view lets ids in any part of the window be found.
        click(activity.getWindow().getDecorView(), id);
    }

    /** Draws one frame of the screen, as the display would, so that a sliding drawer settles. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the screen must already be laid out
        // before this is called.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    static String shown(Activity activity) {
        // Joining every text with "|" gives one string for contains checks, and that string
        // doubles as a readable failure message.
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }
}
