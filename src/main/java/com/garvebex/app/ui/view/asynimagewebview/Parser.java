package com.garvebex.app.ui.view.asynimagewebview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns a page's html into what the WebView shows: the html from downloadHtml (fetched from url
 * unless overridden), with pictures fitted to the page width.
 */
public class Parser {

    private static final String STYLE = "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style>";

    private final String url;
    private boolean failed;

    public Parser(String url, WebView webView, Context context) {
        this.url = url;
    }

    /**
     * Runs off the main thread.
     */
    public String downloadHtml() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Whether downloadHtml could not fetch the page (a network failure or an HTTP error).
     */
    public boolean isFailed() {
        return failed;
    }

    /**
     * The page to show for the given html, under the given title.
     */
    public String parse(String html, String title) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<title>" + (title == null ? "" : TextUtils.htmlEncode(title)) + "</title>" + STYLE
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }
}
