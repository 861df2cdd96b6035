/*
 * Full-screen activity that records a video with JCameraView, fetches an upload token from the
 * server, then uploads the recorded file with it. A finished recording arrives in
 * jCameraListener.recordSuccess, which passes the file path to uploadVideo. The token request's
 * callbacks show a progress dialog when it starts and dismiss it on success, refusal or failure.
 * After the upload reports OK, a ResultEvent carrying the token model is posted on the default
 * EventBus and the activity closes; a failed upload only shows a toast. The camera view follows
 * the activity lifecycle through onResume and onPause.
 */
package com.garvebex.app.ui.main.originalfaragment.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.ModelVideoToken;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.camera.JCameraView;
import com.garvebex.app.support.camera.listener.ClickListener;
import com.garvebex.app.support.camera.listener.ErrorListener;
import com.garvebex.app.support.camera.listener.JCameraListener;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CameraActivity extends BasePullToRefreshActivity {
    private static final String TAG = "CameraActivity";
    /**
     * Created once in onCreate and reused for every upload started from this activity.
     */
    private UploadManager uploadManager;
    @InjectView(R.id.camera)
    JCameraView jCameraView;
    /**
     * recordSuccess receives the saved file path, which is uploaded; the first-frame bitmap is not
     * used.
     */
    private JCameraListener jCameraListener = new JCameraListener() {
        @Override
        public void captureSuccess(Bitmap bitmap) {
        }

        @Override
        public void recordSuccess(String url, Bitmap firstFrame) {
            uploadVideo(url);
        }
    };
    private ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onError() {
        }

        @Override
        public void AudioPermissionError() {
        }
    };

    /**
     * The camera view's left button closes the activity without uploading anything.
     */
    private ClickListener clickListener = new ClickListener() {
        @Override
        public void onClick() {

            finish();
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, so these window
        // settings come ahead of super.onCreate.
        setUseSwipe(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        uploadManager = new UploadManager();
        // record-only mode
        jCameraView.setFeatures(258);
        // The quality value passed is 1,600,000 (1600 * 1000); its unit is defined by JCameraView.
        jCameraView.setMediaQuality(1600 * 1000);
        // Recordings are written under the external storage root, in "GarvebexVideo".
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "GarvebexVideo");
        jCameraView.setJCameraLisenter(jCameraListener);
        jCameraView.setErrorLisenter(errorListener);
        jCameraView.setLeftClickListener(clickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle keeps the camera view's own resume and pause work in step with
        // the activity.
        jCameraView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


    /**
     * Uploading takes two steps: requestCertifcate asks the server for a token and a target name,
     * and only when the response status is true is the file at filepath sent under that name.
     * filepath is read inside the nested callback, hence final.
     */
    private void uploadVideo(final String filepath) {
        ShowOrderDao.requestCertifcate(this, new RestHttpUtils.RestHttpHandlers() {


            @Override
            public void onSuccess(String result) {
                // Parsing with a generic type reference makes getData return a ModelVideoToken,
                // which the cast below relies on.
                CommonJson json = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelVideoToken>>() {
                });
                if (json.isStatus()) {
                    Log.d("CameraActivity", "onSuccess: =========开始上传视频");
                    final ModelVideoToken model = (ModelVideoToken) json.getData();
                    String token = model.getToken();
                    String video_name = model.getVideo_name();
                    // The server-provided video_name becomes the storage key, so the server
                    // decides the uploaded file's name; the final null passes no upload options.
                    uploadManager.put(filepath, video_name, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, org.json.JSONObject response) {

                                    // The dialog shown in onStart stays up through the upload and
                                    // is dismissed here whatever the outcome.
                                    dissmissCustomDialog();
                                    if (info.isOK()) {
                                        Log.d("CameraActivity", "complete: ======上传成功");
                                        // Code 20 marks this event for subscribers, which receive
                                        // the same model whose token and name were used for the
                                        // upload.
                                        EventBus.getDefault().post(new ResultEvent<>(20, model));
                                        finish();
                                    } else {
                                        // On a failed upload only a toast appears and the activity
                                        // stays open.
                                        Utils.showToast("上传失败");
                                    }

                                }
                            }, null);
                } else {
                    // When the server refuses a token nothing is uploaded and only the dialog is
                    // closed; the user gets no message.
                    Log.d("CameraActivity", "onSuccess: =====无法上传视频");
                    dissmissCustomDialog();
                }


            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                // A failed token request just closes the dialog; nothing is retried.
                dissmissCustomDialog();
            }
        });
    }
}
