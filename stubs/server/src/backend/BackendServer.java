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
 * files in stubs/server/data (goods.json: the one goods catalogue that detail, cart, search, checkout
 * and orders read), and keeps what the app posts (logins, push ids) in memory.
 * Start: new BackendServer(port).start(); stop(); or java backend.BackendServer [port].
 */
public class BackendServer {

    /** JSON numbers are read as Double: write whole ones back without ".0" */
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, t, c) ->
                    d == Math.rint(d) ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d)).create();

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Object> answers = new LinkedHashMap<>();
    /** the goods catalogue (goods.json): products, each with its skus */
    private final List<Object> goods = new ArrayList<>();
    /** uid -> user (from users.json) */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** uid -> push ids sent by the app */
    private final Map<String, Map<String, Object>> pushInfo = new LinkedHashMap<>();
    private final List<Map<String, Object>> received = new ArrayList<>();
    /** the app's analytics uploads (/appdata.ashx), kept apart from received */
    private final List<Map<String, Object>> appdata = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        this(port, new File(System.getProperty("backend.data", "stubs/server/data")));
    }

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Back to the data files: answers and users as loaded, nothing received, nothing posted. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() throws IOException {
        answers.clear();
        goods.clear();
        users.clear();
        pushInfo.clear();
        received.clear();
        appdata.clear();
        File[] parts = dataDir.listFiles((d, n) -> n.startsWith("answers") && n.endsWith(".json"));
        java.util.Arrays.sort(parts);
        for (File part : parts) { // one answers-<part>.json per part of the app, then answers.json, in name order, merged by path; a later file's answer wins
            for (Map.Entry<String, Object> e : ((Map<String, Object>) GSON.fromJson(read(part), Object.class)).entrySet()) {
                Object have = answers.get(e.getKey());
                if (have instanceof Map && e.getValue() instanceof Map) {
                    ((Map<String, Object>) have).putAll((Map<String, Object>) e.getValue());
                } else {
                    answers.put(e.getKey(), e.getValue());
                }
            }
        }
        goods.addAll((List<Object>) GSON.fromJson(read(new File(dataDir, "goods.json")), Object.class));
        for (Object u : (List<Object>) GSON.fromJson(read(new File(dataDir, "users.json")), Object.class)) {
            Map<String, Object> user = (Map<String, Object>) u;
            users.put((String) user.get("uid"), user);
        }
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

    /** Every analytics upload so far, as received() gives a request. */
    public synchronized List<Map<String, Object>> appdata() {
        return new ArrayList<>(appdata);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/h5/dist.zip")) { // H5 离线包: 现做一个有首页和帮助页的 dist.zip
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
                z.putNextEntry(new java.util.zip.ZipEntry("dist/index.html"));
                z.write(("<html><body>H5 " + answers.get("h5Version") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                z.putNextEntry(new java.util.zip.ZipEntry("dist/app/activity/html/other/helpservice.html"));
                z.write("<html><head><meta charset=\"utf-8\"><title>售后服务</title></head><body><h1>售后服务</h1><p>退换货请在“我的订单”中申请售后。</p></body></html>".getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", "application/zip");
            ex.sendResponseHeaders(200, zip.size());
            try (OutputStream os = ex.getResponseBody()) {
                os.write(zip.toByteArray());
            }
            return;
        }
        if (path.equals("/ips138.asp")) { // 查本机 IP 的网页 (GB2312): 答请求方的地址
            byte[] page = ("<td>您的IP地址是：[" + ex.getRemoteAddress().getAddress().getHostAddress() + "] 来自：本机<br/><br/></td>\n").getBytes("GB2312");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
            return;
        }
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
                (path.equals("/appdata.ashx") ? appdata : received).add(logged);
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
            case "/recommend.ashx cmd10/opt9": { // 圈子评论: 空评论不收; 收下的评论挂到所评的帖子 (zonePosts) 里
                Map<String, Object> post = post(str(p.get("treads_code")));
                if (post == null) {
                    return error("1", "帖子不存在");
                }
                if (str(p.get("treads_content")).trim().isEmpty()) {
                    return error("1", "评论内容不能为空");
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("user_name", p.get("name"));
                c.put("user_code", p.get("uid"));
                c.put("comment_content", p.get("treads_content"));
                c.put("created_time", "2026-12-15T12:00:00");
                c.put("comment_id", "C" + received.size());
                ((List<Object>) post.get("comment")).add(c);
                return error("0", "评论成功");
            }
            case "/recommend.ashx cmd14/opt9": { // 删除评论: 从它所在的帖子里去掉 comment_id 这条
                for (Object t : (List<?>) answers.get("zonePosts")) {
                    if (((List<?>) obj(t).get("comment")).removeIf(c -> str(p.get("comment_id")).equals(obj(c).get("comment_id")))) {
                        return error("0", "删除成功");
                    }
                }
                return error("1", "评论不存在");
            }
            case "/zone/zone.ashx cmd4/opt9": { // 帖子详情: zonePosts 里的这篇帖子
                Map<String, Object> post = post(str(p.get("treads_code")));
                if (post == null) {
                    return error("1", "帖子不存在");
                }
                Map<String, Object> d = new LinkedHashMap<>(obj(obj(obj(byPath).get(key)).get("data")));
                d.put("title", post.get("title"));
                d.put("productList", post.get("productList"));
                d.put("getcommunity", java.util.Collections.singletonList(post));
                return ok(d);
            }
            case "/zone/zone.ashx cmd3/opt9": // 用户主页: zoneUsers 里的这个用户和他发的帖子; 他喜欢的帖子 (cmd7)
            case "/zone/zone.ashx cmd7/opt9": {
                boolean home = key.startsWith("cmd3/");
                Map<String, Object> u = obj(obj(answers.get("zoneUsers")).get(str(p.get(home ? "attention_code" : "user_code"))));
                if (u.isEmpty()) {
                    return error("1", "用户不存在");
                }
                List<Object> posts = new ArrayList<>();
                for (Object t : (List<?>) answers.get("zonePosts")) {
                    if (home ? u.get("userCode").equals(obj(t).get("user_code")) : ((List<?>) u.get("likedPosts")).contains(obj(t).get("treads_code"))) {
                        posts.add(t);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>(u);
                d.put("getcommunity", posts);
                return ok(home ? d : posts);
            }
            case "/zone/zone.ashx cmd11/opt9": // 圈子的帖子
                return ok(answers.get("zonePosts"));
            case "/store/act.ashx cmdgetstore": { // 店铺页: 店铺列表 (cmdgetstorelist) 里这个 id 的店铺
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("data", null);
                for (Object o : (List<?>) obj(obj(byPath).get("cmdgetstorelist")).get("Data")) {
                    r.put("data", str(p.get("id")).equals(obj(o).get("store_id")) ? o : r.get("data"));
                }
                return r;
            }
            case "/personal.ashx cmd1/opt2": // 登录
                return login(str(p.get("name")), str(p.get("password")));
            case "/personal.ashx cmd15/opt3": // 激活优惠券: 认 couponCodes 里的券号, 成功时 error 为空
                return ((List<?>) answers.get("couponCodes")).contains(str(p.get("coupon_code"))) ? error("", "激活成功") : error("1", "券号不存在");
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
            case "/goodsdetail.ashx cmdgetsku": // 商品详情: 目录里 skuid 或 pid 的商品, 没有的答 -3
                return detail(goods(str(p.containsKey("skuid") ? p.get("skuid") : p.get("pid"))), obj(byPath).get(key));
            case "/goodsdetail/singleproduct.ashx cmd": { // 单品: page 1 秒杀, 2 优惠活动 (可按 skuid), 4 秒杀状态
                String k = "page" + str(p.get("page"));
                Object one = obj(byPath).get(k + "/" + str(p.containsKey("skuid") ? p.get("skuid") : p.get("pid")));
                return one != null ? one : obj(byPath).get(k);
            }
            case "/personal.ashx cmd3/opt5": { // 商品评价: 第 1 页为默认答, 其余页有 "cmd3/opt5/<页>" 的答它, 否则为空页
                String page = str(p.get("page_index"));
                Object one = page.isEmpty() || "1".equals(page) ? obj(byPath).get(key) : obj(byPath).get(key + "/" + page);
                return one != null ? one : error("0", "");
            }
            case "/cart.ashx cmd1/opt5": { // 加入购物车: 已在购物车中的加数量
                if (user == null) {
                    return error("2", "请先登录");
                }
                if (goods(str(p.get("goodsId"))) == null) {
                    return error("-101", "商品不存在");
                }
                Map<String, Object> line = null;
                for (Object i : (List<?>) user.get("cart")) {
                    line = str(p.get("goodsId")).equals(str(obj(i).get("sku"))) ? obj(i) : line;
                }
                if (line == null) {
                    line = new LinkedHashMap<>();
                    line.put("sku", str(p.get("goodsId")));
                    ((List<Object>) user.get("cart")).add(line);
                }
                line.put("num", Integer.parseInt("0" + str(line.get("num"))) + Integer.parseInt(str(p.get("goods_amount"))));
                return error("0", "加入购物车成功");
            }
            case "/cart.ashx cmd2/opt5": // 购物车: 加载, 删除, 改数量, 收藏, 换购, 选中
            case "/cart.ashx cmd3/opt5":
            case "/cart.ashx cmd5/opt5":
            case "/cart.ashx cmd7/opt5":
            case "/cart.ashx cmd13/opt5":
            case "/cart.ashx cmd14/opt5":
                return user == null ? error("2", "请先登录") : cart(user, key, p);
            case "/cart.ashx cmd9/opt5": { // 去结算
                Map<String, Object> counts = new LinkedHashMap<>();
                counts.put("OverseasCount", "0");
                counts.put("OtherCount", user == null ? "0" : obj(obj(cart(user, "", p).get("data"))).get("checked_count"));
                return user == null ? error("2", "请先登录") : "0".equals(counts.get("OtherCount")) ? error("-101", "请选择要结算的商品") : ok(counts);
            }
            case "/personal.ashx cmd91/opt3": // 省市区街道: 上级编码下的地区
                return ok(obj(answers.get("regions")).getOrDefault(str(p.get("address_parent_code")), new ArrayList<>()));
            case "/coupon/redpocket.ashx cmd1/opt1": // 红包列表: 已使用的 (type_one 2) 另有一份, 带订单号
                return obj(byPath).get("2".equals(str(p.get("type_one"))) ? "cmd1/opt1/used" : key);
            case "/personal.ashx cmd21/opt3": // 身份证: 保存, 读取
            case "/personal.ashx cmd22/opt3": {
                if (user == null) {
                    return error("2", "请先登录");
                }
                @SuppressWarnings("unchecked")
                List<Object> cards = (List<Object>) user.computeIfAbsent("idcards", k -> new ArrayList<>());
                if (key.startsWith("cmd21/")) {
                    if (str(p.get("id_card")).isEmpty() || str(p.get("id_card_name")).isEmpty()) {
                        return error("1", "请填写姓名和身份证号码");
                    }
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("card_name", p.get("id_card_name"));
                    card.put("card_number", p.get("id_card"));
                    card.put("phone", p.get("phone"));
                    card.put("card_state", "1");
                    cards.add(card);
                }
                return ok(cards);
            }
            case "/order/settlement.ashx cmd0/opt6": // 结算: 指名的商品或购物车中选中的
                return user == null ? error("2", "请先登录") : settlement(user, p);
            case "/order/orderprice.ashx cmd18/opt6": { // 订单应付金额 (已付为 0)
                Map<String, Object> order = null;
                for (Object o : user == null ? new ArrayList<>() : (List<?>) user.getOrDefault("orders", new ArrayList<>())) {
                    order = str(p.get("orderID")).equals(obj(o).get("order_code")) ? obj(o) : order;
                }
                if (order == null) {
                    return error("1", "订单不存在");
                }
                Map<String, Object> r = ok(Boolean.TRUE.equals(order.get("paid")) ? "0" : str(order.get("pay_money")));
                r.put("order_type", 0);
                r.put("hour", "30");
                r.put("fenqi", answers.get("fenqi")); // 农行分期: 期数, 每期手续费
                return r;
            }
            case "/order/suborder.ashx cmd1/opt6": { // 提交订单: 结算的商品下单, 购物车的移出购物车
                Map<String, Object> r = new LinkedHashMap<>();
                Map<String, Object> line = new LinkedHashMap<>();
                Map<String, Object> s = user == null ? null : obj(settlement(user, p).get("data"));
                boolean ok = s != null && !((List<?>) s.get("groups")).isEmpty();
                r.put("falg", String.valueOf(ok));
                line.put("dtype", "7");
                line.put("msg", user == null ? "请先登录" : ok ? "" : "没有要结算的商品");
                r.put("data", java.util.Collections.singletonList(line));
                if (ok) {
                    @SuppressWarnings("unchecked")
                    List<Object> orders = (List<Object>) user.computeIfAbsent("orders", k -> new ArrayList<>());
                    String code = "O" + user.get("uid") + (orders.size() + 1);
                    Map<String, Object> order = new LinkedHashMap<>();
                    order.put("order_code", code);
                    order.put("pay_money", s.get("pay_money"));
                    order.put("paid", false);
                    orders.add(order);
                    if (str(p.get("buy_num")).isEmpty()) { // 购物车结算的才移出购物车
                        ((List<?>) user.get("cart")).removeIf(i -> !"0".equals(str(obj(i).get("selected"))));
                    }
                    r.put("order_code", code);
                }
                return r;
            }
            case "/order/apporderstatisticsapi.ashx cmd19/opt6": // 订单统计, 未读消息
                return user == null ? error("2", "请先登录") : ok(user.get("counts"));
            case "/home.ashx cmd13/opt8": { // 版本检查: 版本号不是最新的 app 有更新
                Map<String, Object> r = new LinkedHashMap<>(obj(obj(byPath).get(key)));
                Map<String, Object> d = new LinkedHashMap<>(obj(r.get("data")));
                d.put("is_update", str(d.get("versions")).equals(str(p.get("app_version"))) ? "0" : "1");
                r.put("data", d);
                return r;
            }
            case "/goodsdetail.ashx cmdgetcategory": { // 偏好设置
                Map<String, Object> u = users.get(str(p.get("memcode")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Code", u == null ? "2" : Boolean.TRUE.equals(u.get("prefsDone")) ? "1" : "0");
                r.put("Message", u == null ? "用户不存在" : "");
                r.put("Data", u == null ? null : answers.get("prefs"));
                return r;
            }
            case "/order/orderlist.ashx cmd2/opt6": // 我的订单: 全部/待付款/待发货/待收货/已完成/已取消
            case "/order/orderlist.ashx cmd3/opt6":
            case "/order/orderlist.ashx cmd4/opt6":
            case "/order/orderlist.ashx cmd5/opt6":
            case "/order/orderlist.ashx cmd7/opt6":
            case "/order/orderlist.ashx cmd8/opt6":
            case "/order/appcancelorderapi.ashx cmd20/opt6": // 取消订单
            case "/order/apporderokapi.ashx cmd21/opt6": // 确认收货
            case "/order/orderdetail.ashx cmd11/opt6": // 订单详情
            case "/order/orderdetail.ashx cmd13/opt6": { // 包裹物流
                if (user == null) {
                    return error("2", "请先登录");
                }
                List<Object> orders = (List<Object>) user.computeIfAbsent("orderList", k -> withGoods(GSON.fromJson(GSON.toJson(answers.get("orderList")), Object.class))); // 结算下的单在 "orders"
                int cmd = Integer.parseInt(str(p.get("cmd")));
                List<Object> list = new ArrayList<>();
                for (Object o : orders) {
                    Map<String, Object> child = obj(((List<?>) obj(o).get("childs")).get(0));
                    int status = Integer.parseInt(str(child.get("order_status_value")));
                    String id = str(p.containsKey("orderId") ? p.get("orderId") : p.get("orderID"));
                    if ((cmd == 11 || cmd == 13) && (id.equals(str(obj(o).get("order_id"))) || id.equals(str(child.get("suborder_id"))))) { // 整单或分单
                        Map<String, Object> detail = new LinkedHashMap<>(obj(o));
                        detail.put("order_status", child.get("order_status"));
                        if (cmd == 11) { // 旧版订单详情 (OrderDetailActivity) 读顶层字段
                            Map<String, Object> r = ok(detail);
                            r.putAll(detail);
                            return r;
                        }
                        return ok(cmd == 11 ? detail : obj(o).containsKey("packages") ? obj(o).get("packages")
                                : child.containsKey("ship") ? java.util.Collections.singletonList(child.get("ship")) : list);
                    }
                    if (cmd >= 20 && (id.equals(str(obj(o).get("order_id"))) || id.equals(str(child.get("suborder_id"))))) {
                        if (status != (cmd == 20 ? 2 : 8)) {
                            return error("1", cmd == 20 ? "该订单不能取消" : "该订单不能确认收货");
                        }
                        if (cmd == 21 && child.containsKey("ziti_code") && !str(child.get("ziti_code")).equals(str(p.get("ziti_code")))) {
                            return error("1", "核销码错误");
                        }
                        child.put("order_status_value", cmd == 20 ? -1 : 32);
                        child.put("order_status", cmd == 20 ? "已取消" : "已完成");
                        return error("0", cmd == 20 ? "订单已取消" : "确认收货成功");
                    } else if (cmd == 2 || cmd < 9 && status == new int[]{0, 0, 0, 2, 4, 8, 0, 32, -1}[cmd]) {
                        list.add(o);
                    }
                }
                if (cmd >= 11) {
                    return error("1", "订单不存在");
                }
                int size = Integer.parseInt(str(p.get("pagesize"))), from = (Integer.parseInt(str(p.get("pageindex"))) - 1) * size;
                return ok(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
            }
            case "/personal.ashx cmd3/opt7": // H5 离线包: 本机上的下载地址=版本
                return ok("http://127.0.0.1:" + getPort() + "/h5/dist.zip?v=" + answers.get("h5Version"));
            case "/personal.ashx cmd5/opt2": // 扫码登录: 校验二维码
            case "/personal.ashx cmd4/opt2": // 扫码登录: 确认登录
                if (user == null) {
                    return error("2", "请先登录");
                }
                return ((List<?>) answers.get("loginCodes")).contains(str(p.get("code")))
                        ? error("0", key.startsWith("cmd4") ? "登录成功" : "请确认登录") : error("1", "二维码已失效, 请重新扫码");
            case "/goodsdetail/setlike.ashx cmd12/opt3": // 猜你喜欢的收藏: 查询, 收藏 (cmd2/opt5), 取消 (cmd13/opt3); 每个用户一份
            case "/goodsdetail/setlike.ashx cmd2/opt5":
            case "/goodsdetail/setlike.ashx cmd13/opt3": {
                if (user == null) {
                    return error("-1", "请先登录");
                }
                @SuppressWarnings("unchecked")
                List<Object> likes = (List<Object>) user.computeIfAbsent("likes", k -> new ArrayList<>((List<?>) obj(obj(byPath).get("cmd12/opt3")).get("data")));
                String id = str(p.get("collect_goods_id"));
                likes.removeIf(l -> id.equals(str(obj(l).get("collect_goods_id"))));
                if (key.startsWith("cmd2/")) {
                    Map<String, Object> like = new LinkedHashMap<>();
                    like.put("collect_goods_id", id);
                    likes.add(like);
                }
                Map<String, Object> r = error("0", key.startsWith("cmd12") ? "" : key.startsWith("cmd2/") ? "收藏成功" : "已取消收藏");
                r.put("data", likes);
                return r;
            }
            case "/goodsdetail/exist.ashx cmdvalidatecode": { // 扫到的条码是不是本店商品
                Map<String, Object> r = new LinkedHashMap<>(obj(obj(byPath).get(key)));
                r.put("Data", ((List<?>) answers.get("goodsCodes")).contains(str(p.get("code"))));
                return r;
            }
            case "/store/act.ashx cmdgetstorelist": { // 商场店铺, 按店名筛选
                Map<String, Object> r = new LinkedHashMap<>(obj(obj(byPath).get(key)));
                List<Object> stores = new ArrayList<>();
                for (Object o : (List<?>) r.get("Data")) {
                    if (str(obj(o).get("store_name")).contains(str(p.get("store_name")))) {
                        stores.add(o);
                    }
                }
                r.put("Data", stores);
                return r;
            }
            case "/search/search.ashx cmd": // 商品搜索: 关键字/分类/品牌/有货筛选, 价格排序, 分页
            case "/search/search.ashx cmdGetAppSearchResult": // 排行榜详情: 榜单链接里的筛选
                return search(p);
            case "/personal.ashx cmd8/opt1": // 短信码: 图形验证码对了才发 (登录 8, 注册 11); 凭短信码登录 6, 注册 22
            case "/personal.ashx cmd11/opt1":
            case "/personal.ashx cmd6/opt2":
            case "/personal.ashx cmd22/opt1":
            case "/personal.ashx cmd5/opt4": // 绑定手机号/邮箱: 发短信码 (有图形码时先验), 发邮件码, 凭码绑定 (新号码才行)
            case "/personal.ashx cmd6/opt4":
            case "/personal.ashx cmd7/opt4": {
                Map<String, Object> sms = obj(answers.get("verifyCodes"));
                String tel = str(p.get("name"));
                Map<String, Object> u = null;
                for (Map<String, Object> x : users.values()) {
                    u = tel.equals(obj(x.get("profile")).get(tel.contains("@") ? "email" : "tel_no")) ? x : u;
                }
                if (key.matches("cmd(8|11)/opt1|cmd[56]/opt4")) {
                    if (p.containsKey("key") && !str(p.get("va_code")).equalsIgnoreCase(str(sms.get(str(p.get("key")))))) {
                        return error("1", "图形验证码错误");
                    }
                    if (key.equals("cmd11/opt1") && u != null) {
                        return error("1", "该手机号已注册");
                    }
                    sms.put("sent:" + tel, sms.get("sms"));
                    return ok(new LinkedHashMap<String, Object>());
                }
                if (!str(p.get("identifying_code")).equals(sms.remove("sent:" + tel)) || (u == null) == key.equals("cmd6/opt2")) {
                    return error("1", u == null || key.equals("cmd6/opt2") ? "短信验证码错误" : "该手机号已注册");
                }
                if (u == null && user != null && key.equals("cmd7/opt4")) { // 已登录: 绑到当前账号
                    obj(user.get("profile")).put(tel.contains("@") ? "email" : "tel_no", tel);
                    u = user;
                }
                if (u == null) { // 注册
                    u = new LinkedHashMap<>(users.values().iterator().next());
                    u.put("uid", String.valueOf(100001 + users.size()));
                    Map<String, Object> profile = new LinkedHashMap<>(obj(u.get("profile")));
                    profile.put("tel_no", tel);
                    profile.put("nick_name", "");
                    profile.put("email", "");
                    u.put("profile", profile);
                    u.put("cart", new ArrayList<Object>());
                    u.put("password", "");
                    u.keySet().removeAll(java.util.Arrays.asList("addresses", "collects", "views"));
                    users.put((String) u.get("uid"), u);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uid", u.get("uid"));
                Map<String, Object> r = ok(data);
                r.put("msg", key.equals("cmd22/opt1") ? "注册成功" : key.equals("cmd7/opt4") ? "绑定成功" : "");
                return r;
            }
            case "/personal.ashx cmd23/opt3": // 修改昵称
                if (user == null) {
                    return error("2", "请先登录");
                }
                obj(user.get("profile")).put("nick_name", str(p.get("name")));
                return error("0", "昵称修改成功");
            case "/personal.ashx cmd1/opt4": { // 找回密码: 账号验证, 手机号走短信 (1), 邮箱走邮件 (2)
                String name = str(p.get("name"));
                for (Map<String, Object> x : users.values()) {
                    Map<String, Object> pr = obj(x.get("profile"));
                    if (name.equals(pr.get("tel_no")) || name.equals(pr.get("email"))) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        boolean tel = name.equals(pr.get("tel_no"));
                        data.put("type_number", tel ? 1 : 2);
                        data.put("input_Name", name);
                        data.put("fpsw", tel ? pr.get("tel_no") : pr.get("email"));
                        return ok(data);
                    }
                }
                return error("1", "该账号不存在");
            }
            case "/zone/attention.ashx cmd26/opt3": // 个人资料: 生日, 性别, 关注的分类 (读, 存), 头像
            case "/zone/attention.ashx cmd27/opt3":
            case "/zone/attention.ashx cmd28/opt3":
            case "/zone/attention.ashx cmd32/opt3":
            case "/personal.ashx cmd3/opt3": {
                if (user == null) {
                    return error("2", "请先登录");
                }
                Map<String, Object> pr = obj(user.get("profile"));
                if (key.equals("cmd3/opt3")) {
                    pr.put("icon_img", "upload/" + str(p.get("imgName")));
                    return ok(pr);
                }
                if (!key.equals("cmd28/opt3")) {
                    String[] f = key.equals("cmd26/opt3") ? new String[] {"birthday", "Birthday"}
                            : key.equals("cmd27/opt3") ? new String[] {"sex", "sex"} : new String[] {"tags", "categList"};
                    pr.put(f[0], str(p.get(f[1])));
                    return error("0", key.equals("cmd32/opt3") ? "关注成功" : "修改成功");
                }
                List<String> tags = java.util.Arrays.asList(str(pr.get("tags")).split(","));
                List<Object> cats = new ArrayList<>();
                for (Object c : (List<?>) answers.get("followCategories")) {
                    Map<String, Object> row = new LinkedHashMap<>(obj(c));
                    row.put("isElect", tags.contains(str(row.get("category_id"))) ? 1 : 0);
                    cats.add(row);
                }
                return ok(cats);
            }
            case "/personal.ashx cmd8/opt4": // 改密码, 换手机号 (图形码对了发短信码, 凭短信码换), 实名认证 (查, 提交)
            case "/personal.ashx cmd9/opt1":
            case "/personal.ashx cmd12/opt4":
            case "/personal.ashx cmd33/opt3":
            case "/personal.ashx cmd34/opt3": {
                if (user == null) {
                    return error("2", "请先登录");
                }
                Map<String, Object> pr = obj(user.get("profile"));
                Map<String, Object> sms = obj(answers.get("verifyCodes"));
                String phone = str(p.get(key.equals("cmd9/opt1") ? "name" : "phone"));
                switch (key) {
                    case "cmd8/opt4":
                        if (!str(p.get("old_psw")).equals(user.get("password"))) {
                            return error("1", "原密码错误");
                        }
                        user.put("password", str(p.get("new_psw")));
                        return error("0", "密码修改成功");
                    case "cmd9/opt1":
                        if (!str(p.get("validcode")).equalsIgnoreCase(str(sms.get("cap1")))) {
                            return error("1", "图形验证码错误");
                        }
                        sms.put("sent:" + phone, sms.get("sms"));
                        return error("0", "");
                    case "cmd12/opt4":
                        if (!str(p.get("validcode")).equals(sms.remove("sent:" + phone))) {
                            return error("1", "短信验证码错误");
                        }
                        pr.put("tel_no", phone);
                        return error("0", "手机号码变更成功");
                    default:
                        String card = str(p.get("id_card"));
                        if (key.equals("cmd33/opt3")) {
                            if (!card.matches("\\d{17}[\\dXx]")) {
                                return error("1", "身份证号无效");
                            }
                            pr.put("id_card", card);
                            pr.put("id_card_name", str(p.get("id_card_name")));
                        }
                        card = str(pr.get("id_card"));
                        Map<String, Object> v = new LinkedHashMap<>();
                        v.put("isRealName", card.isEmpty() ? 1 : 0);
                        v.put("identityName", str(pr.get("id_card_name")));
                        v.put("identityNO", card);
                        v.put("sex", card.isEmpty() ? "" : (card.charAt(16) - '0') % 2 == 1 ? "男" : "女");
                        v.put("birthday", card.isEmpty() ? "" : card.substring(6, 10) + "/" + card.substring(10, 12) + "/" + card.substring(12, 14));
                        return ok(v);
                }
            }
            case "/message.ashx cmd": { // 消息中心: 各类消息的详情地址指向本机
                if ("GetReadStatus".equals(p.get("action"))) { // 有未读消息时 Obj 为 1
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("ResultCode", user == null ? 1 : 0);
                    r.put("Obj", user != null && !"0".equals(str(obj(user.get("counts")).get("UnreadMsgCount"))) ? 1 : 0);
                    return r;
                }
                Map<String, Object> list = obj(GSON.fromJson(GSON.toJson(obj(byPath).get("cmd")), Object.class));
                for (Object m : (List<?>) list.get("data")) {
                    Map<String, Object> d = obj(obj(m).get("msg_data"));
                    d.put("url", str(d.get("url")).isEmpty() ? "" : "http://127.0.0.1:" + getPort() + "/" + d.get("url"));
                }
                return list;
            }
            case "/personal.ashx cmd3/opt4": // 找回密码: 发邮件验证码 (verifyCodes 的码), 验码, 重设密码
            case "/personal.ashx cmd4/opt1":
            case "/personal.ashx cmd4/opt4": {
                Map<String, Object> sms = obj(answers.get("verifyCodes"));
                String name = str(p.get("name"));
                Map<String, Object> u = null;
                for (Map<String, Object> x : users.values()) {
                    u = name.equals(obj(x.get("profile")).get("tel_no")) || name.equals(obj(x.get("profile")).get("email")) ? x : u;
                }
                if (u == null) {
                    return error("1", "该账号不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if (key.equals("cmd3/opt4")) {
                    sms.put("sent:" + name, sms.get("sms"));
                    data.put("identifying_code", "");
                    return ok(data);
                }
                if (!str(p.get("identifying_code")).equals(sms.get("sent:" + name))) {
                    return error("1", "验证码错误");
                }
                if (key.equals("cmd4/opt4")) {
                    sms.remove("sent:" + name);
                    u.put("password", str(p.get("password")));
                    data.put("uid", u.get("uid"));
                }
                Map<String, Object> r = ok(data);
                r.put("msg", key.equals("cmd4/opt4") ? "密码重置成功" : "");
                return r;
            }
            case "/personal.ashx cmd9/opt3": // 收货地址: 保存, 列表, 删除, 设默认; 收藏: 列表, 删除; 浏览记录: 列表, 清空
            case "/personal.ashx cmd10/opt3":
            case "/personal.ashx cmd101/opt3":
            case "/personal.ashx cmd102/opt3":
            case "/personal.ashx cmd12/opt3":
            case "/personal.ashx cmd13/opt3":
            case "/personal.ashx cmd2/opt7":
            case "/personal.ashx cmd5/opt7":
                return user == null ? error("-1", "请先登录") : userLists(key, user, p);
            default:
                Object fixed = obj(byPath).get(key); // "{server}" in an answer: this server (pay pages load from this machine)
                return fixed != null ? GSON.fromJson(GSON.toJson(fixed).replace("{server}", "http://127.0.0.1:" + getPort()), Object.class) : error("-1", "不支持的请求: " + key);
        }
    }

    /** 购物车 (用户的 cart: sku, num, selected) 按 key 修改后做成 CartEntity */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cart(Map<String, Object> user, String key, Map<String, Object> p) {
        List<Object> cart = (List<Object>) user.get("cart");
        boolean collect = key.startsWith("cmd7/");
        Object codes = collect ? p.get("list_id") : p.get("goods_code");
        if (key.startsWith("cmd13/")) { // 换购: 选中的换购商品 (goods_id, qty)
            user.put("exchange", codes instanceof List ? codes : new ArrayList<>());
        }
        for (Object c : key.matches("cmd(3|5|7|14)/.*") && codes instanceof List ? (List<Object>) codes : new ArrayList<>()) {
            String sku = collect ? str(c) : str(obj(c).get("cart_detail_code"));
            Map<String, Object> item = null;
            for (Object i : cart) {
                item = sku.equals(str(obj(i).get("sku"))) ? obj(i) : item;
            }
            if (item == null) {
                return error("-101", "商品不在购物车中");
            }
            if (key.startsWith("cmd5/")) {
                int n = Integer.parseInt("0" + str(obj(c).get("buy_qty")).replaceAll("\\D", ""));
                if (n < 1 || n > Integer.parseInt(str(goods(sku).get("stock")))) {
                    return error("-101", "库存不足");
                }
                item.put("num", n);
            } else if (key.startsWith("cmd14/")) {
                item.put("selected", str(obj(c).get("goods_selected")));
            } else {
                cart.remove(item);
                if (collect) { // 移入收藏夹: 收藏列表 (userLists 的 collects) 里放这件商品
                    List<Object> collects = (List<Object>) user.computeIfAbsent("collects", k -> new ArrayList<>((List<Object>) obj(answers.get("userLists")).get("collects")));
                    collects.removeIf(x -> sku.equals(str(obj(x).get("collect_goods_id"))));
                    Map<String, Object> g = cartRow(goods(sku)), fav = new LinkedHashMap<>();
                    fav.put("collect_goods_id", sku);
                    fav.put("collect_goods_img", g.get("goods_img"));
                    fav.put("collect_goods_title", g.get("goods_title"));
                    fav.put("collect_goods_pice", g.get("goods_pice"));
                    fav.put("collect_goods_original_pice", g.get("market_price"));
                    for (String f : new String[] {"tag", "is_hwg", "is_overseas", "source_type"}) {
                        fav.put(f, f.equals("tag") ? "" : "0");
                    }
                    collects.add(fav);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        double total = 0;
        int checked = 0, all = 0;
        for (Object i : cart) {
            Map<String, Object> row = cartRow(goods(str(obj(i).get("sku"))));
            int n = Integer.parseInt(str(obj(i).get("num")));
            boolean sel = !"0".equals(str(obj(i).get("selected")));
            row.put("cart_detail_code", str(obj(i).get("sku")));
            row.put("goods_id", str(obj(i).get("sku")));
            row.put("goods_amount", String.valueOf(n));
            row.put("goods_selected", sel ? "1" : "0");
            all += n;
            checked += sel ? n : 0;
            total += sel ? n * Double.parseDouble(str(row.get("goods_pice"))) : 0;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("item_type", "1");
            g.put("goods_list", java.util.Collections.singletonList(row));
            rows.add(g);
        }
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("cart_main_code", "C" + user.get("uid"));
        shop.put("full_act_type", "0");
        shop.put("is_full_act", "0");
        shop.put("full_is_trade_gift", "0");
        shop.put("goods", rows);
        Map<String, Object> act = obj(answers.get("cartAct")); // 换购活动: 选中的换购商品在 selected_goods
        if (!act.isEmpty()) {
            shop.putAll(act);
            List<Object> chosen = new ArrayList<>();
            for (Object c : (List<?>) user.getOrDefault("exchange", new ArrayList<>())) {
                for (Object e : (List<?>) act.get("exchange_goods")) {
                    if (str(obj(c).get("goods_id")).equals(str(obj(e).get("goods_id")))) {
                        Map<String, Object> row = new LinkedHashMap<>(obj(e));
                        row.put("goods_amount", str(obj(c).get("qty")));
                        chosen.add(row);
                    }
                }
            }
            shop.put("selected_goods", chosen);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        String price = String.format("%.2f", total);
        data.put("total_sale_price", price);
        data.put("selected_total_price", price);
        data.put("real_price", price);
        data.put("youhui_price", "0");
        data.put("manjian_youhui_price", "0");
        data.put("checked_count", String.valueOf(checked));
        data.put("all_sku_count", String.valueOf(all));
        data.put("settle_button_enable", checked > 0 ? "1" : "0");
        data.put("checked_all", checked == all ? "1" : "0");
        data.put("ship_free_info", "");
        data.put("list", cart.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(shop));
        return ok(data);
    }

    @SuppressWarnings("unchecked")
    private Object search(Map<String, Object> p) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : goods) { // 目录里每件商品一行: 第一个 sku 的价格, 各 sku 库存之和
            Map<String, Object> g = new LinkedHashMap<>();
            List<Object> skus = new ArrayList<>();
            int stock = 0;
            for (Object k : (List<?>) obj(o).get("skus")) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("sku_id", obj(k).get("sku"));
                w.put("pid", obj(o).get("pid"));
                skus.add(w);
                stock += Integer.parseInt(str(obj(k).get("stock")));
            }
            g.put("wname", obj(o).get("name"));
            g.put("sprice", obj(((List<?>) obj(o).get("skus")).get(0)).get("price"));
            g.put("mprice", obj(o).get("market_price"));
            g.put("wstk", String.valueOf(stock));
            g.put("cid", str(obj(o).get("cid")));
            g.put("bid", str(obj(o).get("bid")));
            g.put("tips", "");
            g.put("actstyle", "0");
            g.put("wmimg", java.util.Collections.singletonMap("url", ((List<?>) obj(o).get("pictures")).get(0)));
            g.put("wskus", skus);
            String kw = str(p.get("keyword")), cid = str(p.get("pcid")), bid = str(p.get("bid"));
            String[] range = str(p.get("price")).matches("M\\d+L\\d+") ? str(p.get("price")).substring(1).split("L") : new String[] {"0", "0"}; // 价格区间 M<低>L<高>, 高为 0 不限
            double sp = Double.parseDouble(str(g.get("sprice")));
            if (sp < Double.parseDouble(range[0]) || !"0".equals(range[1]) && sp > Double.parseDouble(range[1])) {
                continue;
            }
            if ((kw.isEmpty() || str(g.get("wname")).contains(kw)) && (cid.isEmpty() || cid.equals(g.get("cid")))
                    && (bid.isEmpty() || bid.equals(g.get("bid"))) && !("1".equals(str(p.get("stk"))) && "0".equals(g.get("wstk")))) {
                found.add(g);
            }
        }
        String order = str(p.get("order"));
        if (order.startsWith("2_")) { // 价格 2_1 升序, 2_2 降序
            found.sort((a, b) -> Double.compare(Double.parseDouble(str(a.get("sprice"))), Double.parseDouble(str(b.get("sprice")))));
            if (order.equals("2_2")) {
                java.util.Collections.reverse(found);
            }
        }
        int page = Math.max(1, Integer.parseInt(p.containsKey("page") ? str(p.get("page")) : "1"));
        int size = Integer.parseInt(p.containsKey("psize") ? str(p.get("psize")) : "20");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("TotalCount", String.valueOf(found.size()));
        out.put("OutputSkuInfoVMs", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        out.put("OutputStoreInfoVMs", answers.get("searchStores"));
        Map<String, Object> data = new LinkedHashMap<>(obj(answers.get("searchFilters")));
        data.put("MainOutputVM", out);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Code", 0);
        r.put("Data", data);
        return r;
    }

    /** zonePosts 里的这篇帖子, 没有为 null */
    private Map<String, Object> post(String code) {
        for (Object t : (List<?>) answers.get("zonePosts")) {
            if (code.equals(obj(t).get("treads_code"))) {
                return obj(t);
            }
        }
        return null;
    }

    /** 目录里 sku 或 pid 为 id 的商品: 商品的字段加上这个 sku (按 pid 时为第一个) 的字段; 没有的为 null */
    private Map<String, Object> goods(String id) {
        for (Object o : goods) {
            for (Object k : (List<?>) obj(o).get("skus")) {
                if (id.equals(obj(k).get("sku")) || id.equals(obj(o).get("pid"))) {
                    Map<String, Object> g = new LinkedHashMap<>(obj(o));
                    g.putAll(obj(k));
                    return g;
                }
            }
        }
        return null;
    }

    /** 商品详情 (GoodDetailbean): cmdgetsku 的模板填上目录里的这件商品, 它的各 sku 为可选的颜色尺码; 没有的商品答 -3 */
    private Object detail(Map<String, Object> g, Object template) {
        Map<String, Object> r = obj(GSON.fromJson(GSON.toJson(template), Object.class)), d = obj(r.get("Data"));
        if (g == null) {
            r.put("Code", "-3");
            r.put("Message", "商品不存在");
            r.remove("Data");
            return r;
        }
        List<Object> skus = new ArrayList<>();
        for (Object k : (List<?>) g.get("skus")) {
            Map<String, Object> row = new LinkedHashMap<>(obj(((List<?>) d.get("sku")).get(0)));
            row.put("SKUID", obj(k).get("sku"));
            row.put("Logo", ((List<?>) g.get("pictures")).get(0));
            row.put("Color", obj(k).get("color"));
            row.put("Size", obj(k).get("size"));
            row.put("Stock", str(obj(k).get("stock")));
            row.put("Sale_Price", obj(k).get("price"));
            row.put("Discount_Price", obj(k).get("price"));
            skus.add(row);
        }
        for (String k : new String[] {"pid", "name", "brand", "spec", "desc"}) {
            d.put(k, g.getOrDefault(k, d.get(k)));
        }
        d.put("skuId", g.get("sku"));
        d.put("logo", ((List<?>) g.get("pictures")).get(0));
        d.put("imgUrls", g.get("pictures"));
        d.put("p_sale_price", g.get("price"));
        d.put("p_in_scj", g.get("market_price"));
        d.put("dis_rate", String.format("%.1f", 10 * Double.parseDouble(str(g.get("price"))) / Double.parseDouble(str(g.get("market_price")))));
        d.put("sku", skus);
        return r;
    }

    /** 购物车的一行: cartRow 加上目录里这个 sku 的图片, 名称, 颜色;尺码, 价格, 库存, 自提点 */
    private Map<String, Object> cartRow(Map<String, Object> g) {
        Map<String, Object> row = new LinkedHashMap<>(obj(answers.get("cartRow")));
        row.put("goods_img", ((List<?>) g.get("pictures")).get(0));
        row.put("goods_title", g.get("name"));
        row.put("goods_attr", (str(g.get("color")) + ";" + str(g.get("size"))).replaceAll("^;|;$", ""));
        row.put("goods_pice", g.get("price"));
        row.put("market_price", g.get("market_price"));
        row.put("store", str(g.get("stock")));
        row.put("is_out_of_stock", "0".equals(str(g.get("stock"))) ? "1" : "0");
        row.put("pro_area", g.get("pro_area"));
        row.put("pro_areas", g.get("pro_areas"));
        return row;
    }

    /** 订单 (orderList) 里各商品的图片, 名称, 规格, pid 出自目录; 价格和件数为下单时的 */
    private Object withGoods(Object orders) {
        for (Object o : (List<?>) orders) {
            for (Object c : (List<?>) obj(o).get("childs")) {
                for (Object i : (List<?>) obj(c).get("goods")) {
                    Map<String, Object> g = goods(str(obj(i).get("goods_id"))), row = cartRow(g);
                    for (String f : new String[] {"goods_img", "goods_title", "goods_attr"}) {
                        obj(i).put(f, row.get(f));
                    }
                    obj(i).put("goods_pid", g.get("pid"));
                }
            }
        }
        return orders;
    }

    /**
     * 结算页数据 (SettlementResponse): 立即购买, 拼团, 预售 (带 common_code 和 buy_num) 结算这些 sku 各 buy_num 件,
     * 否则为购物车中选中的商品; 满 99 包邮否则运费 10
     */
    private Map<String, Object> settlement(Map<String, Object> user, Map<String, Object> p) {
        List<Object> details = new ArrayList<>();
        double total = 0;
        int num = 0;
        boolean named = !str(p.get("buy_num")).isEmpty(); // 提交订单时同样据此决定是否移出购物车
        String type = str(p.get("act_type"));
        Map<String, Object> act = named ? actInfo(p) : new LinkedHashMap<>();
        List<Object> lines = new ArrayList<>();
        for (String sku : named ? str(p.get("common_code")).split(",") : new String[0]) {
            if (goods(sku) != null) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("sku", sku);
                line.put("num", p.get("buy_num"));
                line.put("price", actPrice(sku, act, type));
                lines.add(line);
            }
        }
        for (Object i : named ? lines : (List<?>) user.get("cart")) {
            if ("0".equals(str(obj(i).get("selected")))) {
                continue;
            }
            String sku = str(obj(i).get("sku"));
            Map<String, Object> g = cartRow(goods(sku));
            int n = Integer.parseInt(str(obj(i).get("num")));
            double price = Double.parseDouble(str(obj(i).getOrDefault("price", g.get("goods_pice"))));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pid", sku);
            d.put("skuid", sku);
            d.put("name", g.get("goods_title"));
            d.put("attrs", g.get("goods_attr"));
            d.put("img", "");
            d.put("price", price);
            d.put("num", n);
            d.put("last_money", price * n);
            d.put("pref_money", "0");
            d.put("total_money", String.format("%.2f", price * n));
            d.put("pro_area", g.get("pro_area")); // 可自提的商品: 默认自提点, 各自提点库存
            d.put("pro_areas", g.get("pro_areas"));
            d.put("source", g.get("source"));
            if ("13".equals(type) && !act.isEmpty()) { // 预售行 (type 3): 详情页上这个活动的定金和尾款
                d.put("type", 3);
                d.put("downpayment", act.get("first_price"));
                d.put("tailpayment", act.get("last_price"));
            }
            details.add(d);
            total += price * n;
            num += n;
        }
        double freight = details.isEmpty() || total >= 99 ? 0 : 10;
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("details", details);
        Map<String, Object> profile = obj(user.get("profile"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_money", total);
        data.put("new_total_money", total);
        data.put("freight", freight);
        data.put("old_freight", freight);
        data.put("pay_money", total + freight);
        data.put("goods_num", num);
        data.put("delivery_method", "1");
        data.put("address_name", profile.get("nick_name") + "，" + profile.get("tel_no"));
        data.put("address_detail", "北京市朝阳区建国路 88 号");
        data.put("groups", details.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(group));
        data.put("goods_groups", java.util.Collections.singletonList(details));
        for (String k : new String[] {"coupons", "redpacket", "inviters", "act_data_list", "free_ship_coupons", "delivery_addresss"}) {
            data.put(k, new ArrayList<>());
        }
        // 优惠 (settleOffers): 券, 免邮券 (运费归零), 红包, 花生 (100 花生抵 1 元), 邀请人; 选中的从应付中扣
        Map<String, Object> offers = obj(GSON.fromJson(GSON.toJson(answers.get("settleOffers")), Object.class));
        double off = 0;
        for (Object c : (List<?>) offers.getOrDefault("coupons", new ArrayList<>())) {
            obj(c).put("is_checked", str(obj(c).get("act_code")).equals(str(p.get(p.containsKey("couponActCode") ? "couponActCode" : "coupon_code")))); // 提交订单时为 couponActCode
            off += Boolean.TRUE.equals(obj(c).get("is_checked")) ? (Double) obj(c).get("pref_money") : 0;
        }
        for (Object c : (List<?>) offers.getOrDefault("free_ship_coupons", new ArrayList<>())) {
            obj(c).put("is_checked", str(obj(c).get("code")).equals(str(p.get("select_free_ship_coupon"))));
            data.put("freight", Boolean.TRUE.equals(obj(c).get("is_checked")) ? 0.0 : freight);
            data.put("free_ship_coupon_status", freight > 0 ? 1 : 0);
        }
        data.put("coupon_money", off);
        String packets = "," + str(p.get("select_redpacket")) + ","; // 红包: 选中的 (id 逗号分隔) 合计, 不超过该组的最大抵扣
        for (Object g : (List<?>) offers.getOrDefault("redpacket", new ArrayList<>())) {
            double used = 0;
            for (Object r : (List<?>) obj(g).get("redpacket_data")) {
                obj(r).put("is_checked", packets.contains("," + str(obj(r).get("redpacket_id")) + ",") ? 1 : 0);
                used += "1".equals(str(obj(r).get("is_checked"))) ? (Double) obj(r).get("redpacket_money") : 0;
            }
            obj(g).put("current_use_money", Math.min(used, (Double) obj(g).get("max_use_money")));
            off += (Double) obj(g).get("current_use_money");
        }
        Map<String, Object> points = obj(offers.get("use_point_detail"));
        double byPoints = str(p.get("point")).isEmpty() ? 0 : Double.parseDouble(str(p.get("point"))) / 100;
        points.put("point_pref_money", byPoints);
        data.put("pay_money", total + (Double) data.get("freight") - off - byPoints);
        if (!details.isEmpty()) {
            data.putAll(offers);
        }
        return ok(data);
    }

    /** 详情页上这个 sku 的价格: 拼团 (act_type 14) 为团购价, 预售 (13) 为定金, 否则为售价 */
    private Object actPrice(String sku, Map<String, Object> act, String type) {
        Object price = act.get("14".equals(type) ? "group_price" : "13".equals(type) ? "first_price" : "");
        return price != null ? price : goods(sku).get("price");
    }

    /** 请求的 act_code 的活动信息 (详情页答 page2 里的 actinfo), 不论答在哪个 sku 的详情页上; 没有时为空 */
    private Map<String, Object> actInfo(Map<String, Object> p) {
        for (Object page : obj(answers.get("/goodsdetail/singleproduct.ashx")).values()) {
            for (Object a : obj(page).get("data") instanceof List ? (List<?>) obj(page).get("data") : new ArrayList<>()) {
                if (str(obj(obj(a).get("actinfo")).get("act_code")).equals(str(p.get("act_code")))) {
                    return obj(obj(a).get("actinfo"));
                }
            }
        }
        return new LinkedHashMap<>();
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

    /** The user's addresses, favourites and browsed goods, first copied from answers-me.json, kept per user. */
    @SuppressWarnings("unchecked")
    private Object userLists(String key, Map<String, Object> user, Map<String, Object> p) {
        for (String k : new String[] {"addresses", "collects", "views"}) {
            if (!user.containsKey(k)) {
                user.put(k, new ArrayList<Object>((List<Object>) obj(answers.get("userLists")).get(k)));
            }
        }
        List<Object> addresses = (List<Object>) user.get("addresses");
        List<Object> collects = (List<Object>) user.get("collects");
        List<Object> views = (List<Object>) user.get("views");
        String id = str(p.get("address_id"));
        switch (key) {
            case "cmd9/opt3": {
                Map<String, Object> a = obj(p.get("address"));
                if (str(a.get("name")).isEmpty() || !str(a.get("phone")).matches("1\\d{10}")) {
                    return error("-1", "请填写收货人和正确的手机号");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[] {"name", "phone", "province", "city", "district", "street", "detailAddress",
                        "postCode", "pCode", "cCode", "dCode", "sCode", "isDefault"}) {
                    row.put(f, str(a.get(f)));
                }
                String old = str(a.get("addressId"));
                boolean add = old.isEmpty() || "0".equals(old);
                row.put("address_id", add ? String.valueOf(System.nanoTime() % 1000000) : old);
                addresses.removeIf(x -> old.equals(obj(x).get("address_id")));
                if ("1".equals(row.get("isDefault"))) {
                    addresses.forEach(x -> obj(x).put("isDefault", "0"));
                }
                addresses.add(row);
                Map<String, Object> r = ok("");
                r.put("msg", add ? "收货地址新增成功" : "收货地址修改成功");
                return r;
            }
            case "cmd10/opt3":
                return ok(addresses);
            case "cmd101/opt3":
                addresses.forEach(x -> obj(x).put("isDefault", id.equals(obj(x).get("address_id")) ? "1" : "0"));
                return ok("");
            case "cmd102/opt3":
                return addresses.removeIf(x -> id.equals(obj(x).get("address_id"))) ? ok("") : error("-1", "地址不存在");
            case "cmd12/opt3":
                return ok(collects);
            case "cmd13/opt3": {
                List<String> ids = java.util.Arrays.asList(str(p.get("collect_goods_id")).split(","));
                collects.removeIf(x -> ids.contains(str(obj(x).get("collect_goods_id"))));
                return ok("");
            }
            case "cmd2/opt7": {
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("total_page_count", 1);
                page.put("data", views);
                return ok(page);
            }
            default: // cmd5/opt7
                views.clear();
                Map<String, Object> r = ok("");
                r.put("msg", "浏览记录已清空");
                return r;
        }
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
