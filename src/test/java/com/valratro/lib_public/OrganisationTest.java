/*
 * Edits a place's organisation chart and sets its risk rating, checking the screen text and the
 * ApiServer stub's records. It also checks that reopening each editor starts from what was saved.
 * The second chart save must update the department rather than add it again.
 */
package com.valratro.lib_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import stubs.server.ApiServer;

/** A place's organisation chart and its risk rating. */
public class OrganisationTest extends PbTest {

    /** The chart is filled in (people and a department) and shown; editing it again starts from it. */
    @Test
    public void organisationChart() {
        Activity jiBen = jiBen("架构小店");
        Activity chart = open(jiBen, R.id.rl_dan_wei_jia_gou);
        Activity edit = open(chart, R.id.iv_add);
        type(edit, R.id.et_ze_ren_name, "王五");
        type(edit, R.id.et_guan_li_name, "赵六");
        // The department's name and person fields are typed only after the add tap that brings up
        // the department row.
        click(edit, R.id.tv_guan_li_bu_add);
        type(edit, R.id.et_guanli_bu_name, "保卫部");
        type(edit, R.id.et_guan_li_bu_person, "钱七");
        click(edit, R.id.bt_join);
        assertEquals("编辑成功", toast());
        assertShows(chart, "姓名：王五");
        assertShows(chart, "保卫部:钱七");

        edit = open(chart, R.id.iv_add);
        // The reopened editor must be prefilled with the saved department person.
        assertEquals("钱七", ((TextView) edit.findViewById(R.id.et_guan_li_bu_person)).getText().toString());
        type(edit, R.id.et_ze_ren_name, "王五一");
        click(edit, R.id.bt_join);
        assertShows(chart, "姓名：王五一");
        // Counts Structure rows whose CompanyName is 保卫部, treating rows without that field as no
        // match. Exactly one row means the second save did not duplicate the department.
        assertEquals(1, ApiServer.store().where("SmallPlacesApi/Structure", o -> "保卫部".equals(o.has("CompanyName") ? o.get("CompanyName").getAsString() : null)).size());
    }

    /** A first rating is chosen with its default remark and shown when the screen is opened again. */
    @Test
    public void riskRating() {
        Activity jiBen = jiBen("评级小店");
        Activity rating = open(jiBen, R.id.rl_feng_xian_deng_ji);
        // Submitting with no grade picked is refused by toast. Picking C alone then succeeds, and
        // the stored remark defaults to 风险较高；.
        click(rating, R.id.bt_join);
        assertEquals("请选择等级并添加备注说明", toast());
        click(rating, R.id.ll_c);
        click(rating, R.id.bt_join);
        assertEquals("添加成功", toast());
        assertEquals("风险较高；", ApiServer.store().find("SmallPlacesApi/Risk", "RiskGrade", "C").get("Remark").getAsString());
        // The screen is reopened from the same basic-info screen, so the ticked C box comes from
        // the saved Risk record.
        rating = open(jiBen, R.id.rl_feng_xian_deng_ji);
        assertTrue(((CheckBox) rating.findViewById(R.id.cb_c)).isChecked());
    }
}
