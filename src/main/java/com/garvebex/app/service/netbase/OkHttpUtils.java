/*
 * Sends form-style HTTP requests through one shared OkHttp client. requestString stamps device and
 * app fields into the caller's parameter map, then hands off to baseGet or basePost. Each of these
 * builds its request on a fresh thread and enqueues it, so the Callback runs later on OkHttp's
 * dispatcher thread, not the caller's. GET sends the parameters as an encoded query string, POST
 * as a form body.
 */
package com.garvebex.app.service.netbase;

import android.content.Context;
import android.os.Handler;

import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.support.utils.SystemUtil;
import com.garvebex.app.support.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {
    /**
     * One client serves every request, so connections and threads are pooled together.
     */
    public static OkHttpClient client = new OkHttpClient();
    public static Handler handler = new Handler();


    /**
     * The params map is changed before anything else, so it must be mutable, and the device fields
     * are added even when context is null and nothing is sent. A method other than Get or Post
     * sends nothing, and exceptions raised while starting a request are only printed.
     */
    public static void requestString(Context context, HttpMethod method, String loadurl, Map<String, String> params, Callback calllback) {
        params.put("devicename", SystemUtil.getSystemModel());
        params.put("devicetoken", Utility.getImeiCode());
        params.put("devicetype", "2");
        params.put("channel", "xiaomi");
        params.put("version", "4.9.0");
        if (context == null)
            return;
        if (loadurl != null) {
            loadurl.equals("");
        }
        try {
            switch (method) {
                case Get:
                    baseGet(context, loadurl, params, calllback);
                    break;
                case Post:
                    basePost(context, loadurl, params, calllback);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the rest, this is an instance method, and it sends a bare GET with no added
     * parameters and no encoding.
     */
    public void jdGet(final String url, final Callback callback) {
        new Thread(new Runnable() {
            public void run() {
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                client.newCall(request).enqueue(callback);
            }
        }).start();
            
    }

    /**
     * The URL is built inside the worker thread, so the map must not change until that thread has
     * read it.
     */
    private static void baseGet(Context context, final String url, final Map<String, String> map, final Callback callback) {
        new Thread(new Runnable() {
            public void run() {
                // A null value turns into the text "null" through String.valueOf before it is
                // encoded.
                Set<String> keySet = map.keySet();
                String loadurl = "" + url;
                // Each pair is appended as key=value with the value URL-encoded, in map iteration order:
                // '?' first unless the URL already has one, '&' after. E.g. "a/b" with {x=1, y=2}
                // gives "a/b?x=1&y=2".
                for (String key : keySet) {
                    if (loadurl.contains("?")) {
                        loadurl = loadurl + "&" + key + "=" + encodeValue(String.valueOf(map.get(key)));
                    } else {
                        loadurl = loadurl + "?" + key + "=" + encodeValue(String.valueOf(map.get(key)));
                    }
                }
                Request request = new Request.Builder()
                        .url(loadurl)
                        .get()
                        .build();
                client.newCall(request).enqueue(callback);
            }
        }).start();
    }

    /**
     * Uses UTF-8 form encoding, so a space becomes "+"; if the charset were rejected, the raw
     * value would be returned unencoded.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static void basePost(Context context, final String url, final Map<String, String> map, final Callback callback) {

        new Thread(new Runnable() {
            public void run() {
                Set<String> keySet = map.keySet();
                FormBody.Builder builder = new FormBody.Builder();
                // Values go in unencoded because FormBody applies form encoding itself.
                for (String key : keySet) {
                    builder.add(key, map.get(key));
                }
                RequestBody body = builder.build();
                Request request = new Request.Builder().url(url).post(body).build();
                client.newCall(request).enqueue(callback);
            }
        }).start();

    }
}
