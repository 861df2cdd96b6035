// Plain stand-in for Baichuan's AlibcTradeResult: the result of a trade (never produced, trade is not rebuilt).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
