/*
 * Registers a residential building through the create form after ticking one building-class
 * checkbox, then checks that the ApiServer stub stored the class code bc2 for that building name.
 * It also checks that the building's basic-registration screen, reached again from the hub, shows
 * the same box ticked. buildingClass serves both screens because it finds the checkbox by its
 * label inside R.id.my_group.
 */
package com.obvelia.zhuzhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.PlaceModulesTest;

import org.junit.Test;

import stubs.server.ApiServer;

/** The building class, chosen from the server's list while registering a residential building. */
public class ZzBuildingClassTest extends SxTest {

    /**
     * Each child of the group is itself a group whose first child is the checkbox. A label that
     * matches no box fails the test at once instead of returning null.
     */
    static CheckBox buildingClass(Activity form, String text) {
        ViewGroup group = form.findViewById(R.id.my_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            CheckBox box = (CheckBox) ((ViewGroup) group.getChildAt(i)).getChildAt(0);
            if (box.getText().toString().equals(text)) return box;
        }
        throw new AssertionError(text + " not offered");
    }

    @Test
    public void chooseBuildingClass() {
        login();
        Activity form = open(PlaceModulesTest.home(PlaceModulesTest.ZZ), R.id.ifv_create);
        tap(buildingClass(form, "多层住宅"));
        type(form, R.id.et_name, "幸福小区3栋");
        type(form, R.id.et_address, "幸福路3号");
        pickArea(form);
        click(form, R.id.bt_join);
        assertEquals("bc2", ApiServer.store().find("HouseBuildingApi/Building", "BuildingName", "幸福小区3栋").get("BuildingClass").getAsString());

        // The second check reads the ticked state from a screen opened anew from the hub, not from
        // the form used above.
        Activity hub = PlaceModulesTest.home(PlaceModulesTest.ZZ);
        Activity shown = open(open(hub, R.id.ifv_detail_1), R.id.rl_ji_ben_deng_ji);
        assertTrue(buildingClass(shown, "多层住宅").isChecked());
    }
}
