// Plain stand-in for Baichuan's AlibcLoginCallback: the outcome of a Taobao sign-in call.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
