// Plain stand-in for Baichuan's AlibcLogin: Taobao sign-in is not rebuilt; logout answers onFailure.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onFailure(-1, "登录服务不可用");
    }
}
