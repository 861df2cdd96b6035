/*
 * Operations a camera state object must handle: preview start, stop, switch and restart, focus at
 * a point, capture, recording start and stop, cancel, confirm, zoom and flash mode.
 */
package com.garvebex.app.support.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.garvebex.app.support.camera.CameraInterface;

public interface State {

    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void foucs(float x, float y, CameraInterface.FocusCallback callback);

    void swtich(SurfaceHolder holder, float screenProp);

    void restart();

    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    void cancle(SurfaceHolder holder, float screenProp);

    void confirm();

    void zoom(float zoom, int type);

    void flash(String mode);

}
