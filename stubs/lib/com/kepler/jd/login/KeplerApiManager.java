// Plain stand-in for Kepler's (JD) KeplerApiManager: JD's shopping service is not rebuilt; the JD app counts as not installed and the web page is not opened.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

public class KeplerApiManager {
    private static final int NOT_INSTALLED = 4;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openItemDetailsWebViewPage(String skuId, KeplerAttachParameter parameter)
            throws KeplerBufferOverflowException {
    }

    public void openItemDetailsPage(String skuId, KeplerAttachParameter parameter, Context context,
                                    Listener.OpenAppAction action, int timeout)
            throws KeplerBufferOverflowException {
        action.onStatus(NOT_INSTALLED);
    }
}
