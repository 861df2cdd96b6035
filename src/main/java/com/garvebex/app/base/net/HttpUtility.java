/*
 * Performs one HTTP request per call and returns the whole body as a UTF-8 string. Parameters are
 * form-encoded once, then put in the URL for non-POST calls or written as the body for POST. A
 * non-2xx status or an I/O error surfaces as XException, and an opened connection is disconnected
 * in every case.
 */
package com.garvebex.app.base.net;

import com.garvebex.app.base.error.XException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP requests for the callers that already run off the main thread.
 */
public class HttpUtility {
    private static final int DEFAULT_TIMEOUT = 20000;
    private static HttpUtility instance;

    private HttpUtility() {
    }

    /**
     * Created on first call; synchronized so concurrent first calls build only one instance.
     */
    public static synchronized HttpUtility getInstance() {
        if (instance == null) {
            instance = new HttpUtility();
        }
        return instance;
    }

    public String executeNormalTask(HttpMethod method, String url, Map<String, ?> params) throws XException {
        return executeNormalTask(DEFAULT_TIMEOUT, method, url, params);
    }

    /**
     * The timeout is in milliseconds and applies separately to connecting and to reading.
     */
    public String executeNormalTask(int timeout, HttpMethod method, String url, Map<String, ?> params) throws XException {
        HttpURLConnection conn = null;
        try {
            String query = encode(params);
            boolean post = method == HttpMethod.Post;
            // Non-POST queries are joined with ? or & depending on whether the URL already has a
            // query; for example /list?page=1 with q=a b becomes /list?page=1&q=a+b.
            String target = post || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // XException is not an IOException, so it passes the catch below unchanged; its
            // message holds the code and the URL without the query.
            if (code < 200 || code >= 300) {
                throw new XException("HTTP " + code + " " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            throw new XException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Entries with a null key or value are dropped; the order follows the map's iteration
            // order.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
