/*
 * Covers the place ledger from a user's first login: the prompt shown when they have no place,
 * registering one through the form, the place's hub card with its create, edit, delete, navigate
 * and share actions, and opening a place's detail by id. Places are made either through the form
 * (register) or through the presenter (addPlace, hub), and server rows are read back by name,
 * address or id from the stub store.
 */
package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landera.sanxiao.ui.SxDetailActivity;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.ui.MapSearchActivity;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.utils.RouteUrl;

import com.google.gson.JsonObject;
import com.landera.sanxiao.ui.SxAnQuanDengJiActivity;
import com.valratro.lib_public.R;
import com.valratro.lib_public.ui.PbHintCreateActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/** The place ledger: the first-place prompt, registering a place, and paging through my places. */
public class SxPlaceTest extends SxTest {

    /** With no place yet the ledger prompts to create one, registered where the phone is; then listed. */
    @Test
    public void registerFirstPlace() {
        // Only a login, no place, so the ledger opens the create prompt instead of a hub.
        login();
        PbHintCreateActivity hint = ledger();
        assertShows(hint, "指小档口、小作坊、小娱乐场所");
        // The prompt's create button opens the registration form, which lists the place kinds.
        SxAnQuanDengJiActivity form = open(hint, R.id.ifv_create);
        assertShows(form, "家庭作坊");

        // Fills and submits the form the way a user would, location included.
        register(form, "老王小吃店");
        assertEquals("添加成功", toast());
        // The form closes itself once the place is added.
        assertTrue(form.isFinishing());
        JsonObject room = ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "老王小吃店");
        // A street id stored on the row shows the area picked on the form reached the server.
        assertTrue(room.has("StreetId"));
        // 22.53 is the phone's location taken from the map during registration, not a typed value.
        assertEquals(22.53, room.get("Lat").getAsDouble(), 1e-9);

        // A fresh ledger now lists the new place instead of the prompt.
        assertShows(ledger(), "老王小吃店");
    }

    /** The hub's card (name, this month's counts), its 创建 opening the form for another place, and deleting the place from it. */
    @Test
    public void placeHubAndDelete() {
        Activity hub = hub("删除小店");
        assertShows(hub, "删除小店");
        // A place registered moments ago has no self-checks or hazards this month.
        assertShows(hub, "本月您自查0次，发现隐患0处");
        assertDistinctWords(hub);
        // The hub's top-right action opens the form for another place.
        assertShows(open(hub, R.id.tv_right), "创建三小场所");
        click(hub, R.id.llc_delete);
        tap(popup().findViewById(R.id.ll_ok));
        // Confirming without a reason is refused, so a reason button must be checked first.
        assertEquals("请选择删除原因", toast());
        tap(popup().findViewById(R.id.rb_cf));
        tap(popup().findViewById(R.id.ll_ok));
        assertEquals("删除成功", toast());
        // After deletion no stored row keeps the place's name.
        assertNull(ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "删除小店"));
        // With its only place gone, the ledger returns to the create prompt.
        assertTrue(next(hub) instanceof PbHintCreateActivity);
    }

    /** A place opened by its id, as the search and lists do, shows its own hub. */
    @Test
    public void placeDetailById() {
        login();
        Info info = new Info();
        // The route needs the place's server id and its module type to choose the small-place
        // detail screen.
        info.Id = addPlace("详情小店").RoomId;
        info.ModuleType = "SmallPlaces";
        RouteUrl.toDetailByInfo(info);
        // idle lets the route's start of the detail screen run before the next screen is read.
        idle();
        SxDetailActivity detail = next(Robolectric.buildActivity(Activity.class).get());
        assertShows(detail, "详情小店");
    }

    /** The registration form, read-only at first, edited by the creator. */
    @Test
    public void editPlace() {
        // The second detail tile, then the basic registration row, opens the form already filled
        // from the server.
        SxAnQuanDengJiActivity form = open(open(hub("改名小店"), R.id.ifv_detail_1), R.id.rl_ji_ben_deng_ji);
        assertEquals("改名小店", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        // The form opens read-only; the add icon switches it to editing.
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertShows(form, "南头街道");
        click(form, R.id.iv_add);
        type(form, R.id.et_name, "新名小店");
        click(form, R.id.bt_join);
        assertEquals("信息更新成功", toast());
        // The address is unchanged by the edit, so it finds the row's id, and the name is then
        // read again by that id.
        assertEquals("新名小店", ApiServer.store().find("SmallPlacesApi/Room", "RoomId",
                ApiServer.store().find("SmallPlacesApi/Room", "Address", "改名小店路1号").get("RoomId").getAsString())
                .get("RoomName").getAsString());
    }

    /** Navigating to the place starts the route search with the place as destination. */
    @Test
    public void navigateToPlace() {
        Activity hub = hub("导航小店");
        click(hub, R.id.iv_location);
        MapSearchActivity route = next(hub);
        // The route's destination is the place's stored latitude, 22.54 as addPlace registers it.
        assertEquals(22.54, ((LocationInfo) route.getIntent().getSerializableExtra("endInfo")).latitude, 1e-9);
    }

    /** The place code as a QR card, handed to the share sheet and shared to 朋友圈 (its thumbnail decoded as the start command does). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharePlaceCode() {
        Activity hub = hub("分享小店");
        click(hub, R.id.llc_cspm);
        // The first dialog is the QR card and shows the place's name.
        assertShows(dialog().getWindow().getDecorView(), "名称：分享小店");
        tap(dialog().findViewById(R.id.bt_join));
        Dialog share = dialog();
        // The second dialog is the share sheet, which shows the WeChat option.
        assertTrue(share.findViewById(R.id.ll_wei_xin).isShown());
        tap(share.findViewById(R.id.ll_pyq));
        // Picking 朋友圈 closes the share sheet.
        assertFalse(share.isShowing());
    }
}
