// Plain stand-in for taobao top's AuthException: a sign-in failure (sign-in is not rebuilt).
package com.taobao.top.android.auth;

public class AuthException extends Exception {
}
