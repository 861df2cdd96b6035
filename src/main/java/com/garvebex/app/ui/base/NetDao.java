/*
 * Posts form params to a URL and forwards the reply to the JsonInterface. onStarted fires when the
 * request begins and the body text goes to onSuceess. On failure onnFailed is called bare, so the
 * status, body and error are dropped.
 */
package com.garvebex.app.ui.base;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.garvebex.app.myinterface.JsonInterface;

import org.apache.http.Header;

public class NetDao {
    /**
     * Static, so every NetDao shares one client and its settings.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public void postJsonResult(String url, RequestParams params, final JsonInterface jsonInterface) {
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                jsonInterface.onStarted();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                jsonInterface.onSuceess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                jsonInterface.onnFailed();
            }
        });
    }
}
