/*
 * Plays the video named by the intent in a VideoView with a MediaController, starting at once when
 * a path is given. Playback pauses when the activity pauses and stops before the activity is torn
 * down.
 */
package com.garvebex.app.ui.main.originalfaragment.player;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

/**
 * Plays the video of a post ("videoPath", a url or a file path) with the standard controls.
 */
public class PLVPlayerActivity extends BasePullToRefreshActivity {
    private VideoView videoView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plv_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("视频");
        videoView = (VideoView) findViewById(R.id.vv_player);
        videoView.setMediaController(new MediaController(this));
        String path = getIntent().getStringExtra("videoPath");
        if (!TextUtils.isEmpty(path)) {
            // Uri.parse takes both a url and a file path. An empty or missing path leaves the view
            // with no video.
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused on every onPause and not resumed on return; the controls restart it.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
