/*
 * Delivers a captured photo bitmap, or a recorded video's location with its first frame.
 */
package com.garvebex.app.support.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

}
