/*
 * Backend stand-in (not the real server, which is not available here): a small HTTP server that
 * answers the app's calls to http://api.example/appser/<path> from the data set in data.json
 * beside this file, so the app's own code runs in tests and in the start command.
 * The app keeps its fixed URL: the JVM's http.proxyHost/http.proxyPort point OkHttp and Glide at
 * this server, which reads the absolute URL from the request line ("POST http://api.example/appser/login").
 * It answers by path, headers (intoken/access-token/refresh-token), GET query parameters and
 * multipart uploads. JSON POST bodies arrive AES/RSA-encrypted and are NOT decrypted (no private
 * key exists). Replies are plain JSON maps without a serviceVersion header; errors are non-2xx
 * with {"errcode":..,"errmsg":..} (1006 = login expired). Image hosts (images.example,
 * app.example, ...) get a small placeholder PNG.
 */
package com.dormelia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Paths that need a login token (intoken or access-token header); others are open. */
    private static final Pattern LOGIN_NEEDED = Pattern.compile(
            "custInfo|logout|headImg|uploadFile|modmob|info/openAcc|validTrdPwd|(cart|profile|order|contract|fund|identify|saleMan|secure|inmny)(/.*)?|profiles");
    private static final AtomicInteger SEQ = new AtomicInteger(1000);
    private static final Path UPLOADS = Paths.get(System.getProperty("java.io.tmpdir"), "dormelia-backend-uploads");
    private static byte[] png;

    /**
     * The running server, data set, tokens, queued failures and request log live in one JVM-wide
     * map (a system property holding JDK types), because Robolectric may load this class once per
     * sandbox class loader while the server runs only once.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        return (Map<String, Object>) System.getProperties().computeIfAbsent("com.dormelia.backend.state", k -> {
            Map<String, Object> m = new ConcurrentHashMap<>();
            m.put("tokens", ConcurrentHashMap.newKeySet());
            m.put("requests", Collections.synchronizedList(new ArrayList<String>()));
            m.put("failNext", new ConcurrentHashMap<String, Object[]>());
            m.put("data", load());
            return m;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key) {
        return (T) state().get(key);
    }

    // ---- test API ----

    /** Starts once per JVM on the port of the system property http.proxyPort; resets the data set. */
    public static synchronized void startForTests() {
        int port = Integer.getInteger("http.proxyPort", 18089);
        if (!state().containsKey("server")) {
            System.setProperty("http.proxyHost", System.getProperty("http.proxyHost", "127.0.0.1"));
            System.setProperty("http.proxyPort", String.valueOf(port));
            start(port);
        }
        reset();
    }

    /** A fresh data set, no queued failures, no recorded requests. */
    public static synchronized void reset() {
        state().put("data", load());
        Backend.<Map<String, Object[]>>get("failNext").clear();
        Backend.<List<String>>get("requests").clear();
    }

    /** The data set's user (mutable); custInfo answers from it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> user() {
        return (Map<String, Object>) Backend.<Map<String, Object>>get("data").get("user");
    }

    /** One section of the current data set (e.g. "goods"), as the replies use it. */
    public static Object data(String key) {
        return Backend.<Map<String, Object>>get("data").get(key);
    }

    /** The next request to path gets HTTP 400 {errcode, errmsg}. */
    public static void failNext(String path, int errcode, String errmsg) {
        Backend.<Map<String, Object[]>>get("failNext").put(path, new Object[]{errcode, errmsg});
    }

    /** Paths received so far (e.g. "cart/add"), in order. */
    public static List<String> requests() {
        List<String> requests = get("requests");
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static synchronized HttpServer start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: port " + port + " is not free", e);
        }
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        state().put("server", server);
        return server;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.proxyPort", 18089);
        start(port);
        System.out.println("backend stand-in on 127.0.0.1:" + port + " (use it as HTTP proxy)");
    }

    // ---- serving ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            String rawPath = uri.getPath() == null ? "/" : uri.getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!"api.example".equals(host) || rawPath.startsWith("/appser/viewer/")) {
                boolean html = rawPath.endsWith(".html");
                send(ex, 200, html ? "text/html;charset=utf-8" : "image/png",
                        html ? "<html><body><p>分期商城</p></body></html>".getBytes(StandardCharsets.UTF_8) : placeholderPng());
                return;
            }
            String path = rawPath.replaceFirst("^/(appser/)?", "");
            Backend.<List<String>>get("requests").add(path);
            Object[] fail = Backend.<Map<String, Object[]>>get("failNext").remove(path);
            if (fail != null) {
                error(ex, 400, (Integer) fail[0], (String) fail[1]);
                return;
            }
            Map<String, String> query = query(uri.getRawQuery());
            Set<String> tokens = get("tokens");
            boolean loggedIn = tokens.contains(header(ex, "intoken")) || tokens.contains(header(ex, "access-token"));
            if (LOGIN_NEEDED.matcher(path).matches() && !loggedIn
                    || path.equals("token/refresh") && !loggedIn && !tokens.contains(header(ex, "refresh-token"))) {
                error(ex, 401, 1006, "登录已过期，请重新登录");
                return;
            }
            Object reply = answer(ex, path, query, body);
            if (reply == null) {
                error(ex, 404, 404, "接口不存在：" + path);
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            error(ex, 500, 500, "服务器内部错误");
        } finally {
            ex.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static Object answer(HttpExchange ex, String path, Map<String, String> query, byte[] body) throws IOException {
        Map<String, Object> d = get("data"), user = user();
        List<Map<String, Object>> goods = list(d, "goods"), orders = list(d, "orderList"), cards = list(d, "cardList");
        String tel = String.valueOf(user.get("tel"));
        if (path.equals("sendSms") || path.startsWith("sms/")) return map("send_tel", tel, "moble", tel, "sectoken", "ST" + SEQ.incrementAndGet(), "msg", "验证码已发送");
        switch (path) {
            case "getTempTokenId": return map("tempTokenId", "tmp-" + SEQ.incrementAndGet());
            case "version": return map("info", d.get("version"));
            case "globalInfo": return map("info", d.get("globalInfo"));
            case "code/all": return d.get("codes");
            case "login": case "register": return map("intoken", token());
            case "custD/wechatLogin": // the user's WeChat is bound once custD/bindWechat ran
                return "1".equals(user.get("wxbound")) ? map("logFlg", "true", "access_token", token()) : map("logFlg", "false");
            case "custD/bindWechat": user.put("wxbound", "1"); return map("access_token", token());
            case "custD/wecheckTel": return map("isBind", "0");
            case "token/refresh": {
                String t = token();
                return map("refresh-token", t, "refresh_token", t);
            }
            case "verifySmsCode": return map("authcode", "AC" + SEQ.incrementAndGet());
            case "backPwd": case "resetPwd": case "modmob": case "logout": case "secCode":
            case "validTrdPwd": return map("msg", "操作成功");
            case "modTrdPwd": case "backTrdPwd": case "setTrdPwd": user.put("trdpwdsta", "1"); return map("msg", "操作成功");
            case "custInfo": {
                Map<String, Object> r = new LinkedHashMap<>(user);
                r.put("custInfo", user);
                return r;
            }
            case "headImg": case "uploadFile": {
                String name = saveUpload(ex, body);
                if (path.equals("headImg")) user.put("iconpth", "upload/" + name);
                return map("filename", name, "iconpth", "upload/" + name);
            }
            case "goods/main": {
                List<Map<String, Object>> cate = new ArrayList<>();
                for (Map<String, Object> c : list(d, "categories")) {
                    List<Map<String, Object>> in = new ArrayList<>();
                    for (Map<String, Object> g : goods) if (c.get("no").equals(g.get("categoryno"))) in.add(g);
                    cate.add(map("categoryno", c.get("no"), "categoryname", c.get("name"), "goodslist", in));
                }
                return map("cateList", cate, "carouselList", d.get("carouselList"));
            }
            case "goods/gategory": return map("cateList", GSON.toJson(d.get("categories")));
            case "goods/brand": return map("brandList", d.get("brands"));
            case "goods/list": return map("goodsList", goods, "backCon", map("size", "1"));
            case "goods/list/detail": {
                Map<String, Object> g = goods.get(0);
                return map("listInfo", g, "seller", d.get("seller"), "fileList",
                        List.of(map("filefullname", g.get("filefullname")), map("filefullname", g.get("filefullname"))));
            }
            case "cart/list": return map("cartList", d.get("cartList"));
            case "cart/add": case "cart/modify": case "cart/delete": return map("msg", "操作成功");
            case "profiles": return map("profileList", d.get("profileList"));
            case "profile": return map("profile", list(d, "profileList").get(0));
            case "profile/add": case "profile/modify": case "profile/setDefault": case "profile/delete": return map("msg", "操作成功");
            case "order/list": return map("orderList", orders);
            case "order/detail": {
                Map<String, Object> o = orders.get(0);
                return map("order", o, "detail", o.get("detail"), "payList", d.get("payList"));
            }
            case "order/ensure": return map("billno", orders.get(0).get("billno"), "bidnum", orders.get(0).get("bidnum"));
            case "order/close": case "order/delete": case "order/fastPayVerify": case "contract/sign": return map("msg", "操作成功");
            case "order/fastPayVerifyCode": return map("payserial", "PS" + SEQ.incrementAndGet(), "moble", tel);
            case "order/balancePay": return d.get("fund");
            case "contract/detail": return map("detail", d.get("contract"));
            case "fund": return d.get("fund");
            case "fund/bankCards": {
                String accsn = query.get("accsn");
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> c : cards) if (accsn == null || accsn.equals(c.get("accsn")) || "3".equals(c.get("accsn"))) r.add(c);
                // a GET (requestGetStringData) reads the whole body as a list; a POST reads cardList
                return "GET".equals(ex.getRequestMethod()) ? r : map("cardList", r);
            }
            case "fund/openBank": return map("opnbnkname", cards.get(0).get("opnbnknm"), "opnbnkid", cards.get(0).get("opnbnkid"));
            case "fund/bindFastCode": return map("bindno", "BN" + SEQ.incrementAndGet(), "moble", tel);
            case "fund/faseVerifyCode": return map("fserial", "FS" + SEQ.incrementAndGet(), "moble", tel);
            case "fund/bindFastCard": case "fund/fastPay": case "fund/deleteCard": case "fund/bindWithdrawCard":
            case "fund/withdraw": return map("msg", "操作成功");
            case "fund/flow": return map("flowList", d.get("flowList"));
            case "fund/openBankWD": return map("wdList", List.of(map("opnbnkwdcd", cards.get(0).get("opnbnkwdcd"), "opnbnkwdnm", cards.get(0).get("opnbnkwdnm"))));
            case "custCard/allOpenBank": {
                List<Map<String, Object>> banks = new ArrayList<>();
                for (Map<String, Object> c : cards) banks.add(map("opnbnkid", c.get("opnbnkid"), "opnbnknm", c.get("opnbnknm"), "logopath", c.get("logopath"), "letter", c.get("letter")));
                return map("bankList", banks);
            }
            case "inmny/union": return map("url", "https://app.example/appser/static/union_pay.html");
            case "secure/trdpwd/state": return map("state", user.get("trdpwdsta"));
            case "identify/prsn": return map("retMap", map("serialno", "SN" + SEQ.incrementAndGet()), "moble", tel);
            case "identify/prsnsub": user.put("cmpauth", "2"); user.put("accountstate", "1"); return map("msg", "认证成功");
            case "info/openAcc": user.put("accountstate", "1"); return map("msg", "开户成功");
            case "saleMan/invite": return map("invitecode", d.get("invitecode"));
            case "saleMan/myInfo": return map("myInfo", d.get("myInfo"));
            case "saleMan/myCust": return map("custList", d.get("custList"));
            case "saleMan/myStatistical": return map("myList", d.get("myList"));
            default: return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void error(HttpExchange ex, int status, int errcode, String errmsg) throws IOException {
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(map("errcode", errcode, "errmsg", errmsg)).getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private static String token() {
        String t = "tk-" + SEQ.incrementAndGet();
        Backend.<Set<String>>get("tokens").add(t);
        return t;
    }

    private static String header(HttpExchange ex, String name) {
        return String.valueOf(ex.getRequestHeaders().getFirst(name));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> d, String key) {
        return (List<Map<String, Object>>) d.get(key);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Keeps the first file part of a multipart body under UPLOADS and returns its name. */
    private static String saveUpload(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String name = "upload-" + SEQ.incrementAndGet() + ".jpg";
        if (b.find()) {
            for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!f.find()) continue;
                name = new File(new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getName();
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Files.createDirectories(UPLOADS);
                Files.write(UPLOADS.resolve(name), content.getBytes(StandardCharsets.ISO_8859_1));
                break;
            }
        }
        return name;
    }

    private static synchronized byte[] placeholderPng() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xB0BEC5));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static Map<String, Object> load() {
        try (InputStream res = Backend.class.getResourceAsStream("data.json")) {
            InputStream in = res != null ? res : Files.newInputStream(Paths.get(
                    System.getProperty("backend.data", "stubs/backend/com/dormelia/backend/data.json")));
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: data.json not found", e);
        }
    }
}
