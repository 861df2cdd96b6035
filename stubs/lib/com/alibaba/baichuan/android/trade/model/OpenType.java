// Plain stand-in for Baichuan's OpenType: how a trade page would be opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
