/*
 * Capture-button events: photo, recording start, short or ended recordings with time, zoom, error.
 */
package com.garvebex.app.support.camera.listener;

public interface CaptureListener {
    void takePictures();
    void recordStart();
    void recordShort(long time);
    void recordEnd(long time);
    void recordZoom(float zoom);
    void recordError();
}
