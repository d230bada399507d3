package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

/** Part of the replacement backend (stubs/server): LawsRuleApi, laws by type and province, and accident cases. */
public class LawsRuleApi extends VideoController {

    public Object GetLawsRuleItem(Req r) {
        return out(db.all("LawsRuleApi/Type"));
    }

    public Object GetLawsRuleList(Req r) {
        String key = r.str("KeyWord");
        List<JsonObject> l = filter("LawsRuleApi/Rule", r, "ItemId", "ProvinceId");
        if (key != null) l.removeIf(o -> !Store.str(o, "RuleName").contains(key) && !String.valueOf(Store.str(o, "RuleSynopsis")).contains(key));
        return out(Store.page(l, r.page, r.rows));
    }

    public Object GetAccidentCaseList(Req r) {
        return page("LawsRuleApi/AccidentCase", r);
    }
}
