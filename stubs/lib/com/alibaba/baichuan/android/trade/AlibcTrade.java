// Plain stand-in for Baichuan's AlibcTrade: trade is not rebuilt; opening a page answers onFailure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {
    private static final int UNAVAILABLE = -1;
    private static final String MESSAGE = "交易服务不可用";

    private AlibcTrade() {
    }

    /**
     * Both methods here call onFailure at once with code -1 and return -1 without opening
     * anything, unlike Baichuan's AlibcTrade, which opens the trade page.
     */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                           AlibcTradeCallback callback) {
        callback.onFailure(UNAVAILABLE, MESSAGE);
        return UNAVAILABLE;
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        callback.onFailure(UNAVAILABLE, MESSAGE);
        return UNAVAILABLE;
    }
}
