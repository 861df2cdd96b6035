package com.garvebex.app.support.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * The callback types of the app's requests, and the upload of form data with image entries.
 */
public class RestHttpUtils {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Receives the raw body; a failure brings the HTTP status (0 when nothing came back).
     */
    public interface RestStringHandlers {
        void onStart();

        void onSuccess(String response);

        void onFailed(int statusCode, String response, Throwable error);

        void onCancel();
    }

    /**
     * Receives the raw body.
     */
    public interface RestHttpHandlers {
        void onStart();

        void onSuccess(String response);

        void onFailed();
    }

    /**
     * Receives the body parsed into T; an unreadable body counts as a failure.
     */
    public interface RestHttpHandler<T> {
        void onStart();

        void onSuccess(T result);

        void onFailed();
    }

    public static void uploadImage(String url, RequestParams params, TextHttpResponseHandler handler) {
        client.post(url, params, handler);
    }
}
