package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Part of the replacement backend (stubs/server): the inspection cycle that the nine place
 * controllers share (lib_public's place template). An inspection ("&lt;Controller&gt;/Examine")
 * checks the place's checklist (seed "&lt;Controller&gt;/ExamineItem", else "ExamineItem"); each
 * hazard it finds is a "&lt;Controller&gt;/Danger" that stays open (DangerState 0) until a later
 * inspection or the owner rectifies it; "&lt;Controller&gt;/ExamineDanger" keeps what each
 * inspection said about each item. ISDanger as the app sends it: 1 new hazard, 2 still a hazard,
 * 3 rectified, 4 no hazard, 5 found and rectified at once.
 */
public class PlaceExamineApi extends Controller {

    @Override
    public String[] names() {
        return PlaceApi.MODULES.stream().map(m -> m.ctl).toArray(String[]::new);
    }

    private PlaceApi.Module mod(Req r) {
        return PlaceApi.module(r.controller);
    }

    private String coll(Req r, String noun) {
        return r.controller + "/" + noun;
    }

    private JsonObject place(Req r, String id) {
        PlaceApi.Module m = mod(r);
        JsonObject p = db.find(m.places(), m.key, id);
        if (p == null) throw Reply.refuse("场所不存在或已删除");
        return PlaceApi.view(db, m, p, r.userOrNull());
    }

    /** The place id sent bare or as RoomId/BuildingId. */
    private String placeId(Req r) {
        String id = r.id() != null ? r.id() : r.str(mod(r).key);
        if (id == null) throw Reply.refuse("场所不存在");
        return id;
    }

    private List<JsonObject> items(Req r) {
        List<JsonObject> l = db.all(coll(r, "ExamineItem"));
        return l.isEmpty() ? db.all("ExamineItem") : l;
    }

    /** Dangers grouped by checklist item, as the app's Dangers {ExamineItem, DangerList}. */
    private static JsonArray group(List<JsonObject> dangers) {
        Map<String, JsonArray> by = new LinkedHashMap<>();
        for (JsonObject d : dangers) by.computeIfAbsent(Store.str(d, "ExamineItem"), k -> new JsonArray()).add(d);
        JsonArray out = new JsonArray();
        by.forEach((item, l) -> {
            JsonObject g = new JsonObject();
            g.addProperty("ExamineItem", item);
            g.add("DangerList", l);
            out.add(g);
        });
        return out;
    }

    private JsonObject checkSheet(Req r, String placeId, JsonObject examine, List<JsonObject> dangers) {
        JsonObject o = new JsonObject();
        o.add(mod(r).building ? "BuildingInfo" : "RoomInfo", place(r, placeId));
        if (examine != null) o.add("ExamineInfo", examine);
        o.add("ExamineList", ApiServer.GSON.toJsonTree(items(r)));
        o.add("Dangers", group(dangers));
        return o;
    }

    private List<JsonObject> open(Req r, String placeId) {
        return db.where(coll(r, "Danger"), d -> placeId.equals(Store.str(d, mod(r).key)) && Store.num(d, "DangerState", 0) == 0);
    }

    // ---- the daily inspection

    public Object GetExamineDangers(Req r) {
        String id = placeId(r);
        return checkSheet(r, id, null, open(r, id));
    }

    public Object AddExamineDangerList(Req r) {
        PlaceApi.Module m = mod(r);
        JsonObject u = r.user();
        String id = r.need(m.key, "场所不存在");
        JsonObject p = place(r, id);
        JsonArray list = r.json.has("ListDanger") ? r.json.getAsJsonArray("ListDanger") : new JsonArray();
        if (list.size() == 0) throw Reply.refuse("你还没检查，不能提交");
        JsonObject e = new JsonObject();
        e.addProperty(m.key, id);
        e.addProperty(m.name, Store.str(p, m.name));
        e.addProperty("AddUserId", Store.str(u, "UserId"));
        e.addProperty("RealName", Store.str(u, "RealName"));
        e.addProperty("ExamineNo", String.format("%06d", db.all(coll(r, "Examine")).size() + 1));
        e.addProperty("ExamineType", Store.num(p, "ISAdmin", -1) >= 0 ? 3 : 2);
        e.addProperty("ExamineMode", r.num("ExamineMode", 1));
        e.addProperty("ExamineWay", r.num("ExamineMode", 1) == 2 ? 2 : 1);
        e.addProperty("Lat", r.str("Lat"));
        e.addProperty("Long", r.str("Long"));
        db.add(coll(r, "Examine"), "ExamineId", e);
        int found = 0;
        for (JsonElement el : list) {
            JsonObject d = el.getAsJsonObject();
            String is = Store.str(d, "ISDanger");
            if (is == null) continue;
            JsonObject danger = Store.isEmpty(Store.str(d, "DangerId")) ? null : db.find(coll(r, "Danger"), "DangerId", Store.str(d, "DangerId"));
            if (danger == null && ("1".equals(is) || "5".equals(is))) {
                danger = d.deepCopy();
                danger.remove("DangerId");
                danger.addProperty(m.key, id);
                danger.addProperty("ExamineId", Store.str(e, "ExamineId"));
                danger.addProperty("AddName", Store.str(u, "RealName"));
                danger.addProperty("F_ItemName", itemName(r, Store.str(d, "ExamineItem")));
                danger.addProperty("ISDanger", "1");
                danger.addProperty("DangerState", 0);
                danger.addProperty("RectifyNum", 0);
                if (d.has("ListImg")) danger.add("DangerImgs", d.get("ListImg"));
                db.add(coll(r, "Danger"), "DangerId", danger);
            }
            if (danger != null) {
                if ("3".equals(is) || "5".equals(is)) {
                    danger.addProperty("DangerState", 1);
                    danger.addProperty("RectifyNum", 1);
                    danger.addProperty("ISDanger", "3");
                    danger.addProperty("AfterRemark", Store.str(d, "AfterRemark"));
                    danger.addProperty("AfterTime", Store.now());
                    if (d.has("ListImg")) danger.add("DangerImgs", d.get("ListImg"));
                } else {
                    found++;
                }
            }
            JsonObject h = d.deepCopy();
            h.addProperty("ExamineId", Store.str(e, "ExamineId"));
            h.addProperty("DangerId", danger == null ? null : Store.str(danger, "DangerId"));
            h.addProperty("AddName", Store.str(u, "RealName"));
            if (h.has("ListImg")) h.add("DangerImgs", h.get("ListImg"));
            db.add(coll(r, "ExamineDanger"), "ExamineDangerId", h);
        }
        e.addProperty("DangerNum", found);
        return e;
    }

    private String itemName(Req r, String itemDetailId) {
        for (JsonObject i : items(r)) if (Store.str(i, "F_ItemDetailId").equals(itemDetailId)) return Store.str(i, "F_ItemName");
        return null;
    }

    private JsonObject examine(Req r, String examineId) {
        JsonObject e = db.find(coll(r, "Examine"), "ExamineId", examineId);
        if (e == null) throw Reply.refuse("检查记录不存在");
        return e;
    }

    /** What one inspection found: its hazards, with their rectification notices' opinions. */
    private List<JsonObject> found(Req r, String examineId) {
        return db.where(coll(r, "ExamineDanger"), h -> examineId.equals(Store.str(h, "ExamineId")) && !"4".equals(Store.str(h, "ISDanger"))
                && !"3".equals(Store.str(h, "ISDanger"))).stream().map(h -> {
            JsonObject d = h.deepCopy();
            JsonObject danger = Store.str(h, "DangerId") == null ? null : db.find(coll(r, "Danger"), "DangerId", Store.str(h, "DangerId"));
            if ("5".equals(Store.str(h, "ISDanger")) || danger != null && Store.num(danger, "DangerState", 0) == 1) {
                d.addProperty("IsRectify", 2);
            }
            if (!"2".equals(Store.str(d, "ISDanger"))) d.addProperty("ISDanger", "1");
            for (String f : new String[]{"Opinion", "Advise", "According"}) {
                if (danger != null && danger.has(f)) d.add(f, danger.get(f));
            }
            return d;
        }).collect(Collectors.toList());
    }

    public Object GetNewExamineInfo(Req r) {
        JsonObject e = examine(r, r.id() != null ? r.id() : r.need("ExamineId", "检查记录不存在"));
        return checkSheet(r, Store.str(e, mod(r).key), e, found(r, Store.str(e, "ExamineId")));
    }

    public Object GetShareExamineInfo(Req r) {
        return GetNewExamineInfo(r);
    }

    public Object GetExaminePage(Req r) {
        PlaceApi.Module m = mod(r);
        String id = r.str(m.key), user = r.str("UserId");
        int type = r.num("ExamineType", 0), way = r.num("ExamineWay", 0), danger = r.num("ExamineDanger", -1);
        List<JsonObject> l = db.where(coll(r, "Examine"), e -> (id == null || id.equals(Store.str(e, m.key)))
                && (user == null || user.equals(Store.str(e, "AddUserId")))
                && (type <= 0 || Store.num(e, "ExamineType", 0) == type)
                && (way <= 0 || Store.num(e, "ExamineWay", 0) == way)
                && (danger < 0 || (Store.num(e, "DangerNum", 0) > 0 ? 1 : 0) == danger));
        l = PlaceApi.filter(l, r).stream().map(e -> {
            JsonObject j = e.deepCopy();
            j.addProperty("ExamineSpeed", e.has("EntirePeriod") ? 1 : 0);
            return j;
        }).collect(Collectors.toList());
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }

    /** The inspector's and the owner's signatures, the deadline and each hazard's opinion. */
    public Object AddExamineSignature(Req r) {
        JsonObject e = examine(r, r.need("ExamineId", "检查记录不存在"));
        for (String f : new String[]{"CheckerSignature", "PrincipalSignature", "EntirePeriod", "IsAdvise", "AdviseTime",
                "ExpertName", "ExpertPhone", "ExamineRemark", "ReformRemark"}) {
            if (r.json.has(f) && !r.json.get(f).isJsonNull()) e.add(f, r.json.get(f));
        }
        if (r.json.has("ListDanger")) {
            for (JsonElement el : r.json.getAsJsonArray("ListDanger")) {
                JsonObject d = el.getAsJsonObject();
                JsonObject danger = db.find(coll(r, "Danger"), "DangerId", Store.str(d, "DangerId"));
                for (String f : new String[]{"Opinion", "Advise", "According"}) {
                    if (danger != null && d.has(f)) danger.add(f, d.get(f));
                }
            }
        }
        return e;
    }

    public Object AddReformNotice(Req r) {
        JsonObject e = examine(r, r.need("ExamineId", "检查记录不存在"));
        e.addProperty("ReformNotice", r.need("ReformNotice", "请上传盖章后的整改通知书"));
        return e;
    }

    // ---- the place's hazards

    /** The place's hazards, open (RectifyNum 0) and rectified (1), for the owner's report. */
    public Object GetUnrectifiedDangers(Req r) {
        String id = placeId(r);
        return checkSheet(r, id, null, db.where(coll(r, "Danger"), mod(r).key, id));
    }

    public Object GetUserHomeInfo(Req r) {
        String id = placeId(r);
        JsonObject o = place(r, id).deepCopy();
        List<JsonObject> all = db.where(coll(r, "Danger"), mod(r).key, id);
        o.addProperty("TotalDangerNum", all.size());
        o.addProperty("DangerNum", open(r, id).size());
        return o;
    }

    /** The place's inspections of one way (1 inspections, 2 re-checks) as the owner's records. */
    public Object GetSelfExaminePage(Req r) {
        PlaceApi.Module m = mod(r);
        String id = r.need(m.key, "场所不存在");
        int way = r.num("ExamineWay", 0);
        List<JsonObject> l = new ArrayList<>(db.where(coll(r, "Examine"), e -> id.equals(Store.str(e, m.key))
                && (way <= 0 || Store.num(e, "ExamineWay", 1) == way)));
        Collections.reverse(l);
        return Store.pageModel(l, r.page, r.rows);
    }

    /** One inspection with everything it said about each hazard (RectifyNum 1 once rectified). */
    public Object GetSelfExamineInfo(Req r) {
        JsonObject e = examine(r, r.id() != null ? r.id() : r.need("ExamineId", "检查记录不存在"));
        List<JsonObject> l = db.where(coll(r, "ExamineDanger"), h -> Store.str(e, "ExamineId").equals(Store.str(h, "ExamineId"))
                && !"4".equals(Store.str(h, "ISDanger"))).stream().map(h -> {
            JsonObject d = h.deepCopy();
            String is = Store.str(h, "ISDanger");
            d.addProperty("RectifyNum", "3".equals(is) || "5".equals(is) ? 1 : 0);
            return d;
        }).collect(Collectors.toList());
        return checkSheet(r, Store.str(e, mod(r).key), e, l);
    }

    /** The inspections that found or followed up one hazard, newest first. */
    public Object GetDangerRectifyList(Req r) {
        String id = r.id() != null ? r.id() : r.need("DangerId", "隐患不存在");
        List<JsonObject> l = db.where(coll(r, "ExamineDanger"), "DangerId", id).stream()
                .map(h -> db.find(coll(r, "Examine"), "ExamineId", Store.str(h, "ExamineId"))).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    /** A hazard's rectification: its checklist item and what each inspection recorded of it. */
    public Object GetUserRectifyInfo(Req r) {
        String id = r.need("DangerId", "隐患不存在");
        JsonObject o = new JsonObject();
        o.add("ExamineList", ApiServer.GSON.toJsonTree(items(r)));
        o.add("Dangers", ApiServer.GSON.toJsonTree(db.where(coll(r, "ExamineDanger"), "DangerId", id)));
        return o;
    }

    /** DangerState 0 open, 1 rectified; -1 or none: all. Rows are numbered across the pages, newest first. */
    public Object GetDangerTrace(Req r) {
        PlaceApi.Module m = mod(r);
        String id = r.need(m.key, "场所不存在");
        int state = r.num("DangerState", -1);
        List<JsonObject> l = db.where(coll(r, "Danger"), d -> id.equals(Store.str(d, m.key))
                && (state < 0 || Store.num(d, "DangerState", 0) == state));
        l = new ArrayList<>(l);
        Collections.reverse(l);
        for (int i = 0; i < l.size(); i++) {
            l.set(i, l.get(i).deepCopy());
            l.get(i).addProperty("rowNum", i + 1);
        }
        return Store.page(l, r.page, r.rows);
    }

    public Object GetDangerCycle(Req r) {
        String id = r.id() != null ? r.id() : r.need("DangerId", "隐患不存在");
        JsonObject d = db.find(coll(r, "Danger"), "DangerId", id);
        if (d == null) throw Reply.refuse("隐患不存在");
        JsonObject o = new JsonObject();
        o.add("DangerInfo", d);
        o.add("Dangers", ApiServer.GSON.toJsonTree(db.where(coll(r, "ExamineDanger"), "DangerId", id)));
        return o;
    }

    // ---- supervision documents (部门监管 / 领导督查): files (DocumentType 1) and rectifications (2)

    public Object GetDocumentPage(Req r) {
        PlaceApi.Module m = mod(r);
        String id = r.str(m.key);
        int type = r.num("DocumentType", 0), release = r.num("ReleaseType", 0);
        List<JsonObject> l = new ArrayList<>(PlaceApi.filter(db.where(coll(r, "Document"), d -> (id == null || id.equals(Store.str(d, m.key)))
                && (type <= 0 || Store.num(d, "DocumentType", 0) == type) && (release <= 0 || Store.num(d, "ReleaseType", 0) == release)), r));
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }

    /** The after-rectification title, remark and photos of a document. */
    public Object RectifyDocument(Req r) {
        JsonObject d = db.find(coll(r, "Document"), "DocumentId", r.need("DocumentId", "文件不存在"));
        if (d == null) throw Reply.refuse("文件不存在");
        d.addProperty("AfterTitle", r.need("AfterTitle", "请填写整改后主题"));
        d.addProperty("AfterRemark", r.str("AfterRemark"));
        JsonArray imgs = d.has("ImgList") ? d.getAsJsonArray("ImgList") : new JsonArray();
        if (r.json.has("ImgList")) imgs.addAll(r.json.getAsJsonArray("ImgList"));
        d.add("ImgList", imgs);
        return d;
    }

    // ---- fire facilities: the device types (seed "DeviceItem"), the place's devices and maintainers

    public Object GetDeviceList(Req r) {
        String id = placeId(r);
        List<JsonObject> types = db.all(coll(r, "DeviceItem"));
        JsonObject o = new JsonObject();
        o.add("DeviceItemList", ApiServer.GSON.toJsonTree(types.isEmpty() ? db.all("DeviceItem") : types));
        o.add("DeviceList", ApiServer.GSON.toJsonTree(db.where(coll(r, "Device"), mod(r).key, id)));
        o.add("MaintenanceList", ApiServer.GSON.toJsonTree(db.where(coll(r, "Maintenance"), mod(r).key, id)));
        return o;
    }

    /** Replaces the place's devices (each with its rows of count, state and photo) and maintainers. */
    public Object UpdateDevice(Req r) {
        PlaceApi.Module m = mod(r);
        r.user();
        String id = r.need(m.key, "场所不存在");
        for (String noun : new String[]{"Device", "Maintenance"}) {
            db.delete(coll(r, noun), m.key, id);
            if (!r.json.has(noun + "List")) continue;
            for (JsonElement el : r.json.getAsJsonArray(noun + "List")) {
                JsonObject d = el.getAsJsonObject().deepCopy();
                if (d.has("List")) d.add("DeviceList", d.remove("List"));
                d.addProperty(m.key, id);
                db.add(coll(r, noun), noun + "Id", d);
            }
        }
        return "";
    }

    // ---- counts

    public Object GetMonthExamine(Req r) {
        PlaceApi.Module m = mod(r);
        String id = placeId(r), month = Store.now().substring(0, 7);
        List<JsonObject> dangers = db.where(coll(r, "Danger"), "" + m.key, id);
        JsonObject o = new JsonObject();
        o.addProperty("JCCS", db.where(coll(r, "Examine"), e -> id.equals(Store.str(e, m.key)) && Store.str(e, "AddTime").startsWith(month)).size());
        o.addProperty("FXYH", dangers.stream().filter(d -> Store.str(d, "AddTime").startsWith(month)).count());
        o.addProperty("ZGYH", dangers.stream().filter(d -> Store.num(d, "DangerState", 0) == 1 && Store.str(d, "AfterTime").startsWith(month)).count());
        o.addProperty("SYYH", dangers.stream().filter(d -> Store.num(d, "DangerState", 0) == 0).count());
        o.addProperty("AQPX", db.where(coll(r, "Train"), t -> id.equals(Store.str(t, m.key)) && String.valueOf(Store.str(t, "AddTime")).startsWith(month)).size());
        return o;
    }

    /** Per inspector: inspections, hazards found, rectified, patrols, between StartTime and EndTime. */
    public Object GetStatistics(Req r) {
        PlaceApi.Module m = mod(r);
        String id = placeId(r);
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject e : PlaceApi.filter(db.where(coll(r, "Examine"), m.key, id), r)) {
            JsonObject t = by.computeIfAbsent(Store.str(e, "AddUserId"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("UserId", k);
                n.addProperty("UserName", Store.str(e, "RealName"));
                return n;
            });
            t.addProperty("CheckNum", Store.num(t, "CheckNum", 0) + 1);
            t.addProperty("PatrolNum", Store.num(t, "PatrolNum", 0) + (Store.num(e, "ExamineMode", 1) == 2 ? 1 : 0));
            for (JsonObject h : db.where(coll(r, "ExamineDanger"), "ExamineId", Store.str(e, "ExamineId"))) {
                String is = Store.str(h, "ISDanger");
                if ("1".equals(is) || "5".equals(is)) t.addProperty("DangerNum", Store.num(t, "DangerNum", 0) + 1);
                if ("3".equals(is) || "5".equals(is)) t.addProperty("AfterNum", Store.num(t, "AfterNum", 0) + 1);
            }
        }
        return new ArrayList<>(by.values());
    }
}
