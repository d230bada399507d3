/*
 * Opens the wallet from the main screen's profile tab as a logged-in user. It checks the balance
 * and the history, then starts a WeChat top-up of 10. The order is stored unpaid and the top-up
 * screen stays open, so the balance read again is unchanged.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landera.anjiangtong.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/** The wallet from the profile tab: balance, history, and a WeChat top-up that stays unpaid. */
public class WalletTest extends PbTest {

    @Test
    public void balanceHistoryAndTopUp() {
        // The store must hold a user with id "u1" for this login, because the top-up order is
        // looked up under that UserId.
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Taps the profile item inside the bottom navigation, which holds the wallet entry.
        tap(main.findViewById(R.id.bottom_navigation).findViewById(R.id.my_fragment));
        Activity wallet = open(main, R.id.rl_qian_bao);
        assertEquals("5.0", ((TextView) wallet.findViewById(R.id.tv_number)).getText().toString());
        assertShows(open(wallet, R.id.m_zi_jin_ming_xin), "活动奖励");

        Activity topUp = open(wallet, R.id.m_zhuan_ru);
        type(topUp, R.id.et_number, "10");
        click(topUp, R.id.m_zhi_fu);
        JsonObject order = ApiServer.store().find("MemberApi/Recharge", "UserId", "u1");
        assertEquals(10.0, order.get("Amount").getAsDouble(), 0);
        // PayState 0 marks an order that has not been paid, and the top-up screen is still open.
        assertEquals(0, order.get("PayState").getAsInt());
        assertFalse(topUp.isFinishing());
        // The wallet is opened again and still shows 5.0, so an unpaid order adds nothing to the
        // balance.
        assertEquals("5.0", ((TextView) open(main, R.id.rl_qian_bao).findViewById(R.id.tv_number)).getText().toString());
    }
}
