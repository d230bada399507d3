package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the replacement backend (stubs/server): OnlineActivityApi, public activities and each
 * user's way through one: read the notice, study, pass the quiz (60 points), then one draw per
 * passed exam; prizes go to the first drawers while the stock lasts.
 */
public class OnlineActivityApi extends VideoController {
    static final String ACT = "OnlineActivityApi/Activity", DONE = "OnlineActivityApi/Completion",
            EXAM = "OnlineActivityApi/CompletionExam", REWARD = "OnlineActivityApi/Reward";

    static boolean running(JsonObject a) {
        String now = Store.now();
        return now.compareTo(Store.str(a, "StartTime")) >= 0 && now.compareTo(Store.str(a, "EndTime")) <= 0;
    }

    private JsonObject info(JsonObject a) {
        JsonObject i = a.deepCopy();
        i.addProperty("IsExpire", running(a) ? 1 : 0);
        return i;
    }

    private JsonObject mine(String coll, String uid, String actId) {
        List<JsonObject> l = db.where(coll, o -> uid.equals(Store.str(o, "UserId")) && actId.equals(Store.str(o, "PrizeActivityId")));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private JsonObject activity(String id) {
        JsonObject a = db.find(ACT, "PrizeActivityId", id);
        if (a == null) throw Reply.refuse("活动不存在");
        return a;
    }

    private static void inc(JsonObject o, String f) {
        o.addProperty(f, Store.num(o, f, 0) + 1);
    }

    public Object GetPrizeActivityPage(Req r) {
        List<JsonObject> l = reversed(db.all(ACT));
        l.replaceAll(this::info);
        return out(Store.page(l, r.page, r.rows));
    }

    public Object GetPrizeActivityInfo(Req r) {
        String uid = r.userId();
        JsonObject a = activity(r.needId("活动不存在"));
        inc(a, "BrowseNum");
        JsonObject m = new JsonObject();
        m.add("Info", out(info(a)));
        m.add("Detail", out(a));
        m.add("Completion", mine(DONE, uid, Store.str(a, "PrizeActivityId")));
        m.add("Exam", mine(EXAM, uid, Store.str(a, "PrizeActivityId")));
        m.add("CityName", a.get("CityName"));
        m.add("ProvinceName", a.get("ProvinceName"));
        m.addProperty("IsAliPayBind", PayApi.bound(db, uid, "AliPay"));
        m.addProperty("IsWechatPayBind", PayApi.bound(db, uid, "Wechat"));
        m.addProperty("IsExpire", running(a));
        return m;
    }

    public Object GetPrizeActivityVideoList(Req r) {
        return out(db.where("AdvertscApi/Video", "PrizeActivityId", r.needId("活动不存在")));
    }

    /** OperationType 1 notice read, 2 studied, 3 exam taken (ExamId, TotalScore), 4 draw (CompletionExamId). */
    public Object AddPrizeActivityCompletion(Req r) {
        String uid = r.userId();
        JsonObject a = activity(r.need("PrizeActivityId", "活动不存在"));
        String actId = Store.str(a, "PrizeActivityId");
        if (!running(a)) throw Reply.refuse("活动已过期");
        JsonObject c = mine(DONE, uid, actId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("UserId", uid);
            c.addProperty("PrizeActivityId", actId);
            db.add(DONE, "CompletionId", c);
        }
        int op = r.num("OperationType", 0);
        if (op == 1) {
            c.addProperty("ReadTime", Store.now());
            c.addProperty("IsReceive", 1);
        } else if (op == 2) {
            c.addProperty("IsStudy", 1);
        } else if (op == 3) {
            int score = r.num("TotalScore", 0);
            JsonObject e = new JsonObject();
            e.addProperty("UserId", uid);
            e.addProperty("PrizeActivityId", actId);
            e.add("CompletionId", c.get("CompletionId"));
            e.addProperty("ExamId", r.str("ExamId", ""));
            e.addProperty("TotalScore", score);
            e.addProperty("IsLuck", 0);
            e.addProperty("ExamEndTime", Store.now());
            db.add(EXAM, "CompletionExamId", e);
            c.addProperty("IsExam", 1);
            c.addProperty("TotalScore", score);
            c.add("CompletionExamId", e.get("CompletionExamId"));
            if (score >= 60) inc(a, "ReachNum");
        } else if (op == 4) {
            JsonObject e = db.find(EXAM, "CompletionExamId", r.need("CompletionExamId", "请先参加考试"));
            if (e == null || !uid.equals(Store.str(e, "UserId"))) throw Reply.refuse("请先参加考试");
            if (Store.num(e, "TotalScore", 0) < 60) throw Reply.refuse("考试成绩不合格，不能抽奖");
            if (Store.num(e, "IsLuck", 0) != 0) throw Reply.refuse("您本次考试已参与过抽奖");
            if (Store.num(c, "IsWin", 0) == 1) throw Reply.refuse("您已获得奖品");
            JsonObject prize = db.where("OnlineActivityApi/Prize", p -> actId.equals(Store.str(p, "PrizeActivityId"))
                    && Store.num(p, "Stock", 0) > 0).stream().findFirst().orElse(null);
            if (prize == null) {
                e.addProperty("IsLuck", 2);
                c.addProperty("IsLuck", 0);
            } else {
                prize.addProperty("Stock", Store.num(prize, "Stock", 0) - 1);
                JsonObject w = new JsonObject();
                for (String f : new String[]{"UserId", "PrizeActivityId", "CompletionId", "IsReceive", "IsStudy", "IsExam"}) w.add(f, c.get(f));
                for (String f : new String[]{"RewardName", "Amount", "RewardType"}) w.add(f, prize.get(f));
                w.addProperty("IsWin", 1);
                w.addProperty("IsGrant", 0);
                w.addProperty("RewardTime", Store.now());
                db.add(REWARD, "RewardId", w);
                e.addProperty("IsLuck", 1);
                e.add("RewardId", w.get("RewardId"));
                Store.merge(c, w.deepCopy());
                c.add("CompletionId", w.get("CompletionId"));
                c.addProperty("IsLuck", 1);
                inc(a, "WinNum");
            }
        } else {
            throw Reply.refuse("参数错误");
        }
        return c;
    }

    public Object GetUserReward(Req r) {
        String uid = r.userId(), id = r.needId("活动不存在");
        return db.where(REWARD, o -> uid.equals(Store.str(o, "UserId")) && id.equals(Store.str(o, "PrizeActivityId")));
    }
}
