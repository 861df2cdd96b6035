package com.garvebex.app.utils;

/**
 * Holds static constants only; it has no instance state.
 */
public class Constant {
    //微信开放平台注册为开发者 appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 应用程序ID
}
