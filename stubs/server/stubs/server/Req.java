package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement backend (stubs/server): one request, parsed as Retrofit sends it. The
 * app posts {token, loginMark, data} where data is a bare value (an id) or JSON text, and paged
 * lists put {Pagination:{rows,page}, queryJson:"<JSON text>"} in data. Query parameters, form
 * fields, multipart fields, the body's top level and the fields of data and queryJson all land in
 * params; data's own object is json (what Add/Update store); a bare data is id(); files are saved.
 */
public class Req {
    public final String controller, action;
    public final JsonObject params = new JsonObject();
    public JsonObject json = new JsonObject();
    /** data when it is not a JSON object: a bare id, or JSON array text. */
    public String data;
    public String token, loginMark;
    public int page = 1, rows = 20;
    public final List<Upload> files = new ArrayList<>();
    final ApiServer server;

    public static class Upload {
        public String field, fileName, savedName, url;
        public Path path;
        public long size;
    }

    Req(ApiServer server, String controller, String action) {
        this.server = server;
        this.controller = controller;
        this.action = action;
    }

    static Req parse(ApiServer server, HttpExchange ex, String controller, String action) throws IOException {
        Req r = new Req(server, controller, action);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) r.form(q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            r.multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            r.form(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body(e.getAsJsonObject());
        }
        r.token = r.str("token");
        r.loginMark = r.str("loginMark");
        return r;
    }

    private void body(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("data")) params.add(e.getKey(), e.getValue());
        }
        JsonElement d = o.get("data");
        if (d == null || d.isJsonNull()) return;
        if (d.isJsonPrimitive()) {
            String s = d.getAsString().trim();
            d = s.startsWith("{") || s.startsWith("[") ? JsonParser.parseString(s) : null;
            if (d == null || d.isJsonArray()) data = s;
        } else if (d.isJsonArray()) {
            data = d.toString();
        }
        if (d == null || !d.isJsonObject()) return;
        json = d.getAsJsonObject();
        Store.merge(params, json);
        String qj = str("queryJson");
        if (qj != null && qj.trim().startsWith("{")) Store.merge(params, JsonParser.parseString(qj).getAsJsonObject());
        JsonElement p = json.get("Pagination");
        JsonObject paging = p != null && p.isJsonObject() ? p.getAsJsonObject() : params;
        page = Math.max(1, Store.num(paging, "page", 1));
        rows = Math.max(1, Store.num(paging, "rows", 20));
    }

    private void form(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            if (k.equals("data")) {
                JsonObject o = new JsonObject();
                o.addProperty("data", v);
                body(o);
            } else {
                params.addProperty(k, v);
            }
        }
    }

    private void multipart(byte[] body, String contentType) throws IOException {
        String b = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*\\bfilename=\".*")) {
                Upload u = new Upload();
                u.field = name;
                u.fileName = head.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1");
                u.savedName = Store.newId() + u.fileName.replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
                u.path = server.files.resolve(u.savedName);
                Files.write(u.path, content);
                u.size = content.length;
                u.url = server.baseUrl + ApiServer.FILES + u.savedName;
                files.add(u);
            } else {
                params.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A parameter as a trimmed string; null when absent or empty. */
    public String str(String k) {
        String s = Store.str(params, k);
        return Store.isEmpty(s) ? null : s.trim();
    }

    public String str(String k, String def) {
        String s = str(k);
        return s == null ? def : s;
    }

    public int num(String k, int def) {
        return Store.num(params, k, def);
    }

    /** A required parameter: refuses the request with msg (the app shows it) when it is missing. */
    public String need(String k, String msg) {
        String s = str(k);
        if (s == null) throw Reply.refuse(msg);
        return s;
    }

    /** The bare value sent as data (an id); null when data was a JSON object or missing. */
    public String id() {
        return Store.isEmpty(data) ? null : data.trim();
    }

    public String needId(String msg) {
        if (id() == null) throw Reply.refuse(msg);
        return id();
    }

    /** The logged-in user (collection "User"), found by the request's token; else "410" login expired. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw Reply.fail("410", "登录已过期，请重新登录");
        return u;
    }

    public JsonObject userOrNull() {
        JsonObject s = token == null ? null : server.store.find("Session", "ToKen", token);
        return s == null ? null : server.store.find("User", "UserId", Store.str(s, "UserId"));
    }

    public String userId() {
        return Store.str(user(), "UserId");
    }

    public Store db() {
        return server.store;
    }
}
