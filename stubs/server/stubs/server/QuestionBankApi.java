package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the replacement backend (stubs/server): AdvertscApi's question bank, kept per user:
 * categories and progress, sequential practice with its answer card, favourites, the wrong-answer
 * book, mock and online exams (the score is the one the app works out from the answers) and
 * exam history.
 */
public class QuestionBankApi extends VideoController {
    static final String Q = "AdvertscApi/Question", RESULT = "AdvertscApi/SubjectResult",
            COLLECT = "AdvertscApi/Collect", WRONG = "AdvertscApi/Wrong", EXAM = "AdvertscApi/Exam",
            PAPER = "AdvertscApi/TestPaper";

    @Override
    public String[] names() {
        return new String[]{"AdvertscApi"};
    }

    private List<JsonObject> questions(String item) {
        return db.where(Q, "ItemId", item).stream()
                .sorted(Comparator.comparingInt(o -> Store.num(o, "StoreCode", 0))).collect(Collectors.toList());
    }

    private JsonObject mine(String coll, String uid, String subjectId) {
        return db.where(coll, o -> uid.equals(Store.str(o, "UserId")) && subjectId.equals(Store.str(o, "SubjectId")))
                .stream().findFirst().orElse(null);
    }

    /** The item's questions in the user's book (WRONG or COLLECT), or all of them. */
    private List<JsonObject> subjects(String uid, String item, String book) {
        List<JsonObject> l = questions(item);
        if (book != null) l.removeIf(q -> mine(book, uid, Store.str(q, "SubjectId")) == null);
        return l;
    }

    private static String correct(JsonObject q) {
        List<String> codes = new ArrayList<>();
        for (JsonElement a : q.getAsJsonArray("AnswerList")) {
            if (Store.num(a.getAsJsonObject(), "ISAnswer", 0) == 1) codes.add(Store.str(a.getAsJsonObject(), "StoreCode"));
        }
        return String.join(",", codes);
    }

    /** A question as the user sees it: favourite or not, and the answer last given. */
    private JsonObject shiTi(JsonObject q, String uid) {
        JsonObject c = q.deepCopy();
        String id = Store.str(q, "SubjectId");
        c.addProperty("IsCollect", mine(COLLECT, uid, id) != null ? 1 : 0);
        JsonObject res = mine(RESULT, uid, id);
        if (res != null) {
            c.add("Result", res.get("Result"));
            c.add("ISCorrect", res.get("ISCorrect"));
        }
        return c;
    }

    private JsonObject pageOf(List<JsonObject> qs, String uid, Req r) {
        return Store.pageModel(qs.stream().map(q -> shiTi(q, uid)).collect(Collectors.toList()), r.page, r.rows);
    }

    private JsonArray card(List<JsonObject> qs, String uid) {
        JsonArray a = new JsonArray();
        for (JsonObject q : qs) {
            JsonObject res = mine(RESULT, uid, Store.str(q, "SubjectId"));
            JsonObject d = new JsonObject();
            d.add("SubjectId", q.get("SubjectId"));
            d.addProperty("IsAnswer", res == null ? -1 : Store.num(res, "ISCorrect", 0));
            if (res != null) d.add("Result", res.get("Result"));
            a.add(d);
        }
        return a;
    }

    public Object GetQuestionItem(Req r) {
        return db.all("AdvertscApi/QuestionItem");
    }

    public Object GetQuestionSpeed(Req r) {
        String uid = r.userId(), item = r.needId("请选择题库");
        JsonObject m = new JsonObject();
        m.addProperty("TotalSubject", questions(item).size());
        m.addProperty("SubjectSpeed", db.where(RESULT, o -> uid.equals(Store.str(o, "UserId")) && item.equals(Store.str(o, "ItemId"))).size());
        m.addProperty("AnalogAvg", Store.num(stats(exams(uid, item, 1, null)), "AvgScore", 0));
        m.addProperty("PaperAvg", Store.num(stats(exams(uid, item, 2, null)), "AvgScore", 0));
        return m;
    }

    public Object GetSubjectList(Req r) {
        return pageOf(subjects(r.userId(), r.need("ItemId", "请选择题库"), null), r.userId(), r);
    }

    public Object GetSubjectWrongList(Req r) {
        return pageOf(subjects(r.userId(), r.str("ItemId"), WRONG), r.userId(), r);
    }

    public Object GetSubjectCollectList(Req r) {
        return pageOf(subjects(r.userId(), r.str("ItemId"), COLLECT), r.userId(), r);
    }

    public Object GetScantron(Req r) {
        return card(subjects(r.userId(), r.needId("请选择题库"), null), r.userId());
    }

    public Object GetWrongScantron(Req r) {
        return card(subjects(r.userId(), r.id(), WRONG), r.userId());
    }

    public Object GetCollectScantron(Req r) {
        return card(subjects(r.userId(), r.id(), COLLECT), r.userId());
    }

    /** Grades the answer against the question's correct options; a wrong one goes into the wrong-answer book. */
    public Object AddSubjectResult(Req r) {
        String uid = r.userId();
        JsonObject q = db.find(Q, "SubjectId", r.need("SubjectId", "题目不存在"));
        if (q == null) throw Reply.refuse("题目不存在");
        String result = r.str("Result", "");
        int ok = correct(q).equals(result) ? 1 : 0;
        JsonObject res = mine(RESULT, uid, Store.str(q, "SubjectId"));
        if (res == null) {
            res = new JsonObject();
            res.addProperty("UserId", uid);
            res.add("SubjectId", q.get("SubjectId"));
            res.add("ItemId", q.get("ItemId"));
            db.add(RESULT, "ResultId", res);
        }
        res.addProperty("Result", result);
        res.addProperty("ISCorrect", ok);
        if (ok == 0) book(WRONG, uid, q);
        return res;
    }

    private Object book(String coll, String uid, JsonObject q) {
        JsonObject b = mine(coll, uid, Store.str(q, "SubjectId"));
        if (b == null) {
            b = new JsonObject();
            b.addProperty("UserId", uid);
            b.add("SubjectId", q.get("SubjectId"));
            b.add("ItemId", q.get("ItemId"));
            db.add(coll, null, b);
        }
        return b;
    }

    public Object AddCollect(Req r) {
        JsonObject q = db.find(Q, "SubjectId", r.needId("题目不存在"));
        if (q == null) throw Reply.refuse("题目不存在");
        return book(COLLECT, r.userId(), q);
    }

    /** Removes one subject from the book, or the whole book of the user when no id is sent. */
    private Object unbook(String coll, Req r) {
        String uid = r.userId(), id = r.id();
        return db.delete(coll, o -> uid.equals(Store.str(o, "UserId")) && (id == null || id.equals(Store.str(o, "SubjectId"))));
    }

    public Object CancelCollect(Req r) {
        return unbook(COLLECT, r);
    }

    public Object DelWrong(Req r) {
        return unbook(WRONG, r);
    }

    private List<JsonObject> exams(String uid, String item, int type, String paperId) {
        return db.where(EXAM, o -> uid.equals(Store.str(o, "UserId")) && (item == null || item.equals(Store.str(o, "ItemId")))
                && Store.num(o, "PaperType", 1) == type && (paperId == null || paperId.equals(Store.str(o, "PaperId"))));
    }

    /** Average, last score and attempts over finished exams. */
    private static JsonObject stats(List<JsonObject> exams) {
        List<JsonObject> done = exams.stream().filter(e -> Store.num(e, "Status", 0) == 1).collect(Collectors.toList());
        JsonObject s = new JsonObject();
        s.addProperty("AvgScore", done.isEmpty() ? 0 : done.stream().mapToInt(e -> Store.num(e, "Score", 0)).sum() / done.size());
        s.addProperty("Score", done.isEmpty() ? 0 : Store.num(done.get(done.size() - 1), "Score", 0));
        s.addProperty("ExamNum", String.valueOf(exams.size()));
        return s;
    }

    public Object GetTestPaperList(Req r) {
        String uid = r.userId();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : filter(PAPER, r, "ItemId")) {
            JsonObject c = p.deepCopy();
            Store.merge(c, stats(exams(uid, null, 2, Store.str(p, "PaperId"))));
            c.addProperty("rowNum", l.size() + 1);
            l.add(c);
        }
        return Store.pageModel(l, r.page, r.rows);
    }

    public Object GetAnalogInfo(Req r) {
        JsonObject s = stats(exams(r.userId(), r.needId("请选择题库"), 1, null));
        s.addProperty("PaperTitle", "模拟考试");
        return s;
    }

    /** A mock exam (PaperType 1: the item's questions, Number of them if sent) or a test paper (2). */
    public Object StartExam(Req r) {
        String uid = r.userId();
        int type = r.num("PaperType", 1);
        JsonObject e = new JsonObject();
        List<JsonObject> qs;
        if (type == 2) {
            JsonObject p = db.find(PAPER, "PaperId", r.need("PaperId", "请选择试卷"));
            if (p == null) throw Reply.refuse("试卷不存在");
            qs = questions(Store.str(p, "ItemId"));
            qs = qs.subList(0, Math.min(qs.size(), Store.num(p, "Number", qs.size())));
            for (String f : new String[]{"PaperId", "PaperTitle", "TotalTime", "ItemId"}) e.add(f, p.get(f));
        } else {
            qs = questions(r.need("ItemId", "请选择题库"));
            int n = r.num("Number", 0);
            if (n > 0) qs = qs.subList(0, Math.min(n, qs.size()));
            e.addProperty("ItemId", r.str("ItemId"));
            e.addProperty("PaperTitle", "模拟考试");
            e.addProperty("TotalTime", 60);
        }
        if (qs.isEmpty()) throw Reply.refuse("还没有题目");
        e.addProperty("UserId", uid);
        e.addProperty("PaperType", type);
        e.addProperty("TotalScore", 100);
        e.addProperty("StartTime", Store.now());
        e.addProperty("Status", 0);
        e.addProperty("Score", 0);
        e.addProperty("CorrectNum", 0);
        e.addProperty("WrongNum", 0);
        e.addProperty("TimeUse", 0);
        db.add(EXAM, "ExamId", e);
        JsonObject m = Store.pageModel(qs.stream().map(JsonObject::deepCopy).collect(Collectors.toList()), 1, qs.size());
        m.add("examId", e.get("ExamId"));
        return m;
    }

    public Object EndExam(Req r) {
        String uid = r.userId();
        JsonObject e = db.find(EXAM, "ExamId", r.need("ExamId", "考试不存在"));
        if (e == null || !uid.equals(Store.str(e, "UserId"))) throw Reply.refuse("考试不存在");
        if (Store.num(e, "Status", 0) == 1) throw Reply.refuse("试卷已提交");
        int right = 0, wrong = 0;
        JsonElement list = r.json.get("ResultList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement x : list.getAsJsonArray()) {
                JsonObject d = x.getAsJsonObject();
                if (Store.num(d, "ISCorrect", 0) == 1) right++;
                else if (!Store.isEmpty(Store.str(d, "Result"))) wrong++;
            }
        }
        e.addProperty("Score", r.num("Score", 0));
        e.addProperty("TimeUse", r.num("TimeUse", 0));
        e.addProperty("CorrectNum", right);
        e.addProperty("WrongNum", wrong);
        e.addProperty("EndTime", Store.now());
        e.addProperty("Status", 1);
        return e;
    }

    public Object GetExamList(Req r) {
        List<JsonObject> l = reversed(exams(r.userId(), r.str("ItemId"), r.num("PaperType", 1), null));
        for (int i = 0; i < l.size(); i++) {
            l.set(i, l.get(i).deepCopy());
            l.get(i).addProperty("rowNum", i + 1);
        }
        return Store.pageModel(l, r.page, r.rows);
    }
}
