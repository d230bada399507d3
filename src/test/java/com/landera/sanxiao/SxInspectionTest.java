package com.landera.sanxiao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landera.sanxiao.ui.SxRiChangJianChaActivity;
import com.valratro.lib_public.R;

import org.junit.Test;

import java.util.List;

import stubs.server.ApiServer;

/** The daily inspection and what follows from it: the rectification notice, records, hazards. */
public class SxInspectionTest extends SxTest {

    /** T13: one hazard with its description and photo, the other items without; stamped with the location. */
    @Test
    public void dailyInspection() throws Exception {
        Activity hub = hub("检查小店");
        SxRiChangJianChaActivity check = open(hub, R.id.ifv_detail_0);
        assertShows(check, "灭火器配置数量、位置是否符合要求");
        inspect(check, "灭火器过期");
        assertEquals("提交成功", toast());
        JsonObject danger = ApiServer.store().find("SmallPlacesApi/Danger", "Remark", "灭火器过期");
        assertEquals(0, danger.get("DangerState").getAsInt());
        JsonObject examine = ApiServer.store().find("SmallPlacesApi/Examine", "ExamineId", danger.get("ExamineId").getAsString());
        assertEquals("22.53", examine.get("Lat").getAsString());
    }

    /** Marks the first item as a hazard (description and photo) and the rest as fine, then submits. */
    static void inspect(Activity check, String remark) throws Exception {
        View root = check.getWindow().getDecorView();
        List<View> yes = all(root, R.id.cb_you_yin_huan), no = all(root, R.id.cb_wu_yin_huan);
        yes.get(0).performClick();
        ((TextView) all(root, R.id.et_info).get(0)).setText(remark);
        photo(check, all(root, R.id.grid_layout).get(0));
        for (int i = 1; i < no.size(); i++) no.get(i).performClick();
        locate();
        click(check, R.id.bt_join);
        idle();
        dialog().findViewById(R.id.bt_join).performClick();
        idle();
    }
}
