// Plain stand-in for Umeng share's UMShareConfig: sign-in is not rebuilt, so its options change nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
