/*
 * Plays a single video full screen in an activity whose only content is a FrameLayout the player
 * attaches to. onCreate builds the container, reads the intent extras, and then creates,
 * configures, prepares and starts a VideoPlayerController. onPause, onResume and onDestroy forward
 * to the controller, and its callback finishes the activity when the player exits or reports
 * result code 5.
 */
package com.nearme.gc.player.full;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nearme.media.player.PlayerCallback;
import com.nearme.media.player.R;
import com.nearme.media.player.VideoPlayerController;
import com.nearme.media.player.model.PlaybackInfo;

public class FullScreenActivity extends AppCompatActivity {

    private VideoPlayerController playerController;

    private String videoUrl;
    private String cacheKey;
    private String videoTitle;
    private int sourceType;
    private int pendingFlag;
    private ViewGroup container;

    /**
     * Both callbacks end the activity, and onDestroy then releases the controller.
     */
    private PlayerCallback playerEventListener = new PlayerCallback() {
        @Override
        public void onExit() {
            FullScreenActivity.this.finish();
        }

        @Override
        public void onPlayStateChanged(PlaybackInfo event, int resultCode) {
            // State 5 closes the full screen player
            if (resultCode == 5) {
                FullScreenActivity.this.finish();
            }
        }
    };

    /**
     * Must run after initData, since setUrl uses videoUrl, and after the container exists for
     * attachTo; the control layout without a switch is paired with switchEnabled false.
     */
    private void setupPlayer() {
        playerController = new VideoPlayerController(this);
        playerController.attachTo(container);
        playerController.setCallback(playerEventListener);

        VideoPlayerController.PlayParams playParams = new VideoPlayerController.PlayParams();
        playParams.scene = 2;
        playParams.controlLayoutId = R.layout.gc_player_control_view_full_no_switch;
        playParams.switchEnabled = false;
        playerController.setPlayParams(playParams);
        playerController.setUrl(videoUrl);

        playerController.prepare();
        playerController.start();
    }

    private void initData() {
        // url is the only required extra; cacheKey falls back to the url, the title to a string
        // resource and sourceType to 1.
        videoUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        }

        cacheKey = getIntent().getStringExtra("cacheKey");
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = videoUrl;
        }

        videoTitle = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(videoTitle)) {
            videoTitle = getResources().getString(R.string.video_title_play_video);
        }

        sourceType = getIntent().getIntExtra("sourceType", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        initData();
        setupPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerController != null) {
            playerController.release();
            // Nulling the field makes the onPause and onResume guards skip a released controller.
            playerController = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerController != null) {
            playerController.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.resume();
        }
        // Full screen is applied on every resume, not only at creation.
        FullScreenHelper.applyFullScreen(this);
    }

}
