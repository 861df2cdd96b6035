/*
 * Callbacks for capture events: photo taken, recording start, end, zoom and error.
 */
package com.garvebex.app.listener;

//录制结果回调
public interface CaptureListener {

    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();

}
