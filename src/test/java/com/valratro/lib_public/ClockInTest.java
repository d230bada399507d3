/*
 * Drives a place's clock-in setup end to end: a department, a clock-in item, a member bound to
 * that item, then the start and end times and the range. Each step is checked on screen and in the
 * ApiServer stub's store. The helpers add and firstItem read whatever dialog the last tap opened,
 * so they work only right after the tap that shows it. The second test posts saved times straight
 * to the stub, then checks that the end-time picker refuses a time before the saved start.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valratro.lib_public.application.AnJianTongApplication;

import org.junit.Test;

import stubs.server.ApiServer;

/** Setting up a place's safety clock-in: a department, an item, a member who must do it, and the time and place. */
public class ClockInTest extends PbTest {

    /** Taps the add row at the end of a clock-in list and fills the dialog it opens. */
    static void add(Activity a, String name, String second) {
        // The last child of R.id.ll_views is taken as the add row, so rows added earlier never
        // shift what gets tapped.
        ViewGroup rows = a.findViewById(R.id.ll_views);
        tap(rows.getChildAt(rows.getChildCount() - 1));
        // Both fields are tried but only shown ones are filled. The department call passes an
        // empty second value, which is entered only if the count field is visible.
        for (int id : new int[]{R.id.et_name, R.id.et_count}) {
            TextView field = dialog().findViewById(id);
            if (field.isShown()) enter(field, id == R.id.et_name ? name : second);
        }
    }

    /**
     * Takes the box from the first child group of R.id.my_group_bi_xuan, whose first child is the
     * checkbox. The test relies on the one item added earlier being listed first.
     */
    static CheckBox firstItem() {
        ViewGroup items = dialog().findViewById(R.id.my_group_bi_xuan);
        return (CheckBox) ((ViewGroup) items.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void setUpClockIn() {
        Activity daKa = open(jiBen("打卡小店"), R.id.rl_da_ka);
        add(daKa, "前台组", "");
        tap(dialog().findViewById(R.id.bt_join));
        assertShows(daKa, "前台组");
        // Switches to the item list, so the next add fills an item name and a count of 2 through
        // the same two fields.
        click(daKa, R.id.mv_she_shi);
        add(daKa, "检查灭火器", "2");
        tap(dialog().findViewById(R.id.bt_join));
        assertShows(daKa, "检查灭火器");

        click(daKa, R.id.mv_setting);
        Activity group = open(daKa, R.id.mv_join);
        // In the member dialog the same two fields take a name and a phone number.
        add(group, "张三", "13911112222");
        assertTrue("检查灭火器".equals(firstItem().getText().toString()));
        tap(firstItem());
        tap(dialog().findViewById(R.id.bt_join));
        assertShows(group, "13911112222");
        // Ties the member to the chosen item: the id on the DepartmentUser row found by phone must
        // appear on a UserItem row.
        JsonObject member = ApiServer.store().find("ClockInApi/DepartmentUser", "Phone", "13911112222");
        assertTrue(ApiServer.store().find("ClockInApi/UserItem", "DepartmentUserId", member.get("DepartmentUserId").getAsString()) != null);

        // Reopening the member dialog must show the first item ticked, loaded from the saved
        // assignment.
        click(group, R.id.mv_join);
        assertTrue(firstItem().isChecked());

        locate();
        tap(((ViewGroup) daKa.findViewById(R.id.m_bar_ll_right)).getChildAt(0));
        Activity setting = next(daKa);
        // Each time picker is accepted without changing it, so the stored times are the screen's
        // presets, asserted below as 17:30 and 18:30.
        for (int id : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
            click(setting, id);
            tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        type(setting, R.id.et_scope, "200");
        click(setting, R.id.bt_join);
        assertEquals("设置成功", toast());
        // The Archives row is looked up by its start time, and its latitude is compared within
        // 0.01.
        JsonObject archives = ApiServer.store().find("ClockInApi/Archives", "StartTime", "17:30");
        assertEquals("18:30", archives.get("EndTime").getAsString());
        assertEquals(22.53, archives.get("Lat").getAsDouble(), 0.01);
    }

    /** A start time saved before still bounds the end time the user picks when coming back. */
    @Test
    public void endTimeBeforeSavedStartIsRefused() {
        Activity daKa = open(jiBen("打卡早店"), R.id.rl_da_ka);
        // The place's RoomId is used as the ArchivesId, so the setting screen opened next finds
        // these times as already saved and shows 8:30.
        String room = ApiServer.store().find("SmallPlacesApi/Room", "RoomName", "打卡早店").get("RoomId").getAsString();
        post("ClockInApi/AddArchives", "{\"ArchivesId\":\"" + room + "\",\"StartTime\":\"8:30\",\"EndTime\":\"9:30\",\"Range\":\"200\"}",
                AnJianTongApplication.getLoginInfo().ToKen);
        tap(((ViewGroup) daKa.findViewById(R.id.m_bar_ll_right)).getChildAt(0));
        Activity setting = next(daKa);
        assertShows(setting, "8:30");
        click(setting, R.id.tv_end_time);
        TimePickerDialog picker = (TimePickerDialog) dialog();
        // 8:00 is before the saved 8:30 start, so confirming it must bring the refusal toast and
        // leave the end field at its saved 9:30.
        picker.updateTime(8, 0);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("截止时间不能小于开始时间", toast());
        assertEquals("9:30", ((TextView) setting.findViewById(R.id.tv_end_time)).getText().toString());
    }
}
