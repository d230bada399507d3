package com.valratro.lib_public;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Scratch (places developer, temporary): opens every screen of a module's hubs, printing failures. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PlacesScratchSmoke extends PbTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> modules() {
        return PlaceModulesTest.modules();
    }

    private final PlaceModulesTest.Module m;

    public PlacesScratchSmoke(PlaceModulesTest.Module m) {
        this.m = m;
    }

    static Activity tryOpen(String label, Activity from, int id) {
        try {
            View v = from.findViewById(id);
            if (v == null) { System.out.println("SMOKE " + label + " no view"); return null; }
            v.performClick();
            idle();
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i == null) { System.out.println("SMOKE " + label + " opened nothing"); return null; }
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            idle();
            System.out.println("SMOKE " + label + " -> " + a.getClass().getSimpleName() + " " + texts(a.getWindow().getDecorView()).subList(0, Math.min(4, texts(a.getWindow().getDecorView()).size())));
            return a;
        } catch (Throwable t) {
            System.out.println("SMOKE " + label + " FAILED " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("com.") || e.getClassName().startsWith("alan")) System.out.println("SMOKE    at " + e);
            }
            return null;
        }
    }

    @Test
    public void smoke() {
        Activity hub = PlaceModulesTest.placeHub(m, m.tile + "烟测");
        String[] names = {"ifv_detail_0", "ifv_detail_1", "ifv_detail_2", "ifv_detail_3", "ifv_detail_4", "ifv_detail_5", "ifv_detail_6", "ifv_8", "ifv_9", "ifv_10", "ifv_11", "ifv_12", "ifv_13"};
        Activity jiBen = null;
        for (String n : names) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(n, "id", "scaq.com.xiaoanjian_android");
            Activity a = tryOpen(m.tile + " hub." + n, hub, id);
            if (n.equals("ifv_detail_1")) jiBen = a;
            if (a != null) tryOpen(m.tile + " hub." + n + ".iv_add", a, R.id.iv_add);
        }
        if (jiBen == null) return;
        String[] rows = {"rl_ji_ben_deng_ji", "rl_an_quan_cheng_nuo", "rl_an_quan_gao_zhi", "rl_xiao_fang_she_shi", "rl_pei_xun", "rl_ying_ji", "rl_zhi_du", "rl_wen_jian_tong_zhi", "rl_fang_huo_gong_yue", "rl_person_info", "rl_dan_wei_ji_hua", "rl_feng_xian_deng_ji", "rl_dan_wei_jia_gou", "rl_dan_wei_ze_ren_shu", "rl_da_ka", "rl_admin", "rl_csgl", "rl_xie_yi", "rl_xie_yi_shu", "rl_ze_ren_shu", "rl_caiji_feng_xian_gao_zhi_shu", "rl_caiji_bei_an_sheng_qing_biao"};
        for (String n : rows) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(n, "id", "scaq.com.xiaoanjian_android");
            if (id == 0 || jiBen.findViewById(id) == null || !jiBen.findViewById(id).isShown()) { System.out.println("SMOKE " + m.tile + " jiben." + n + " absent/hidden"); continue; }
            Activity a = tryOpen(m.tile + " jiben." + n, jiBen, id);
            if (a != null) tryOpen(m.tile + " jiben." + n + ".iv_add", a, R.id.iv_add);
        }
    }
}
