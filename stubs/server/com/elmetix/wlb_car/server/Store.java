/*
 * Backend stand-in: the in-memory state of the stand-in server. Tables of JSON records (fastjson
 * JSONObject), loaded from seed.json, whose keys are the app's model field names. Times in the seed
 * may be written relative to now ("@-2d", "@+30d", "@-3h", "@0") and are turned into
 * "yyyy-MM-dd HH:mm:ss" on load.
 */
package com.elmetix.wlb_car.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Store {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern REL = Pattern.compile("@([+-]?\\d+)([dhm]?)");

    final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    /** Single values of the seed (rules, rates): every top-level entry that is not a list. */
    public final JSONObject settings = new JSONObject();

    /** Loads seed.json from next to this class (class path), else from stubs/server in the checkout. */
    public static Store seed() {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            text = in != null ? read(in)
                    : new String(Files.readAllBytes(Paths.get(System.getProperty("wlb.seed",
                    "stubs/server/com/elmetix/wlb_car/server/seed.json"))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        return new Store(text);
    }

    public Store(String seedJson) {
        JSONObject root = JSON.parseObject(seedJson, Feature.OrderedField);
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) e.getValue()) rows.add(resolve((JSONObject) o));
                tables.put(e.getKey(), rows);
            } else {
                settings.put(e.getKey(), e.getValue());
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JSONObject resolve(JSONObject o) {
        for (Map.Entry<String, Object> e : o.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String && REL.matcher((String) v).matches()) e.setValue(time((String) v));
            else if (v instanceof JSONObject) resolve((JSONObject) v);
        }
        return o;
    }

    /** "@-2d" → now minus two days, formatted; "@0" → now. */
    static String time(String rel) {
        Matcher m = REL.matcher(rel);
        if (!m.matches()) return rel;
        long n = Long.parseLong(m.group(1));
        long unit = "h".equals(m.group(2)) ? 3600_000L : "m".equals(m.group(2)) ? 60_000L : 86400_000L;
        return now(System.currentTimeMillis() + n * unit);
    }

    static String now() {
        return now(System.currentTimeMillis());
    }

    static String now(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    static Date date(Object v) {
        if (v == null) return null;
        try {
            return new SimpleDateFormat(TIME).parse(v.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public JSONObject first(String table, Predicate<JSONObject> p) {
        for (JSONObject o : table(table)) if (p.test(o)) return o;
        return null;
    }

    public JSONObject byId(String table, Object id) {
        if (id == null) return null;
        String s = id.toString();
        return first(table, o -> s.equals(o.getString("id")));
    }

    /** Adds the record with the next free numeric id (kept as text, as the app's ids are). */
    public JSONObject insert(String table, JSONObject o) {
        long max = 0;
        for (JSONObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.getString("id")));
            } catch (Exception ignored) {
            }
        }
        o.put("id", String.valueOf(max + 1));
        if (!o.containsKey("gmtCreate")) o.put("gmtCreate", now());
        table(table).add(o);
        return o;
    }

    public boolean remove(String table, Object id) {
        return id != null && table(table).removeIf(o -> id.toString().equals(o.getString("id")));
    }

    /** A copy of the record with only the given keys (those present). */
    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(true);
        if (o == null) return r;
        for (String k : keys) if (o.containsKey(k)) r.put(k, o.get(k));
        return r;
    }
}
