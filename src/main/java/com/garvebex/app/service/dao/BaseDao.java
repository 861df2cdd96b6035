/*
 * Sends every asynchronous request through one shared loopj client. The public static helpers
 * choose GET or POST and a handler adapter, send() issues the call, and MainThreadHandler turns
 * the raw bytes into a string. The adapter then either passes the string on or parses it with
 * fastjson into the requested type. The blocking helpers go through HttpUtility instead and return
 * null on failure. Subclasses build endpoints on top and use the page field for paging and the
 * Gson instance for their own parsing.
 */
package com.garvebex.app.service.dao;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.garvebex.app.base.error.XException;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.HttpUtility;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.support.utils.RestHttpUtils;

import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Sends the app's requests with loopj and hands the answers to the handlers on the main thread.
 * The typed results are parsed with fastjson; "data" of a CommonJson, ListJson or LinkListJson is
 * read as the class given.
 */
public class BaseDao {
    /**
     * One client for the whole process, shared by all subclasses; any setting changed on it, such
     * as timeouts, headers or cookies, applies to every later request.
     */
    protected static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Starts at 1. Subclasses read it when they build paged requests, so setPage must be called
     * before such a request to fetch another page.
     */
    protected int page = 1;
    /**
     * Used by subclasses for parsing that does not go through fastjson, as with the geocoder
     * answer in GetAddressDao.
     */
    protected Gson gson = new Gson();

    public BaseDao() {
    }

    /**
     * The activity is ignored; this overload only lets subclasses keep a constructor that takes an
     * Activity.
     */
    public BaseDao(Activity activity) {
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Unlike the other overloads, this one hands the failure's status code, body text and
     * throwable to the handler, and it also forwards cancellation.
     */
    public static void baseResult(Context context, HttpMethod method, String url, RequestParams params,
                                  final RestHttpUtils.RestStringHandlers handler) {
        send(context, method, url, params, new MainThreadHandler() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            void onBody(String body) {
                handler.onSuccess(body);
            }

            @Override
            void onError(int statusCode, String body, Throwable error) {
                handler.onFailed(statusCode, body, error);
            }

            @Override
            public void onCancel() {
                handler.onCancel();
            }
        });
    }

    /**
     * Passes on only the body on success and a bare failure signal; stringHandler drops the status
     * code and body of a failed request.
     */
    public static void baseResult(Context context, HttpMethod method, String url, RequestParams params,
                                  RestHttpUtils.RestHttpHandlers handler) {
        send(context, method, url, params, stringHandler(handler));
    }

    public static void baseResult(Context context, HttpMethod method, String url, RestHttpUtils.RestHttpHandlers handler) {
        send(context, method, url, null, stringHandler(handler));
    }

    /**
     * With a null context, loopj does not group the request under any context, so cancelling
     * requests by context cannot reach it.
     */
    public static void baseResult(HttpMethod method, String url, RequestParams params, RestHttpUtils.RestHttpHandlers handler) {
        send(null, method, url, params, stringHandler(handler));
    }

    /**
     * Parses into FastBean itself whatever T is, so the handler always receives a plain FastBean
     * instance.
     */
    public static <T extends FastBean> void getFastBeanResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler) {
        send(null, HttpMethod.Get, url, params, parsingHandler(handler, FastBean.class));
    }

    public static <T extends FastBean> void postFastBeanResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler) {
        send(null, HttpMethod.Post, url, params, parsingHandler(handler, FastBean.class));
    }

    /**
     * Sends a GET and parses into CouponJson, not CommonJson.
     */
    public static <T extends CouponJson> void getCommonResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler) {
        send(null, HttpMethod.Get, url, params, parsingHandler(handler, CouponJson.class));
    }

    /**
     * clazz is the class that "data" is read as. For example, String.class makes data a String,
     * and Object.class leaves data in fastjson's generic form, such as a JSONObject.
     */
    public static <T extends CommonJson> void postCommonResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler, Class<?> clazz) {
        send(null, HttpMethod.Post, url, params, parsingHandler(handler, typeOf(CommonJson.class, clazz)));
    }

    public static <T extends ListJson> void getListResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler, Class<?> clazz) {
        send(null, HttpMethod.Get, url, params, parsingHandler(handler, typeOf(ListJson.class, clazz)));
    }

    public static <T extends ListJson> void postListResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler, Class<?> clazz) {
        send(null, HttpMethod.Post, url, params, parsingHandler(handler, typeOf(ListJson.class, clazz)));
    }

    public static <T extends LinkListJson> void getLinkListResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler, Class<?> clazz) {
        send(null, HttpMethod.Get, url, params, parsingHandler(handler, typeOf(LinkListJson.class, clazz)));
    }

    public static <T extends LinkListJson> void postLinkListResult(String url, RequestParams params, RestHttpUtils.RestHttpHandler<T> handler, Class<?> clazz) {
        send(null, HttpMethod.Post, url, params, parsingHandler(handler, typeOf(LinkListJson.class, clazz)));
    }

    /**
     * Blocking; null when the request fails or the body is unreadable.
     */
    public <T> CommonJson<T> getMapperJson(String url, HashMap<String, String> map) {
        return mapperJson(HttpMethod.Get, url, map);
    }

    /**
     * Blocking; null when the request fails or the body is unreadable.
     */
    public <T> CommonJson<T> postMapperJson(String url, HashMap<String, String> map) {
        return mapperJson(HttpMethod.Post, url, map);
    }

    /**
     * The body of a GET, blocking; null when the request fails.
     */
    public String getStringFromUrl(String url) {
        // Only XException is caught here; unlike in mapperJson, a runtime exception from the call
        // reaches the caller.
        try {
            return HttpUtility.getInstance().executeNormalTask(HttpMethod.Get, url, null);
        } catch (XException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses into the raw CommonJson with no type given for data, so data comes back in fastjson's
     * generic form whatever T is, and the cast is unchecked. RuntimeException is caught so that a
     * malformed body ends in null, the same as a failed request.
     */
    @SuppressWarnings("unchecked")
    private static <T> CommonJson<T> mapperJson(HttpMethod method, String url, HashMap<String, String> map) {
        try {
            String result = HttpUtility.getInstance().executeNormalTask(method, url, map);
            return (CommonJson<T>) JSON.parseObject(result, CommonJson.class);
        } catch (XException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the generic type wrapper<clazz>. For example, typeOf(ListJson.class,
     * CatagerogyBean.class) stands for ListJson<CatagerogyBean>, which tells fastjson to read the
     * type parameter's field as CatagerogyBean.
     */
    private static Type typeOf(Class<?> wrapper, Class<?> clazz) {
        return new ParameterizedTypeImpl(new Type[]{clazz}, null, wrapper);
    }

    /**
     * Any method other than Post, null included, goes out as a GET. params may be null.
     */
    private static void send(Context context, HttpMethod method, String url, RequestParams params,
                             AsyncHttpResponseHandler handler) {
        if (method == HttpMethod.Post) {
            client.post(context, url, params, handler);
        } else {
            client.get(context, url, params, handler);
        }
    }

    /**
     * Reports a failure without its status code or body, so callers of these overloads cannot tell
     * an HTTP error from a network error. onCancel is not overridden here, so cancellation reaches
     * no callback of the caller.
     */
    private static MainThreadHandler stringHandler(final RestHttpUtils.RestHttpHandlers handler) {
        return new MainThreadHandler() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            void onBody(String body) {
                handler.onSuccess(body);
            }

            @Override
            void onError(int statusCode, String body, Throwable error) {
                handler.onFailed();
            }
        };
    }

    private static <T> MainThreadHandler parsingHandler(final RestHttpUtils.RestHttpHandler<T> handler, final Type type) {
        return new MainThreadHandler() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            @SuppressWarnings("unchecked")
            void onBody(String body) {
                // A body that fastjson cannot parse, or one that parses to null, is reported
                // through onFailed, so onSuccess never receives null.
                T result = null;
                try {
                    result = (T) JSON.parseObject(body, type);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    handler.onFailed();
                } else {
                    handler.onSuccess(result);
                }
            }

            @Override
            void onError(int statusCode, String body, Throwable error) {
                handler.onFailed();
            }
        };
    }

    /**
     * Delivers on the main looper whichever thread started the request.
     */
    private abstract static class MainThreadHandler extends AsyncHttpResponseHandler {
        MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        abstract void onBody(String body);

        abstract void onError(int statusCode, String body, Throwable error);

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes with the handler's charset, UTF-8 unless changed. A null body decodes to
            // null, so onBody may receive null.
            onBody(TextHttpResponseHandler.getResponseString(responseBody, getCharset()));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The body of a failed request is decoded too, so the overload that takes
            // RestStringHandlers can pass the server's error text on.
            onError(statusCode, TextHttpResponseHandler.getResponseString(responseBody, getCharset()), error);
        }
    }
}
