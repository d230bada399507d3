package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement backend (stubs/server): helpers of the learning, activity and question-bank
 * controllers (AdvertscApi, LawsRuleApi, OnlineActivityApi, PayApi): filtered pages of seed records,
 * replied as copies whose "/files/..." paths point at this server.
 */
abstract class VideoController extends Controller {

    /** A copy for the reply, with every string "/files/x" made a URL of this server. */
    protected JsonElement out(Object o) {
        JsonElement e = o instanceof JsonElement ? ((JsonElement) o).deepCopy() : ApiServer.GSON.toJsonTree(o);
        fix(e);
        return e;
    }

    private void fix(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) fix(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith(ApiServer.FILES)) {
                    f.setValue(new com.google.gson.JsonPrimitive(server.baseUrl + v.getAsString()));
                } else {
                    fix(v);
                }
            }
        }
    }

    /** The records of coll whose fields equal the request's values of the same names (those sent). */
    protected List<JsonObject> filter(String coll, Req r, String... fields) {
        return db.where(coll, o -> {
            for (String f : fields) {
                String v = r.str(f);
                if (v != null && !v.equals(Store.str(o, f))) return false;
            }
            return true;
        });
    }

    /** One page of the filtered records, as a plain list. */
    protected JsonElement page(String coll, Req r, String... fields) {
        return out(Store.page(filter(coll, r, fields), r.page, r.rows));
    }

    /** The record whose idField is the bare id sent. */
    protected JsonObject one(String coll, String idField, Req r) {
        JsonObject o = db.find(coll, idField, r.needId("参数错误"));
        if (o == null) throw Reply.refuse("信息不存在");
        return o;
    }

    protected static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    protected static List<JsonObject> reversed(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        java.util.Collections.reverse(c);
        return c;
    }
}
