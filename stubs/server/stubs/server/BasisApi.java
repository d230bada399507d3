package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Part of the replacement backend (stubs/server): BasisApi, the app's account and shared
 * services: SMS codes (made here and written to the log, as the phone is a device), logins and
 * sessions, the user's profile, areas and grids, companies and staff, place bindings, search,
 * messages, uploads and the app version. Collections: User, Session, SmsCode, Area, Signature,
 * Company, CompanyUser, Push, PushRead, Binding, Version (seed/BasisApi.json).
 */
public class BasisApi extends Controller {
    private final Random random = new Random();

    // ---- SMS codes and logins

    public Object SenCode(Req r) {
        String mobile = r.need("Mobile", "请输入正确的手机号");
        if (!mobile.matches("1\\d{10}")) throw Reply.refuse("请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        db.delete("SmsCode", "Mobile", mobile);
        JsonObject c = new JsonObject();
        c.addProperty("Mobile", mobile);
        c.addProperty("Code", code);
        c.addProperty("SendType", r.str("SendType"));
        db.add("SmsCode", null, c);
        ApiServer.log("SMS to " + mobile + ": 验证码 " + code);
        return "";
    }

    private void checkCode(String mobile, String code) {
        JsonObject c = db.find("SmsCode", "Mobile", mobile);
        if (c == null || !code.equals(Store.str(c, "Code"))) throw Reply.refuse("验证码错误");
        db.delete("SmsCode", "Mobile", mobile);
    }

    public Object Login(Req r) {
        JsonObject u;
        if (r.num("LoginType", 0) == 1) {
            String account = r.need("username", "请输入账号");
            String password = r.need("password", "请输入密码");
            u = db.find("User", "Account", account);
            if (u == null || !password.equalsIgnoreCase(Store.str(u, "Password"))) throw Reply.refuse("账号或密码错误");
        } else {
            String mobile = r.need("Mobile", "请输入正确的手机号");
            checkCode(mobile, r.need("Code", "请输入验证码"));
            u = db.find("User", "Account", mobile);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("Account", mobile);
                u.addProperty("RealName", "用户" + mobile.substring(mobile.length() - 4));
                u.addProperty("Gender", "1");
                u.addProperty("SecurityLevel", 0);
                db.add("User", "UserId", u);
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("UserId", Store.str(u, "UserId"));
        s.addProperty("LoginMark", r.loginMark);
        db.add("Session", "ToKen", s);
        return loginInfo(u, s);
    }

    private JsonObject loginInfo(JsonObject u, JsonObject session) {
        JsonObject o = userView(u);
        o.addProperty("ToKen", Store.str(session, "ToKen"));
        o.addProperty("LoginMark", Store.str(session, "LoginMark"));
        Store.merge(o, mData(u, null));
        return o;
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("Password");
        return o;
    }

    /** The user's bound places of every type, under their MDataInfo list names. */
    private JsonObject mData(JsonObject u, String companyId) {
        JsonObject o = new JsonObject();
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            JsonArray a = new JsonArray();
            PlaceApi.bound(db, m, u, companyId).forEach(a::add);
            o.add(m.list, a);
        }
        return o;
    }

    // ---- the user

    public Object GetUserInfo(Req r) {
        return userView(r.user());
    }

    public Object ModifyUser(Req r) {
        JsonObject u = r.user();
        for (String k : new String[]{"HeadIcon", "RealName", "Gender", "Email"}) {
            if (r.str(k) != null) u.addProperty(k, r.str(k));
        }
        return "";
    }

    public Object ModifyUserArea(Req r) {
        JsonObject u = r.user();
        for (String k : new String[]{"Province", "City", "Area", "Street", "Community"}) {
            String id = r.str(k + "Id");
            JsonObject a = id == null ? null : db.find("Area", "F_AreaId", id);
            u.addProperty(k + "Id", id);
            u.addProperty(k + "Name", a == null ? null : Store.str(a, "F_AreaName"));
        }
        return "";
    }

    public Object ModifyAccount(Req r) {
        JsonObject u = r.user();
        String phone = r.need("newPhone", "请输入正确的手机号");
        checkCode(phone, r.need("newCode", "请输入验证码"));
        if (db.find("User", "Account", phone) != null) throw Reply.refuse("该手机号已被注册");
        u.addProperty("Account", phone);
        return loginInfo(u, db.find("Session", "ToKen", r.token));
    }

    public Object ResetPassword(Req r) {
        String mobile = r.need("Mobile", "请输入正确的手机号");
        String code = r.need("Code", "请输入验证码");
        String password = r.need("password", "请输入密码");
        JsonObject u = db.find("User", "Account", mobile);
        if (u == null) throw Reply.refuse("该手机号未注册");
        checkCode(mobile, code);
        u.addProperty("Password", password);
        db.delete("Session", "UserId", Store.str(u, "UserId"));
        return "";
    }

    public Object GetUserStatistics(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("user", db.all("User").size());
        return o;
    }

    public Object GetAPPVersion(Req r) {
        List<JsonObject> v = db.all("Version");
        return v.isEmpty() ? new JsonObject() : v.get(v.size() - 1);
    }

    // ---- areas and grids

    public Object GetGrid(Req r) {
        return db.where("Area", "F_ParentId", r.id() != null ? r.id() : r.str("ParentId", "0"));
    }

    public Object GetTinyGrid(Req r) {
        return db.where("Area", "F_ParentId", r.need("ParentId", "请选择网格"));
    }

    /** The area with this code and the areas above it, top first. */
    public Object GetAreaByGeocoder(Req r) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject a = db.find("Area", "F_AreaId", r.id()); a != null; a = db.find("Area", "F_AreaId", Store.str(a, "F_ParentId"))) {
            chain.add(0, a);
        }
        return chain;
    }

    public Object GetAreaSignature(Req r) {
        for (JsonObject a = db.find("Area", "F_AreaId", r.str("AreaId")); a != null; a = db.find("Area", "F_AreaId", Store.str(a, "F_ParentId"))) {
            JsonObject s = db.find("Signature", "AreaId", Store.str(a, "F_AreaId"));
            if (s != null) return s;
        }
        return new JsonObject();
    }

    // ---- companies and their staff

    public Object GetCompanyList(Req r) {
        String uid = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cu : db.where("CompanyUser", "UserId", uid)) {
            JsonObject c = db.find("Company", "CompanyId", Store.str(cu, "CompanyId"));
            if (c == null || !"1".equals(Store.str(cu, "State"))) continue;
            JsonObject z = new JsonObject();
            for (String k : new String[]{"CompanyId", "F_FullName", "AreaId", "AreaLayer"}) z.add(k, c.get(k));
            z.add("Level", cu.get("Level"));
            out.add(z);
        }
        return out;
    }

    public Object InviteCompanyUser(Req r) {
        JsonObject u = r.user();
        String name = r.need("InviteName", "邀请账号不能为空");
        String code = r.need("InvitePcypher", "邀请码不能为空");
        JsonObject c = db.find("Company", "InviteName", name);
        if (c == null || !code.equals(Store.str(c, "InvitePcypher"))) throw Reply.refuse("邀请账号或邀请码错误");
        String cid = Store.str(c, "CompanyId");
        for (JsonObject cu : db.where("CompanyUser", "UserId", Store.str(u, "UserId"))) {
            if (cid.equals(Store.str(cu, "CompanyId")) && !"2".equals(Store.str(cu, "State")) && !"3".equals(Store.str(cu, "State"))) {
                throw Reply.refuse("已申请加入该组织");
            }
        }
        JsonObject cu = new JsonObject();
        cu.addProperty("CompanyId", cid);
        cu.addProperty("UserId", Store.str(u, "UserId"));
        cu.addProperty("F_Account", Store.str(u, "Account"));
        cu.addProperty("F_RealName", Store.str(u, "RealName"));
        cu.addProperty("UserName", Store.str(u, "RealName"));
        cu.addProperty("UserPhone", Store.str(u, "Account"));
        cu.addProperty("InviteName", name);
        cu.addProperty("InvitePcypher", code);
        cu.addProperty("InviteTime", Store.now());
        cu.addProperty("State", 0);
        cu.addProperty("Level", 0);
        return db.add("CompanyUser", "CompanyUserId", cu);
    }

    private List<JsonObject> staff(Req r) {
        r.user();
        String state = r.str("State"), name = r.str("RealName"), phone = r.str("Phone");
        return db.where("CompanyUser", "CompanyId", r.need("CompanyId", "请选择组织")).stream()
                .filter(cu -> state == null || state.equals(Store.str(cu, "State")))
                .filter(cu -> name == null || String.valueOf(Store.str(cu, "F_RealName")).contains(name))
                .filter(cu -> phone == null || String.valueOf(Store.str(cu, "F_Account")).contains(phone))
                .collect(Collectors.toList());
    }

    public Object GetCompanyUser(Req r) {
        return Store.pageModel(staff(r), r.page, r.rows);
    }

    public Object GetCompanyUserLeader(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject cu : staff(r)) {
            if ("0".equals(Store.str(cu, "Level")) || !"1".equals(Store.str(cu, "State"))) continue;
            JsonObject v = cu.deepCopy();
            JsonObject a = db.find("Area", "F_AreaId", Store.str(cu, "AreaId"));
            v.addProperty("F_AreaName", a == null ? null : Store.str(a, "F_AreaName"));
            v.addProperty("rowNum", l.size() + 1);
            l.add(v);
        }
        return Store.pageModel(l, r.page, r.rows);
    }

    private JsonObject companyUser(Req r) {
        r.user();
        JsonObject cu = db.find("CompanyUser", "CompanyUserId", r.need("CompanyUserId", "人员不存在"));
        if (cu == null) throw Reply.refuse("人员不存在");
        if (r.str("State") != null) cu.addProperty("State", r.num("State", 0));
        return cu;
    }

    public Object ModifyCompanyUser(Req r) {
        JsonObject cu = companyUser(r);
        if (r.str("UserName") != null) cu.addProperty("UserName", r.str("UserName"));
        if (r.str("UserPhone") != null) cu.addProperty("UserPhone", r.str("UserPhone"));
        return cu;
    }

    public Object SealCompanyUser(Req r) {
        return companyUser(r);
    }

    /** Places of a company (every type, the app's Info shape), optionally those a user is bound to. */
    private List<JsonObject> companyPlaces(Req r, JsonObject who) {
        JsonObject me = r.user();
        String cid = r.str("CompanyId", "0");
        List<JsonObject> out = new ArrayList<>();
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            for (JsonObject p : db.all(m.places())) {
                if (!cid.equals(Store.str(p, "CompanyId"))) continue;
                if (who != null && PlaceApi.keeper(db, m, Store.str(p, m.key), who) == null) continue;
                out.add(PlaceApi.info(db, m, p, me));
            }
        }
        return matching(out, r);
    }

    public Object GetCompanyManage(Req r) {
        return companyPlaces(r, null);
    }

    public Object GetCompanyUserManage(Req r) {
        JsonObject who = db.find("User", "UserId", r.need("UserId", "人员不存在"));
        return who == null ? new JsonArray() : companyPlaces(r, who);
    }

    public Object GetCompanyUserBinding(Req r) {
        return companyPlaces(r, r.str("UserId") == null ? r.user() : db.find("User", "UserId", r.str("UserId")));
    }

    /** Hands the listed places to the user with this phone as their admin. */
    public Object CompanyTransferKeeper(Req r) {
        JsonObject me = r.user();
        JsonObject to = db.find("User", "Account", r.need("Phone", "请输入手机号"));
        if (to == null) throw Reply.refuse("该用户未注册");
        String ids = r.str("RoomIds", "") + "," + r.str("BuildingIds", "");
        for (String id : ids.split(",")) {
            Object[] f = id.isEmpty() ? null : PlaceApi.findPlace(db, id);
            if (f == null) continue;
            PlaceApi.Module m = (PlaceApi.Module) f[0];
            JsonObject k = PlaceApi.keeper(db, m, id, me);
            if (k == null || !"0".equals(Store.str(k, "ISAdmin"))) throw Reply.refuse("您不是该场所的管理员");
            k.addProperty("UserId", Store.str(to, "UserId"));
            k.addProperty("UserName", r.str("Name", Store.str(to, "RealName")));
            k.addProperty("F_Account", Store.str(to, "Account"));
        }
        return "";
    }

    // ---- the user's places, search, bindings

    public Object GetUserBinding(Req r) {
        return mData(r.user(), r.str("CompanyId"));
    }

    /** The user's places of every type, filtered by ISAdmin (0 own, 2 managed), name/address/number and time. */
    public Object GetUserManageSearch(Req r) {
        JsonObject u = r.user();
        String cid = r.str("CompanyId");
        List<JsonObject> out = new ArrayList<>();
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            for (JsonObject p : PlaceApi.bound(db, m, u, cid)) out.add(PlaceApi.info(db, m, p, u));
        }
        String admin = r.str("ISAdmin");
        if (admin != null) out.removeIf(i -> !admin.equals(Store.str(i, "ISAdmin")));
        return matching(out, r);
    }

    /** Keeps the places whose Name, Address, BuildingNo contain what was sent, added in the time range. */
    private static List<JsonObject> matching(List<JsonObject> l, Req r) {
        String from = r.str("BeginTime"), to = r.str("EndTime");
        return l.stream().filter(i -> {
            for (String k : new String[]{"Name", "Address", "BuildingNo", "OwnerName", "OwnerPhone"}) {
                if (r.str(k) != null && !String.valueOf(Store.str(i, k)).contains(r.str(k))) return false;
            }
            String t = String.valueOf(Store.str(i, "AddTime"));
            return (from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to + "~") <= 0);
        }).collect(Collectors.toList());
    }

    /** All places of a type in an area whose KeywordType field contains Keyword, 10 a page. */
    public Object SearchPage(Req r) {
        return search(r, null);
    }

    /** As SearchPage, only places no user has claimed (no admin yet). */
    public Object SearchClaimPage(Req r) {
        return search(r, "claim");
    }

    private Object search(Req r, String claim) {
        JsonObject u = r.userOrNull();
        PlaceApi.Module m = PlaceApi.module(r.need("ModuleType", "请选择场所类型"));
        if (m == null) throw Reply.refuse("请选择场所类型");
        String field = r.str("KeywordType", m.name), word = r.str("Keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.all(m.places())) {
            boolean ok = word == null || String.valueOf(Store.str(p, field)).contains(word);
            for (String k : new String[]{"ProvinceId", "CityId", "AreaId", "StreetId", "CommunityId", "GridId"}) {
                if (r.str(k) != null && !r.str(k).equals(Store.str(p, k))) ok = false;
            }
            if (claim != null && db.find(m.keepers(), m.key, Store.str(p, m.key)) != null) ok = false;
            if (ok) out.add(PlaceApi.info(db, m, p, u));
        }
        return Store.page(out, r.page, r.rows);
    }

    /** A place by its id, or by the place code its QR code holds. */
    public Object GetBaseId(Req r) {
        String id = r.needId("场所不存在");
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            JsonObject p = db.find(m.places(), "PlaceNo", id);
            if (p != null) return PlaceApi.info(db, m, p, r.userOrNull());
        }
        Object[] f = PlaceApi.findPlace(db, id);
        if (f == null) throw Reply.refuse("场所不存在或已删除");
        return PlaceApi.info(db, (PlaceApi.Module) f[0], (JsonObject) f[1], r.userOrNull());
    }

    public Object CheckPlaceNo(Req r) {
        String no = r.needId("请输入场所编码");
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            if (db.find(m.places(), "PlaceNo", no) != null) throw Reply.refuse("该编码已被使用");
        }
        return "";
    }

    /** Binds rooms to a building; either field may hold several ids joined by commas. */
    public Object BindRoom(Req r) {
        r.user();
        List<String> rooms = new ArrayList<>(), buildings = new ArrayList<>();
        for (String id : (r.str("RoomIds", "") + "," + r.str("BuildingId", "")).split(",")) {
            Object[] f = id.isEmpty() ? null : PlaceApi.findPlace(db, id);
            if (f != null) (((PlaceApi.Module) f[0]).building ? buildings : rooms).add(id);
        }
        if (rooms.isEmpty() || buildings.isEmpty()) throw Reply.refuse("请选择需要绑定的场所！");
        for (String room : rooms) {
            for (String b : buildings) {
                db.delete("Binding", o -> room.equals(Store.str(o, "RoomId")) && b.equals(Store.str(o, "BuildingId")));
                JsonObject o = new JsonObject();
                o.addProperty("RoomId", room);
                o.addProperty("BuildingId", b);
                db.add("Binding", "BindingId", o);
            }
        }
        return "";
    }

    public Object UnBindRoom(Req r) {
        r.user();
        String id = r.needId("场所不存在");
        db.delete("Binding", o -> id.equals(Store.str(o, "RoomId")) || id.equals(Store.str(o, "BuildingId")) || id.equals(Store.str(o, "BindingId")));
        return "";
    }

    /** The building a room is bound to, in Info shape ({} when none). */
    public Object GetRoomBuilding(Req r) {
        JsonObject b = db.find("Binding", "RoomId", r.needId("场所不存在"));
        Object[] f = b == null ? null : PlaceApi.findPlace(db, Store.str(b, "BuildingId"));
        return f == null ? new JsonObject() : PlaceApi.info(db, (PlaceApi.Module) f[0], (JsonObject) f[1], r.userOrNull());
    }

    /** The rooms bound to a building (Type 1: bound, so they can be unbound); Type 2 (others) has none here. */
    public Object GetBuildingRoom(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.where("Binding", "BuildingId", r.need("BuildingId", "建筑不存在"))) {
            Object[] f = PlaceApi.findPlace(db, Store.str(b, "RoomId"));
            if (f == null || r.num("Type", 0) == 2) continue;
            JsonObject room = PlaceApi.info(db, (PlaceApi.Module) f[0], (JsonObject) f[1], r.userOrNull());
            room.addProperty("Type", 1);
            out.add(room);
        }
        return matching(out, r);
    }

    /** The user's places that a place of ModuleType can be bound to (buildings for a room, rooms for a building), matching the search fields. */
    public Object GetBindSearch(Req r) {
        JsonObject u = r.user();
        PlaceApi.Module m = PlaceApi.module(r.need("ModuleType", "请选择场所类型"));
        if (m == null) throw Reply.refuse("请选择场所类型");
        List<JsonObject> out = new ArrayList<>();
        for (PlaceApi.Module o : PlaceApi.MODULES) {
            if (o.building == m.building) continue;
            for (JsonObject p : PlaceApi.bound(db, o, u, r.str("CompanyId"))) out.add(PlaceApi.info(db, o, p, u));
        }
        return matching(out, r);
    }

    // ---- messages: Push (UserId empty = everyone) and the user's PushRead of each

    private List<JsonObject> pushes(Req r, int form) {
        String uid = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.all("Push")) {
            String to = Store.str(p, "UserId");
            if ((to != null && !to.isEmpty() && !to.equals(uid)) || (form > 0 && form != Store.num(p, "PushForm", 0))) continue;
            String pid = Store.str(p, "PushId");
            JsonObject read = db.where("PushRead", o -> pid.equals(Store.str(o, "PushId")) && uid.equals(Store.str(o, "UserId")))
                    .stream().findFirst().orElse(null);
            if (read == null) {
                read = new JsonObject();
                read.addProperty("PushId", pid);
                read.addProperty("UserId", uid);
                read.addProperty("ReadStatus", 0);
                db.add("PushRead", "PushReadId", read);
            }
            if (read.has("Deleted")) continue;
            JsonObject v = p.deepCopy();
            v.add("PushReadId", read.get("PushReadId"));
            v.add("ReadStatus", read.get("ReadStatus"));
            out.add(0, v);
        }
        return out;
    }

    public Object GetPushList(Req r) {
        return Store.page(pushes(r, r.num("PushForm", 0)), r.page, r.rows);
    }

    /** Per message category (PushForm 1-5): the unread count and the latest message. */
    public Object GetUnread(Req r) {
        List<JsonObject> all = pushes(r, 0), out = new ArrayList<>();
        for (int form = 1; form <= 5; form++) {
            final int f = form;
            List<JsonObject> l = all.stream().filter(p -> Store.num(p, "PushForm", 0) == f).collect(Collectors.toList());
            if (l.isEmpty()) continue;
            JsonObject c = new JsonObject();
            c.addProperty("PushForm", form);
            c.addProperty("PushNum", l.stream().filter(p -> "0".equals(Store.str(p, "ReadStatus"))).count());
            c.add("PushContent", l.get(0).get("PushContent"));
            c.add("AddTime", l.get(0).get("AddTime"));
            out.add(c);
        }
        return out;
    }

    /** Marks one message read (by PushReadId or PushId), or every one of a PushForm with PushReadId "ALL". */
    public Object ReadPush(Req r) {
        String readId = r.str("PushReadId"), pushId = r.str("PushId");
        int form = "ALL".equals(readId) ? r.num("PushForm", 0) : -1;
        for (JsonObject p : pushes(r, Math.max(form, 0))) {
            if (form >= 0 || Store.str(p, "PushReadId").equals(readId) || Store.str(p, "PushId").equals(pushId)) {
                db.find("PushRead", "PushReadId", Store.str(p, "PushReadId")).addProperty("ReadStatus", 1);
            }
        }
        return "";
    }

    public Object DelPush(Req r) {
        String id = r.needId("消息不存在");
        for (JsonObject p : pushes(r, 0)) {
            if (id.equals(Store.str(p, "PushId")) || id.equals(Store.str(p, "PushReadId"))) {
                db.find("PushRead", "PushReadId", Store.str(p, "PushReadId")).addProperty("Deleted", 1);
            }
        }
        return "";
    }

    // ---- uploads

    /** Keeps the uploaded file (served back under /files/) and answers the app's ImageModel. */
    public Object Upload(Req r) {
        if (r.files.isEmpty()) throw Reply.refuse("请选择上传文件");
        Req.Upload f = r.files.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("ImgId", Store.newId());
        o.addProperty("FilePath", f.url);
        o.addProperty("FileName", f.fileName);
        o.addProperty("AddTime", Store.now());
        return o;
    }
}
