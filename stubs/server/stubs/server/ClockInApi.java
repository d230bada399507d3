package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the replacement backend (stubs/server): ClockInApi, the setting up of a place's safety
 * clock-in (its ArchivesId is the place's id): departments, clock-in items (ItemType 1 required,
 * 2 optional), department members with the items each must do, and the time and place.
 */
public class ClockInApi extends Controller {
    static final String DEPT = "ClockInApi/Department", ITEM = "ClockInApi/Item", MEMBER = "ClockInApi/DepartmentUser",
            USER_ITEM = "ClockInApi/UserItem", ARCHIVES = "ClockInApi/Archives";

    public Object GetDepartment(Req r) {
        return db.where(DEPT, "ArchivesId", r.needId("场所不存在"));
    }

    public Object AddDepartment(Req r) {
        r.user();
        r.need("DepartmentName", "名称不能为空");
        return db.add(DEPT, "DepartmentId", r.json.deepCopy());
    }

    public Object DelDepartment(Req r) {
        String id = r.needId("分组不存在");
        db.delete(DEPT, "DepartmentId", id);
        db.delete(MEMBER, "DepartmentId", id);
        return "";
    }

    public Object GetItemList(Req r) {
        return db.where(ITEM, "ArchivesId", r.needId("场所不存在"));
    }

    /** Adds an item, or changes the one whose ItemId is sent. */
    public Object AddItem(Req r) {
        r.user();
        r.need("ItemName", "名称不能为空");
        JsonObject old = r.str("ItemId") == null ? null : db.update(ITEM, "ItemId", r.json);
        return old != null ? old : db.add(ITEM, "ItemId", r.json.deepCopy());
    }

    public Object DelItem(Req r) {
        db.delete(ITEM, "ItemId", r.need("ItemId", "选项不存在"));
        return "";
    }

    public Object GetDepartmentUser(Req r) {
        return db.where(MEMBER, "DepartmentId", r.needId("分组不存在"));
    }

    /** A member by phone (the account of that phone, if any) with the items they must do. */
    public Object AddDepartmentUser(Req r) {
        r.user();
        JsonObject m = r.json.deepCopy();
        JsonArray items = m.remove("ItemList").getAsJsonArray();
        JsonObject account = db.find("User", "Account", r.need("Phone", "手机不能为空"));
        m.addProperty("UserId", account != null ? Store.str(account, "UserId") : Store.newId());
        db.add(MEMBER, "DepartmentUserId", m);
        setItems(m, items);
        return m;
    }

    public Object DelDepartmentUser(Req r) {
        String id = r.need("DepartmentUserId", "成员不存在");
        db.delete(MEMBER, "DepartmentUserId", id);
        db.delete(USER_ITEM, "DepartmentUserId", id);
        return "";
    }

    /** The place's items, and those of them the member must do. */
    public Object GetUserItem(Req r) {
        String archives = r.need("ArchivesId", "场所不存在"), uid = r.str("UserId");
        JsonObject o = new JsonObject();
        o.add("itemList", ApiServer.GSON.toJsonTree(db.where(ITEM, "ArchivesId", archives)));
        JsonArray mine = new JsonArray();
        for (JsonObject ui : db.where(USER_ITEM, u -> archives.equals(Store.str(u, "ArchivesId")) && uid != null && uid.equals(Store.str(u, "UserId")))) {
            JsonObject item = db.find(ITEM, "ItemId", Store.str(ui, "ItemId"));
            if (item != null) mine.add(item);
        }
        o.add("userItem", mine);
        return o;
    }

    public Object AddUserItem(Req r) {
        JsonObject m = db.find(MEMBER, "DepartmentUserId", r.need("DepartmentUserId", "成员不存在"));
        if (m == null) throw Reply.refuse("成员不存在");
        setItems(m, r.json.getAsJsonArray("ItemList"));
        return "";
    }

    private void setItems(JsonObject member, JsonArray items) {
        String id = Store.str(member, "DepartmentUserId");
        db.delete(USER_ITEM, "DepartmentUserId", id);
        for (JsonElement e : items == null ? new JsonArray() : items) {
            JsonObject ui = new JsonObject();
            for (String k : new String[]{"ArchivesId", "DepartmentId", "UserId", "DepartmentUserId"}) ui.add(k, member.get(k));
            ui.add("ItemId", e.getAsJsonObject().get("ItemId"));
            db.add(USER_ITEM, "UserItemId", ui);
        }
    }

    public Object GetArchives(Req r) {
        JsonObject a = db.find(ARCHIVES, "ArchivesId", r.needId("场所不存在"));
        return a == null ? new JsonObject() : a;
    }

    /** Sets the place's clock-in time and location (one setting per place). */
    public Object AddArchives(Req r) {
        r.user();
        JsonObject old = db.update(ARCHIVES, "ArchivesId", r.json);
        return old != null ? old : db.add(ARCHIVES, "ArchivesId", r.json.deepCopy());
    }
}
