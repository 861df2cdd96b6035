// Plain stand-in for taobao top's AuthError: a sign-in error (sign-in is not rebuilt).
package com.taobao.top.android.auth;

public class AuthError {
}
