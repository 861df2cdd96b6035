// Plain stand-in for Baichuan's AlibcShowParams: display options of a trade page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private String backUrl;

    public AlibcShowParams() {
    }

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
