/*
 * View-side operations a camera controller calls: reset or confirm state, focus indicator, video
 * playback, tip text, preview callback and showing a photo.
 */
package com.garvebex.app.support.camera.view;

import android.graphics.Bitmap;

public interface CameraView {


    void resetState(int type);

    boolean handlerFoucs(float x, float y);

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void setTip(String tip);

    void startPreviewCallback();

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);


}
