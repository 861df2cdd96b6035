// Plain stand-in for Ali auth's CallbackContext: sign-in is not rebuilt, so no activity result is its own.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public final class CallbackContext {

    private CallbackContext() {
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
