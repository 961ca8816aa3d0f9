// Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server on localhost that
// serves the endpoints of the app's Retrofit services (deps/service/api/*ApiService.kt).
//
// Paths: /app-api/api/front/... (also /api/front/...). Envelope {"code":200,"data":...,"message":"..."};
// 401 = login needed (token in header "Authori-zation"), 6666 = a paid entitlement (points or membership) is missing,
// 6668 = an uploaded deepen image's background is not plain (the app then offers background removal), 6669 = it can't be
// read or is too small; other errors 400, 403, 404, 503 (third-party login).
// Files it answers with are served by the same server: /files/{id}/{name} (uploads), /media/img/{key}.png[?s=&wm=1],
// /media/glb/{key}.glb, /media/stl/{key}.stl, /media/pdf/{key}.pdf, /sign/{applyId} (agreement page).
//
// Test-only admin paths (nothing in the app calls them; no order is ever paid and no membership granted otherwise;
// the only free points are the server's own daily login reward):
//   POST /__admin/grant?userId=..&points=..&memberLevel=..[&days=..]  adds points and/or sets the membership level
//        (memberLevel = levelType: 1 trial, 2 VIP, 3 SVIP, 4 enterprise; days defaults to the level's package)
//   POST /__admin/pay?orderNo=..    marks an order paid and delivers it (membership, points, certificate, patent flow)
//   GET  /__admin/sms?phone=..      the last SMS code made for a phone (codes are also printed to stdout)
//   POST /__admin/patent?applyId=..&flow=..&status=..  moves a patent application along its flow (the platform's and the
//        agency's reviewers are not here); flow = index into Catalog.FLOW (0 pay, 1 review, ... 3 signAgreement ... 6 success)
//   POST /__admin/ad?type=..[&pointUrl=..&triggerFrequency=..&userId=..]  adds an ad (type = Home tab index it shows over;
//        triggerFrequency: <0 every time, 0 once, n = again after n hours), for everyone or only that user
//   POST /__admin/release?versionCode=..[&forceUpdate=1&appContent=..&userId=..]  publishes a newer app version (its APK is
//        served under /files/), for everyone or only that user
//
// Start: main() on port -Dbackend.port (default 8089), host 127.0.0.1; or BackendStub.start(port) / stop() in-process.
// URLs it hands out start with -Dbackend.publicUrl (default http://127.0.0.1:<port>).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendStub {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;
    private UserApi userApi;
    private final List<Route> routes = new ArrayList<>();

    /** Business error answered in the envelope with its code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A handler's answer that is streamed as server-sent events instead of an envelope. */
    static final class Sse {
        final List<String[]> events;

        Sse(List<String[]> events) {
            this.events = events;
        }
    }

    private record Route(String method, String[] parts, Handler handler) {}

    /** One request: path variables, query, JSON body or multipart parts, and the caller's session. */
    static final class Req {
        final String method, path;
        final Map<String, String> query, vars = new HashMap<>(), parts = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] fileBytes;
        String fileName, fileType;
        final String token;
        final Store store;

        Req(String method, String path, Map<String, String> query, String token, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.token = token;
            this.store = store;
        }

        String s(String k) {
            if (vars.containsKey(k)) return vars.get(k);
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
            return query.containsKey(k) ? query.get(k) : parts.get(k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        /** A required non-blank text parameter. */
        String req(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) throw new ApiError(400, "缺少参数：" + k);
            return v.trim();
        }

        Integer i(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) return null;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式错误：" + k);
            }
        }

        int i(String k, int def) {
            Integer v = i(k);
            return v == null ? def : v;
        }

        boolean b(String k) {
            String v = s(k);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        <T> List<T> list(String k, Function<JsonElement, T> f) {
            List<T> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(f.apply(x));
            return out;
        }

        List<Integer> ints(String k) {
            return list(k, JsonElement::getAsInt);
        }

        List<String> strs(String k) {
            return list(k, JsonElement::getAsString);
        }

        /** The signed-in user, or null. */
        Store.User optUser() {
            return store.userOf(token);
        }

        /** The signed-in user; 401 without a valid token. */
        Store.User user() {
            Store.User u = optUser();
            if (u == null) throw new ApiError(401, "登录状态已失效，请重新登录");
            return u;
        }
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        String base = System.getProperty("backend.publicUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        store = new Store(base);
        (userApi = new UserApi(this)).register();
        new WorkApi(this).register();
        new TradeApi(this).register();
        registerAdmin();
        server.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
    public static BackendStub start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        System.out.println("[backend] stand-in listening on " + stub.store.base + "/app-api/");
        return stub;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code made for a phone, for tests that log in (null if none). */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone);
            return c == null ? null : c.code();
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("backend.port", 8089));
    }

    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path.split("/"), h));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** An ordered map from key/value pairs: m("a", 1, "b", 2). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A DataList page of the items (pageNum/pageSize in the body, or page/limit in the query). */
    static <T> Map<String, Object> page(Req r, List<T> items, Function<T, Object> f) {
        int p = Math.max(1, r.i("pageNum", r.i("page", 1)));
        int n = Math.max(1, Math.min(100, r.i("pageSize", r.i("limit", 20))));
        int from = (int) Math.min((long) (p - 1) * n, items.size()), to = Math.min(from + n, items.size());
        List<Object> list = new ArrayList<>();
        for (T t : items.subList(from, to)) list.add(f.apply(t));
        return m("page", p, "limit", n, "total", items.size(), "hasNext", to < items.size(), "list", list);
    }

    static JsonObject json(Object o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/app-api/")) path = path.substring(8);
            if (!path.startsWith("/api/front/") && !path.startsWith("/__admin/")) {
                byte[] file;
                String[] type = new String[1];
                synchronized (store) {
                    file = store.file(path, query, type);
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type[0], file);
                return;
            }
            Req r = new Req(ex.getRequestMethod(), path, query, ex.getRequestHeaders().getFirst("Authori-zation"), store);
            readBody(ex, r);
            Object answer;
            Map<String, Object> envelope;
            try {
                Handler h = match(r);
                synchronized (store) {
                    answer = h.handle(r);
                }
                envelope = answer instanceof Sse ? null : m("code", 200, "data", answer == null ? true : answer, "message", "success");
            } catch (ApiError e) {
                answer = null;
                envelope = m("code", e.code, "message", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                answer = null;
                envelope = m("code", 500, "message", "服务器内部错误：" + e);
            }
            if (answer instanceof Sse sse) stream(ex, sse);
            else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("[backend] " + e);
        }
    }

    private Handler match(Req r) {
        String[] parts = r.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else ok = p.equals(parts[i]);
            }
            if (!ok) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.vars.putAll(vars);
            return route.handler;
        }
        throw new ApiError(404, pathKnown ? "请求方法不支持：" + r.method : "接口不存在：" + r.path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, type, r);
        } else if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: the handler sees an empty body and asks for its parameters
            }
        }
    }

    /** multipart/form-data: text parts go to r.parts, the first part with a filename is the file. */
    private static void parseMultipart(byte[] raw, String type, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        byte[] delim = ("--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > raw.length || (raw[start] == '-' && raw[start + 1] == '-')) break;
            start += 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null && r.fileBytes == null) {
                r.fileBytes = content;
                r.fileName = fileName;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) r.fileType = line.substring(13).trim();
            } else if (name != null) {
                r.parts.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** Writes the events one by one ("event:" and "data:" lines, a blank line after each), flushing each. */
    private static void stream(HttpExchange ex, Sse sse) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        for (String[] e : sse.events) {
            StringBuilder sb = new StringBuilder("event:").append(e[0]).append('\n');
            for (String line : e[1].split("\n", -1)) sb.append("data:").append(line).append('\n');
            out.write(sb.append('\n').toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            try {
                Thread.sleep(40);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Test-only admin routes (see the comment at the top of this file). */
    void registerAdmin() {
        on("POST", "/__admin/grant", r -> {
            Store.User u = store.users.get(r.i("userId", -1));
            if (u == null) throw new ApiError(404, "用户不存在");
            Integer points = r.i("points"), level = r.i("memberLevel");
            if (points != null && points != 0) store.addPoints(u, points, "admin", "系统发放", "", "测试发放积分");
            if (level != null) store.setMember(u, Catalog.packageOfType(level), r.i("days"));
            return store.center(u, u);
        });
        on("POST", "/__admin/pay", r -> store.deliver(store.order(r.req("orderNo"), null)));
        on("GET", "/__admin/sms", r -> smsCode(r.req("phone")));
        on("POST", "/__admin/patent", r -> {
            Store.Patent p = store.patents.get(r.i("applyId", -1));
            if (p == null) throw new ApiError(404, "专利申请不存在");
            int flow = r.i("flow", p.flow);
            if (flow < 0 || flow >= Catalog.FLOW.size()) throw new ApiError(400, "flow 超出范围");
            p.flow = flow;
            p.applyStatus = r.i("status", 0);
            store.notice(p.userId, 0, p.id, "专利申请进度更新", "专利申请" + p.applyNo + "：" + Catalog.FLOW.get(flow)[1], null);
            return store.patentDetail(p);
        });
        on("POST", "/__admin/ad", r -> userApi.addAd(r));
        on("POST", "/__admin/release", r -> userApi.release(r));
    }

}
