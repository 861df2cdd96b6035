package com.garvebex.app.support.camera;

/**
 * Camera callbacks shared by the camera states.
 */
public class CameraInterface {

    /**
     * Told when the camera has focused on the touched point.
     */
    public interface FocusCallback {
        void focusSuccess();
    }
}
