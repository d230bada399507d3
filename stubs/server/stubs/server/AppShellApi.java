package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the replacement backend (stubs/server): BasisApi actions of the app shell. The user's
 * hazard reports across the nine place types (records of "&lt;Controller&gt;/DangerReport" that the
 * user added, AddUserId, once they hold their hazards), newest first, within StartTime..EndTime, each named by its place.
 */
public class AppShellApi extends Controller {

    @Override
    public String[] names() {
        return new String[]{"BasisApi"};
    }

    public Object GetUserReportPage(Req r) {
        String me = Store.str(r.user(), "UserId");
        String from = r.str("StartTime"), to = r.str("EndTime");
        List<JsonObject> out = new ArrayList<>();
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            for (JsonObject d : db.all(m.ctl + "/DangerReport")) {
                String t = String.valueOf(Store.str(d, "AddTime"));
                if (me.equals(Store.str(d, "AddUserId")) && d.has("Dangers")
                        && (from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to + "~") <= 0)) {
                    JsonObject v = d.deepCopy(), p = db.find(m.places(), m.key, Store.str(d, m.key));
                    if (p != null) v.addProperty("Name", Store.str(p, m.name));
                    out.add(v);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject d) -> String.valueOf(Store.str(d, "AddTime"))).reversed());
        return Store.page(out, r.page, r.rows);
    }
}
