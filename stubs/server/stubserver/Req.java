/* Part of the stand-in backend (stubs/server): one request to the stand-in of the app's web API, with its parameters
 * from the query string and the form body (url-encoded or multipart, as loopj sends them). */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    /** A bad request: the answer is status 0 with this reason. */
    public static final class Fail extends RuntimeException {
        public Fail(String reason) {
            super(reason);
        }
    }

    public final Store store;
    public final String path;
    /** Parameters by name; "a[]" and "a[0]" count as "a", and repeated values are joined with commas. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(Store store, String path, String query, String contentType, byte[] body) {
        this.store = store;
        this.path = path;
        form(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && body[0] == '{') {
            for (Map.Entry<String, Object> e : JSON.parseObject(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                add(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    /** The first non-empty value among the given names, or null. */
    public String get(String... names) {
        for (String name : names) {
            String v = params.get(name);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    public String need(String name) {
        String v = get(name);
        if (v == null) {
            throw new Fail("缺少参数: " + name);
        }
        return v;
    }

    public int num(String name, int otherwise) {
        String v = get(name);
        try {
            return v == null ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数不是数字: " + name);
        }
    }

    /** The user whose key the request carries, or null. */
    public JSONObject userOrNull() {
        String key = get("userkey", "user_key", "userKey");
        return key == null ? null : store.find("users", "userKey", key);
    }

    public JSONObject user() {
        JSONObject u = userOrNull();
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    /** The user's address with this id. */
    public JSONObject address(JSONObject u, String id) {
        JSONObject a = store.find("addresses", "id", id);
        if (a == null || !a.getString("userid").equals(u.getString("id"))) {
            throw new Fail("收货地址不存在");
        }
        return a;
    }

    private void add(String name, String value) {
        int bracket = name.indexOf('[');
        if (bracket > 0) {
            name = name.substring(0, bracket);
        }
        String old = params.get(name);
        params.put(name, old == null ? value : old + "," + value);
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                add(decode(name), decode(value));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            String file = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                files.put(name, bytes);
                add(name, file);
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
