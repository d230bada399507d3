/*
 * Drives the rental-house resident screens end to end and checks the results in the ApiServer
 * store. The first test opens the hub of a seeded rental house, walks from its detail row to the
 * resident list and then to the add form. There it adds a resident, then opens the same resident's
 * detail screen and updates the status. The second test seeds a resident with a remark by posting
 * straight to the add endpoint with the logged-in token. It then edits that resident through the
 * detail screen and checks that the stored remark survives the update.
 */
package com.lantevo.chuzufang;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.landera.sanxiao.SxTest;
import com.lantevo.chuzufang.ui.CzAddPersonInfoActivity;
import com.lantevo.chuzufang.ui.CzPersonInfoDetailActivity;
import com.lantevo.chuzufang.ui.CzPersonInfoListActivity;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.PlaceModulesTest;

import org.junit.Test;

import stubs.server.ApiServer;

/** The residents of a rental house, registered (a form added and taken away again), listed, and checked out. */
public class CzPersonInfoTest extends SxTest {

    @Test
    public void registerResidents() {
        Activity hub = PlaceModulesTest.placeHub(PlaceModulesTest.CZ, "幸福出租屋");
        // Each open call taps the given view on the current screen and is given the screen it
        // opens, so the list is reached in three taps: hub, then detail row, then the
        // resident-list row.
        Activity jiBen = open(hub, R.id.ifv_detail_1);
        CzPersonInfoListActivity list = open(jiBen, R.id.rl_person_info);
        CzAddPersonInfoActivity add = open(list, R.id.iv_add);
        ViewGroup forms = add.findViewById(R.id.ll_person_info);
        // Adding a form item and removing it again checks that the container grows from 1 to 2
        // children and shrinks back, so only the one original form is filled in below.
        click(add, R.id.iv_add_item);
        assertEquals(2, forms.getChildCount());
        click(add, R.id.iv_remove_item);
        assertEquals(1, forms.getChildCount());
        type(add, R.id.et_name, "李四");
        // A 7-digit phone is refused with a toast before any request is sent, and nothing is
        // stored; the full 11-digit number on the next attempt is accepted.
        type(add, R.id.et_phone, "1391234");
        click(add, R.id.bt_join);
        assertEquals("手机号码不合法", toast());
        type(add, R.id.et_phone, "13912340000");
        click(add, R.id.bt_join);
        assertEquals("添加成功", toast());
        // The stored record is looked up by name in the HousePeople collection; this same object
        // is read again at the end of the test.
        JsonObject stored = ApiServer.store().find("RentingHouseApi/HousePeople", "PeopleName", "李四");
        assertEquals("13912340000", stored.get("PeoplePhone").getAsString());

        // The list screen is still open under the add form, and it is expected to show the new
        // name without being reopened.
        assertShows(list, "李四");
        tap(((ViewGroup) list.findViewById(R.id.ll_person_content)).getChildAt(0));
        // Tapping the first content row starts the detail screen, and next(list) builds it.
        CzPersonInfoDetailActivity detail = next(list);
        click(detail, R.id.iv_add);
        // Pressing cb_false and saving is expected to set PeopleStatus to 0 on the record fetched
        // earlier, so the last assertion reads the updated value from that same JsonObject.
        click(detail, R.id.cb_false);
        click(detail, R.id.bt_join);
        assertEquals("信息更新成功", toast());
        assertEquals(0, stored.get("PeopleStatus").getAsInt());
    }

    /** A resident's stored remark stays when the admin edits the resident and leaves the remark as shown. */
    @Test
    public void editKeepsTheRemark() {
        Activity hub = PlaceModulesTest.placeHub(PlaceModulesTest.CZ, "平安出租屋");
        // The RoomId of the seeded house is read from the store so that the posted resident
        // belongs to the house whose hub was just opened.
        String roomId = ApiServer.store().find("RentingHouseApi/Room", "RoomName", "平安出租屋").get("RoomId").getAsString();
        // The request body is built by string concatenation with single-quoted JSON and carries
        // PeopleStatus 1 and a remark, with the current login token attached.
        post("RentingHouseApi/AddHousePeople", "{'RoomId':'" + roomId + "','PeopleList':[{'PeopleName':'王五','PeoplePhone':'13912340001',"
                + "'PeopleStatus':1,'PeopleRemark':'租期一年'}]}", AnJianTongApplication.getLoginInfo().ToKen);
        // open is nested here: the inner call reaches the detail screen and the outer call taps
        // its resident-list row.
        CzPersonInfoListActivity list = open(open(hub, R.id.ifv_detail_1), R.id.rl_person_info);
        tap(((ViewGroup) list.findViewById(R.id.ll_person_content)).getChildAt(0));
        CzPersonInfoDetailActivity detail = next(list);
        click(detail, R.id.iv_add);
        click(detail, R.id.cb_false);
        click(detail, R.id.bt_join);
        assertEquals("信息更新成功", toast());
        // The remark is looked up again by name rather than through a held reference, so the check
        // covers the record as the update left it in the store.
        assertEquals("租期一年", ApiServer.store().find("RentingHouseApi/HousePeople", "PeopleName", "王五").get("PeopleRemark").getAsString());
    }
}
