/*
 * Drives WelcomeActivity and LoginActivity directly and checks how they answer each input. Consent
 * is stored in preferences and leads on to the login screen. A code login needs a code that
 * askCode requests and then reads back from the server's store. A password login first switches
 * the form's mode. Refusals are checked through the latest toast, a still-empty login on the
 * application and no started activity.
 */
package com.landera.anjiangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alan.utils.SPUtil;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landera.anjiangtong.ui.LoginActivity;
import com.landera.anjiangtong.ui.MainActivity;
import com.landera.anjiangtong.ui.WelcomeActivity;
import com.valratro.lib_public.application.AnJianTongApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import scaq.com.xiaoanjian_android.R;

/** The start: consent, then login by SMS code or by password, reaching the main tabs. */
public class StartTest extends ShellTest {

    @Test
    public void consentLeadsToLogin() {
        // setup() takes the activity through create, start and resume, which shows the consent
        // dialog at launch.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = dialog();
        assertTrue(consent.isShowing());
        assertTrue(String.join("", texts(consent.getWindow().getDecorView())).contains("《隐私政策》和《用户须知》"));
        tap(consent.findViewById(R.id.mv_ok));
        // Accepting the consent stores set_authorization, starts the login screen and finishes the
        // welcome screen.
        assertTrue(SPUtil.getBoolean("set_authorization", false));
        assertTrue(next(welcome) instanceof LoginActivity);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void smsCodeLoginReachesMainTabs() {
        String phone = "13911110001";
        LoginActivity login = askCode(phone);
        type(login, R.id.et_verification_code, smsCode(phone));
        click(login, R.id.bt_login);
        assertEquals(phone, AnJianTongApplication.getLoginInfo().Account);
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        // After login the service tab is the one selected in the bottom navigation.
        assertEquals(R.id.service_fragment, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void passwordLoginReachesMainTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // mv_qie_huan switches to password mode. The password then goes into the same
        // et_verification_code field that holds the SMS code in code mode.
        click(login, R.id.mv_qie_huan);
        type(login, R.id.et_user_name, "13800000000");
        type(login, R.id.et_verification_code, "123456");
        // The agreement box must be ticked; loginNeedsTheAgreement shows the refusal that follows
        // without it.
        click(login, R.id.cb_xie_yi);
        click(login, R.id.bt_login);
        assertEquals("13800000000", AnJianTongApplication.getLoginInfo().Account);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = "13911110002";
        LoginActivity login = askCode(phone);
        // This picks a code that must differ from the real one: "1111" when the stored code is
        // "0000", otherwise "0000".
        type(login, R.id.et_verification_code, smsCode(phone).equals("0000") ? "1111" : "0000");
        click(login, R.id.bt_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code stores no login, starts no screen and keeps the login screen open.
        assertNull(AnJianTongApplication.getLoginInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginNeedsTheAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, "13800000000");
        type(login, R.id.et_verification_code, "1234");
        click(login, R.id.bt_login);
        // The login is refused with the agreement toast even though a phone and a code are filled
        // in.
        assertEquals("登录需同意《用户须知》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(AnJianTongApplication.getLoginInfo());
    }

    private LoginActivity askCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, phone);
        // The code is requested before the agreement is ticked, so sending a code does not depend
        // on the agreement.
        click(login, R.id.m_get_verification_code);
        assertEquals("验证码发送到" + phone + "手机", ShadowToast.getTextOfLatestToast());
        click(login, R.id.cb_xie_yi);
        return login;
    }
}
