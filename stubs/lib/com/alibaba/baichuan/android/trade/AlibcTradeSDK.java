// Plain stand-in for Baichuan's AlibcTradeSDK: trade is not rebuilt, there is nothing to release.
package com.alibaba.baichuan.android.trade;

public final class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    public static void destory() {
    }
}
