package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the replacement backend (stubs/server): hazards that anyone reports about a place (隐患上报,
 * "&lt;Controller&gt;/DangerReport"), their rectification by the place's keeper and the comments on
 * them, for the nine place controllers, and BasisApi/GetDangerReportInfo, which shows one report
 * with the place it is about.
 */
public class PlaceReportApi extends Controller {

    @Override
    public String[] names() {
        return Stream.concat(PlaceApi.MODULES.stream().map(m -> m.ctl), Stream.of("BasisApi")).toArray(String[]::new);
    }

    /** A report is saved as soon as the reporter starts it, then completed with its hazards. */
    public Object AddDangerReport(Req r) {
        PlaceApi.Module m = PlaceApi.module(r.controller);
        JsonObject u = r.user();
        String id = r.need(m.key, "场所不存在");
        JsonObject rec = r.json.deepCopy();
        rec.addProperty("AddName", Store.str(u, "RealName"));
        rec.addProperty("ReportUserName", Store.str(u, "RealName"));
        rec.addProperty("F_Account", Store.str(u, "Account"));
        rec.addProperty("AddUserId", Store.str(u, "UserId"));
        rec.addProperty("ModuleType", m.type);
        if (rec.has("DangerList")) rec.add("Dangers", rec.remove("DangerList"));
        if (rec.has("Dangers") && rec.get("Dangers").isJsonArray()) {
            int n = 0;
            for (JsonElement e : rec.getAsJsonArray("Dangers")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("SortCode", String.valueOf(++n));
                if (Store.isEmpty(Store.str(item, "DangerReportInfoId"))) item.addProperty("DangerReportInfoId", Store.newId());
                images(item, 1);
            }
        }
        String c = r.controller + "/DangerReport";
        JsonObject old = Store.isEmpty(Store.str(rec, "DangerReportId")) ? null : db.update(c, "DangerReportId", rec);
        JsonObject saved = old != null ? old : db.add(c, "DangerReportId", rec);
        saved.addProperty("ReportTime", Store.str(saved, "AddTime"));
        saved.addProperty(m.key, id);
        return saved;
    }

    /** Tags the item's images that carry no type: 1 the reported hazard, 2 its rectification. */
    private static JsonArray images(JsonObject item, int type) {
        JsonArray a = item.has("DangerImgs") && item.get("DangerImgs").isJsonArray() ? item.getAsJsonArray("DangerImgs") : new JsonArray();
        for (JsonElement e : a) {
            if (Store.num(e.getAsJsonObject(), "ImgType", 0) == 0) e.getAsJsonObject().addProperty("ImgType", type);
        }
        return a;
    }

    /** The items of the place's reports, found by their DangerReportInfoId, keep the remark, time and images of their rectification. */
    public Object AmendDangerReport(Req r) {
        PlaceApi.Module m = PlaceApi.module(r.controller);
        String id = r.need(m.key, "场所不存在");
        JsonArray sent = r.json.has("DangerList") && r.json.get("DangerList").isJsonArray() ? r.json.getAsJsonArray("DangerList") : new JsonArray();
        if (sent.size() == 0) throw Reply.refuse("没有数据提交");
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonElement e : sent) {
            JsonObject amend = e.getAsJsonObject(), item = null;
            String infoId = Store.str(amend, "DangerReportInfoId");
            for (JsonObject d : db.where(r.controller + "/DangerReport", m.key, id)) {
                for (JsonElement i : d.has("Dangers") && d.get("Dangers").isJsonArray() ? d.getAsJsonArray("Dangers") : new JsonArray()) {
                    if (infoId != null && infoId.equals(Store.str(i.getAsJsonObject(), "DangerReportInfoId"))) item = i.getAsJsonObject();
                }
            }
            if (item == null) throw Reply.refuse("隐患不存在或已删除");
            found.add(new JsonObject[]{item, amend});
        }
        for (JsonObject[] f : found) {
            f[0].addProperty("AmendRemark", Store.str(f[1], "AmendRemark"));
            f[0].addProperty("AmendTime", Store.now());
            JsonArray all = images(f[0], 1);
            all.addAll(images(f[1], 2));
            f[0].add("DangerImgs", all);
        }
        return "";
    }

    /** Type 1: the complaints (reports) about the place, each listed as an item of Type 2. */
    public Object GetAllDangerPage(Req r) {
        PlaceApi.Module m = PlaceApi.module(r.controller);
        String id = r.need(m.key, "场所不存在");
        List<JsonObject> l = PlaceApi.filter(db.where(r.controller + "/DangerReport", d -> id.equals(Store.str(d, m.key))
                && d.has("Dangers")), r).stream().map(d -> {
            JsonObject o = d.deepCopy();
            o.addProperty("Id", Store.str(d, "DangerReportId"));
            o.addProperty("Type", 2);
            return o;
        }).collect(Collectors.toList());
        if (r.num("Type", 1) != 1) l = new ArrayList<>();
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }

    public Object GetDangerReportInfo(Req r) {
        String id = r.id() != null ? r.id() : r.need("DangerReportId", "举报不存在");
        for (PlaceApi.Module m : PlaceApi.MODULES) {
            JsonObject d = db.find(m.ctl + "/DangerReport", "DangerReportId", id);
            if (d == null) continue;
            JsonObject p = db.find(m.places(), m.key, Store.str(d, m.key));
            JsonObject o = new JsonObject();
            if (p != null) o.add("HeadInfo", PlaceApi.info(db, m, p, r.userOrNull()));
            o.add("DangerReportInfo", d);
            return o;
        }
        throw Reply.refuse("举报不存在");
    }

    public Object AddDangerComment(Req r) {
        JsonObject u = r.user();
        JsonObject c = r.json.deepCopy();
        if (Store.isEmpty(Store.str(c, "CommentRemark"))) throw Reply.refuse("请输入评论内容");
        c.addProperty("CommentUserName", Store.str(u, "RealName"));
        c.addProperty("CommentTime", Store.now());
        return db.add(r.controller + "/DangerComment", "DangerCommentId", c);
    }

    public Object GetDangerCommentPage(Req r) {
        String id = r.need("DangerReportId", "举报不存在");
        List<JsonObject> l = new ArrayList<>(db.where(r.controller + "/DangerComment", "DangerReportId", id));
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }
}
