/*
 * Finds the freshest cached position among the enabled location providers and hands it to the
 * listener as a BDLocation that carries only latitude and longitude. Nothing new is requested from
 * the providers, so the result can be old.
 */
package com.garvebex.app.support.component.lbs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.garvebex.app.XApplication;

/**
 * One location request. Without the location SDK it reports the system's last known position (no
 * address parts); with no permission or no fix the listener hears nothing.
 */
public class Location {

    /**
     * onStart returns at once while this is null, so set it before calling onStart.
     */
    private ILocListener locListener;

    public void setLocListener(ILocListener locListener) {
        this.locListener = locListener;
    }

    public void onStart() {
        Context context = XApplication.getInstance();
        // Only the coarse permission is checked here; the provider calls below can still throw
        // SecurityException, which is caught further down.
        if (locListener == null || context.checkCallingOrSelfPermission(
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        android.location.Location last = null;
        try {
            // getProviders(true) lists only enabled providers; each one's cached fix is compared
            // by timestamp, so with fixes at times 100 and 250 the one at 250 wins.
            for (String provider : manager.getProviders(true)) {
                android.location.Location l = manager.getLastKnownLocation(provider);
                // The comparison is strict, so on equal times the provider listed first is kept.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            // A permission lost during the loop ends the request with no callback.
            return;
        }
        if (last != null) {
            // Altitude, accuracy, speed and time are not copied.
            BDLocation result = new BDLocation();
            result.setLatitude(last.getLatitude());
            result.setLongitude(last.getLongitude());
            locListener.getLocSuccess(result);
        }
    }
}
