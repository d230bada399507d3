package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the replacement backend (stubs/server): the nine place controllers (SmallPlacesApi, ...,
 * HouseBuildingApi) in one class. The place itself (collection "&lt;Controller&gt;/Room" or
 * "/Building") and its keepers (admins, "&lt;Controller&gt;/Keeper", which also make the user's
 * bindings) have their own actions; every other action works on the collection
 * "&lt;Controller&gt;/&lt;Noun&gt;" named by the action: Add/Up/Update store the data object (new, or
 * merged into the record with the same id), Del/Seal delete and return what is left of the place,
 * Get..List/Page list the records of the place or id sent (paged), other Gets return one record
 * ({} for a place that has none yet). A record or id that isn't there is refused.
 */
public class PlaceApi extends Controller {

    /** One place type: its controller, ModuleType, key and name fields, and its list in MDataInfo. */
    public static class Module {
        public final String ctl, type, key, name, list;
        public final boolean building;

        Module(String ctl, String list, boolean building) {
            this.ctl = ctl;
            this.type = ctl.replace("Api", "");
            this.list = list;
            this.building = building;
            key = building ? "BuildingId" : "RoomId";
            name = building ? "BuildingName" : "RoomName";
        }

        public String places() {
            return ctl + (building ? "/Building" : "/Room");
        }

        public String keepers() {
            return ctl + "/Keeper";
        }
    }

    public static final List<Module> MODULES = Arrays.asList(
            new Module("SmallPlacesApi", "SmallPlacesAnnal", false),
            new Module("RentingHouseApi", "RentingHouse", false),
            new Module("PublicPlaceApi", "PublicPlacesAnnal", false),
            new Module("IndustrialEnterpriseApi", "IndustrialEnterprise", false),
            new Module("GeneralUnitApi", "GeneralUnit", false),
            new Module("HouseBuildingApi", "BindingAnnal", true),
            new Module("IndustrialBuildingApi", "IndustrialBuildingAnnal", true),
            new Module("PublicBuildingApi", "PublicBuilding", true),
            new Module("TempBuildingApi", "TempBuilding", true));

    /** Id field of a noun's records when it is not &lt;Noun&gt;Id; others may add theirs. */
    public static final Map<String, String> ID_FIELDS = new HashMap<>(Map.of(
            "FireNotice", "NoticeId", "HousePeople", "PeopleId", "Risk", "BuildingRiskId"));
    /** Paged actions whose reply is a PageModel rather than a plain list. */
    public static final Set<String> PAGE_MODEL = new java.util.HashSet<>(Collections.singleton("GetSelfExaminePage"));

    @Override
    public String[] names() {
        return MODULES.stream().map(m -> m.ctl).toArray(String[]::new);
    }

    /** The module of a controller name or ModuleType; null if none. */
    public static Module module(String ctlOrType) {
        for (Module m : MODULES) if (m.ctl.equals(ctlOrType) || m.type.equals(ctlOrType)) return m;
        return null;
    }

    /** The module and place record with this id, searched in every module; null if none. */
    public static Object[] findPlace(Store db, String id) {
        for (Module m : MODULES) {
            JsonObject p = db.find(m.places(), m.key, id);
            if (p != null) return new Object[]{m, p};
        }
        return null;
    }

    /** The keeper record binding user u to place id, or null. */
    public static JsonObject keeper(Store db, Module m, String id, JsonObject u) {
        if (u == null) return null;
        for (JsonObject k : db.where(m.keepers(), m.key, id)) {
            if (Store.str(u, "UserId").equals(Store.str(k, "UserId")) || Store.str(u, "Account").equals(Store.str(k, "F_Account"))) return k;
        }
        return null;
    }

    /** A copy of place p as user u sees it: ISAdmin and ModuleType set. */
    public static JsonObject view(Store db, Module m, JsonObject p, JsonObject u) {
        JsonObject v = p.deepCopy();
        JsonObject k = keeper(db, m, Store.str(p, m.key), u);
        v.addProperty("ISAdmin", k == null ? -1 : Integer.parseInt(Store.str(k, "ISAdmin")));
        v.addProperty("ModuleType", m.type);
        // the area names of the ids the app sends (the registration forms show them)
        for (String level : new String[]{"Province", "City", "Area", "Street", "Community"}) {
            JsonObject a = Store.isEmpty(Store.str(p, level + "Id")) ? null : db.find("Area", "F_AreaId", Store.str(p, level + "Id"));
            if (a != null && Store.isEmpty(Store.str(p, level + "Name"))) v.addProperty(level + "Name", Store.str(a, "F_AreaName"));
        }
        return v;
    }

    /** Place p in the app's Info shape (Id, Name, ModuleType, ...), for searches and mixed lists. */
    public static JsonObject info(Store db, Module m, JsonObject p, JsonObject u) {
        JsonObject v = view(db, m, p, u);
        v.addProperty("Id", Store.str(p, m.key));
        v.addProperty("Name", Store.str(p, m.name));
        v.addProperty("No", Store.str(p, "PlaceNo"));
        return v;
    }

    /** The places user u is bound to (as keeper), of the given company when companyId is set. */
    public static List<JsonObject> bound(Store db, Module m, JsonObject u, String companyId) {
        return db.all(m.places()).stream()
                .filter(p -> keeper(db, m, Store.str(p, m.key), u) != null)
                .filter(p -> companyId == null || companyId.equals(Store.str(p, "CompanyId") == null ? "0" : Store.str(p, "CompanyId")))
                .map(p -> view(db, m, p, u)).collect(Collectors.toList());
    }

    private Module mod(Req r) {
        return module(r.controller);
    }

    // ---- the place record

    public Object AddRoomInfo(Req r) {
        return addPlace(r);
    }

    public Object AddBuildingInfo(Req r) {
        return addPlace(r);
    }

    private String addPlace(Req r) {
        Module m = mod(r);
        JsonObject u = r.user();
        checkPlace(r, m);
        JsonObject p = r.json.deepCopy();
        p.remove(m.key);
        if (Store.isEmpty(Store.str(p, "CompanyId"))) p.addProperty("CompanyId", "0");
        p.addProperty("CreateUserId", Store.str(u, "UserId"));
        db.add(m.places(), m.key, p);
        JsonObject k = new JsonObject();
        k.addProperty(m.key, Store.str(p, m.key));
        k.addProperty("UserId", Store.str(u, "UserId"));
        k.addProperty("UserName", Store.str(u, "RealName"));
        k.addProperty("F_Account", Store.str(u, "Account"));
        k.addProperty("F_HeadIcon", Store.str(u, "HeadIcon"));
        k.addProperty("ISAdmin", 0);
        db.add(m.keepers(), bindingId(m), k);
        return Store.str(p, m.key);
    }

    private static void checkPlace(Req r, Module m) {
        r.need(m.name, "建筑名称为必填项");
        r.need("Address", "建筑地址为必填项");
    }

    private static String bindingId(Module m) {
        return m.building ? "BuildingBindingId" : "RoomBindingId";
    }

    public Object UpdateRoomInfo(Req r) {
        return updatePlace(r);
    }

    public Object UpdateBuildingInfo(Req r) {
        return updatePlace(r);
    }

    private Object updatePlace(Req r) {
        Module m = mod(r);
        JsonObject u = r.user();
        String id = r.need(m.key, "场所不存在");
        checkPlace(r, m);
        JsonObject k = keeper(db, m, id, u);
        if (k == null || !"0".equals(Store.str(k, "ISAdmin"))) throw Reply.refuse("您不是该场所的管理员");
        JsonObject changes = r.json.deepCopy();
        changes.remove("CreateUserId");
        JsonObject p = db.update(m.places(), m.key, changes);
        if (p == null) throw Reply.refuse("场所不存在");
        return view(db, m, p, u);
    }

    public Object GetRoomInfo(Req r) {
        return place(r);
    }

    public Object GetBuildingInfo(Req r) {
        return place(r);
    }

    public Object GetRoomHomeInfo(Req r) {
        return place(r);
    }

    public Object GetBuildingHomeInfo(Req r) {
        return place(r);
    }

    private Object place(Req r) {
        Module m = mod(r);
        JsonObject p = db.find(m.places(), m.key, r.id() != null ? r.id() : r.str(m.key));
        if (p == null) throw Reply.refuse("场所不存在或已删除");
        return view(db, m, p, r.userOrNull());
    }

    public Object SealRoom(Req r) {
        return sealPlace(r);
    }

    public Object SealBuilding(Req r) {
        return sealPlace(r);
    }

    private Object sealPlace(Req r) {
        Module m = mod(r);
        String id = r.need(m.key, "场所不存在");
        JsonObject k = keeper(db, m, id, r.user());
        if (k == null || !"0".equals(Store.str(k, "ISAdmin"))) throw Reply.refuse("您不是该场所的管理员");
        db.delete(m.places(), m.key, id);
        db.delete(m.keepers(), m.key, id);
        return "";
    }

    public Object GetUserBinding(Req r) {
        return bound(db, mod(r), r.user(), r.str("CompanyId"));
    }

    public Object GetUserCreateBinding(Req r) {
        Module m = mod(r);
        JsonObject u = r.user();
        List<JsonObject> l = db.where(m.places(), "CreateUserId", Store.str(u, "UserId")).stream()
                .map(p -> view(db, m, p, u)).collect(Collectors.toList());
        return Store.page(l, r.page, r.rows);
    }

    // ---- keepers (the place's admins)

    public Object AddKeeper(Req r) {
        Module m = mod(r);
        String id = r.need(m.key, "场所不存在");
        String phone = r.need("Phone", "请输入手机号");
        if (keeper(db, m, id, r.user()) == null) throw Reply.refuse("您不是该场所的管理员");
        JsonObject u = db.find("User", "Account", phone);
        for (JsonObject k : db.where(m.keepers(), m.key, id)) {
            if (phone.equals(Store.str(k, "F_Account"))) throw Reply.refuse("该用户已是管理员");
        }
        JsonObject k = new JsonObject();
        k.addProperty(m.key, id);
        k.addProperty("UserId", u == null ? null : Store.str(u, "UserId"));
        k.addProperty("UserName", r.str("Name", phone));
        k.addProperty("F_Account", phone);
        k.addProperty("UserRemark", r.str("UserRemark"));
        k.addProperty("ISAdmin", 2);
        return db.add(m.keepers(), bindingId(m), k);
    }

    public Object UpdateKeeper(Req r) {
        Module m = mod(r);
        JsonObject k = db.find(m.keepers(), bindingId(m), r.need(bindingId(m), "管理员不存在"));
        if (k == null) throw Reply.refuse("管理员不存在");
        if (r.str("Name") != null) k.addProperty("UserName", r.str("Name"));
        if (r.str("UserRemark") != null) k.addProperty("UserRemark", r.str("UserRemark"));
        return k;
    }

    public Object DelKeeper(Req r) {
        Module m = mod(r);
        String id = r.need(m.key, "场所不存在");
        db.delete(m.keepers(), bindingId(m), r.need(bindingId(m), "管理员不存在"));
        return db.where(m.keepers(), m.key, id);
    }

    public Object GetKeeperList(Req r) {
        Module m = mod(r);
        return db.where(m.keepers(), m.key, r.id() != null ? r.id() : r.need(m.key, "场所不存在"));
    }

    // ---- every other action, by the prefix and noun of its name

    @Override
    public Object fallback(Req r) {
        String a = r.action;
        String verb = a.startsWith("Update") ? "Update" : a.replaceAll("^(Get|Add|Up|Del|Seal).*", "$1");
        if (verb.equals(a)) return null;
        String noun = a.substring(verb.length());
        String kind = noun.replaceAll("^.*?(HomeInfo|Info|List|Page)?$", "$1");
        noun = noun.substring(0, noun.length() - kind.length());
        String coll = r.controller + "/" + noun;
        String idField = ID_FIELDS.getOrDefault(noun, noun + "Id");
        Module m = mod(r);
        switch (verb) {
            case "Add":
            case "Up":
            case "Update": {
                JsonObject rec = r.json.deepCopy();
                if (rec.size() == 0) throw Reply.refuse("提交内容不能为空");
                JsonObject u = r.userOrNull();
                if (u != null && Store.str(rec, "AddUserId") == null) rec.addProperty("AddUserId", Store.str(u, "UserId"));
                JsonObject old = Store.str(rec, idField) == null ? null : db.update(coll, idField, rec);
                return old != null ? old : db.add(coll, idField, rec);
            }
            case "Del":
            case "Seal": {
                String id = r.id() != null ? r.id() : r.str(idField);
                JsonObject rec = db.find(coll, idField, id);
                if (rec == null) throw Reply.refuse("信息不存在或已删除");
                db.delete(coll, idField, id);
                return db.where(coll, m.key, Store.str(rec, m.key));
            }
            default: {
                List<JsonObject> l = filter(db.all(coll), r);
                if (kind.equals("List")) return l;
                if (kind.equals("Page")) {
                    Collections.reverse(l);
                    return PAGE_MODEL.contains(a) ? Store.pageModel(l, r.page, r.rows) : Store.page(l, r.page, r.rows);
                }
                if (r.id() != null) {
                    // a place's own id finds its record, or {} while it has none yet
                    JsonObject rec = db.findAny(coll, r.id());
                    if (rec == null && db.find(m.places(), m.key, r.id()) == null) throw Reply.refuse("信息不存在或已删除");
                    return rec == null ? new JsonObject() : rec;
                }
                return l.isEmpty() ? new JsonObject() : l.get(l.size() - 1);
            }
        }
    }

    /** A date the app writes unpadded ("2024-3-1") in the store's padded form ("2024-03-01"). */
    static String day(String d) {
        java.util.regex.Matcher m = d == null ? null : java.util.regex.Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(d);
        if (m == null || !m.find()) return d;
        return String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) + d.substring(m.end());
    }

    /**
     * The records that match the request: with a bare id, those holding it in any field; else
     * those agreeing with every ...Id parameter sent (records without that field pass; UserId also
     * matches the AddUserId of who added it), added between StartTime/BeginTime and EndTime.
     */
    public static List<JsonObject> filter(List<JsonObject> l, Req r) {
        if (r.id() != null) return l.stream().filter(o -> Store.hasValue(o, r.id())).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        String from = day(r.str("StartTime", r.str("BeginTime"))), to = day(r.str("EndTime"));
        for (JsonObject o : l) {
            boolean ok = true;
            for (String k : r.params.keySet()) {
                String v = r.str(k);
                if (!k.endsWith("Id") || v == null || k.equals("CompanyId")) continue;
                String have = Store.str(o, k);
                if (k.equals("UserId") && have == null) have = Store.str(o, "AddUserId");
                if (have != null && !have.equals(v)) ok = false;
            }
            String t = Store.str(o, "AddTime");
            if (t != null && from != null && t.compareTo(from) < 0) ok = false;
            if (t != null && to != null && t.substring(0, Math.min(t.length(), to.length())).compareTo(to) > 0) ok = false;
            if (ok) out.add(o);
        }
        return out;
    }
}
