package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the replacement backend (stubs/server): the in-memory record store. Named collections
 * of JSON objects in insertion order; each record carries its own id field (RoomId, SafetyId, ...).
 * Records handed out are the stored ones: change a copy (deepCopy) to add per-request fields.
 */
public class Store {
    private final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();

    public synchronized List<JsonObject> all(String coll) {
        return new ArrayList<>(colls.getOrDefault(coll, new ArrayList<>()));
    }

    public List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        return all(coll).stream().filter(p).collect(Collectors.toList());
    }

    /** Records whose field equals value (compared as strings). */
    public List<JsonObject> where(String coll, String field, String value) {
        return where(coll, o -> value != null && value.equals(str(o, field)));
    }

    public JsonObject find(String coll, String field, String value) {
        List<JsonObject> l = where(coll, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The last record with any top-level field equal to value: finds a record by its id or its owner's. */
    public JsonObject findAny(String coll, String value) {
        List<JsonObject> l = where(coll, o -> hasValue(o, value));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Stores rec, giving it a new id under idField when it has none, and an AddTime. */
    public synchronized JsonObject add(String coll, String idField, JsonObject rec) {
        if (idField != null && isEmpty(str(rec, idField))) rec.addProperty(idField, newId());
        if (isEmpty(str(rec, "AddTime"))) rec.addProperty("AddTime", now());
        colls.computeIfAbsent(coll, k -> new ArrayList<>()).add(rec);
        return rec;
    }

    /** Copies the non-null fields of changes into the record whose idField matches; null if none. */
    public synchronized JsonObject update(String coll, String idField, JsonObject changes) {
        JsonObject rec = find(coll, idField, str(changes, idField));
        if (rec != null) merge(rec, changes);
        return rec;
    }

    public synchronized int delete(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = colls.getOrDefault(coll, new ArrayList<>());
        int n = l.size();
        l.removeIf(p);
        return n - l.size();
    }

    public int delete(String coll, String field, String value) {
        return delete(coll, o -> value != null && value.equals(str(o, field)));
    }

    public synchronized void clear() {
        colls.clear();
    }

    /** Loads every *.json file of dir: each is an object of collection name to an array of records. */
    public synchronized void load(Path dir) throws IOException {
        if (dir == null || !Files.isDirectory(dir)) return;
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                List<JsonObject> l = colls.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                for (JsonElement r : e.getValue().getAsJsonArray()) l.add(r.getAsJsonObject());
            }
        }
    }

    public static void merge(JsonObject into, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue());
        }
    }

    public static boolean hasValue(JsonObject o, String value) {
        if (value == null) return false;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && value.equals(e.getValue().getAsString())) return true;
        }
        return false;
    }

    /** A field as a string: null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as an int: def when absent or not a number. */
    public static int num(JsonObject o, String field, int def) {
        try {
            String s = str(o, field);
            return isEmpty(s) ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page (1-based) of l. */
    public static List<JsonObject> page(List<JsonObject> l, int page, int rows) {
        int from = Math.min(l.size(), Math.max(0, (page - 1) * rows));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + rows)));
    }

    /** The app's PageModel: {total (pages), page, records (count), list}. */
    public static JsonObject pageModel(List<JsonObject> l, int page, int rows) {
        JsonObject m = new JsonObject();
        m.addProperty("total", (l.size() + rows - 1) / rows);
        m.addProperty("page", page);
        m.addProperty("records", l.size());
        JsonArray a = new JsonArray();
        page(l, page, rows).forEach(a::add);
        m.add("list", a);
        return m;
    }
}
