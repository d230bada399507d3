/*
 * Opens message pages the way the app does and checks what they load and what they send to the
 * ApiServer stub. readMessage seeds a form-3 push into the store and lists it in
 * TouSuMessageActivity. It then checks that the opened page loads the detail URL built from the
 * push's NewsId and that the read button stores ReadStatus 1. complainAboutMerchant reaches the
 * web-view page through ARouter, calls its script interface by reflection, and checks the
 * complaint the resulting dialog posts.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.TouSuMessageActivity;
import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.ui.PbWebViewMessageActivity;
import com.valratro.lib_public.utils.AnJianTong;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import stubs.server.ApiServer;

/** A message's page, opened from the message centre's list and marked read from it. */
public class PbMessagePageTest extends SxTest {

    /** A system notice (sent by the server) read on its news page, then marked read. */
    @Test
    public void readMessage() {
        String me = login().UserId;
        Robolectric.buildActivity(MainActivity.class).setup();
        JsonObject push = new JsonObject(), data = new JsonObject();
        data.addProperty("NewsId", "n77");
        push.addProperty("UserId", me);
        push.addProperty("PushForm", 3);
        push.addProperty("PushTitle", "检查通知");
        push.addProperty("PushContent", "本周开展消防检查");
        push.add("Data", data);
        // push.get("PushId") is read after this add, so the store is expected to put the new id
        // into this same object.
        ApiServer.store().add("Push", "PushId", push);

        Activity notices = Robolectric.buildActivity(TouSuMessageActivity.class, new Intent().putExtra("PushForm", 3)).setup().get();
        idle();
        assertShows(notices, "本周开展消防检查");
        PbWebViewMessageActivity page = row(notices);
        // The page must load the message-detail address with the push's NewsId, n77, appended.
        assertEquals(AnJianTong.ADDRESS_MESSAGE_DETAIL + "n77", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(page, R.id.bt_join);
        assertEquals(1, ApiServer.store().find("PushRead", "PushId", push.get("PushId").getAsString()).get("ReadStatus").getAsInt());
    }

    /** A merchant's page, opened as the merchant list opens it, takes a complaint (its script calls new_test.showToast()). */
    @Test
    public void complainAboutMerchant() throws Exception {
        login();
        ARouter.getInstance().build("/lib_public/public/webviewmessage").withString("StringUrl", AnJianTong.ADDRESS_YOU_HUI_LIAN_MENG_DETAIL + "s1")
                .withString("title", "平安五金店").withString("id", "s1").withString("WEBVIEW_URL_TYPE", "youhuilianmeng").navigation();
        PbWebViewMessageActivity page = next(Robolectric.buildActivity(Activity.class).get());
        // Fetches the object the page registered under new_test and calls showToast on it.
        // setAccessible lets the call go through even if that object's class is not public.
        Object script = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("new_test");
        Method complain = script.getClass().getMethod("showToast");
        complain.setAccessible(true);
        complain.invoke(script);
        // idle lets the dialog opened by the call show before dialog() reads it.
        idle();
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.et_content)).setText("优惠不兑现");
        tap(form.findViewById(R.id.bt_join));
        assertEquals("投诉成功", toast());
        // The complaint is stored under s1, the id passed to the page as its id extra.
        assertEquals("优惠不兑现", ApiServer.store().find("AdvertscApi/StoreReport", "StoreId", "s1").get("ReportRemark").getAsString());
    }
}
