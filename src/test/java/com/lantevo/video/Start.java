/*
 * Helpers that put a fresh user into the app and open screens from the main screen, for the tests
 * in this package. login asks the presenter for an SMS code and reads that code back from the
 * ApiServer store. It then logs in with it and stores the result as the current login. tap builds
 * MainActivity, taps a view on it, and builds whatever activity that tap recorded as started. Both
 * call AppTest.idle() after each asynchronous step, so callbacks have run before their results are
 * used.
 */
package com.lantevo.video;

import static org.robolectric.Shadows.shadowOf;

import alan.app.base.ActivityManager;
import alan.presenter.QuickObserver;

import android.app.Activity;
import android.content.Intent;

import com.landera.anjiangtong.net.AppPresenter;
import com.landera.anjiangtong.ui.MainActivity;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import scaq.com.xiaoanjian_android.AppTest;
import stubs.server.ApiServer;

/** A new user's way in: logged in by SMS code as LoginActivity does it, then an entry of the main screen tapped. */
public class Start {

    /** Logs a new user in (a phone number not used before) and returns the user's id. */
    public static String login() {
        // The phone is "13" followed by nine zero-padded digits from nanoTime. For example,
        // nanoTime 12,345,678,901,234 gives 678,901,234, so the phone is 13678901234, and a
        // remainder of 5 gives 13000000005.
        String phone = String.format("13%09d", System.nanoTime() % 1_000_000_000L);
        // Clearing the activity stack first means the main screen built later is the only one
        // open.
        ActivityManager.getInstance().exit();
        AppPresenter presenter = new AppPresenter();
        presenter.getLoginCode(phone, new QuickObserver<Object>() {
            @Override
            public void onResponse(Object item) {
            }
        });
        AppTest.idle();
        // A one-element array lets the anonymous callback hand the LoginInfo back, since a local
        // variable captured by it can't be assigned.
        LoginInfo[] info = new LoginInfo[1];
        presenter.login(phone, ApiServer.store().find("SmsCode", "Mobile", phone).get("Code").getAsString(), 0, new QuickObserver<LoginInfo>() {
            @Override
            public void onResponse(LoginInfo item) {
                info[0] = item;
            }
        });
        AppTest.idle();
        // info[0] is read only after the idle() above has run the login callback.
        info[0].zuZiModel = new ZuZiModel("0", "普通用户");
        AnJianTongApplication.setLoginInfo(info[0]);
        return info[0].UserId;
    }

    /** Opens the main screen (Service tab), taps the view and builds the screen it routes to. */
    public static Activity tap(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.idle();
        AppTest.tap(main.findViewById(id));
        // The tap only records an intent; its component's class name is loaded and built as an
        // Activity with that intent, so the returned screen is fully set up.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            AppTest.idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A target class that can't be loaded is rethrown as an AssertionError, so the test
            // fails at this step instead of carrying a checked exception.
            throw new AssertionError(e);
        }
    }
}
