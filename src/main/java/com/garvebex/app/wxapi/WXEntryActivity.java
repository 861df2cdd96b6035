/*
 * Subclasses the Umeng WeChat callback activity, adding only a log tag.
 */
package com.garvebex.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private static final String TAG = "WXEntryActivity";

}
