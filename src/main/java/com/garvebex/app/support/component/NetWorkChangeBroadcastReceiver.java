/*
 * On each network-change broadcast, when Utility reports a connection, the receiver reads the
 * push-enabled preference from SharePrefUtility.
 */
package com.garvebex.app.support.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       if (Utility.isConnected(context))
       {
           SharePrefUtility.getPushOn().booleanValue();
       }


    }
}
