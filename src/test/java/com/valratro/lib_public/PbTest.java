/*
 * Helpers shared by lib_public's tests on top of SxTest: logging in by SMS code against the
 * ApiServer stub, reaching a place's basic-info screen, and tapping a view by its visible text.
 * login stores the LoginInfo in AnJianTongApplication, where the tests later read ToKen, UserId
 * and RealName.
 */
package com.valratro.lib_public;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.ZuZiModel;

import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/** Base of lib_public's tests: a logged-in user's new place, reached as from the main screen. */
public abstract class PbTest extends SxTest {

    /** The main screen (which caches the user's places), then the place's hub and its basic-info screen. */
    protected static Activity jiBen(String name) {
        Activity hub = hub(name);
        // The main screen is set up between getting the hub and opening its basic-info screen.
        // idle lets its loading finish before R.id.ifv_detail_1 is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return open(hub, R.id.ifv_detail_1);
    }

    /** Logs the user of this phone in by SMS code and keeps the login as the app does. */
    protected static LoginInfo login(String phone) {
        post("BasisApi/SenCode", "{\"Mobile\":\"" + phone + "\",\"SendType\":\"2\"}", null);
        // The code that SenCode stored for this phone is read back from the store and sent to
        // Login, so the login needs no real SMS.
        String code = ApiServer.store().find("SmsCode", "Mobile", phone).get("Code").getAsString();
        LoginInfo info = new Gson().fromJson(post("BasisApi/Login", "{\"Mobile\":\"" + phone + "\",\"Code\":\"" + code + "\",\"LoginType\":0}", null).get("data"), LoginInfo.class);
        // A ZuZiModel of 普通用户 with id 0 is attached before the info is kept in the application.
        info.zuZiModel = new ZuZiModel("0", "普通用户");
        AnJianTongApplication.setLoginInfo(info);
        return info;
    }

    /** Taps the row or button that shows this text (its nearest clickable view). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        // The failure message lists the texts found under root, so a mismatch shows what was
        // actually there.
        if (v == null) throw new AssertionError(text + " not in " + texts(root));
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        tap(v);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given text. Partial matches are ignored, and null comes back when none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
