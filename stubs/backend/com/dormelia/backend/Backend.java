/*
 * Backend stand-in (not the real server, which is not available here): a small HTTP server that
 * answers the app's calls to http://api.example/appser/<path> from the data set in data.json
 * beside this file, so the app's own code runs in tests and in the start command.
 * The app keeps its fixed URL: the JVM's http.proxyHost/http.proxyPort point OkHttp and Glide at
 * this server, which reads the absolute URL from the request line ("POST http://api.example/appser/login").
 * It makes its own RSA key pair when it starts and sets the JVM property server.publicKey, which the
 * app's RSAUtils encrypts with; so it unwraps each JSON POST body ({"key": RSA(aesKey), "data": AES(json)})
 * and reads the RSA-encrypted passwords. Every reply is computed from the request (body, GET query,
 * headers intoken/access-token/refresh-token, multipart uploads) and the data set, and what a request
 * changes stays changed. sendSms and the other code requests make a code per phone and type and print
 * it (this stands in for the SMS gateway). Replies are plain JSON maps without a serviceVersion header;
 * errors are non-2xx with {"errcode":..,"errmsg":..} (1006 = login expired). Image hosts
 * (images.example, app.example, ...) get a small placeholder PNG; viewer/pdf a page naming the document.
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
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    /** Paths that need a login token (intoken or access-token header); others are open. */
    private static final Pattern LOGIN_NEEDED = Pattern.compile(
            "custInfo|logout|headImg|uploadFile|modmob|resetPwd|info/openAcc|(set|mod|back)TrdPwd|(cart|profile|order|contract|fund|identify|saleMan|secure|inmny)(/.*)?|profiles");
    /** The withdrawal branch fields of a card. */
    private static final List<String> BRANCH = List.of("opnbnkwdcd", "opnbnkwdnm", "wdprovcd", "wdprovnm", "wdcitycd", "wdcitynm");
    /** The flow types the app shows as 充值; its 充值 filter sends INMNY for all of them. */
    private static final List<String> TOPUPS = List.of("PBANK_T", "CBANK_T", "ALIPAY_T", "WECHAT_T", "FAST_T", "INMNY");
    private static final AtomicInteger SEQ = new AtomicInteger(1000);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Path UPLOADS = Paths.get(System.getProperty("java.io.tmpdir"), "dormelia-backend-uploads");
    private static byte[] png;

    /** A request the server turns down: HTTP 400 {errcode, errmsg}. */
    private static class Refused extends RuntimeException {
        final int errcode;

        Refused(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    /**
     * The running server, key pair, data set, tokens (token to phone), SMS codes, queued failures
     * and request log live in one JVM-wide map (a system property holding JDK types), because
     * Robolectric may load this class once per sandbox class loader while the server runs only once.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        return (Map<String, Object>) System.getProperties().computeIfAbsent("com.dormelia.backend.state", k -> {
            Map<String, Object> m = new ConcurrentHashMap<>();
            m.put("tokens", new ConcurrentHashMap<String, String>());
            m.put("codes", new ConcurrentHashMap<String, String>());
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

    /** A fresh data set, no SMS codes, no queued failures, no recorded requests. */
    public static synchronized void reset() {
        state().put("data", load());
        Backend.<Map<String, String>>get("codes").clear();
        state().remove("lastCode");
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

    /** The code of the last SMS sent (what the user reads on the phone). */
    public static String lastSmsCode() {
        return (String) state().get("lastCode");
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

    /** Starts the server and makes its key pair; the public key goes to the JVM property server.publicKey. */
    public static synchronized HttpServer start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            KeyPair keys = gen.generateKeyPair();
            state().put("keys", keys);
            System.setProperty("server.publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: port " + port + " is not free", e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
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
        System.out.println("server.publicKey=" + System.getProperty("server.publicKey"));
    }

    // ---- serving ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            String rawPath = uri.getPath() == null ? "/" : uri.getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, Object> p = query(uri.getRawQuery());
            if (rawPath.startsWith("/appser/viewer/")) {
                send(ex, 200, "text/html;charset=utf-8", ("<html><body><h1>" + s(p, "file") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"api.example".equals(host)) {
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
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("application/json") && body.length > 0) {
                Map<String, Object> wrapped = GSON.fromJson(new String(body, StandardCharsets.UTF_8), MAP);
                if (wrapped != null && wrapped.containsKey("key")) {
                    String aesKey = new String(rsa(s(wrapped, "key")), StandardCharsets.UTF_8);
                    p.putAll(GSON.fromJson(new String(aes(aesKey, Cipher.DECRYPT_MODE, s(wrapped, "data")), StandardCharsets.UTF_8), MAP));
                }
            }
            Map<String, String> tokens = get("tokens");
            String tel = tokens.getOrDefault(header(ex, "intoken"), tokens.get(header(ex, "access-token")));
            if (LOGIN_NEEDED.matcher(path).matches() && tel == null
                    || path.equals("token/refresh") && tel == null && !tokens.containsKey(header(ex, "refresh-token"))) {
                error(ex, 401, 1006, "登录已过期，请重新登录");
                return;
            }
            Object reply;
            synchronized (Backend.class) {
                reply = answer(ex, path, p, body, tel != null ? tel : tokens.get(header(ex, "refresh-token")));
            }
            if (reply == null) {
                error(ex, 404, 404, "接口不存在：" + path);
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Refused e) {
            error(ex, 400, e.errcode, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(ex, 500, 500, "服务器内部错误");
        } finally {
            ex.close();
        }
    }

    /** The reply to one request; p holds the GET query or the unwrapped JSON body, tel the caller's phone when logged in. */
    @SuppressWarnings("unchecked")
    private static Object answer(HttpExchange ex, String path, Map<String, Object> p, byte[] body, String tel) throws IOException {
        Map<String, Object> d = get("data"), user = user(), me = tel == null ? user : Objects.requireNonNullElse(account(tel), user);
        List<Map<String, Object>> goods = list(d, "goods"), orders = list(d, "orderList"), cards = list(d, "cardList"),
                flows = list(d, "flowList"), profiles = list(d, "profileList");
        Map<String, Object> fund = (Map<String, Object>) d.get("fund");
        if (path.equals("sendSms") || path.startsWith("sms/")) {
            String to = s(p, "tel").isEmpty() ? s(me, "tel") : s(p, "tel");
            sms(to, to + "|" + (path.equals("sendSms") ? s(p, "type") : path.substring(4).toUpperCase()));
            return map("send_tel", to, "moble", to, "sectoken", "ST" + SEQ.incrementAndGet(), "msg", "验证码已发送");
        }
        switch (path) {
            case "getTempTokenId": return map("tempTokenId", "tmp-" + SEQ.incrementAndGet());
            case "version": return map("info", d.get("version"));
            case "globalInfo": return map("info", d.get("globalInfo"));
            case "code/all": return d.get("codes");
            case "login": {
                Map<String, Object> a = account(s(p, "tel"));
                if (a == null || !password(p, "password").equals(a.get("password"))) throw new Refused(1001, "账号或密码错误");
                return map("intoken", token(s(a, "tel")));
            }
            case "register": {
                if (account(s(p, "tel")) != null) throw new Refused(1002, "该手机号已注册");
                Map<String, Object> a = map("custno", "C" + SEQ.incrementAndGet(), "usertype", "1", "kind", "0", "verify", "0",
                        "cmpauth", "0", "accountstate", "0", "trdpwdsta", "0", "wxbound", "0", "tel", s(p, "tel"), "telephone", s(p, "tel"),
                        "bcustname", "", "name", "", "crtno", "", "bnkeid", "", "iconpth", "", "weOpenid", "", "invitecode", s(p, "invitecode"),
                        "password", password(p, "password"), "trdpwd", "");
                a.put("clno", a.get("custno"));
                list(d, "accounts").add(a);
                return map("intoken", token(s(a, "tel")));
            }
            case "custD/wechatLogin": { // signs in the account that custD/bindWechat bound this openid to
                Map<String, Object> a = account("weOpenid", s(p, "weOpenid"));
                return a != null && "1".equals(a.get("wxbound")) ? map("logFlg", "true", "access_token", token(s(a, "tel"))) : map("logFlg", "false");
            }
            case "custD/bindWechat": {
                Map<String, Object> a = account(s(p, "telephone"));
                if (a == null || !new String(aes("YOUR_AES_KEY_16B", Cipher.DECRYPT_MODE, s(p, "password")), StandardCharsets.UTF_8).equals(a.get("password")))
                    throw new Refused(1001, "账号或密码错误");
                a.put("wxbound", "1");
                a.put("weOpenid", s(p, "weOpenid"));
                return map("access_token", token(s(a, "tel")));
            }
            case "custD/wecheckTel": return map("isReg", account(s(p, "tel")) != null ? "1" : "0");
            case "token/refresh": {
                String t = token(tel);
                return map("refresh-token", t, "refresh_token", t);
            }
            case "verifySmsCode": {
                String type = s(p, s(p, "type").isEmpty() ? "busi" : "type");
                check(s(p, "tel").isEmpty() ? null : s(p, "tel") + "|" + type, "|" + type, s(p, "smscode"));
                return map("authcode", "AC" + SEQ.incrementAndGet());
            }
            case "backPwd": {
                Map<String, Object> a = account(s(p, "mobile"));
                if (a == null) throw new Refused(1003, "该手机号未注册");
                a.put("password", password(p, "password"));
                return map("msg", "操作成功");
            }
            case "resetPwd": me.put("password", password(p, "password")); return map("msg", "操作成功");
            case "modmob": me.put("tel", s(p, "tel")); me.put("telephone", s(p, "tel")); return map("msg", "操作成功");
            case "logout": Backend.<Map<String, String>>get("tokens").values().removeIf(tel::equals); return map("msg", "操作成功");
            case "modTrdPwd":
                if (!password(p, "oldtrdpwd").equals(user.get("trdpwd"))) throw new Refused(1004, "原交易密码错误");
                // fall through
            case "backTrdPwd": case "setTrdPwd": user.put("trdpwd", password(p, "trdpwd")); user.put("trdpwdsta", "1"); return map("msg", "操作成功");
            case "custInfo": {
                Map<String, Object> r = new LinkedHashMap<>(me);
                r.remove("password");
                r.remove("trdpwd");
                r.put("custInfo", new LinkedHashMap<>(r));
                return r;
            }
            case "headImg": case "uploadFile": {
                String name = saveUpload(ex, body);
                if (path.equals("headImg")) me.put("iconpth", "upload/" + name);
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
            case "goods/list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    BigDecimal yuan = new BigDecimal(s(g, "retailprice")).movePointLeft(2);
                    if (s(g, "listedinfo").contains(s(p, "keyword")) && s(g, "categoryno").startsWith(s(p, "categoryno"))
                            && s(g, "classno").startsWith(s(p, "classno")) && (s(p, "brand").isEmpty() || s(p, "brand").equals(g.get("brand")))
                            && (s(p, "minprice").isEmpty() || yuan.compareTo(new BigDecimal(s(p, "minprice"))) >= 0)
                            && (s(p, "maxprice").isEmpty() || yuan.compareTo(new BigDecimal(s(p, "maxprice"))) <= 0)) r.add(g);
                }
                String sort = s(p, "sort");
                if (!sort.isEmpty()) { // the up arrow is date1, sell1 and price0
                    String key = sort.startsWith("date") ? "listdate" : sort.startsWith("sell") ? "salenum" : "retailprice";
                    r.sort(Comparator.comparing(g -> new BigDecimal(s(g, key))));
                    if (sort.equals("date0") || sort.equals("sell0") || sort.equals("price1")) Collections.reverse(r);
                }
                return map("goodsList", page(r, p), "backCon", map("size", String.valueOf(r.size())));
            }
            case "goods/list/detail": {
                Map<String, Object> g = find(goods, "billno", s(p, "billno"), "商品不存在");
                return map("listInfo", g, "seller", d.get("seller"), "fileList",
                        List.of(map("filefullname", g.get("filefullname")), map("filefullname", g.get("filefullname"))));
            }
            case "cart/list": return map("cartList", d.get("cartList"));
            case "cart/add": {
                Map<String, Object> g = find(goods, "billno", s(p, "billno"), "商品不存在"), seller = (Map<String, Object>) d.get("seller");
                List<Map<String, Object>> shops = list(d, "cartList");
                Map<String, Object> shop = shops.stream().filter(c -> seller.get("custno").equals(c.get("sellercustno"))).findFirst().orElse(null);
                if (shop == null) shops.add(shop = map("sellercustno", seller.get("custno"), "sellercustname", seller.get("custname"), "goodsList", new ArrayList<>()));
                Map<String, Object> row = list(shop, "goodsList").stream().filter(r -> g.get("billno").equals(r.get("billno"))).findFirst().orElse(null);
                if (row == null) list(shop, "goodsList").add(map("billno", g.get("billno"), "listedinfo", g.get("listedinfo"), "buynum", s(p, "buynum"),
                        "price", g.get("retailprice"), "filefullname", g.get("filefullname")));
                else row.put("buynum", String.valueOf(Integer.parseInt(s(row, "buynum")) + Integer.parseInt(s(p, "buynum"))));
                return map("msg", "加入购物车成功");
            }
            case "cart/modify": case "cart/delete":
                for (Map<String, Object> shop : list(d, "cartList")) {
                    for (Map<String, Object> row : list(shop, "goodsList")) if (s(p, "billno").equals(row.get("billno"))) row.put("buynum", s(p, "buynum"));
                    if (path.equals("cart/delete")) list(shop, "goodsList").removeIf(row -> s(p, "billno").equals(row.get("billno")));
                }
                list(d, "cartList").removeIf(shop -> list(shop, "goodsList").isEmpty());
                return map("msg", "操作成功");
            case "profiles": {
                List<Map<String, Object>> r = new ArrayList<>(profiles);
                r.sort(Comparator.comparing(a -> !"1".equals(a.get("prstate")))); // the default address first
                return map("profileList", r);
            }
            case "profile": return map("profile", find(profiles, "flowid", s(p, "flowid"), "地址不存在"));
            case "profile/add": case "profile/modify": {
                Map<String, Object> a = path.equals("profile/add") ? map("flowid", String.valueOf(profiles.stream().mapToInt(x -> Integer.parseInt(s(x, "flowid"))).max().orElse(0) + 1),
                        "flowdate", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE), "prstate", profiles.isEmpty() ? "1" : "0")
                        : find(profiles, "flowid", s(p, "flowid"), "地址不存在");
                Map<String, Object> regions = (Map<String, Object>) d.get("regions");
                for (String k : List.of("grman", "linkmob", "linkphone", "cuprovcd", "cucitycd", "curegicd", "cuaddr")) a.put(k, s(p, k));
                for (String k : List.of("cuprov", "cucity", "curegi")) a.put(k + "nm", s(regions, s(p, k + "cd")));
                a.put("isDefault", a.get("prstate"));
                a.put("addr", s(a, "cuprovnm") + a.get("cucitynm") + a.get("cureginm") + a.get("cuaddr"));
                if (path.equals("profile/add")) profiles.add(a);
                return map("msg", "保存成功");
            }
            case "profile/setDefault":
                find(profiles, "flowid", s(p, "flowid"), "地址不存在");
                for (Map<String, Object> a : profiles) {
                    a.put("prstate", s(p, "flowid").equals(a.get("flowid")) ? "1" : "0");
                    a.put("isDefault", a.get("prstate"));
                }
                return map("msg", "设置成功");
            case "profile/delete": profiles.remove(find(profiles, "flowid", s(p, "flowid"), "地址不存在")); return map("msg", "删除成功");
            case "order/list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> o : orders) if (s(p, "ostate").isEmpty() || s(p, "ostate").equals(o.get("ostate"))) r.add(o);
                return map("orderList", page(r, p));
            }
            case "order/detail": {
                Map<String, Object> o = find(orders, "billno", s(p, "billno"), "订单不存在");
                List<Map<String, Object>> pays = new ArrayList<>();
                for (Map<String, Object> pay : list(d, "payList")) if (o.get("billno").equals(pay.get("billno"))) pays.add(pay);
                return map("order", o, "detail", o.get("detail"), "payList", pays);
            }
            case "order/ensure": {
                Map<String, Object> seller = (Map<String, Object>) d.get("seller");
                List<Map<String, Object>> detail = new ArrayList<>();
                long total = 0;
                for (Map<String, Object> line : (List<Map<String, Object>>) p.get("detail")) {
                    Map<String, Object> g = find(goods, "billno", s(line, "billno"), "商品不存在");
                    long money = Long.parseLong(s(g, "retailprice")) * Long.parseLong(s(line, "num"));
                    total += money;
                    detail.add(map("billno", g.get("billno"), "detailinfo", g.get("listedinfo"), "dealmoney", String.valueOf(money), "num", s(line, "num"),
                            "standard", g.get("standard"), "filefullname", g.get("filefullname")));
                }
                String billno = "D" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + SEQ.incrementAndGet();
                Map<String, Object> o = map("billno", billno, "sellercustno", s(p, "sellercustno"), "sellercustnm", seller.get("custname"), "iscontract", "0",
                        "ostate", "99", "bidnum", String.valueOf(total), "contractpath", "contract/" + billno + ".pdf", "contractpath1", "contract/" + billno + "-1.pdf",
                        "crttime", now(), "endtime", "1800", "consignee", s(p, "consignee"), "consigneetelphone", s(p, "consigneetelphone"),
                        "consigneeaddr", s(p, "consigneeaddr"), "remarks", s(p, "remarks"), "delnmode", s(p, "delnmode"), "logisticsno", "", "deliverylogistics", "", "detail", detail);
                orders.add(0, o);
                return o;
            }
            case "order/close": find(orders, "billno", s(p, "billno"), "订单不存在").put("ostate", "8"); return map("msg", "关闭成功");
            case "order/delete": orders.remove(find(orders, "billno", s(p, "billno"), "订单不存在")); return map("msg", "删除成功");
            case "contract/sign": { // a signed order waits for payment
                Map<String, Object> o = find(orders, "billno", s(p, "billno"), "订单不存在");
                o.put("iscontract", "1");
                o.put("ostate", "1");
                return map("msg", "签署成功");
            }
            case "contract/detail": {
                Map<String, Object> o = find(orders, "billno", s(p, "billno"), "订单不存在");
                List<String> names = new ArrayList<>();
                int term = 0;
                for (Map<String, Object> line : list(o, "detail")) {
                    names.add(s(line, "detailinfo"));
                    Map<String, Object> g = goods.stream().filter(x -> x.get("billno").equals(line.get("billno"))).findFirst().orElse(line);
                    term = Math.max(term, s(g, "term").isEmpty() ? 0 : Integer.parseInt(s(g, "term")));
                }
                String no = s(o, "billno").substring(1);
                return map("detail", map("contractno", "HT" + no, "contractno_xs", "XS" + no, "contractno_zl", "ZL" + no, "partyb", o.get("sellercustnm"),
                        "bidnum", o.get("bidnum"), "term", term + "个月", "goodsname", String.join("、", names), "temps", d.get("contractTemps")));
            }
            case "order/balancePay": {
                Map<String, Object> o = find(orders, "billno", s(p, "billno"), "订单不存在");
                if (!password(p, "trdpwd").equals(user.get("trdpwd"))) throw new Refused(1005, "交易密码错误");
                long amount = Long.parseLong(s(o, "bidnum"));
                if (amount > Long.parseLong(s(fund, "useamt"))) throw new Refused(1008, "账户余额不足");
                balance(fund, -amount);
                flows.add(0, map("flowtype", "PAYMENT", "flowmoney", String.valueOf(amount), "fstate", "1", "ocustname", o.get("sellercustnm"), "crtstamp", now()));
                paid(d, o, "1");
                return fundInfo(fund);
            }
            case "order/fastPayVerifyCode": {
                find(orders, "billno", s(p, "billno"), "订单不存在");
                String serial = "PS" + SEQ.incrementAndGet(), mob = s(find(cards, "accid", s(p, "accid"), "银行卡不存在"), "mobno");
                sms(mob, serial);
                pending().put(serial, p);
                return map("payserial", serial, "moble", mob);
            }
            case "order/fastPayVerify": {
                check(s(p, "payserial"), null, s(p, "smscode"));
                paid(d, find(orders, "billno", s(pending().remove(s(p, "payserial")), "billno"), "订单不存在"), "6");
                return map("msg", "支付成功");
            }
            case "fund": return fundInfo(fund);
            case "fund/bankCards": {
                String accsn = s(p, "accsn");
                List<Map<String, Object>> r = new ArrayList<>();
                // "3" is both a top-up and a withdrawal card; "D" (a transfer account) is listed with either
                for (Map<String, Object> c : cards) if (accsn.isEmpty() || accsn.equals(c.get("accsn")) || "3".equals(c.get("accsn")) || "D".equals(c.get("accsn"))) r.add(c);
                // a GET (requestGetStringData) reads the whole body as a list; a POST reads cardList
                return "GET".equals(ex.getRequestMethod()) ? r : map("cardList", r);
            }
            case "fund/openBank": {
                Map<String, Object> bank = bank(s(p, "accid"));
                return map("opnbnkname", bank.get("opnbnknm"), "opnbnkid", bank.get("opnbnkid"));
            }
            case "fund/bindFastCode": {
                bank(s(p, "accid"));
                if (cards.stream().anyMatch(c -> s(p, "accid").equals(c.get("accid")))) throw new Refused(1009, "该银行卡已绑定");
                String bindno = "BN" + SEQ.incrementAndGet();
                sms(s(p, "moble"), bindno);
                pending().put(bindno, p);
                return map("bindno", bindno, "moble", s(p, "moble"));
            }
            case "fund/bindFastCard": {
                check(s(p, "bindno"), null, s(p, "smscode"));
                Map<String, Object> req = pending().remove(s(p, "bindno"));
                cards.add(card(s(req, "accid"), "1", s(req, "moble"), s(req, "accname")));
                return map("msg", "绑卡成功");
            }
            case "fund/deleteCard": cards.remove(find(cards, "accid", s(p, "accid"), "银行卡不存在")); return map("msg", "解绑成功");
            case "fund/bindWithdrawCard": {
                Map<String, Object> card = find(cards, "accid", s(p, "accid"), "银行卡不存在");
                for (Map<String, Object> c : cards) if ("3".equals(c.get("accsn")) || "2".equals(c.get("accsn"))) c.put("accsn", "1");
                card.put("accsn", "3");
                for (String k : BRANCH) card.put(k, s(p, k));
                return map("msg", "绑定成功");
            }
            case "fund/faseVerifyCode": {
                String serial = "FS" + SEQ.incrementAndGet(), mob = s(find(cards, "accid", s(p, "accid"), "银行卡不存在"), "mobno");
                fen(s(p, "amount"));
                sms(mob, serial);
                pending().put(serial, p);
                return map("fserial", serial, "moble", mob);
            }
            case "fund/fastPay": {
                check(s(p, "fserial"), null, s(p, "smscode"));
                long amount = fen(s(pending().remove(s(p, "fserial")), "amount"));
                balance(fund, amount);
                flows.add(0, map("flowtype", "FAST_T", "flowmoney", String.valueOf(amount), "fstate", "1", "ocustname", user.get("bcustname"), "crtstamp", now()));
                return map("msg", "充值成功");
            }
            case "fund/withdraw": {
                if (p.containsKey("trdpwd") && !password(p, "trdpwd").equals(user.get("trdpwd"))) throw new Refused(1005, "交易密码错误");
                long amount = fen(s(p, "amount"));
                if (amount > Long.parseLong(s(fund, "useamt"))) throw new Refused(1008, "可提现余额不足");
                balance(fund, -amount);
                flows.add(0, map("flowtype", "OUT_W", "flowmoney", String.valueOf(amount), "fstate", "0", "ocustname", user.get("bcustname"), "crtstamp", now()));
                return map("msg", "提现申请已提交");
            }
            case "fund/flow": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> f : flows) {
                    String day = s(f, "crtstamp").substring(0, 10);
                    if ((s(p, "flowtype").isEmpty() || s(p, "flowtype").equals(f.get("flowtype")) || "INMNY".equals(s(p, "flowtype")) && TOPUPS.contains(f.get("flowtype")))
                            && (s(p, "startdate").isEmpty() || day.compareTo(s(p, "startdate")) >= 0) && (s(p, "enddate").isEmpty() || day.compareTo(s(p, "enddate")) <= 0)) r.add(f);
                }
                return map("flowList", page(r, p));
            }
            case "fund/openBankWD": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> w : list(d, "branches")) if (s(p, "bankid").equals(w.get("opnbnkid")) && s(p, "citycode").equals(w.get("citycode"))) r.add(w);
                return map("wdList", r);
            }
            case "custCard/allOpenBank": return map("bankList", d.get("banks"));
            case "inmny/union": return map("url", "https://app.example/appser/static/union_pay.html");
            case "secure/trdpwd/state": return map("state", user.get("trdpwdsta"));
            case "identify/prsn": {
                String serial = "SN" + SEQ.incrementAndGet();
                sms(s(p, "phone"), serial);
                return map("retMap", map("serialno", serial), "moble", s(p, "phone"));
            }
            case "identify/prsnsub": {
                check(s(p, "serialno"), null, s(p, "actiinfo"));
                Map<String, Object> card = card(s(p, "accid"), "3", s(p, "phone"), s(p, "custName"));
                for (String k : BRANCH) card.put(k, s(p, k));
                me.putAll(map("name", s(p, "custName"), "bcustname", s(p, "custName"), "crtno", s(p, "crtNo"), "bnkeid", s(p, "accid"), "cmpauth", "2", "accountstate", "1"));
                cards.removeIf(c -> s(p, "accid").equals(c.get("accid")));
                cards.add(card);
                return map("msg", "认证成功");
            }
            case "info/openAcc": me.put("accountstate", "1"); return map("msg", "开户成功");
            case "saleMan/invite": return map("invitecode", d.get("invitecode"));
            case "saleMan/myInfo": {
                List<Map<String, Object>> custs = list(d, "custList");
                return map("myInfo", map("custcount", String.valueOf(custs.size()),
                        "sumcount", String.valueOf(custs.stream().mapToLong(c -> Long.parseLong(s(c, "sumcount"))).sum()),
                        "sumbidnum", String.valueOf(custs.stream().mapToLong(c -> Long.parseLong(s(c, "sumbidnum"))).sum())));
            }
            case "saleMan/myCust": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> c : list(d, "custList")) {
                    if ((s(p, "isval").isEmpty() || s(p, "isval").equals(c.get("isval")))
                            && (s(c, "username").contains(s(p, "querycon")) || s(c, "tel").contains(s(p, "querycon")))) r.add(c);
                }
                return map("custList", page(r, p));
            }
            case "saleMan/myStatistical": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> m : list(d, "myList")) {
                    if (s(m, "groupdate").compareTo(s(p, "startdate")) >= 0 && s(m, "groupdate").compareTo(s(p, "enddate")) <= 0) r.add(m);
                }
                return map("myList", r);
            }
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

    private static String token(String tel) {
        String t = "tk-" + SEQ.incrementAndGet();
        Backend.<Map<String, String>>get("tokens").put(t, tel);
        return t;
    }

    private static String header(HttpExchange ex, String name) {
        return String.valueOf(ex.getRequestHeaders().getFirst(name));
    }

    /** The data set's user or a registered account with this phone, else null. */
    private static Map<String, Object> account(String tel) {
        return account("tel", tel);
    }

    /** The data set's user or else the first registered account whose key holds value, else null. */
    private static Map<String, Object> account(String key, String value) {
        if (value.equals(user().get(key))) return user();
        for (Map<String, Object> a : list(get("data"), "accounts")) if (value.equals(a.get(key))) return a;
        return null;
    }

    /** Makes a code for key (phone|type, or the serial of a pending request) and "sends" it to the phone. */
    private static void sms(String tel, String key) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Backend.<Map<String, String>>get("codes").put(key, code);
        state().put("lastCode", code);
        System.out.println("SMS to " + tel + ": 验证码 " + code + " (" + key + ")");
    }

    /** Accepts the code sent for key (or, without one, for any phone with that type) once; else refuses. */
    private static void check(String key, String suffix, String code) {
        Map<String, String> codes = get("codes");
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if ((key != null ? e.getKey().equals(key) : e.getKey().endsWith(suffix)) && e.getValue().equals(code)) {
                codes.remove(e.getKey());
                return;
            }
        }
        throw new Refused(1010, "验证码错误");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> pending() {
        return (Map<String, Map<String, Object>>) state().computeIfAbsent("pending", k -> new ConcurrentHashMap<>());
    }

    /** The bank a card number belongs to, by its leading digits in the stand-in's bank table. */
    private static Map<String, Object> bank(String accid) {
        for (Map<String, Object> b : list(get("data"), "banks")) {
            for (Object bin : (List<Object>) b.get("bins")) if (accid.replace(" ", "").startsWith(String.valueOf(bin))) return b;
        }
        throw new Refused(1011, "暂不支持该银行卡");
    }

    /** A fast-pay card of the bank its number belongs to. */
    private static Map<String, Object> card(String accid, String accsn, String mobno, String name) {
        Map<String, Object> bank = bank(accid);
        return map("accid", accid, "opnbnknm", bank.get("opnbnknm"), "opnbnkid", bank.get("opnbnkid"), "letter", bank.get("letter"),
                "accsn", accsn, "type", "100", "mobno", mobno, "bcustname", name, "logopath", bank.get("logopath"));
    }

    private static void paid(Map<String, Object> d, Map<String, Object> order, String method) {
        order.put("ostate", "5");
        list(d, "payList").add(map("billno", order.get("billno"), "paytime", now(), "paymentmethod", method, "payamt", order.get("bidnum"),
                "ostate", "1", "pdffileurl", "receipt/" + order.get("billno") + ".pdf"));
    }

    private static void balance(Map<String, Object> fund, long fen) {
        String amount = String.valueOf(Long.parseLong(s(fund, "useamt")) + fen);
        fund.put("useamt", amount);
        fund.put("totalamt", String.valueOf(Long.parseLong(amount) + Long.parseLong(s(fund, "frzamt"))));
    }

    private static Map<String, Object> fundInfo(Map<String, Object> fund) {
        Map<String, Object> r = new LinkedHashMap<>(fund);
        r.put("useAmt", fund.get("useamt"));
        return r;
    }

    /** An amount in yuan as typed ("258.56") in fen; a bad amount is refused. */
    private static long fen(String yuan) {
        try {
            long fen = new BigDecimal(yuan).movePointRight(2).longValueExact();
            if (fen > 0) return fen;
        } catch (RuntimeException ignored) {
        }
        throw new Refused(1012, "金额不正确");
    }

    private static String password(Map<String, Object> p, String key) {
        try {
            return new String(rsa(s(p, key)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Decrypts what the app's RSAUtils encrypted with server.publicKey (PKCS#1 blocks, Base64). */
    private static byte[] rsa(String base64) {
        try {
            KeyPair keys = get("keys");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] in = Base64.getDecoder().decode(base64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 128) out.write(cipher.doFinal(in, i, Math.min(128, in.length - i)));
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** AES/ECB/PKCS5Padding with a text key, as the app's AESHelper. */
    private static byte[] aes(String key, int mode, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(Base64.getDecoder().decode(base64));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Page "currentpage" (from 1) of "pagesize" rows (10 when not sent). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, Object> p) {
        int size = s(p, "pagesize").isEmpty() ? 10 : Integer.parseInt(s(p, "pagesize"));
        int from = ((s(p, "currentpage").isEmpty() ? 1 : Integer.parseInt(s(p, "currentpage"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value, String missing) {
        for (Map<String, Object> r : rows) if (value.equals(String.valueOf(r.get(key)))) return r;
        throw new Refused(1013, missing);
    }

    /** A request or data value as text; absent and "null" give "". */
    private static String s(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null || "null".equals(v) ? "" : String.valueOf(v);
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

    private static Map<String, Object> query(String raw) {
        Map<String, Object> q = new HashMap<>();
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
                return GSON.fromJson(r, MAP);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: data.json not found", e);
        }
    }
}
