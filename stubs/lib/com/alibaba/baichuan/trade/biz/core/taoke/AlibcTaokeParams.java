// Plain stand-in for Baichuan's AlibcTaokeParams: affiliate parameters of a trade page.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;
    public String adzoneid;
    public Map<String, String> extraParams;

    public AlibcTaokeParams() {
    }

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public AlibcTaokeParams setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public AlibcTaokeParams setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
        return this;
    }

    public AlibcTaokeParams setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }
}
