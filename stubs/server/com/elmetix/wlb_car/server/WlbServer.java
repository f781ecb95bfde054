/*
 * Backend stand-in: a small working replacement for the app's server, on the JDK's
 * com.sun.net.httpserver. Started in-process on a free port (tests, the start command) or by main.
 * It checks the token and the sign of every /api call, answers from the state in Store (seeded from
 * seed.json) and the request, and also serves the map web calls, the line/warehouse/invite pages
 * and the legacy SMS calls. The paths live in one table (route → handler), filled by the area
 * classes CargoApi, LineApi, AccountApi, MainApi, MeTabApi, DealApi and WebApi.
 */
package com.elmetix.wlb_car.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class WlbServer {
    /** The salt the app puts before path + "POST" + timestamp + body when it signs a call. */
    public static final String SALT = "SIGN_SALT_PLACEHOLDER";

    /** An answer to one call: the value put under "data", or a page. */
    public interface Api {
        Object answer(Call c);
    }

    /** A refusal: answered as {message: text}. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    /** One uploaded file of a multipart call. */
    public static class Upload {
        public final String field, fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A page answer: {message, data, page{pageNum, pageSize, total, pages, hasNextPage}}. */
    static class Page {
        final Object data;
        final JSONObject page;

        Page(Object data, JSONObject page) {
            this.data = data;
            this.page = page;
        }
    }

    public static class Call {
        public final String path;
        public final Map<String, String> query, form;
        public final List<Upload> files;
        /** The JSON body (ApiRequest / ApiPageRequest), or for a multipart call {data: form "data"} (the sign covers that field's text). */
        public final JSONObject body;
        public JSONObject user;

        Call(String path, Map<String, String> query, JSONObject body, Map<String, String> form, List<Upload> files) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.form = form;
            this.files = files;
        }

        public Object data() {
            return body.get("data");
        }

        /** The data as an object (empty when none was sent). */
        public JSONObject obj() {
            Object d = data();
            if (d instanceof JSONObject) return (JSONObject) d;
            if (d instanceof String && ((String) d).startsWith("{")) return JSON.parseObject((String) d);
            return new JSONObject();
        }

        /** The data as text (an id, a number). */
        public String str() {
            Object d = data();
            return d == null ? null : d.toString();
        }

        public String userId() {
            return user.getString("id");
        }

        int pageNum() {
            Integer n = body.getInteger("pageNum");
            return n == null || n < 1 ? 1 : n;
        }

        int pageSize() {
            Integer n = body.getInteger("pageSize");
            return n == null || n < 1 ? 20 : n;
        }
    }

    /** Paths answered without a token (login, SMS, start parameters: added by the screens that call them). */
    final Set<String> open = new HashSet<>();
    final Map<String, Api> routes = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private HttpServer http;
    private ExecutorService executor;
    Store store;

    public WlbServer() {
        this(Store.seed());
    }

    public WlbServer(Store store) {
        this.store = store;
        CargoApi.register(this);
        LineApi.register(this);
        AccountApi.register(this);
        MainApi.register(this);
        MeTabApi.register(this);
        DealApi.register(this);
    }

    /** Starts on 127.0.0.1 and the given port (0: a free one). */
    public static WlbServer start(int port) {
        WlbServer s = new WlbServer();
        s.listen(port);
        return s;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        WlbServer s = start(port);
        System.out.println("wlb stand-in server on " + s.url() + " (run the app with -Dwlb.server=" + s.url() + ")");
        for (JSONObject u : s.store.table("users"))
            System.out.println("  user " + u.getString("mobilePhone") + "  token " + u.getString("token"));
    }

    void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "wlb-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Puts the state back to the seed. */
    public synchronized void reset() {
        store = Store.seed();
        smsCodes.clear();
    }

    public Store store() {
        return store;
    }

    /** Calls being answered now. */
    public boolean busy() {
        return busy.get() > 0;
    }

    /** The last code "sent" to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Keeps and prints a new code for the phone, as if it were sent by SMS. */
    String sendSms(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(phone, code);
        System.out.println("[wlb stand-in] SMS to " + phone + ": code " + code);
        return code;
    }

    public JSONObject user(String mobilePhone) {
        return store.first("users", u -> mobilePhone.equals(u.getString("mobilePhone")));
    }

    /** The user as login hands it to the app (UserResponse JSON), and the token to send. */
    public String userJson(String mobilePhone) {
        return AccountApi.userView(user(mobilePhone)).toJSONString();
    }

    public String token(String mobilePhone) {
        return user(mobilePhone).getString("token");
    }

    // ---- answering -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path, "UTF-8");
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                if (path.startsWith("/api/web/") || path.startsWith("/geocoder/") || path.startsWith("/place/")
                        || path.startsWith("/car/api/")) {
                    String[] r = WebApi.answer(this, path, query, new String(raw, StandardCharsets.UTF_8));
                    send(ex, r[0] == null ? 404 : 200, r[1], r[0] == null ? "not found" : r[0]);
                } else if (routes.containsKey(path) && "POST".equals(ex.getRequestMethod())) {
                    send(ex, 200, "application/json;charset=utf-8", api(ex, path, query, raw, type));
                } else {
                    System.out.println("[wlb stand-in] no answer for " + ex.getRequestMethod() + " " + path);
                    send(ex, 404, "text/plain;charset=utf-8", "not found: " + path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e));
        } finally {
            busy.decrementAndGet();
        }
    }

    private String api(HttpExchange ex, String path, Map<String, String> query, byte[] raw, String type) {
        String text = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        List<Upload> files = new ArrayList<>();
        String signed = text;
        JSONObject body;
        if (type != null && type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), form, files);
            signed = form.getOrDefault("data", "");
            body = new JSONObject();
            body.put("data", signed.isEmpty() ? null : JSON.parse(signed));
        } else {
            body = text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }
        Call c = new Call(path, query, body, form, files);
        String ts = ex.getRequestHeaders().getFirst("x-wlb-timestamp");
        String sign = ex.getRequestHeaders().getFirst("x-wlb-sign");
        if (ts == null || sign == null || !sign.equals(DigestUtils.md5Hex(SALT + path + "POST" + ts + signed)))
            return reply("签名错误", null);
        // An open path answers without a token too, but still knows a signed-in caller.
        String token = ex.getRequestHeaders().getFirst("X-Authorization");
        c.user = token == null || token.isEmpty() ? null : store.first("users", u -> token.equals(u.getString("token")));
        if (c.user == null && !open.contains(path)) return reply("登录已失效，请重新登录", null);
        try {
            return reply("", routes.get(path).answer(c));
        } catch (Refusal r) {
            return reply(r.getMessage(), null);
        }
    }

    private static String reply(String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("message", message);
        if (data instanceof Page) {
            r.put("data", ((Page) data).data);
            r.put("page", ((Page) data).page);
        } else {
            r.put("data", data);
        }
        return JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    // ---- helpers for the handlers ----------------------------------------------------------

    static Object refuse(String message) {
        throw new Refusal(message);
    }

    /** One page of the rows; wrap turns the page's rows into the "data" value. */
    static Page page(Call c, List<?> rows, Function<List<?>, Object> wrap) {
        int num = c.pageNum(), size = c.pageSize(), total = rows.size();
        int from = Math.min(total, (num - 1) * size), to = Math.min(total, from + size);
        JSONObject p = new JSONObject(true);
        p.put("pageNum", num);
        p.put("pageSize", size);
        p.put("total", total);
        p.put("pages", (total + size - 1) / size);
        p.put("hasNextPage", to < total);
        return new Page(wrap.apply(new ArrayList<>(rows.subList(from, to))), p);
    }

    static Page page(Call c, List<?> rows) {
        return page(c, rows, l -> l);
    }

    /** Wraps a page's rows under one key, as the list responses carry them. */
    static Function<List<?>, Object> under(String key) {
        return l -> {
            JSONObject o = new JSONObject(true);
            o.put(key, l);
            return o;
        };
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private static void multipart(byte[] raw, String boundary, Map<String, String> form, List<Upload> files) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) files.add(new Upload(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes));
            else if (name != null) form.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
