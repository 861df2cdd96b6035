// Plain stand-in for Umeng push's IUmengCallback: the outcome of switching push on or off.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String msg);
}
