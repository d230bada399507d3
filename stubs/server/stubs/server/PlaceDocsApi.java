package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Part of the replacement backend (stubs/server): the place documents of lib_public that the nine
 * place controllers answer in another shape than PlaceApi's generic actions: the duty letters of
 * one Type, the organisation chart sent whole as a list, and a place's latest risk rating.
 */
public class PlaceDocsApi extends Controller {

    @Override
    public String[] names() {
        return PlaceApi.MODULES.stream().map(m -> m.ctl).toArray(String[]::new);
    }

    /** The duty letters of the place (RoomId or BuildingId) of the Type asked for. */
    public Object GetSafeDutyList(Req r) {
        String key = PlaceApi.module(r.controller).key, id = r.need(key, "场所不存在"), type = r.str("Type");
        return db.where(r.controller + "/SafeDuty", o -> id.equals(Store.str(o, key)) && (type == null || type.equals(Store.str(o, "Type"))));
    }

    /** Replaces the place's organisation chart by the list sent. */
    public Object UpStructure(Req r) {
        r.user();
        JsonArray list = JsonParser.parseString(r.data == null ? "[]" : r.data).getAsJsonArray();
        String coll = r.controller + "/Structure", key = PlaceApi.module(r.controller).key;
        for (JsonElement e : list) {
            String id = Store.str(e.getAsJsonObject(), key);
            db.delete(coll, o -> id != null && id.equals(Store.str(o, key)));
        }
        for (JsonElement e : list) db.add(coll, "StructureId", e.getAsJsonObject());
        return "";
    }

    /** The place's latest rating ({} when none). */
    public Object GetRiskInfo(Req r) {
        String id = r.needId("场所不存在");
        List<JsonObject> l = db.where(r.controller + "/Risk", o -> Store.hasValue(o, id));
        return l.isEmpty() ? new JsonObject() : l.get(l.size() - 1);
    }
}
