// Stand-in for the app's backends (the app API with its enterprise API, the training API, the inspection API), which
// can't be had: a small HTTP server on localhost, one port per backend. Read-only data comes from a seed JSON file;
// what the app creates, changes or deletes is kept in memory and served back; a login's token is worked out here.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** The backends, each on its own port: base, base + 1, base + 2 (FrameConst.serverUrl picks the port by host). */
    public static final String[] BACKENDS = {"app", "train", "task"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Map<String, Object>> seed;
    /** What the app created: backend -> path -> rows. */
    private final Map<String, Map<String, List<Map<String, Object>>>> store = new LinkedHashMap<>();
    /** Tokens handed out at log in: token -> user. */
    private final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();

    public StubServer(String seedJson) {
        seed = gson.fromJson(seedJson, new TypeToken<Map<String, Map<String, Object>>>() {}.getType());
    }

    /** A seed file, with the parts' seed files (seed/*.json beside it, where there are any) merged in. */
    public static StubServer fromFile(String path) throws IOException {
        Gson gson = new Gson();
        Map<String, Object> all = gson.fromJson(Files.readString(Paths.get(path)), new TypeToken<Map<String, Object>>() {}.getType());
        java.io.File[] parts = new java.io.File(Paths.get(path).toAbsolutePath().getParent().toFile(), "seed").listFiles((d, n) -> n.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (java.io.File part : parts) merge(all, gson.fromJson(Files.readString(part.toPath()), new TypeToken<Map<String, Object>>() {}.getType()));
        }
        return new StubServer(gson.toJson(all));
    }

    /** Maps are merged key by key; any other value of the part replaces the one before. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> into, Map<String, Object> part) {
        for (Map.Entry<String, Object> e : part.entrySet()) {
            if (e.getValue() instanceof Map && into.get(e.getKey()) instanceof Map)
                merge((Map<String, Object>) into.get(e.getKey()), (Map<String, Object>) e.getValue());
            else into.put(e.getKey(), e.getValue());
        }
    }

    /** Starts the backends on free consecutive ports and points the app at them (system property ygf.server). */
    public String start() throws IOException {
        for (int base = 20000 + (int) (ProcessHandle.current().pid() % 2000) * 10; servers.isEmpty(); base += 3) {
            try {
                for (int i = 0; i < BACKENDS.length; i++) {
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", base + i), 0);
                    String backend = BACKENDS[i];
                    s.createContext("/", ex -> handle(backend, ex));
                    s.start();
                    servers.add(s);
                }
            } catch (IOException busy) {
                stop();
            }
        }
        String url = "http://127.0.0.1:" + servers.get(0).getAddress().getPort();
        System.setProperty("ygf.server", url);
        return url;
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    private void handle(String backend, HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, Object> body = parseBody(ex);
        String token = null;
        for (List<String> values : ex.getRequestHeaders().values())
            for (String v : values) if (tokens.containsKey(v)) token = v;
        synchronized (this) {
            requests.add(backend + " " + method + " " + path);
        }
        Object reply;
        try {
            reply = route(backend, method, path, body, token);
        } catch (RuntimeException e) {
            reply = envelope(500, e.getMessage(), null);
        }
        byte[] out = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders("app".equals(backend) && reply instanceof Failure ? 400 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One part's calls: answers a request it knows, or null to leave it to the next part and the generic store. */
    public interface Routes {
        Object route(StubServer server, Request request);
    }

    /** A request as the parts' routes see it. */
    public static class Request {
        public final String backend, method, path, token;
        public final Map<String, Object> body;

        Request(String backend, String method, String path, Map<String, Object> body, String token) {
            this.backend = backend;
            this.method = method;
            this.path = path;
            this.body = body;
            this.token = token;
        }

        public boolean is(String method, String pathPattern) {
            return this.method.equals(method) && path.matches(pathPattern);
        }
    }

    /** The parts' routes (server.<Part>Routes, where a part has them), asked in turn before the generic store. */
    private final List<Routes> routes = new ArrayList<>();

    {
        for (String part : new String[]{"Login", "Home", "Order", "AfterSale", "Mine", "Welfare", "Task", "Train"}) {
            try {
                routes.add((Routes) Class.forName("server." + part + "Routes").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException absent) {
                // this part answers nothing of its own
            }
        }
    }

    /** The backend of the request being answered: the app API answers success as 200, the others as 0. */
    private String current = "app";

    private synchronized Object route(String backend, String method, String path, Map<String, Object> body, String token) {
        current = backend;
        Map<String, Object> data = seed(backend);
        Request request = new Request(backend, method, path, body, token);
        for (Routes part : routes) {
            Object reply = part.route(this, request);
            if (reply != null) return reply;
        }
        if (path.endsWith("/login")) return login(data, body);
        if (path.endsWith("/token/renew")) {
            Map<String, Object> user = tokens.get(token);
            return user == null ? envelope(401001, "登录已过期", null) : ok(Map.of("token", token));
        }
        List<Map<String, Object>> rows = rows(backend, collection(path));
        switch (method) {
            case "POST":
            case "PUT":
                if (!body.isEmpty()) {
                    Object id = body.getOrDefault("id", UUID.randomUUID().toString().substring(0, 8));
                    rows.removeIf(r -> id.equals(r.get("id")));
                    Map<String, Object> row = new LinkedHashMap<>(body);
                    row.put("id", id);
                    rows.add(row);
                    return ok(row);
                }
                break;
            case "DELETE":
                String last = path.substring(path.lastIndexOf('/') + 1);
                rows.removeIf(r -> last.equals(String.valueOf(r.get("id"))));
                return ok(null);
            default:
        }
        Map<String, Object> get = asMap(data.get("get"));
        if (get.containsKey(path)) return ok(get.get(path));
        if (!rows.isEmpty()) return ok(rows);
        return ok(null);
    }

    /** The seed data of a backend (read-only data: users, goods, ...); parts may keep their state in it too. */
    public Map<String, Object> seed(String backend) {
        return seed.computeIfAbsent(backend, k -> new LinkedHashMap<>());
    }

    /** The rows the app created under a collection path of a backend. */
    public List<Map<String, Object>> rows(String backend, String collection) {
        return store.computeIfAbsent(backend, k -> new LinkedHashMap<>()).computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The user a token was given to at log in, or null. */
    public Map<String, Object> user(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Object ok(Object data) {
        return envelope("app".equals(current) ? 200 : 0, "", data);
    }

    public Object fail(int code, String msg) {
        Failure m = new Failure();
        m.putAll(envelope(code, msg, null));
        return m;
    }

    /** A refused call: the app API sends its envelope with HTTP status 400 (its old client reads only the status). */
    static class Failure extends LinkedHashMap<String, Object> {
    }

    /** The collection a path writes to: a trailing id segment (digits or an id the server gave) is dropped. */
    private static String collection(String path) {
        return path.replaceAll("/[0-9a-f]{8}$|/\\d+$", "");
    }

    Object login(Map<String, Object> data, Map<String, Object> body) {
        Object account = first(body, "account", "username", "userName", "mobile", "phone");
        Object password = first(body, "password", "pwd");
        Object code = first(body, "code", "smsCode", "verifyCode");
        for (Object o : asList(data.get("users"))) {
            Map<String, Object> user = asMap(o);
            boolean same = account != null && (account.equals(user.get("account")) || account.equals(user.get("mobile")));
            boolean pass = password != null ? password.equals(user.get("password")) : code != null && code.equals(user.get("smsCode"));
            if (same && pass) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                Map<String, Object> reply = new LinkedHashMap<>(user);
                reply.remove("password");
                reply.remove("smsCode");
                reply.put("token", token);
                return ok(reply);
            }
        }
        return fail(400001, "账号或密码错误");
    }

    public static Object first(Map<String, Object> m, String... keys) {
        for (String k : keys) if (m.get(k) != null) return m.get(k);
        return null;
    }

    public Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("data", data);
        return m;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public static List<Object> asList(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** A JSON body, or form/query fields, as a map. */
    private Map<String, Object> parseBody(HttpExchange ex) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, m);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(bo);
        }
        String text = bo.toString(StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            m.putAll(gson.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType()));
        } else if (text.contains("=") && !String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart")) {
            form(text, m);
        }
        return m;
    }

    private static void form(String text, Map<String, Object> m) {
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
