/*
 * Plays a single video in its own activity. It reads the video from the launching Intent, makes a
 * FullscreenVideoView the whole content, binds a StandardMediaController to it and starts playback
 * once the view is attached to a window. The controller talks back through the ActivityCallback
 * methods, which toggle orientation and system bars, share the URL or close the screen.
 * Orientation changes recompute the video rect and switch the controller mode, onStop pauses, and
 * onDestroy hands the URL to ProxyClient.prepareDownload before destroying the controller.
 */
package com.heytap.miniplayer.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.heytap.miniplayer.utils.DeviceUtils;
import com.heytap.miniplayer.utils.ImmersiveUtils;
import com.heytap.miniplayer.video.bean.VideoEntity;
import com.heytap.miniplayer.video.bean.VideoRect;
import com.heytap.miniplayer.video.view.FullscreenVideoView;
import com.heytap.video.proxycache.ProxyClient;

import java.io.File;

public class StandardVideoActivity extends Activity implements ActivityCallback {
    private static final String TAG = "StandardVideoActivity";
    private FullscreenVideoView videoView;
    private StandardMediaController player;
    /**
     * Null only when parseIntent found no usable source, in which case onCreate finishes before
     * any playback setup.
     */
    private VideoEntity videoEntity;
    /**
     * Set by parseIntent from the play_mode extra, falling back to DEFAULT_PORTRAIT; it goes to
     * setVideoSource and decides whether EVENT_22 closes the screen.
     */
    private ScreenOrientation playMode;  // 播放模型

    @Override
    public boolean isPortraitOnly() {
        return false;
    }

    @Override
    public boolean handleMessage2(byte event, Object... args) {
        switch (event) {
            case MessageHandler.EVENT_11:
                // EVENT_11 always leaves fullscreen through the controller (stop with reason 0)
                // and then closes the activity.
                player.exitFullscreen(true, true, (byte) 0);
                finish();
                return false;
            case MessageHandler.EVENT_19:
                if (videoEntity != null) {
                    // Sends the URL as plain text through a chooser titled with the video title;
                    // any exception from starting it is printed and swallowed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, videoEntity.url);
                        startActivity(Intent.createChooser(intent, videoEntity.title));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            case MessageHandler.EVENT_22:
                // EVENT_22 closes the screen only when the video was opened in ONLY_FULLSCREEN
                // mode; in other modes it is ignored.
                if (playMode == ScreenOrientation.ONLY_FULLSCREEN) {
                    player.exitFullscreen(true, true, (byte) 0);
                    finish();
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen, String reason) {
        setFullscreenMode(fullscreen, reason);
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return true;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onBackPressed() {
        // Closes at once whatever the current screen mode; the controller is released later in
        // onDestroy.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rect is recomputed from the new oriented screen size first, so the view already has
        // its new bounds when the controller switches mode.
        updateVideoRect();  // 更新画面比例
        // Landscape selects fullscreen mode; portrait or an undefined orientation selects the
        // normal mode.
        if (newConfig.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            player.switchMode(true, "active", true);
        } else {
            player.switchMode(false, "active", true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Android requires window features to be requested before content is set, so this comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        // Transparent all the bar and navigation region
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        ImmersiveUtils.applyImmersive(this, color, color, true);
        ImmersiveUtils.setStatusBarTextColor(getWindow().getDecorView(), true);
        ImmersiveUtils.applyNavigationBarStyle(getWindow(), true);
        videoView = new FullscreenVideoView(this);
        setContentView(videoView);
        videoView.bindTouchListener(); 
        videoView.refreshViewVisibility();
        videoView.setDimenFeature(true);

        // The controller is created before parseIntent can fail, because onDestroy calls
        // player.destroy() even after an early finish.
        player = new StandardMediaController(this);
        player.setStateListener(this);
        // On failure the activity finishes and returns here; onDestroy still runs, and its null
        // check on videoEntity covers this path.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setSystemUi(true);
        updateVideoRect();
        videoView.setControlBarFeature(false, false, true);
        // Passes true when the video has a non-empty title and false when the title is null or
        // empty.
        videoView.setPlayerFeature(!TextUtils.isEmpty(videoEntity.title));
        // Preloads from offset 0 under the tag "StandardVideo", the same tag onDestroy uses for
        // prepareDownload.
        ProxyClient.getInstance().preload(videoEntity.url, 0L, "StandardVideo");
        player.setVideoSource(videoEntity, playMode);
        player.attachView(videoView);
        // During onCreate the view is normally not yet attached, so playback waits for the attach
        // callback; OnWindowAttachListener needs API 18, and older devices start playback at once.
        // The listener is never removed, so each later attach also starts playback if it is not
        // playing.
        if (!ViewCompat.isAttachedToWindow(videoView) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            videoView.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                    if (!player.isPlaying()) {
                        player.play(PlayTrigger.AUTO_REQUIRE);
                    }
                }

                @Override
                public void onWindowDetached() {

                }
            });
        } else if (!player.isPlaying()) {
            player.play(PlayTrigger.AUTO_REQUIRE);
        }
    }

    @Override
    protected void onDestroy() {
        if (videoEntity != null && !TextUtils.isEmpty(videoEntity.url)) {
            ProxyClient.getInstance().prepareDownload(videoEntity.url, "StandardVideo");
        }
        player.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // PowerUsageLoader sees each key first; a consumed key stops here, and any other key
        // reaches the default handling.
        if (PowerUsageLoader.getInstance().dispatchKeyEvent(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PowerUsageLoader.getInstance().dispatchKeyEvent(this, keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses on every stop with the USER_ACTION trigger; nothing in onStart or onResume
        // resumes playback.
        player.pause2(PlayTrigger.USER_ACTION);
    }

    /**
     * Builds a rect from the top-left corner to the screen width and a computed height. For
     * example, a phone with an oriented screen of 1080x2340, no navigation bar and an 80 px status
     * bar gets 0,0,1080,2260; with a navigation bar nothing is subtracted and it gets 1080x2340.
     * Tablets take their height from the display metrics instead.
     */
    private void updateVideoRect() {
        boolean isTabletDevice = DeviceUtils.isTablet(this);
        int[] screenSize = DeviceUtils.getOrientedScreenSize(this, true);  // 获得屏幕宽高
        int videoHeight;   // 计算视频高度
        if (isTabletDevice) {
            videoHeight = getResources().getDisplayMetrics().heightPixels;
        } else {
            boolean hasNavigationBar = DeviceUtils.hasNavigationBar();
            videoHeight = screenSize[1];
            int statusBarHeight = hasNavigationBar ? 0 : DeviceUtils.getStatusBarHeight(this);
            videoHeight -= statusBarHeight;
        }
        VideoRect rect = new VideoRect();
        rect.top = 0;
        rect.left = 0;
        rect.right = screenSize[0];
        rect.bottom = videoHeight;
        videoView.setVideoRect(rect);   // 更新屏幕大小
    }

    /**
     * Entering fullscreen locks phones to sensor landscape, hides the status bar and adds the
     * translucent navigation flag. Leaving it clears that flag and shows the bars again. Only
     * non-phone devices are locked to portrait on leaving, so a phone keeps whatever orientation
     * was last requested.
     */
    private void setFullscreenMode(boolean fullscreen, String reason) {
        boolean isPhoneDevice = DeviceUtils.isPhone(this);
        if (fullscreen) {
            videoView.setClipToPadding(true);
            if (isPhoneDevice) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            setSystemUi(false);  // 隐藏statu栏
            ImmersiveUtils.setStatusBarTextColor(getWindow().getDecorView(), true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            videoView.setClipToPadding(false);
            if (!isPhoneDevice) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Clearing the bit on a copy of the attributes and writing them back drops only the
            // translucent navigation flag and keeps the others.
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(params);
            setSystemUi(true);
        }
    }

    /**
     * Sources are tried in a fixed order: a parcelable entity extra, then a URL extra with an
     * optional title, then the Intent's data URI. Any exception, such as an extra of the wrong
     * type, is swallowed, and the result depends only on whether videoEntity ended up non-null.
     */
    private boolean parseIntent(Intent intent) {
        boolean result = false;
        if (intent == null) {
            finish();
            return false;
        }
        try {
            playMode = (ScreenOrientation) intent.getSerializableExtra(MediaEventKeys.PLAY_MODE_KEY);
            if (playMode == null) {
                playMode = ScreenOrientation.DEFAULT_PORTRAIT;
            }

            if (intent.hasExtra(MediaEventKeys.VIDEO_ENTITY_KEY)) {
                videoEntity = (VideoEntity) intent.getParcelableExtra(MediaEventKeys.VIDEO_ENTITY_KEY);
                if (videoEntity != null) {
                    // Marks the entity locked when its URL names an existing local file. If the
                    // URL is null, the File constructor throws inside the try and the entity is
                    // still returned.
                    videoEntity.locked = new File(videoEntity.url).exists();
                }
            } else if (intent.hasExtra(MediaEventKeys.VIDEO_URL_KEY)) {
                String url = intent.getStringExtra(MediaEventKeys.VIDEO_URL_KEY);
                if (!TextUtils.isEmpty(url)) {
                    videoEntity = new VideoEntity(url);
                    // The title is null when the extra is absent.
                    videoEntity.title = intent.getStringExtra(MediaEventKeys.VIDEO_TITLE_KEY);
                } else {
                    videoEntity = null;
                }
            } else {
                Uri uri = intent.getData();
                if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                    String url = uri.toString();
                    videoEntity = new VideoEntity(url);
                    // Entities from a data URI are always marked locked, unlike the other two
                    // sources.
                    videoEntity.locked = true;
                } else {
                    videoEntity = null;
                }
            }
        } catch (Exception e) {
        }
        result = (videoEntity != null);
        return result;
    }

   /**
    * Showing keeps a stable full-screen layout, so content draws behind a visible status bar.
    * Hiding adds FULLSCREEN and IMMERSIVE, which hides the status bar without moving the layout.
    */
   private void setSystemUi(boolean show) {   // 隐藏或显示statu栏
        View rootView = getWindow().getDecorView();
        if (show) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }
}
