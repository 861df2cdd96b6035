// Plain stand-in for Baichuan's AlibcBasePage: a trade page to open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
