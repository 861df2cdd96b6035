/* Part of the stand-in backend (stubs/server): the in-memory data of the stand-in of the app's web API, seeded from
 * stubs/server/seed.json; writes change it so that later reads show them. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final JSONObject db;
    /** Phone number to the last verification code sent to it. */
    private final Map<String, String> codes = new HashMap<>();

    Store(File seed) {
        try {
            db = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("no seed data at " + seed.getAbsolutePath(), e);
        }
        File[] parts = seed.getAbsoluteFile().getParentFile().listFiles();
        for (File part : parts == null ? new File[0] : parts) {
            if (part.getName().startsWith("seed-") && part.getName().endsWith(".json")) {
                merge(part);
            }
        }
    }

    /** Adds the tables of one more seed file (seed-AREA.json beside seed.json): rows to tables, other values as they are. */
    private void merge(File part) {
        JSONObject more;
        try {
            more = JSON.parseObject(new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("can't read seed data " + part, e);
        }
        for (Map.Entry<String, Object> e : more.entrySet()) {
            if (e.getValue() instanceof JSONArray && db.get(e.getKey()) instanceof JSONArray) {
                db.getJSONArray(e.getKey()).addAll((JSONArray) e.getValue());
            } else {
                db.put(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    public synchronized JSONObject find(String table, String field, Object value) {
        List<JSONObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value == null || String.valueOf(value).equals(row.getString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized JSONObject add(String table, JSONObject row) {
        if (row.getString("id") == null) {
            long max = 0;
            for (Object o : table(table)) {
                Long id = ((JSONObject) o).getLong("id");
                max = Math.max(max, id == null ? 0 : id);
            }
            row.put("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    public synchronized JSONObject config(String name) {
        return db.getJSONObject(name);
    }

    /** The code sent last to this phone by the code request, as the user would read it from the text message. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    synchronized void putCode(String phone, String code) {
        codes.put(phone, code);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time in epoch seconds as the screens show it, yyyy-MM-dd HH:mm. */
    static String time(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    /** Page (counted from 1) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** A copy of the row with only the given fields (those it has). */
    static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            if (row.containsKey(f)) {
                out.put(f, row.get(f));
            }
        }
        return out;
    }
}
