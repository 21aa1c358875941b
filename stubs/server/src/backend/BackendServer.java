package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's backend (the app's AppTools URLs point here through R.string.server_url).
 * Answers requests by path and cmd/opt (query, form or JSON body, e.g. a PostValue) from the data
 * files in stubs/server/data, and keeps what the app posts (logins, push ids) in memory.
 * Start: new BackendServer(port).start(); stop(); or java backend.BackendServer [port].
 */
public class BackendServer {

    /** JSON numbers are read as Double: write whole ones back without ".0" */
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, t, c) ->
                    d == Math.rint(d) ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d)).create();

    private final HttpServer http;
    private final Map<String, Object> answers;
    /** uid -> user (from users.json) */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** uid -> push ids sent by the app */
    private final Map<String, Map<String, Object>> pushInfo = new LinkedHashMap<>();
    private final List<Map<String, Object>> received = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        this(port, new File(System.getProperty("backend.data", "stubs/server/data")));
    }

    @SuppressWarnings("unchecked")
    public BackendServer(int port, File dataDir) throws IOException {
        answers = new LinkedHashMap<>();
        File[] parts = dataDir.listFiles((d, n) -> n.startsWith("answers") && n.endsWith(".json"));
        java.util.Arrays.sort(parts);
        for (File part : parts) { // answers.json, then one answers-<part>.json per part of the app, merged by path
            for (Map.Entry<String, Object> e : ((Map<String, Object>) GSON.fromJson(read(part), Object.class)).entrySet()) {
                Object have = answers.get(e.getKey());
                if (have instanceof Map && e.getValue() instanceof Map) {
                    ((Map<String, Object>) have).putAll((Map<String, Object>) e.getValue());
                } else {
                    answers.put(e.getKey(), e.getValue());
                }
            }
        }
        for (Object u : (List<Object>) GSON.fromJson(read(new File(dataDir, "users.json")), Object.class)) {
            Map<String, Object> user = (Map<String, Object>) u;
            users.put((String) user.get("uid"), user);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Every request so far: its parameters plus "path". */
    public synchronized List<Map<String, Object>> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        Object answer;
        try {
            if (body.startsWith("{")) {
                p.putAll(obj(GSON.fromJson(body, Object.class)));
            } else {
                form(body, p);
            }
            synchronized (this) {
                Map<String, Object> logged = new LinkedHashMap<>(p);
                logged.put("path", path);
                received.add(logged);
                answer = answer(path, p);
            }
        } catch (IllegalArgumentException | JsonParseException e) {
            answer = error("-1", "请求格式错误");
        }
        byte[] out = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer for one request, or null (404) for a path this backend does not have. */
    private Object answer(String path, Map<String, Object> p) {
        Object byPath = answers.get(path);
        if (byPath == null) {
            return null;
        }
        String key = "cmd" + str(p.get("cmd")) + (p.containsKey("opt") ? "/opt" + str(p.get("opt")) : "");
        String route = path + " " + key;
        Map<String, Object> user = users.get(str(p.get("uid")));
        switch (route) {
            case "/personal.ashx cmd1/opt2": // 登录
                return login(str(p.get("name")), str(p.get("password")));
            case "/personal.ashx cmd1/opt3": // 个人信息
                return user == null ? error("2", "请先登录") : ok(user.get("profile"));
            case "/personal.ashx cmd8/opt2": // 推送 id
            case "/personal.ashx cmd9/opt2":
                if (user == null) {
                    return error("2", "请先登录");
                }
                Map<String, Object> ids = new LinkedHashMap<>();
                ids.put("sign_jiguang", p.get("sign_jiguang"));
                ids.put("sign_youmemg", p.get("sign_youmemg"));
                pushInfo.put(str(p.get("uid")), ids);
                return ok("");
            case "/cart.ashx cmd8/opt5": { // 购物车数量
                int n = 0;
                if (user != null && "1".equals(str(p.get("is_login")))) {
                    for (Object item : (List<?>) user.get("cart")) {
                        n += Integer.parseInt(str(obj(item).get("num")));
                    }
                }
                return ok(String.valueOf(n));
            }
            case "/order/apporderstatisticsapi.ashx cmd19/opt6": // 订单统计, 未读消息
                return user == null ? error("2", "请先登录") : ok(user.get("counts"));
            case "/goodsdetail.ashx cmdgetcategory": { // 偏好设置
                Map<String, Object> u = users.get(str(p.get("memcode")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Code", u == null ? "2" : Boolean.TRUE.equals(u.get("prefsDone")) ? "1" : "0");
                r.put("Message", u == null ? "用户不存在" : "");
                r.put("Data", u == null ? null : answers.get("prefs"));
                return r;
            }
            default:
                Object fixed = obj(byPath).get(key);
                return fixed != null ? fixed : error("-1", "不支持的请求: " + key);
        }
    }

    private Object login(String name, String password) {
        if (name.isEmpty() || password.isEmpty()) {
            return error("1", "请输入用户名和密码");
        }
        for (Map<String, Object> u : users.values()) {
            Map<String, Object> profile = obj(u.get("profile"));
            if (name.equals(profile.get("tel_no")) || name.equals(profile.get("email")) || name.equals(profile.get("name"))) {
                if (!password.equals(u.get("password"))) {
                    break;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uid", u.get("uid"));
                data.put("mobile", profile.get("tel_no"));
                return ok(data);
            }
        }
        return error("1", "用户名或密码错误");
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = error("0", "");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> error(String code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("error", code);
        r.put("msg", msg);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    /** JSON numbers come as Double: 2.0 -> "2". */
    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : o.toString();
    }

    private static void form(String s, Map<String, Object> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18080);
        BackendServer s = new BackendServer(port).start();
        System.out.println("backend on http://127.0.0.1:" + s.getPort() + "/");
    }
}
