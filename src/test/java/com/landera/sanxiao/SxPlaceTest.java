package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.landera.sanxiao.ui.SxAnQuanDengJiActivity;
import com.landera.sanxiao.ui.SxListDetailActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.ui.PbHintCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/** The place ledger: the first-place prompt, registering a place, and paging through my places. */
public class SxPlaceTest extends SxTest {

    /** P6, T3, T1: with no place yet the ledger prompts to create one; the new place is then listed. */
    @Test
    public void registerFirstPlace() {
        login();
        Activity list = Robolectric.buildActivity(SxListDetailActivity.class).setup().get();
        idle();
        PbHintCreateActivity hint = next(list);
        assertShows(hint, "指小档口、小作坊、小娱乐场所");
        SxAnQuanDengJiActivity form = open(hint, R.id.ifv_create);
        assertShows(form, "家庭作坊");

        type(form, R.id.et_name, "老王小吃店");
        type(form, R.id.et_address, "南山大道1号");
        click(form, R.id.bt_join);
        assertEquals("请选择所在省、市", toast());
        pickArea(form);
        click(form, R.id.bt_join);
        assertEquals("添加成功", toast());
        assertTrue(form.isFinishing());
        assertTrue(ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "老王小吃店").has("StreetId"));

        Activity ledger = Robolectric.buildActivity(SxListDetailActivity.class).setup().get();
        idle();
        assertShows(ledger, "老王小吃店");
    }

    /** Picks the first entry of each area level the form offers, as the user taps through them. */
    static void pickArea(Activity a) {
        for (int id : new int[]{R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_jie_dao, R.id.tv_she_qu}) {
            click(a, id);
            if (dialog() == null || !dialog().isShowing()) continue;
            ListView lv = dialog().findViewById(R.id.listview);
            lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            dialog().dismiss();
            idle();
        }
    }
}
