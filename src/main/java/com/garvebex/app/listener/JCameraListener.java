/*
 * Delivers capture results: a still Bitmap, or a recording's url and first frame.
 */
package com.garvebex.app.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

}
