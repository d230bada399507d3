package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the replacement backend (stubs/server): ArchivesPrintApi, the data of a place's archive
 * pages (档案盒). Each action is Print&lt;place type&gt;&lt;part&gt;; the place is found by the id
 * sent (bare, or as RoomId/BuildingId), and the part is read from its controller's records: Info
 * the place itself, FireSafety the agreement, Emergency the emergency plans, Examine the
 * inspections with their hazards, Document the supervision documents, Device the fire facilities,
 * Train the trainings.
 */
public class ArchivesPrintApi extends Controller {

    @Override
    public Object fallback(Req r) {
        String part = r.action.replaceAll("^Print.*?(Info|FireSafety|Emergency|Examine|Document|Device|Train)$", "$1");
        if (part.equals(r.action)) return null;
        String id = r.id() != null ? r.id() : r.str("RoomId", r.str("BuildingId"));
        Object[] found = id == null ? null : PlaceApi.findPlace(db, id);
        if (found == null) throw Reply.refuse("场所不存在或已删除");
        PlaceApi.Module m = (PlaceApi.Module) found[0];
        if (part.equals("Info")) return PlaceApi.view(db, m, (JsonObject) found[1], r.userOrNull());
        List<JsonObject> l = db.where(m.ctl + "/" + part, m.key, id);
        if (!part.equals("Examine")) return l;
        return l.stream().map(e -> {
            JsonObject o = e.deepCopy();
            o.add("Dangers", ApiServer.GSON.toJsonTree(db.where(m.ctl + "/ExamineDanger", "ExamineId", Store.str(e, "ExamineId"))));
            return o;
        }).collect(Collectors.toList());
    }
}
