package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * The replacement backend of the app (stubs/server), standing in for its HTTP API, which can't be
 * had here: /WebApi/&lt;controller&gt;/&lt;action&gt; on a loopback port, answered by the Controller
 * classes of this package, with state in an in-memory Store seeded from stubs/server/seed/*.json.
 * Uploaded files are served back under /files/. Run: java ... stubs.server.ApiServer &lt;port&gt;
 */
public class ApiServer {
    public static final String FILES = "/files/";
    static final Gson GSON = new Gson();
    private static ApiServer shared;

    final Store store = new Store();
    final Path files;
    final String baseUrl;
    private final HttpServer http;
    private final Path seed;
    private final Map<String, List<Controller>> controllers = new LinkedHashMap<>();

    private ApiServer(int port) throws IOException {
        // Binds the loopback address only, so unlike the app's real backend this server can be
        // reached from the same machine alone.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        files = Files.createTempDirectory("apiserver-files");
        seed = findSeed();
        // All records live in this in-memory store, which is loaded from the seed here and again
        // by reset, so nothing a client writes lasts beyond the process.
        store.load(seed);
        for (Controller c : discover()) add(c);
        http.start();
    }

    /** Starts the shared server on port (0 = a free one) unless it runs; returns its base URL. */
    public static synchronized String start(int port) {
        if (shared == null) {
            try {
                shared = new ApiServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("ApiServer could not start", e);
            }
            log("listening on " + shared.baseUrl + ", seed " + shared.seed);
        }
        return shared.baseUrl;
    }

    public static synchronized void stop() {
        if (shared != null) shared.http.stop(0);
        shared = null;
    }

    /** Empties the store and loads the seed again. */
    public static synchronized void reset() throws IOException {
        shared.store.clear();
        shared.store.load(shared.seed);
    }

    public static Store store() {
        return shared.store;
    }

    public static String baseUrl() {
        return shared.baseUrl;
    }

    /** Registers a controller by hand (those in package stubs.server are found by themselves). */
    public static synchronized void register(Controller c) {
        shared.add(c);
    }

    public static void log(String s) {
        System.out.println("[ApiServer] " + s);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Thread.currentThread().join();
    }

    private void add(Controller c) {
        c.server = this;
        c.db = store;
        for (String n : c.names()) {
            List<Controller> l = controllers.computeIfAbsent(n, k -> new ArrayList<>());
            l.add(c);
            // classes with a fallback answer last, so a method in any other class wins
            l.sort(Comparator.comparing((Controller x) -> hasFallback(x)).thenComparing(x -> x.getClass().getName()));
        }
    }

    private static boolean hasFallback(Controller c) {
        try {
            return c.getClass().getMethod("fallback", Req.class).getDeclaringClass() != Controller.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static Path findSeed() {
        String p = System.getProperty("stubs.seed");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path s = d.resolve("stubs/server/seed");
            if (Files.isDirectory(s)) return s;
        }
        return null;
    }

    private static List<Controller> discover() throws IOException {
        List<String> names = new ArrayList<>();
        URL u = Controller.class.getClassLoader().getResource("stubs/server/Controller.class");
        if (u != null && u.getProtocol().equals("jar")) {
            ((JarURLConnection) u.openConnection()).getJarFile().stream().map(e -> e.getName())
                    .filter(n -> n.matches("stubs/server/[^/$]+\\.class")).forEach(names::add);
        } else if (u != null) {
            try (Stream<Path> s = Files.list(Paths.get(u.toURI()).getParent())) {
                s.map(f -> "stubs/server/" + f.getFileName()).filter(n -> n.matches("stubs/server/[^/$]+\\.class")).forEach(names::add);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        List<Controller> out = new ArrayList<>();
        for (String n : names) {
            try {
                Class<?> c = Class.forName(n.replace('/', '.').replace(".class", ""), false, Controller.class.getClassLoader());
                if (Controller.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                    out.add((Controller) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                log("skipped " + n + ": " + e);
            }
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith(FILES)) {
                serveFile(ex, path.substring(FILES.length()));
                return;
            }
            String[] seg = path.split("/");
            Reply reply;
            if (seg.length != 4 || !seg[1].equals("WebApi")) {
                reply = Reply.fail("404", "接口不存在");
            } else {
                reply = dispatch(Req.parse(this, ex, seg[2], seg[3]));
            }
            log(ex.getRequestMethod() + " " + path + " -> " + reply.code + ("200".equals(reply.code) ? "" : " " + reply.info));
            JsonObject o = new JsonObject();
            o.addProperty("code", reply.code);
            o.addProperty("info", reply.info);
            if (reply.data != null) o.add("data", GSON.toJsonTree(reply.data));
            send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply dispatch(Req r) throws Exception {
        List<Controller> l = controllers.getOrDefault(r.controller, Collections.emptyList());
        try {
            for (Controller c : l) {
                Method m;
                try {
                    m = c.getClass().getMethod(r.action, Req.class);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                return reply(m.invoke(c, r));
            }
            for (Controller c : l) {
                Object o = c.fallback(r);
                if (o != null) return reply(o);
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Reply) return (Reply) e.getCause();
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } catch (Reply e) {
            return e;
        }
        return Reply.fail("404", "接口不存在: " + r.controller + "/" + r.action);
    }

    private static Reply reply(Object o) {
        return o instanceof Reply ? (Reply) o : Reply.ok(o);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = files.resolve(name).normalize();
        if ((!f.startsWith(files) || !Files.isRegularFile(f)) && seed != null) f = seed.resolve("files").resolve(name).normalize();
        if (name.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] all = Files.readAllBytes(f);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
        from = Math.min(from, all.length);
        if (from > 0) ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        String type = Files.probeContentType(f);
        send(ex, from > 0 ? 206 : 200, type == null ? "application/octet-stream" : type,
                java.util.Arrays.copyOfRange(all, from, all.length));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
