/*
 * Tests linking small-place rooms and residential buildings from either side, then unlinking them,
 * against the stub server's store. The first two tests bind through BindingPlaceActivity, using a
 * token from the logged-in user. They then reopen the management screen so the list is read fresh,
 * unbind through the confirm dialog, and check that no Binding record is left for the room. The
 * third test writes the binding straight to BasisApi/BindRoom. It then checks that the keyboard's
 * search action filters the bound rooms by name.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.ui.BindingPlaceActivity;
import com.valratro.lib_public.ui.BuildingManagementActivity;
import com.valratro.lib_public.ui.SiteManagementActivity;

import org.junit.Test;

import stubs.server.ApiServer;

/** Rooms and buildings linked from either side, and unlinked again. */
public class PlaceLinkTest extends PbTest {

    @Test
    public void bindRoomToBuilding() {
        // Starts on the room's side, whose rl_csgl entry opens the building-management screen for
        // that room.
        Activity jiBen = jiBen("绑楼小店");
        // The building is posted with the same user's token, which is why the binding screen then
        // offers it as "住宅建筑(1)".
        post("HouseBuildingApi/AddBuildingInfo", "{\"BuildingName\":\"幸福大厦\",\"Address\":\"科技路2号\"}",
                AnJianTongApplication.getLoginInfo().ToKen);
        BuildingManagementActivity manage = open(jiBen, R.id.rl_csgl);
        // Nothing is bound yet, so the management screen shows its empty view.
        assertTrue(manage.findViewById(R.id.ll_empty).isShown());

        BindingPlaceActivity bind = open(manage, R.id.ll_binding);
        assertShows(bind, "住宅建筑(1)");
        // Selects the building row by its visible text, searched from the window's root view.
        tap(bind.getWindow().getDecorView(), "幸福大厦");
        click(bind, R.id.tv_commit);
        assertEquals("绑定成功！", toast());
        // A successful commit closes the binding screen.
        assertTrue(bind.isFinishing());

        // Reopened rather than reused, so the list reflects the binding just saved.
        manage = open(jiBen, R.id.rl_csgl);
        assertShows(manage, "幸福大厦");
        assertShows(manage, "住宅建筑");
        click(manage, R.id.fl_jiebang);
        // Unbinding only takes effect after the dialog's confirm button is tapped.
        tap(dialog().findViewById(R.id.mv_ok));
        assertEquals("解绑成功！", toast());
        assertTrue(manage.findViewById(R.id.ll_empty).isShown());
        // The room id is looked up by name, because the Binding records are keyed by RoomId.
        String room = ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "绑楼小店").get("RoomId").getAsString();
        // find returns null when no record matches, so this proves the unbind removed the link.
        assertNull(ApiServer.store().find("Binding", "RoomId", room));
    }

    /** From a 住宅建筑: the user's rooms are offered, one is bound, listed under its type and unbound. */
    @Test
    public void bindBuildingToRooms() {
        // placeHub with ZZ gives a residential building's hub; ifv_detail_1 opens its basic-info
        // screen.
        Activity jiBen = open(PlaceModulesTest.placeHub(PlaceModulesTest.ZZ, "和平楼"), R.id.ifv_detail_1);
        // A room of the same user, so the building's binding screen lists it.
        post("SmallPlacesApi/AddRoomInfo", "{\"RoomName\":\"楼下小店\",\"Address\":\"和平路1号\"}",
                AnJianTongApplication.getLoginInfo().ToKen);
        SiteManagementActivity sites = open(jiBen, R.id.rl_csgl);
        BindingPlaceActivity bind = open(sites, R.id.ll_binding);
        tap(bind.getWindow().getDecorView(), "楼下小店");
        click(bind, R.id.tv_commit);
        assertEquals("绑定成功！", toast());

        sites = open(jiBen, R.id.rl_csgl);
        // The count in the type header is 1 because exactly one room was bound.
        assertShows(sites, "三小场所(1)");
        assertShows(sites, "楼下小店");
        assertTrue(sites.findViewById(R.id.fl_jiebang).isShown());
        click(sites, R.id.fl_jiebang);
        tap(dialog().findViewById(R.id.mv_ok));
        assertEquals("解绑成功！", toast());
        // where returns every matching Binding record, so an empty list means no link of any kind
        // remains for the room.
        assertTrue(ApiServer.store().where("Binding", "RoomId",
                ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "楼下小店").get("RoomId").getAsString()).isEmpty());
    }

    /** The keyboard's search key on the sites list keeps only the bound rooms whose name matches. */
    @Test
    public void searchSitesFromKeyboard() {
        Activity jiBen = open(PlaceModulesTest.placeHub(PlaceModulesTest.ZZ, "安平楼"), R.id.ifv_detail_1);
        String token = AnJianTongApplication.getLoginInfo().ToKen;
        post("SmallPlacesApi/AddRoomInfo", "{\"RoomName\":\"楼下小店\",\"Address\":\"安平路1号\"}", token);
        post("SmallPlacesApi/AddRoomInfo", "{\"RoomName\":\"街角书店\",\"Address\":\"安平路3号\"}", token);
        // Both room ids are joined with a comma into one RoomIds value, so a single BindRoom call
        // links both rooms to the building.
        String rooms = ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "楼下小店").get("RoomId").getAsString() + ","
                + ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "街角书店").get("RoomId").getAsString();
        // The building placeHub registered, found by the name given to it.
        String building = ApiServer.store().find("HouseBuildingApi/Building", "BuildingName", "安平楼").get("BuildingId").getAsString();
        post("BasisApi/BindRoom", "{\"RoomIds\":\"" + rooms + "\",\"BuildingId\":\"" + building + "\"}", token);
        SiteManagementActivity sites = open(jiBen, R.id.rl_csgl);
        assertShows(sites, "楼下小店");

        // Typing the text and then firing onEditorAction with IME_ACTION_SEARCH acts as the
        // keyboard's search key; idle lets the filtered list settle before it is read.
        EditText key = sites.findViewById(R.id.et_key_word);
        key.setText("书店");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertShows(sites, "街角书店");
        // "书店" matches 街角书店 only, so the other bound room must disappear from every text in the
        // window.
        assertFalse(texts(sites.getWindow().getDecorView()).contains("楼下小店"));
    }
}
