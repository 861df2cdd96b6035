/*
 * Single no-argument callback that fires once permissions are prepared.
 */
package com.garvebex.app.listener;

public interface PermissionGrantedListener {
    void onPermisionPrepared();
}
