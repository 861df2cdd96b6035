/*
 * Shows a live camera preview and turns shutter taps into photos or video files, reporting results
 * through JCameraListener and faults through ErrorListener. The host calls onResume and onPause
 * with its lifecycle: onResume opens the camera and onPause releases it. The preview needs both an
 * open camera and a created surface, and whichever arrives last starts it, so onResume and
 * surfaceCreated may come in either order. A non-null recorder marks a recording in progress; the
 * shutter handler, onPause and releaseRecorder all depend on it.
 */
package com.garvebex.app.support.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvebex.app.support.camera.listener.ClickListener;
import com.garvebex.app.support.camera.listener.ErrorListener;
import com.garvebex.app.support.camera.listener.JCameraListener;

import java.io.File;

/**
 * A camera screen: the back camera's preview, a shutter button and a back button at the bottom.
 * In capture mode a tap takes a photo; in record mode (BUTTON_STATE_ONLY_RECORDER) a tap starts a
 * recording and the next tap ends it and hands over the file.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Any features value other than BUTTON_STATE_ONLY_RECORDER makes the shutter take photos.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

    private final SurfaceView surfaceView;
    private final TextView shutter;
    private SurfaceHolder holder;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;
    private int features = BUTTON_STATE_ONLY_CAPTURE;
    /**
     * This is the video bit rate in bits per second: 1600 * 1000 = 1,600,000, unless
     * setMediaQuality changes it before a recording starts.
     */
    private int mediaQuality = 1600 * 1000;
    /**
     * This is the folder for videos; null means the app's cache folder.
     */
    private String saveVideoPath;
    private JCameraListener jCameraListener;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;
    /**
     * Set while a photo is being taken, so extra taps are ignored until the picture callback
     * clears it.
     */
    private boolean capturing;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        shutter = button(context, "拍摄");
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder field is the toggle: null starts a recording, and non-null stops
                // the one in progress.
                if (features == BUTTON_STATE_ONLY_RECORDER) {
                    if (recorder == null) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {
                    capture();
                }
            }
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        TextView back = button(context, "返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT));
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setPadding(48, 32, 48, 48);
        return button;
    }

    /**
     * Stores the mode and relabels the shutter to match it.
     */
    public void setFeatures(int features) {
        this.features = features;
        shutter.setText(features == BUTTON_STATE_ONLY_RECORDER ? "录制" : "拍摄");
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void onResume() {
        if (camera == null) {
            try {
                // Camera.open returns the first back camera, or null when there is none, and
                // throws when the camera is in use or not allowed; both cases end in reportError.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                reportError();
                return;
            }
        }
        startPreview();
    }

    public void onPause() {
        // The recorder holds the camera, so it is released before the camera is.
        if (recorder != null) {
            releaseRecorder();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // A picture cut short by the release would never clear the flag, so it is reset here.
        capturing = false;
    }

    private void startPreview() {
        // Called from both onResume and surfaceCreated, it does nothing until both the camera and
        // the surface exist.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            reportError();
        }
    }

    private void reportError() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    private void capture() {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // takePicture stops the preview, so the preview is restarted before the next shot.
                camera.startPreview();
                capturing = false;
                if (jCameraListener != null) {
                    jCameraListener.captureSuccess(bitmap);
                }
            }
        });
    }

    private void startRecord() {
        if (camera == null) {
            return;
        }
        File dir = new File(saveVideoPath == null ? getContext().getCacheDir().getPath() : saveVideoPath);
        dir.mkdirs();
        // The file is named by the current time in milliseconds, so each recording gets its own
        // file in the folder.
        videoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it; releaseRecorder
            // reconnects it afterwards.
            camera.unlock();
            recorder.setCamera(camera);
            try {
                // A failing audio source is reported as a missing audio permission rather than as
                // a general error.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            } catch (RuntimeException e) {
                releaseRecorder();
                if (errorListener != null) {
                    errorListener.AudioPermissionError();
                }
                return;
            }
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // settings, then prepare and start.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            shutter.setText("停止");
        } catch (Exception e) {
            releaseRecorder();
            reportError();
        }
    }

    private void stopRecord() {
        try {
            // stop throws if the recording has no valid data, as when it is stopped right after
            // starting; the file is then not handed over.
            recorder.stop();
        } catch (RuntimeException e) {
            releaseRecorder();
            reportError();
            return;
        }
        releaseRecorder();
        if (jCameraListener != null) {
            // The thumbnail of the finished file serves as its first frame for the listener.
            Bitmap firstFrame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            jCameraListener.recordSuccess(videoPath, firstFrame);
        }
    }

    private void releaseRecorder() {
        recorder.reset();
        recorder.release();
        recorder = null;
        // Restores the record label after any end of recording, including failed starts.
        shutter.setText("录制");
        if (camera != null) {
            try {
                // Takes back the lock given away by unlock, so the preview and later shots can use
                // the camera.
                camera.reconnect();
            } catch (Exception e) {
                reportError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that startPreview waits for the next surface.
        this.holder = null;
    }
}
