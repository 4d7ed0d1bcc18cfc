/*
 * Shows a video on a TextureView with overlay controls: title, top panel, centre play/error panel,
 * control bar with seek bar, immersive progress bar, volume button, seek info and loading
 * indicator. A PlayerCallback supplies PlayerState and receives surface events and user actions.
 * bindPlayBackData maps the play state to widget visibility, and applyUiParam turns a UiParam of
 * flags into visibility changes that it stores in uiParam. Handler messages 1, 2 and 3 run the
 * seek-info and control auto-hide timers. Outside fullscreen, updateScroll places the view from
 * host scroll offsets, and measure and layout fit every child inside videoArea rather than the
 * view's own bounds. In fullscreen, drags on the background change volume, brightness or seek
 * position.
 */
package com.heytap.miniplayer.video.view;

import annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.heytap.miniplayer.extra.MessageCallback;
import com.nearme.widget.util.DisplayUtil;
import com.heytap.miniplayer.utils.DeviceUtils;
import com.heytap.miniplayer.utils.LogUtils;
import com.heytap.miniplayer.utils.MiscUtils;
import com.heytap.miniplayer.utils.ObjectUtils;
import com.heytap.miniplayer.utils.TimeUtils;
import com.heytap.miniplayer.utils.ViewUtils2;
import com.heytap.miniplayer.video.MediaEventKeys;
import com.heytap.miniplayer.video.MessageHandler;
import com.heytap.miniplayer.video.PlayerState;
import com.heytap.miniplayer.video.VideoFeatures;
import com.heytap.miniplayer.video.VideoPageType;
import com.heytap.miniplayer.video.bean.VideoRect;

import res.R;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 视频播放的UI组件
 */
public class VideoViewEx extends FrameLayout implements MediaEventKeys, ExposureCache, View.OnClickListener, View.OnTouchListener, Handler.Callback {

    /**
     * Action codes for onGestureAction: ACTION_HIDE comes from onTouchFinished when a fullscreen
     * touch ends, and the seek codes come from the control bar's SeekBar listener.
     */
    private static final byte ACTION_SEEK_START = 41;
    private static final byte ACTION_HIDE = 40;
    private static final byte ACTION_SEEK_END = 42;

    private static final int OVERLAY_BACKGROUND_COLOR = 0xFF2f2f2f;

    /**
     * Values of gestureMode; 0 means no gesture chosen yet. handleScroll picks one of these on the
     * first scroll of a drag, and it stays until onDown or onSeekEnd resets it.
     */
    private static final byte GESTURE_VOLUME = 1;
    private static final byte GESTURE_BRIGHTNESS = 2;
    private static final byte GESTURE_SEEK = 3;

    private static final long DEFAULT_TIMEOUT_MS = 60000L;
    private static final int CONTROLS_HIDE_DELAY_MS = 3000;
    private static final int SEEK_INFO_HIDE_DELAY_MS = 2000;
    /**
     * Starting brightness when the window has no brightness override (Android reports a negative
     * screenBrightness then) or reports 0, so the first drag starts from a known level.
     */
    private static final float DEFAULT_BRIGHTNESS = 0.2f;

    /**
     * Consumes every touch that reaches it; set on control bars so touches on their empty areas
     * are not passed on to views beneath, such as the background that runs the gesture detector.
     */
    protected static final View.OnTouchListener noopTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Codes 1, 2 and 3 posted here are handled in handleMessage; sendDelayedMessage removes a
     * pending code before queueing it again.
     */
    protected final Handler handler = new Handler(new MessageCallback(this));

    private static final boolean IS_KITKAT_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Used to push the title and top panel below the status bar when dimenEnabled is set, and to
     * turn window coordinates into screen-area coordinates in getVideoRectOnScreen.
     */
    private final int statusBarHeight;

    private final int progressBarHeight;
    private final int controlBarHeight;
    private final int topPanelHeight;
    /**
     * Smallest visible height a tall video area shrinks to while content scrolls, 0.625 of the
     * screen width; for example a 1080 px wide screen gives 675 px.
     */
    private final int minVideoOffset;

    private static Field disabledAlphaField;

    static {
        try {
            disabledAlphaField = AbsSeekBar.class.getDeclaredField("mDisabledAlpha");
            disabledAlphaField.setAccessible(true);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(VideoViewEx.class.getSimpleName(), e, "");
            disabledAlphaField = null;
        }
    }

    /**
     * toString is overridden to the identity hash in hex, so each instance logs under its own tag.
     */
    protected String logTag = "MediaEx.VideoView-" + toString();
    private int backgroundColor = Color.BLACK;
    private final Matrix matrix = new Matrix();

    /**
     * Natural frame size from setVideoSize; while either is 0, measure and layout use the size of
     * fullscreenVideoArea instead.
     */
    protected int videoWidth;
    protected int videoHeight;
    /**
     * Area, in this view's coordinates, where video and controls are placed outside fullscreen;
     * setVideoRect writes it and applyUiParam restores it on leaving fullscreen.
     */
    protected VideoRect videoArea = new VideoRect();
    /**
     * When above 0, measure and layout use this as the visible height of the video area instead of
     * videoArea's height; updateScroll sets it while content scrolls past a tall video, and
     * setVideoRect sets it to the new rect's height.
     */
    protected int videoAreaOffset = 0;
    /** 全屏时, 记录video区域 */
    private VideoRect fullscreenVideoArea = new VideoRect();

    /**
     * Host content scroll offsets from setWebContentScroll; together with swipeOffsetX they feed
     * the scrollTo call in updateScroll.
     */
    private int webContentScrollX;
    private int webContentScrollY;
    private int swipeOffsetX;
    /**
     * Output of fitVideoRect reused by measure and layout: {left offset, top offset, width,
     * height} of the fitted video inside the area.
     */
    private int[] videoRectBuffer = new int[4];

    protected PlayerCallback callback;
    /**
     * uiParam holds the flags last applied; pendingUiParam is a scratch copy that callers change
     * before handing it to applyUiParam, which copies it into uiParam. Fields not set by a caller
     * keep their value from the previous use.
     */
    protected final UiParam uiParam = new UiParam();
    protected final UiParam pendingUiParam = new UiParam();
    protected final VideoFeatures features = new VideoFeatures() {
        @Override
        public boolean isShareVisible() {
            if (shareEnabled) {
                PlayerCallback cb = callback;
                if (null == cb || cb.isActionEnabled((byte) 19)) {
                    return true;
                }
            }
            return false;
        }
    };

    // 扩展点
    public boolean shouldIgnoreGesture(MotionEvent e) {
        return false;
    }

    private Point topImageOffset = new Point();

    private TextureView textureView;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private int reservedInt = 0;
    protected final TextView backgroundView;
    private boolean fixedOnTop = true; // 视频页上滑时视频保持顶部固定状态
    private boolean contentScrolled = false; // content body scrolled标志, 用来处理特殊状态
    /**
     * Gate for the scroll-driven resize in updateScroll; bindPlayBackData recomputes it and
     * updateScrollIfNeeded clears it.
     */
    private boolean centerPanelAligned = true;
    /**
     * Running sum of small volume drags in one direction, so slow drags still move the volume by
     * one step; lastVolumeDelta keeps the previous delta's sign.
     */
    private float volumeDeltaAccum;
    private float lastVolumeDelta;
    private final GestureDetector gestureDetector;
    protected TextView titleView;
    protected ImageView previewImage;
    protected final ProgressBar immersiveProgressBar;
    /**
     * Playback position at the start of a horizontal drag, read from state.videoWidth;
     * computeSeekPosition adds the drag offset to it.
     */
    private int gestureStartSeek = 0;
    protected final FullscreenControlPanel controlPanel;
    private final View loadingView;
    private final TopPanel topPanel;
    private final CenterPanel centerPanel;
    private final ImageView volumeButton;
    private final SeekInfoPanel seekInfoPanel;
    private byte gestureMode = 0;

    protected View overlayView;

    private ImageView topImage;

    // 全屏状态下是否显示播放按钮
    protected boolean showFullscreenPlay = true;

    public VideoViewEx(Context context) {
        this(context, null, 0);
    }

    public VideoViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        // Resource sizes are read before inflating, then children are looked up from the inflated
        // layout; the panel helpers rely on the inflate having run.
        super(context, attrs, defStyleAttr);

        statusBarHeight = DeviceUtils.getStatusBarHeight(context);
        progressBarHeight = getResources().getDimensionPixelSize(R.dimen.video_player_immersive_progress_bar_height);
        controlBarHeight = getResources().getDimensionPixelSize(R.dimen.video_player_control_bar_height);
        topPanelHeight = DisplayUtil.dpToPx(context, 50.0f);
        minVideoOffset = Math.round(DeviceUtils.getScreenWidth(context) * 0.625f);

        setWillNotDraw(false);
        // Pivot at the top-left corner, so scaling or rotating this view keeps its origin in
        // place.
        setPivotX(0);
        setPivotY(0);

        gestureDetector = new GestureDetector(context, gestureListener);

        View.inflate(context, R.layout.video_view_layout, this);

        backgroundView = (TextView) ViewUtils2.findViewById(this, R.id.video_background);
        backgroundView.setBackgroundColor(backgroundColor);
        backgroundView.setOnClickListener(this);
        // Starts not clickable; updateScroll makes it clickable only at certain scroll positions.
        backgroundView.setClickable(false);

        titleView = (TextView) ViewUtils2.findViewById(this, R.id.video_title);
        titleView.setOnClickListener(this);

        textureView = (TextureView) ViewUtils2.findViewById(this, R.id.texture_view);
        textureView.setSoundEffectsEnabled(false);
        textureView.setScaleX(1.00001f);
        textureView.setSurfaceTextureListener(surfaceTextureListener);

        previewImage = (ImageView) ViewUtils2.findViewById(this, R.id.video_preview);
        previewImage.setOnClickListener(this);
        previewImage.setBackgroundColor(backgroundColor);

        topPanel = new TopPanel(this);
        loadingView = ViewUtils2.findViewById(this, R.id.progress_video_loading);

        centerPanel = new CenterPanel(this);
        // Starts unselected; bindPlayBackData and setPlayingState select it while playing.
        centerPanel.playButton.setSelected(false);

        volumeButton = findViewById(R.id.video_volume);
        volumeButton.setOnClickListener(this);

        seekInfoPanel = new SeekInfoPanel(findViewById(R.id.seek_info_container));
        controlPanel = new FullscreenControlPanel(findViewById(R.id.video_control_bar), false);
        // Touches on the control bar are swallowed so a tap on it does not reach the background
        // and toggle the controls.
        controlPanel.controlBar.setOnTouchListener(noopTouchListener);

        immersiveProgressBar = findViewById(R.id.progress_bar_immersive);
        // Scale of 0 to 10000 matches the progress computed in updateSeekBar.
        immersiveProgressBar.setMax(10000);
        immersiveProgressBar.setVisibility(View.GONE);
    }

    /**
     * Volume button shows only when volumeEnabled is set and the area is more than 10 px in both
     * directions.
     */
    private boolean isVideoAreaLarge() {
        return features.volumeEnabled && videoArea.getWidth() > 10 && videoArea.getHeight() > 10;
    }

    /**
     * Returns the new volume as a fraction of the maximum; handleScroll scales it to a percentage.
     * delta is the drag distance as a fraction of the view height, positive when the finger moves
     * up.
     */
    private float adjustVolume(float delta) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Adding 1 when lowering means truncation does not drop a step for a tiny drag. With max
        // 15 and current 7, delta -0.02 gives 7 - 0.3 + 1 = 7.7, which truncates to 7 and so
        // leaves the volume unchanged.
        float newVolume = currentVolume + (delta * maxVolume) + (delta < 0 ? 1 : 0);
        // No whole step yet: same-direction deltas pile up in volumeDeltaAccum. With max 15 and
        // current 7, four drags of 0.02 give 7.3, 7.6, 7.9 and then 8.2, which sets 8 and clears
        // the sum. A change of direction restarts the sum from this delta.
        if ((int) newVolume == currentVolume) {
            if (lastVolumeDelta * delta > 0) {
                volumeDeltaAccum += delta;
                newVolume = currentVolume + (volumeDeltaAccum * maxVolume) + (volumeDeltaAccum < 0 ? 1 : 0);
                if ((int) newVolume != currentVolume) {
                    volumeDeltaAccum = 0;
                }
            } else {
                volumeDeltaAccum = delta;
            }
        } else {
            volumeDeltaAccum = 0;
        }
        lastVolumeDelta = delta;

        if (newVolume < 0) {
            newVolume = 0;
        } else if (newVolume > maxVolume) {
            newVolume = maxVolume;
        }

        // Stream volume takes whole steps, so the fraction is truncated here; the return value
        // keeps the fraction.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) newVolume, 0);

        // When lowering, a result under one step reports 0, so the indicator shows 0 % and the
        // muted icon.
        if (delta < 0) {
            newVolume = newVolume < 1 ? 0 : newVolume;
        }

        return newVolume / maxVolume;
    }

    @SuppressLint("SetTextI18n")
    private float adjustBrightness(float delta) {
        Context context = getContext();
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            float brightness = layoutParams.screenBrightness;
            if (brightness <= 0.00f) {
                LogUtils.warn(logTag, "brightnessDelta brightness:%.2f", brightness);
                brightness = DEFAULT_BRIGHTNESS;
            }
            brightness += delta;
            // Clamped to 0..1, but at least 0.01 is written to the window while the returned value
            // may be 0. For example 0.2 with delta -0.25 writes 0.01 and returns 0.
            brightness = brightness < 0 ? 0 : brightness > 1 ? 1 : brightness;
            if (brightness < 0.01f) {
                layoutParams.screenBrightness = 0.01f;
            } else {
                layoutParams.screenBrightness = brightness;
            }
            window.setAttributes(layoutParams);
            return brightness;
        }
        return -1;
    }

    /**
     * Ends any gesture and restarts both timers: seek info hides after 2 s and controls after 3 s.
     * Clearing preview and position makes updateSeekBar show the player's position again.
     */
    private void onSeekEnd(boolean isSeek) {
        LogUtils.info(logTag, "onSeekEnd");

        gestureMode = 0;
        gestureStartSeek = 0;

        sendDelayedMessage(1, 2000L);
        sendDelayedMessage(2, 3000L);
        PlayerState state = getPlaybackData();
        if (state == null) {
            return;
        }

        state.preview = false;
        state.position = -1;
    }

    private void onTouchFinished() {
        onGestureAction(ACTION_HIDE, 0);
    }

    /**
     * ACTION_HIDE commits a drag seek, SEEK_START marks a seek-bar drag so the hide timer leaves
     * the controls up, and SEEK_END seeks to the bar's progress.
     */
    public void onGestureAction(byte action, int arg) {
        PlayerState status = getPlaybackData();
        switch (action){
            case ACTION_HIDE: {
                // Only a drag seek commits, and only with a preview position of 0 or more and a
                // known duration; volume and brightness drags just end.
                if (gestureMode == GESTURE_SEEK) {
                    if (status != null) {
                        final int position = status.position;
                        if (position >= 0 && status.duration > 0) {
                            if (callback != null) {
                                callback.onSeekTo(position);
                            }
                        }
                    }
                    onSeekEnd(true);
                } else {
                    onSeekEnd(false);
                }
                sendDelayedMessage(2, 3000L);
            } break;
            case ACTION_SEEK_START:
                setGestureMode(GESTURE_SEEK);
                break;
            case ACTION_SEEK_END: {
                if (status != null) {
                    // arg is seek-bar progress on the 0..10000 scale. The multiply is done in long
                    // because, for example, a 7,200,000 ms duration times 10000 exceeds int. With
                    // 120000 ms and arg 2500 the target is 30000 ms.
                    int offset = (int) (((long) status.duration * arg) / 10000L);
                    // If the callback accepts the seek, the info shows the target time; otherwise
                    // it shows state.videoWidth.
                    if (callback != null && callback.onSeekTo(offset)) {
                        long position = (long) ((arg / 10000.0f) * status.duration);
                        setSeekInfo(true, GESTURE_SEEK, position);
                    } else {
                        setSeekInfo(true, GESTURE_SEEK, status.videoWidth);
                    }
                }
                onSeekEnd(true);
                handler.sendEmptyMessageDelayed(2, 3000L);
            } break;
            default:
                break;
        }
    }

    private void setGestureMode(byte mode) {
        gestureMode = mode;
    }

    /**
     * Returns 0 without state and -1 unless playState is 3, 4, 6 or 7; the -1 keeps handleScroll
     * from showing seek info. Otherwise it turns on preview and stores the clamped target in
     * state.position.
     */
    private long computeSeekPosition(float delta) {
        PlayerState state = getPlaybackData();
        if (state == null) {
            return 0;
        }

        int status = state.playState;
        if (status != 3 && status != 6 && status != 4 && status != 7) {
            return -1;
        }

        int duration = state.duration;

        state.preview = true;
        // For example a start of 60000 ms, a 120000 ms duration and delta 0.1 give 72000 ms;
        // results above the duration or below 0 clamp to the duration or 0.
        int arg = gestureStartSeek + (int) (delta * duration);
        state.position = arg;
        if (arg > duration) {
            state.position = duration;
        } else if (arg < 0) {
            state.position = 0;
        }
        return state.position;
    }

    /**
     * Acts only in fullscreen, unlocked, and when the hook does not ignore the drag. It always
     * returns true, so the detector's scroll counts as handled even when nothing changes.
     */
    private boolean handleScroll(MotionEvent anchor, MotionEvent event, float distanceX, float distanceY) {
        if (isFullscreen() && !isLocked() && !shouldIgnoreGesture(anchor)) {
            PlayerState state = getPlaybackData();
            if (state == null) {
                return true;
            }

            final int width = getWidth();
            final int height = getHeight();
            try {
                // The first scroll of a drag chooses the mode. Mostly horizontal means seek, from
                // the current position. Vertical in the left third means brightness, and in the
                // right third volume. Vertical in the middle third leaves the mode at 0, so a
                // later scroll can still choose.
                if (gestureMode == 0) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        gestureStartSeek = state.videoWidth;
                        setGestureMode(GESTURE_SEEK);
                    } else if (anchor.getX() < width / 3) {
                        setGestureMode(GESTURE_BRIGHTNESS);
                    } else if (anchor.getX() > width * 2 / 3) {
                        setGestureMode(GESTURE_VOLUME);
                    }
                }

                long arg = -1;
                switch (gestureMode) {
                    case GESTURE_VOLUME:
                        // distanceY is this scroll event's step, so vertical gestures change by
                        // small increments. For example a 20 px step on a 1000 px view passes
                        // 0.02.
                        arg = MiscUtils.clampInt(Math.round(adjustVolume(distanceY / height) * 100), 0, 100);
                        break;
                    case GESTURE_BRIGHTNESS:
                        arg = MiscUtils.clampInt(Math.round(adjustBrightness(distanceY / height) * 100), 0, 100);
                        break;
                    case GESTURE_SEEK:
                        // Uses the whole distance from the down point, not the step, and divides
                        // by 5, so a drag across the full width moves 20 % of the duration. For
                        // example 500 px on a 2000 px view is 0.05, which is 30000 ms of a 600000
                        // ms video.
                        float percent = (event.getX() - anchor.getX()) / width / 5f;
                        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                            percent = -percent;
                        }
                        arg = computeSeekPosition(percent);
                        break;
                }
                // Shows the new value and cancels any pending hide of the seek info; onSeekEnd
                // schedules it again when the touch ends.
                if (arg >= 0) {
                    setSeekInfo(true, gestureMode, arg);
                    cancelSeekInfoHide();
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable(logTag, e, "");
            }

        }
        return true;
    }

    /**
     * Runs on every applyUiParam while fullscreen, not only when fullscreen is first entered.
     */
    protected void onEnterFullscreen() {
        // 自定义处理
    }

    /**
     * Null when no callback is set; callers check for null before using the state.
     */
    protected PlayerState getPlaybackData() {
        return callback != null ? callback.getPlaybackData2() : null;
    }

    private boolean isTallVideo() {
        // True when width / height is below 1.6, that is, narrower than 16:10. For example
        // 1080x720 gives 10800 < 11520, so it is tall; 1080x608 gives 10800 < 9728, so it is not.
        return videoArea.getWidth() * 10 < videoArea.getHeight() * 16;
    }

    // contentOffsetY的补偿
    protected int getContentOffsetY() {
        return 0;
    }

    /**
     * Recomputes scroll, translation, layout height and videoAreaOffset from the host scroll,
     * swipe offset and video area. Outside fullscreen, a fixed area moves against the host scroll
     * once the video is opened; an unfixed area follows it while the video is not opened.
     */
    private void updateScroll() {
        boolean videoOpened = callback != null && callback.isVideoOpened();
        int contentHeight = getParent() != null ? ((View) getParent()).getHeight() : 0;
        int lastOffset = videoAreaOffset;
        boolean wasContentScrolled = contentScrolled;
        contentScrolled = false;
        int scrollX = 0;
        int scrollY = 0;
        int translationY = 0;
        if (!uiParam.fullscreen) {
            int contentOffsetY = getContentOffsetY();

            LogUtils.debug(logTag, "updateScroll. contentOffsetY = %d", contentOffsetY);

            scrollX += (videoOpened ? 0 : webContentScrollX) - swipeOffsetX;
            if (videoArea.fixed) {
                scrollY += videoOpened ? -webContentScrollY : 0;
            } else {
                scrollY += videoOpened ? 0 : webContentScrollY;
            }
            scrollY -= contentOffsetY;

            PlayerState state = getPlaybackData();
            // The resize runs only when the view is fixed on top, not buffering, not in state
            // -999, aligned, and the callback reports playback ready, on a large screen.
            boolean centerPanelAdapt = fixedOnTop
                    && (state == null || !state.buffering)
                    && (state == null || state.playState != -999)
                    && centerPanelAligned
                    && callback != null
                    && callback.isPlaybackReady()
                    && DeviceUtils.isLargeScreen(getContext());
            if (centerPanelAdapt) {
                int scrollY2 = (videoArea.fixed ? 0 : webContentScrollY) - contentOffsetY;
                int topDest = videoArea.top - contentOffsetY;
                scrollX = -swipeOffsetX;
                int scrollY3 = videoArea.top - (videoOpened ? webContentScrollY : contentOffsetY);

                // Content has scrolled past the area's top. A tall video shrinks by the scrolled
                // amount, clamped to minVideoOffset..height, and the scroll is pinned to the area
                // top. With height 1000 and minimum 675, 200 px gives 800, and 400 px gives 675.
                if (scrollY2 > topDest) {
                    contentScrolled = true;

                    if (isTallVideo()) {
                        videoAreaOffset = videoArea.getHeight() - (scrollY - scrollY3);
                        if (videoAreaOffset < minVideoOffset) {
                            videoAreaOffset = minVideoOffset;
                        } else if (videoAreaOffset > videoArea.getHeight()) {
                            videoAreaOffset = videoArea.getHeight();
                        }
                    } else {
                        videoAreaOffset = 0;
                    }

                    // 滑动到一定距离后禁止点击
                    backgroundView.setClickable(videoAreaOffset == 0 || videoAreaOffset == minVideoOffset);
                    scrollY = scrollY3;
                } else {
                    videoAreaOffset = 0;
                    backgroundView.setClickable(false);
                }
            } else {
                videoAreaOffset = 0;
                backgroundView.setClickable(false);
            }

            // While opened, the view's height grows by the host scroll and the background height
            // so it still covers the content.
            if (videoOpened) {
                contentHeight += Math.abs(webContentScrollY);
                contentHeight += backgroundView.getHeight();
            }
        } else {
            videoAreaOffset = 0;
            // In fullscreen the scroll is cleared and the view moves by the host's vertical scroll
            // through translation.
            if (uiParam.fullscreen && videoOpened) {
                translationY = webContentScrollY;
            }
        }

        scrollTo(scrollX, scrollY);

        setTranslationY(translationY);

        if (videoOpened && contentHeight > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = contentHeight;
                setLayoutParams(layoutParams);
            }
        }

        // Measure and layout depend on videoAreaOffset, so a new layout is requested only when it
        // changed.
        if (lastOffset != videoAreaOffset) {
            requestLayout();
        }

        // The callback hears only about changes to contentScrolled, not every recompute.
        if (wasContentScrolled != contentScrolled) {
            PlayerCallback cb = callback;
            if (cb != null) {
                cb.onScrollStateChanged(contentScrolled);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = gestureDetector.onTouchEvent(event);

        if (isFullscreen()) {
            final int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    LogUtils.info(logTag, "onTouch. action = %d", action);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onTouchFinished();
                        }
                    });
                    break;
            }
        }

        return consumed;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){

        // Returning true on down lets the detector go on to report the scroll and tap events that
        // follow; in fullscreen it also clears the previous gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            if (isFullscreen()) {
                gestureMode = 0;
                gestureStartSeek = 0;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return handleScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            setControlsVisible(!uiParam.controlVisible);
            return true;
        }
    };

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture_, int width, int height) {
            // A Surface is created only for a new SurfaceTexture, so repeated callbacks for the
            // same texture reuse the one Surface returned by getSurface.
            if (surfaceTexture != surfaceTexture_) {
                surfaceTexture = surfaceTexture_;
                surface = new Surface(surfaceTexture_);
            }
            LogUtils.info(logTag, "onSurfaceTextureAvailable surface(%s), width:%d, height:%d", ObjectUtils.hexHash(surfaceTexture), width, height);

            if (callback != null) {
                // 1: surface created
                callback.onSurfaceEvent((byte) 1);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture_) {
            LogUtils.info(logTag, "onSurfaceTextureDestroyed surfaceTexture(%s)", ObjectUtils.hexHash(surfaceTexture));
            if (surfaceTexture != null) {

                // release() may throw; log and go on.
                try {
                    surfaceTexture.release();
                } catch (Throwable e) {
                    LogUtils.warn(logTag, "onSurfaceTextureDestroyed %s", e.getMessage());
                }

                surface = null;
                surfaceTexture = null;

                if (callback != null) {
                    // 3: surface destroyed
                    callback.onSurfaceEvent((byte) 3);
                }
            } else {
                surface = null;
                surfaceTexture = null;
            }
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            LogUtils.info(logTag, "onSurfaceTextureSizeChanged surfaceTexture(%s), surface(%s), width(%d), height(%d)",
                    ObjectUtils.hexHash(texture), ObjectUtils.hexHash(surface), width, height);

            if (null != callback) {
                // 2: surface size changed
                callback.onSurfaceEvent((byte) 2);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (uiParam.fullscreen) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        if (changed) {
            setRotation(0.0f);
            setTranslationX(0.0f);
            setTranslationY(0.0f);
        }

        VideoRect videoRect = getVideoArea();
        int layoutWidth = videoRect.getWidth();
        int layoutHeight = videoAreaOffset > 0 ? videoAreaOffset : videoRect.getHeight();
        int layoutBottom = videoRect.top + layoutHeight;

        if (backgroundView.getVisibility() == View.VISIBLE) {
            backgroundView.layout(videoRect.left, videoRect.top, videoRect.right, layoutBottom);
        }

        int contentWidth = videoWidth;
        int contentHeight = videoHeight;
        if (contentWidth == 0 || contentHeight == 0) {
            contentWidth = fullscreenVideoArea.getWidth();
            contentHeight = fullscreenVideoArea.getHeight();
        }

        // The texture and overlay get the area fitted to the video's aspect ratio; the background
        // and preview fill the whole area.
        fitVideoRect(contentWidth, contentHeight, layoutWidth, layoutHeight, videoRectBuffer);

        int videoLeft = videoRect.left + videoRectBuffer[0];
        int videoTop = videoRect.top + videoRectBuffer[1];
        int videoRight = videoRect.left + videoRectBuffer[0] + videoRectBuffer[2];
        int videoBottom = videoRect.top + videoRectBuffer[1] + videoRectBuffer[3];

        if (textureView != null && textureView.getVisibility() == View.VISIBLE) {
            textureView.layout(videoLeft, videoTop, videoRight, videoBottom);
        }

        if (overlayView != null && overlayView.getVisibility() != View.GONE && overlayView.getParent() != null) {
            overlayView.layout(videoLeft, videoTop, videoRight, videoBottom);
        }

        if (titleView.getVisibility() != View.GONE) {
            int titleTop = videoRect.top;
            if (features.dimenEnabled) {
                titleTop += statusBarHeight + DisplayUtil.dpToPx(getContext(), 5.0f);
            }
            titleView.layout(videoRect.left, titleTop, videoRect.right, titleView.getMeasuredHeight() + titleTop);
        }

        if (previewImage.getVisibility() == View.VISIBLE) {
            previewImage.layout(videoRect.left, videoRect.top, videoRect.right, videoRect.top + layoutHeight);
        }

        if (topPanel != null && topPanel.topPanelContainer.getVisibility() == View.VISIBLE) {
            View container = topPanel.topPanelContainer;
            int measuredWidth = container.getMeasuredWidth();
            int measuredHeight = container.getMeasuredHeight();
            int marginTop = DisplayUtil.dpToPx(getContext(), 8.0f);
            int marginEnd = DisplayUtil.dpToPx(getContext(), 0.0f);
            // Top panel is right-aligned in the area, 8 dp from its top, and below the status bar
            // when dimenEnabled is set.
            int panelTop = videoRect.top + marginTop + (features.dimenEnabled ? statusBarHeight : 0);
            int panelLeft = videoRect.left + (layoutWidth - measuredWidth) - marginEnd;
            container.layout(panelLeft, panelTop, measuredWidth + panelLeft, measuredHeight + panelTop);
        }

        if (volumeButton != null && volumeButton.getVisibility() == View.VISIBLE) {
            int measuredWidth = volumeButton.getMeasuredWidth();
            int measuredHeight = volumeButton.getMeasuredHeight();
            int marginStart = DisplayUtil.dpToPx(getContext(), 22.0f);
            // Volume button sits 22 dp from the area's left edge, centred vertically in the
            // visible height.
            int buttonTop = videoRect.top + (layoutHeight - measuredHeight) / 2;
            int buttonLeft = videoRect.left + marginStart;
            volumeButton.layout(buttonLeft, buttonTop, measuredWidth + buttonLeft, measuredHeight + buttonTop);
        }

        if (immersiveProgressBar.getVisibility() == View.VISIBLE) {
            // Progress bar and control bar share the bottom edge of the visible height.
            int barTop = layoutBottom - immersiveProgressBar.getMeasuredHeight();
            immersiveProgressBar.layout(videoRect.left, barTop, videoRect.right, layoutBottom);
        }

        if (controlPanel.controlBar.getVisibility() == View.VISIBLE) {
            View controlBar = controlPanel.controlBar;
            int barTop = layoutBottom - controlBar.getMeasuredHeight();
            controlBar.layout(videoRect.left, barTop, videoRect.right, layoutBottom);
        }

        if (centerPanel.centerPanelContainer.getVisibility() == View.VISIBLE) {
            View container = centerPanel.centerPanelContainer;
            int measuredWidth = container.getMeasuredWidth();
            int measuredHeight = container.getMeasuredHeight();
            int panelLeft = videoRect.left + (layoutWidth - measuredWidth) / 2;
            int panelTop = videoRect.top + (layoutHeight - measuredHeight) / 2;
            container.layout(panelLeft, panelTop, measuredWidth + panelLeft, measuredHeight + panelTop);
        }

        if (loadingView.getVisibility() == View.VISIBLE) {
            int measuredWidth = loadingView.getMeasuredWidth();
            int measuredHeight = loadingView.getMeasuredHeight();
            int loadingLeft = videoRect.left + (layoutWidth - measuredWidth) / 2;
            int loadingTop = videoRect.top + (layoutHeight - measuredHeight) / 2;
            loadingView.layout(loadingLeft, loadingTop, measuredWidth + loadingLeft, measuredHeight + loadingTop);
        }

        if (seekInfoPanel.seekInfoContainer.getVisibility() == View.VISIBLE) {
            View container = seekInfoPanel.seekInfoContainer;
            int measuredWidth = container.getMeasuredWidth();
            int measuredHeight = container.getMeasuredHeight();
            int panelLeft = videoRect.left + (layoutWidth - measuredWidth) / 2;
            // Seek info is centred horizontally and sits 43 dp above the visible bottom.
            int panelTop = layoutBottom - measuredHeight - DisplayUtil.dpToPx(getContext(), 43.0f);
            container.layout(panelLeft, panelTop, measuredWidth + panelLeft, measuredHeight + panelTop);
        }

        if (topImage != null && topImage.getVisibility() != View.GONE && topImage.getParent() != null) {
            // Top image is right-aligned to the area, at topImageOffset.y, and 160 dp tall.
            int imageLeft = videoRect.right - topImage.getMeasuredWidth();
            int imageTop = topImageOffset.y;
            int imageBottom = DisplayUtil.dpToPx(getContext(), 160.0f) + imageTop;
            topImage.layout(imageLeft, imageTop, videoRect.right, imageBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = videoWidth;
        int contentHeight = videoHeight;

        if (contentWidth == 0 || contentHeight == 0) {
            contentWidth = fullscreenVideoArea.getWidth();
            contentHeight = fullscreenVideoArea.getHeight();
        }

        int widthSize;
        int heightSize;
        // In fullscreen the texture is letterboxed through its margins. For example a 2400x1080
        // spec and a 1920x1080 video (ratio 0.5625 > 0.45) give width 1080 / 0.5625 = 1920 and
        // side margins of 240.
        if (uiParam.fullscreen) {
            widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (textureView != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();

                if ((contentWidth == 0 || contentHeight == 0) || (widthSize == 0 || heightSize == 0)) {
                    // Do nothing
                } else {
                    double aspectRatio = ((double) contentHeight) / contentWidth;
                    double realAspectRatio = ((double) heightSize) / widthSize;
                    if (realAspectRatio > aspectRatio) {
                        heightSize = (int) (widthSize * aspectRatio);
                    } else {
                        widthSize = (int) (heightSize / aspectRatio);
                    }
                }

                layoutParams.setMarginStart(0);
                layoutParams.width = widthSize;
                layoutParams.height = heightSize;

                layoutParams.leftMargin = (View.MeasureSpec.getSize(widthMeasureSpec) - layoutParams.width) / 2;
                layoutParams.rightMargin = (View.MeasureSpec.getSize(widthMeasureSpec) - layoutParams.width) / 2;

                layoutParams.topMargin = (View.MeasureSpec.getSize(heightMeasureSpec) - layoutParams.height) / 2;
                layoutParams.bottomMargin = (View.MeasureSpec.getSize(heightMeasureSpec) - layoutParams.height) / 2;
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // 注意, 实际测量的高度与最终的video rect可能不一致
        VideoRect videoRect = getVideoArea();
        int measuredWidth = videoRect.getWidth();
        int measuredHeight = videoAreaOffset > 0 ? videoAreaOffset : videoRect.getHeight();

        // Fills videoRectBuffer for the texture margins; onLayout fits again and places the
        // texture itself.
        fitVideoRect(contentWidth, contentHeight, measuredWidth, measuredHeight, videoRectBuffer);

        int widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        if (backgroundView.getVisibility() == View.VISIBLE) {
            backgroundView.measure(widthSpecForeground, heightSpecForeground);
        }

        if (textureView != null && textureView.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textureView.getLayoutParams();

            lp.setMarginStart(videoRectBuffer[0]);

            lp.topMargin = videoRectBuffer[1];

            int videoWidth = videoRectBuffer[2];
            int videoHeight = videoRectBuffer[3];

            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(videoWidth, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(videoHeight, MeasureSpec.EXACTLY);

            textureView.measure(widthSpecForeground, heightSpecForeground);
        }

        if (titleView.getVisibility() == View.VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
            titleView.measure(widthSpecForeground, heightSpecForeground);
        }

        if (previewImage.getVisibility() == View.VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            previewImage.measure(widthSpecForeground, heightSpecForeground);
        }

        if (topPanel != null && topPanel.topPanelContainer.getVisibility() == VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(topPanelHeight, MeasureSpec.EXACTLY);
            topPanel.topPanelContainer.measure(widthSpecForeground, heightSpecForeground);
        }

        if (volumeButton != null && volumeButton.getVisibility() == VISIBLE) {
            int buttonSize = DisplayUtil.dpToPx(getContext(), 24.0f);
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
            volumeButton.measure(widthSpecForeground, heightSpecForeground);
        }

        if (immersiveProgressBar.getVisibility() == VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(progressBarHeight, MeasureSpec.EXACTLY);
            immersiveProgressBar.measure(widthSpecForeground, heightSpecForeground);
        }

        if (controlPanel.controlBar.getVisibility() == VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(controlBarHeight, MeasureSpec.EXACTLY);
            controlPanel.controlBar.measure(widthSpecForeground, heightSpecForeground);
        }

        if (centerPanel.centerPanelContainer.getVisibility() == VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            centerPanel.centerPanelContainer.measure(widthSpecForeground, heightSpecForeground);
        }

        if (loadingView.getVisibility() == VISIBLE) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);
            loadingView.measure(widthSpecForeground, heightSpecForeground);
        }

        if (seekInfoPanel.seekInfoContainer.getVisibility() == VISIBLE) {
            ViewGroup.LayoutParams layoutParams = seekInfoPanel.seekInfoContainer.getLayoutParams();
            // Seek info keeps its layout size, capped to the area.
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(Math.min(layoutParams.width, measuredWidth), MeasureSpec.EXACTLY);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(Math.min(layoutParams.height, measuredHeight), MeasureSpec.EXACTLY);
            seekInfoPanel.seekInfoContainer.measure(widthSpecForeground, heightSpecForeground);
        }

        if (overlayView != null && overlayView.getVisibility() != View.GONE && overlayView.getParent() != null) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
            overlayView.measure(widthSpecForeground, heightSpecForeground);
        }

        if (topImage != null && topImage.getVisibility() != View.GONE && topImage.getParent() != null) {
            widthSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST);
            heightSpecForeground = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
            topImage.measure(widthSpecForeground, heightSpecForeground);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Fits a video into a width x height box keeping its ratio, centred. For 1920x1080 in
     * 1080x800, the height is 608 and the top offset 96. In 1080x500 the height is too small, so
     * the width is 889 and the left offset 95. Any zero size fills the box.
     */
    private void fitVideoRect(int videoWidth, int videoHeight, int width, int height, int[] result) {
        int rectWidth;
        int rectHeight;
        int sideOffsetH;
        int sideOffsetV;

        if (videoWidth != 0 && videoHeight != 0 && width != 0 && height != 0) {
            double aspectRatio = ((double) videoHeight) / videoWidth;
            int newRectHeight = (int) (width * aspectRatio + 0.5); // 待匹配的矩形
            if (height >= newRectHeight) {
                rectWidth = width;
                rectHeight = newRectHeight;
                sideOffsetH = 0;
                sideOffsetV = (height - rectHeight) / 2;
            } else {
                int newRectWidth = (int) (height / aspectRatio + 0.5); // 待匹配的矩形

                rectWidth = newRectWidth;
                rectHeight = height;
                sideOffsetH = (width - rectWidth) / 2;
                sideOffsetV = 0;
            }
        } else {
            sideOffsetH = 0;
            sideOffsetV = 0;
            rectWidth = width;
            rectHeight = height;
        }

        result[0] = sideOffsetH;
        result[1] = sideOffsetV;
        result[2] = rectWidth;
        result[3] = rectHeight;
    }

    public boolean isCustomCoverEnabled() {
        return false;
    }

    protected void onPlaybackBound(PlayerState status) {
    }

    /**
     * Only with the systemUi feature on and in fullscreen. Shown controls or an ended video keep
     * the bars visible with a stable fullscreen layout; otherwise sticky immersive mode hides the
     * status and navigation bars.
     */
    private void updateSystemUiVisibility() {
        final int IMMERSIVE_VISIBILITY = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        final int NORMAL_VISIBILITY = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (features.systemUi && isFullscreen()) {
            PlayerState state = getPlaybackData();
            final boolean videoEnded = state != null && state.isCompleted();
            if (uiParam.controlVisible || videoEnded) {
                setSystemUiVisibility(NORMAL_VISIBILITY);
            } else {
                setSystemUiVisibility(IMMERSIVE_VISIBILITY);
            }
        }
    }

    /**
     * 自定义处理
     */
    protected void onRefresh() {
        // 自定义处理
    }

    /**
     * Hook for message codes other than 1 to 3; return true when handled.
     */
    protected boolean handleExtraMessage(Message msg) {
        return false;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // hide seek info
                scheduleSeekInfoHide(true);
                return true;
            case 2: // hide controls
                if (gestureMode != GESTURE_SEEK && getVisibility() == View.VISIBLE) {
                    PlayerState state = getPlaybackData();
                    if (state != null && state.canSeek()) {
                        setControlsVisible(false);
                    }
                }
                return true;
            case 3: // show or hide controls
                setControlsVisible(msg.arg1 == View.VISIBLE);
                return true;
            default: {
                return handleExtraMessage(msg);
            }
        }
    }

    @Override
    public View getBackgroundView() {
        return backgroundView;
    }

    @Override
    public boolean isFullscreen() {
        return uiParam.fullscreen;
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public VideoRect getVideoArea() {
        return videoArea;
    }

    @Override
    public boolean isOpaque() {
        return uiParam != null && uiParam.fullscreen;
    }

    public void onExtraReset() {
        // 自定义处理
    }

    public boolean isAnimating() {
        return false;
    }

    /**
     * Fixes param from the play state, then copies it into uiParam, so param itself is changed.
     * Comparing the old fullscreen flag lets the non-fullscreen area be saved on entering
     * fullscreen and restored on leaving. Always returns true.
     */
    protected boolean applyUiParam(UiParam param, PlayerState status) {
        final PlayerState state = status != null ? status : getPlaybackData();
        applyPlaybackStatus(param, state);
        final boolean prevFullscreen = uiParam.fullscreen;
        uiParam.copyFrom(param);
        LogUtils.verbose(logTag, "updateUI updateParam param:%s", param);

        ViewUtils2.setVisibilityIfChanged(backgroundView, View.VISIBLE);
        ViewUtils2.setVisibilityIfChanged(textureView, View.VISIBLE);
        ViewUtils2.setVisibilityIfChanged(controlPanel.shareButton, features.isShareVisible() ? View.VISIBLE : View.GONE);

        if (param.fullscreen) {
            if (!prevFullscreen) {
                fullscreenVideoArea.copyFrom(videoArea);
            }
            onEnterFullscreen();

            // In fullscreen the title, control bar, top panel and volume button are hidden here,
            // and only seek info and the centre panel follow the flags.
            ViewUtils2.setVisibilityIfChanged(titleView, View.GONE);
            animateVisibility(controlPanel.controlBar, View.GONE);
            animateVisibility(topPanel.topPanelContainer, View.GONE);
            animateVisibility(volumeButton, View.GONE);
            animateVisibility(seekInfoPanel.seekInfoContainer, param.seekVisible ? View.VISIBLE : View.GONE);
            animateVisibility(centerPanel.centerPanelContainer, param.centerVisible ? View.VISIBLE : View.GONE);
        } else {
            if (prevFullscreen) {
                videoArea.copyFrom(fullscreenVideoArea);
            }

            final int centerPanelVisibility = param.centerVisible ? View.VISIBLE : View.GONE;
            animateVisibility(titleView, features.titleEnabled && param.topVisible ? View.VISIBLE : View.GONE);
            animateVisibility(seekInfoPanel.seekInfoContainer, param.seekVisible ? View.VISIBLE : View.GONE);
            animateVisibility(centerPanel.centerPanelContainer, centerPanelVisibility);
            animateVisibility(topPanel.topPanelContainer, param.topVisible ? View.VISIBLE : View.GONE);
            animateVisibility(controlPanel.controlBar, param.controlVisible ? View.VISIBLE : View.GONE);
            animateVisibility(volumeButton, param.controlVisible && isVideoAreaLarge() ? View.VISIBLE : View.GONE);

            if (features.immersiveEnabled) {
                // The immersive bar shows exactly when the control bar is hidden.
                animateVisibility(immersiveProgressBar, param.controlVisible ? View.GONE : View.VISIBLE);
            }
        }

        updateSystemUiVisibility();
        // Code 56 goes to the callback after every apply; param itself is not passed on here.
        notifyUiChanged(param);

        return true;
    }

    /**
     * No effect when the view already has the target visibility. With uiParam.animating set, a
     * fade-in makes the view visible at its start and a fade-out sets the visibility at its end,
     * each over 300 ms. A view that is fading out still counts as visible until the fade ends.
     */
    protected void animateVisibility(final View view, final int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            if (uiParam.animating) {
                if (visibility == View.VISIBLE) {
                    view.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            view.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    view.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(visibility);
                        }
                    });
                }
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Hook for subclasses that need the applied flags; this class only sends code 56.
     */
    protected void notifyUiChanged(UiParam param) {
        if (callback != null) {
            callback.handleMessage2((byte) 56);
        }
    }

    /**
     * Both overrides are empty, so transient-state changes of this view and of its children, such
     * as those set during view animations, are not recorded or passed up from here.
     */
    @Override
    public void setHasTransientState(boolean hasTransientState) {
        // Do nothing
    }

    @Override
    public void childHasTransientStateChanged(View child, boolean childHasTransientState) {
        // Do nothing
    }

    @Override
    @NonNull
    public View asView() {
        return this;
    }

    /**
     * Receives the callback's title text when fullscreen controls are shown, from updateControls.
     */
    public void setTimeText(String time) {
        // 自定义处理
    }

    /**
     * Receives status.checked each time updateSeekBar runs with controls visible; true means the
     * seek bar is hidden.
     */
    protected void onSeekVisibilityChanged(boolean visible) {
        // 自定义处理
    }

    /**
     * Always turns animation on, and unlocks when not fullscreen. Without state, the top and
     * centre panels copy controlVisible. Locking last hides the control bar and top panel whatever
     * the state.
     */
    private void applyPlaybackStatus(UiParam param, PlayerState state) {
        param.animating = true;
        if (!param.fullscreen) {
            param.locked = false;
        }

        if (state == null) {
            param.topVisible = param.centerVisible = param.controlVisible;
            return;
        }

        final int status = state.playState;
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            // The centre panel hides only while status is 4 with controls hidden and none of the
            // three flags is set.
            case 100: {
                // 4: playing
                param.centerVisible = param.controlVisible
                        || status != 4
                        || state.isCastingNow()
                        || state.isPreparing()
                        || state.isDownloaded();
            } break;

            // Error state: only the centre panel, where the error panel sits, shows.
            case -999: {
                param.topVisible = false;
                param.controlVisible = false;
                param.centerVisible = true;
            } break;

            default:
                if (param.controlVisible) {
                    param.topVisible = true;
                    param.centerVisible = true;
                }
                break;
        }

        if (param.locked) {
            param.controlVisible = false;
            param.topVisible = false;
        }
    }

    /**
     * Recomputes scroll only when an offset changes.
     */
    public void setWebContentScroll(int x, int y) {
        if (webContentScrollX != x || webContentScrollY != y) {
            webContentScrollX = x;
            webContentScrollY = y;
            updateScroll();
        }
    }

    private boolean isBlockedWebError(PlayerState playerStatus) {
        return playerStatus != null && playerStatus.pageType == VideoPageType.WEB
                && playerStatus.retryCount == -9324
                && playerStatus.errorCode == 8403;
    }

    /**
     * Applies the control flags, then sets the play button, loading view, error panel, seek bar
     * and video size from the play state. Null state is ignored. The panel in fullscreen comes
     * from getFullscreenControlPanel, which returns null in this class, so that case stops after
     * the flags are applied.
     */
    private void bindPlayBackData(PlayerState state, boolean showControl) {
        if (state == null) {
            return;
        }

        LogUtils.info(logTag, "bindPlayBackData. mShowControl = %b", showControl);
        pendingUiParam.topVisible = showControl;
        pendingUiParam.controlVisible = showControl;
        applyUiParam(pendingUiParam, state);

        final int status = state.playState;

        FullscreenControlPanel panel = uiParam.fullscreen ? getFullscreenControlPanel() : controlPanel;
        if (panel == null) {
            return;
        }

        if (features.volumeEnabled) {
            LogUtils.debug(logTag, "bindPlayBackData. mIsMute = %s, mVolume = %s", state.fullscreenLocked, state.playbackRatio);
            // Selected when fullscreenLocked is false and playbackRatio is above 0.
            volumeButton.setSelected(!state.fullscreenLocked && state.playbackRatio > 0);
        }

        switch (status) {
            case 0:
            case 5:
            case 7:
            case 100: {
                final boolean autoPlay = state.autoPlay;

                if (autoPlay && state.isCompleted()) {
                    if (uiParam.fullscreen) {
                        ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, showFullscreenPlay ? View.VISIBLE : View.GONE);
                    } else {
                        ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, View.VISIBLE);
                    }
                } else {
                    // For these states the play button shows when autoPlay or looping is set, and
                    // the loading view when neither is. A completed autoplay shows the play
                    // button, or in fullscreen follows showFullscreenPlay.
                    ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, autoPlay || state.looping ? View.VISIBLE : View.GONE);
                }

                final int loadingVisibility = autoPlay || state.looping ? View.GONE : View.VISIBLE;
                ViewUtils2.setVisibilityIfChanged(loadingView, loadingVisibility);
                ViewUtils2.setVisibilityIfChanged(centerPanel.errorPanel, View.GONE);
                centerPanel.playButton.setSelected(false);

                panel.forwardButton.setEnabled(false);
                updateSeekBar(state);
            }
            break;

            case -999: {
                LogUtils.debug(logTag, "updateUI bindPlayBackData error");
                ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, View.GONE);
                ViewUtils2.setVisibilityIfChanged(centerPanel.errorPanel, View.VISIBLE);
                ViewUtils2.setVisibilityIfChanged(loadingView, View.GONE);

                // That combination also removes the hint's icon and the panel's click handler, so
                // tapping no longer sends code 16.
                if (isBlockedWebError(state)) {
                    centerPanel.errorHint.setCompoundDrawables(null, null, null, null);
                    centerPanel.errorPanel.setOnClickListener(null);
                }
                CharSequence error = getResources().getString(R.string.media_error_format, state.retryCount, state.errorCode);
                centerPanel.errorHint.setText(error);

                panel.forwardButton.setEnabled(false);
            }
            break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 6: {
                // 4: playing, 6: paused
                final boolean paused = status == 6 || !state.remoteSource;
                final boolean playing = status == 4;
                final boolean seekingNow = state.isCastingNow();
                final boolean preparing = state.isPreparing();
                final boolean buffering = state.isDownloaded();
                final boolean showLoading = seekingNow || preparing || buffering;

                // Forward and seek bar are enabled only in states 4 and 6.
                final boolean canSeek = status == 4 || status == 6;

                LogUtils.debug(logTag, "updateUI bindPlayBackData status:%d, paused:%b, playing:%b, canSeek:%b, " +
                                "loading:%b[seeking:%b, preparing:%b, buffering:%b]",
                        status, paused, playing, canSeek, showLoading, seekingNow, preparing, buffering);

                // Reset for every playing-type state; while paused it stays true only if the
                // background's top, after scroll and offset compensation, is at the view's visible
                // top.
                centerPanelAligned = true;

                if (paused) {
                    centerPanel.playButton.setSelected(false);
                    centerPanel.playButton.setEnabled(true);
                    ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, View.VISIBLE);
                    ViewUtils2.setVisibilityIfChanged(centerPanel.errorPanel, View.GONE);
                    ViewUtils2.setVisibilityIfChanged(loadingView, View.GONE);
                    centerPanelAligned = backgroundView.getTop() - getScrollY() - getContentOffsetY() == 0;

                } else if (playing) {
                    centerPanel.playButton.setSelected(true);
                    centerPanel.playButton.setEnabled(true);
                    ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, showLoading ? View.GONE : View.VISIBLE);
                    ViewUtils2.setVisibilityIfChanged(centerPanel.errorPanel, View.GONE);
                    ViewUtils2.setVisibilityIfChanged(loadingView, showLoading ? View.VISIBLE : View.GONE);

                } else {
                    if (showLoading) {
                        centerPanel.playButton.setSelected(true);
                    }
                    centerPanel.playButton.setEnabled(true);

                    ViewUtils2.setVisibilityIfChanged(centerPanel.playButton, showLoading ? View.GONE : View.VISIBLE);
                    ViewUtils2.setVisibilityIfChanged(centerPanel.errorPanel, View.GONE);
                    ViewUtils2.setVisibilityIfChanged(loadingView, showLoading ? View.VISIBLE : View.GONE);
                }

                panel.forwardButton.setEnabled(canSeek);
                panel.seekBar.setEnabled(canSeek);
                updateSeekBar(state);
            }
            break;

            default: {
                LogUtils.warn(logTag, "updateUI bindPlayBackData status:%d was ignored!", status);
            }
            break;
        }

        // Only a size with both sides above 0 is passed on; onPlaybackBound then runs last.
        if (state.videoWidth > 0 && state.videoHeight > 0) {
            setVideoSize(state.videoWidth, state.videoHeight);
        }

        onPlaybackBound(state);
    }

    protected FullscreenControlPanel getFullscreenControlPanel() {
        return null;
    }

    /**
     * Shows the controls, which restarts the hide timer, then tells the callback and reapplies the
     * pending flags.
     */
    protected boolean toggleVolume(boolean on) {
        LogUtils.debug(logTag, "toggleVolume %s", on ? "on" : "off");
        setControlsVisible(true);
        if (callback != null) {
            callback.onVolumeToggled(on);
        }
        return applyUiParam(pendingUiParam, null);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        final boolean controlsVisible = uiParam.controlVisible;

        if (id == R.id.video_background) {
            setControlsVisible(!controlsVisible);

        } else if (id == R.id.video_preview) {
            handlePreviewClick();

        } else if (id == R.id.video_title) {
            // A title tap restarts the controls' hide timer before sending code 57.
            sendDelayedMessage(2, 3000L);
            if (callback != null) {
                callback.handleMessage2((byte) 57);
            }

        } else if (id == R.id.video_volume) {
            // Toggles to the opposite of the button's selected state, which bindPlayBackData keeps
            // in step with the playback state.
            toggleVolume(!v.isSelected());
        }
    }

    public void refreshPlaybackUi(PlayerState state) {
        bindPlayBackData(state, uiParam.controlVisible);
    }

    /**
     * Fills the control panel when controls are visible, otherwise the immersive bar if enabled;
     * status.checked hides the seek bar, time texts and progress.
     */
    public void updateSeekBar(PlayerState status) {
        final boolean seekBarHidden = status.checked;
        int progress;
        if (seekBarHidden) {
            progress = 0;
        } else {
            // Progress uses a 0..10000 scale. For example, 30000 of 120000 ms gives 2500. A
            // duration of 0 or less gives 0. The player keeps the playing position in videoWidth
            // (MediaExPlayer.getCurrentPosition); position is the preview seek's.
            progress = status.duration <= 0 ? 0 : (int) (status.videoWidth * 10000f / status.duration);
            // While a seek preview is active, the preview position's percent replaces the playing
            // position.
            if (status.preview && status.position >= 0) {
                progress = status.getPercent();
            }
        }

        if (isControlsVisible()) {
            immersiveProgressBar.setVisibility(View.GONE);
            FullscreenControlPanel panel = uiParam.fullscreen ? getFullscreenControlPanel() : controlPanel;
            onSeekVisibilityChanged(status.checked);
            if (seekBarHidden) {
                panel.seekBar.setVisibility(View.INVISIBLE);
                panel.currentTimeText.setVisibility(View.INVISIBLE);
                panel.durationText.setVisibility(View.INVISIBLE);
            } else {
                panel.seekBar.setVisibility(View.VISIBLE);
                panel.currentTimeText.setVisibility(View.VISIBLE);
                panel.durationText.setVisibility(View.VISIBLE);

                String currentTime = TimeUtils.formatTime(status.videoWidth);
                String countTime = TimeUtils.formatTime(status.duration);
                panel.currentTimeText.setText(currentTime);
                panel.durationText.setText(countTime);
                panel.seekBar.setProgress(progress);
                panel.seekBar.setSecondaryProgress(status.bufferPercent);
            }
        } else if (features.immersiveEnabled) {
            immersiveProgressBar.setVisibility(View.VISIBLE);
        }

        // The immersive bar's progress is kept current even while hidden, so it is right when
        // controls hide.
        if (features.immersiveEnabled) {
            immersiveProgressBar.setProgress(progress);
            immersiveProgressBar.setSecondaryProgress(status.bufferPercent);
        }
    }

    @Override
    public void setControlsVisible(boolean shown) {
        boolean visible = shown;
        // keep controls shown while casting or preparing.
        if (!visible) {
            final PlayerState state = getPlaybackData();
            if (state != null && (state.isCastingNow() || state.isPreparing())) {
                visible = true;
            }
        }
        updateControls(visible);
        if (visible) {
            sendDelayedMessage(2, 3000L);
        }
    }

    /**
     * Preparing with autoPlayOnce forces the controls on and cancels the hide timer instead of
     * scheduling it. With controls up, the title goes to setTimeText in fullscreen, or to
     * titleView when the title feature is on, and the UI is refreshed even if visibility did not
     * change.
     */
    private void updateControls(boolean arg) {
        PlayerState state = getPlaybackData();
        if (state == null) {
            return;
        }
        boolean preparingOnce = state.isPreparing() && state.autoPlayOnce;

        boolean showOrHide = preparingOnce || arg;
        setControlsShown(showOrHide, state);

        if (isControlsVisible()) {
            if (!preparingOnce) {
                sendDelayedMessage(2, 3000L);
            } else {
                handler.removeMessages(2);
            }
            boolean isFullscreen = isFullscreenControlsShown();
            String title = callback != null ? callback.getTitleText() : "";
            if (isFullscreen || features.titleEnabled) {
                if (isFullscreen) {
                    setTimeText(title);
                } else {
                    titleView.setText(title);
                }
            }
            refreshPlaybackUi(state);
        } else {
            handler.removeMessages(2);
        }
    }

    public boolean isControlsVisible() {
        return uiParam.controlVisible;
    }

    public boolean isLocked() {
        return uiParam.locked;
    }

    public boolean isContentOffset() {
        return swipeOffsetX != 0 || webContentScrollX != 0;
    }

    public boolean isFullscreenControlsShown() {
        return uiParam.fullscreen && uiParam.topVisible && !uiParam.locked;
    }

    /**
     * Sends code 58 when playState is 1, otherwise 13.
     */
    private void handlePreviewClick() {
        PlayerState status = getPlaybackData();
        LogUtils.debug(logTag, "handlePreviewClick. mStatus = %d", status != null ? status.playState : -1);
        if (status != null && status.playState == 1) {
            if (callback != null) {
                callback.handleMessage2((byte) 58);
            }
        } else {
            if (callback != null) {
                callback.handleMessage2((byte) 13);
            }
        }
    }

    @Override
    public boolean setFullscreenState(boolean fullscreen, boolean animate) {
        pendingUiParam.copyFrom(uiParam);
        pendingUiParam.fullscreen = fullscreen;
        pendingUiParam.centerVisible = pendingUiParam.controlVisible;
        pendingUiParam.topVisible = pendingUiParam.controlVisible;

        boolean success = applyUiParam(pendingUiParam, null);
        if (pendingUiParam.controlVisible) {
            sendDelayedMessage(2, 3000L);
        }
        if (success) {
            updateScroll();
        }
        return success;
    }

    @Override
    public void setFeatures(VideoFeatures args) {
        features.copyFrom(args);
        applyUiParam(uiParam, null);
        if (uiParam.topVisible) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (features.touchEnabled) {
            backgroundView.setOnTouchListener(this);
        } else {
            backgroundView.setOnTouchListener(null);
        }
        refreshViewVisibility();
    }

    public void refreshViewVisibility() {
        controlPanel.forwardButton.setVisibility(features.forwardEnabled ? View.VISIBLE : View.GONE);
        controlPanel.shareButton.setVisibility(features.isShareVisible() ? View.VISIBLE : View.GONE);
        controlPanel.fullScreenButton.setVisibility(features.fullScreenEnabled ? View.VISIBLE : View.GONE);
        titleView.setVisibility(features.titleEnabled ? View.VISIBLE : View.GONE);

        FullscreenControlPanel panel = getFullscreenControlPanel();
        if (panel != null) {
            panel.forwardButton.setVisibility(features.forwardEnabled ? View.VISIBLE : View.GONE);
            panel.shareButton.setVisibility(features.isShareVisible() ? View.VISIBLE : View.GONE);
            panel.fullScreenButton.setVisibility(features.fullScreenEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs once per alignment: clearing centerPanelAligned first makes updateScroll skip the
     * resize, so videoAreaOffset returns to 0 and the background becomes unclickable.
     */
    public void updateScrollIfNeeded(boolean force) {
        if (centerPanelAligned && (force || backgroundView.getTop() - getScrollY() - getContentOffsetY() != 0)) {
            centerPanelAligned = false;
            updateScroll();
        }
    }

    /**
     * Clears only an offset of at least the view width, unless forced; it stores 0 without
     * recomputing the scroll, which the next updateScroll applies.
     */
    public void resetSwipeOffset(boolean force) {
        if (Math.abs(swipeOffsetX) < getWidth() && !force) {
            return;
        }
        setSwipeOffsetX(0, false);
    }

    public void refreshScroll() {
        updateScroll();
    }

    public void enableBackgroundTouch() {
        backgroundView.setOnTouchListener(this);
    }

    public final void setControlBarFeature(boolean forwardEnabled, boolean shareEnabled, boolean fullScreenEnabled) {
        VideoFeatures current = features;
        current.forwardEnabled = forwardEnabled;
        current.shareEnabled = shareEnabled;
        current.fullScreenEnabled = fullScreenEnabled;
        refreshViewVisibility();
    }

    public final void setDimenFeature(boolean enabled) {
        features.dimenEnabled = enabled;
    }

    /**
     * Feeds the resize gate in updateScroll and recomputes at once.
     */
    public void setFixedOnTop(boolean fixed) {
        fixedOnTop = fixed;
        updateScroll();
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        super.setKeepScreenOn(keepScreenOn);
    }

    public final void setPlayerFeature(boolean titleEnabled) {
        features.titleEnabled = titleEnabled;
        if (uiParam.topVisible) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setVideoPreviewImage(String url, int width, int height) {
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public final void setVideoPreviewVisible(boolean show, boolean animate) {
        if (show) {
            LogUtils.warn(logTag, "setVideoPreviewVisible SHOW");
            previewImage.setAlpha(1f);
            previewImage.setVisibility(VISIBLE);
        } else {
            LogUtils.warn(logTag, "setVideoPreviewVisible HIDE, visible:%d", previewImage.getVisibility());
            if (previewImage.getVisibility() == VISIBLE) {
                if (animate) {
                    animateVisibility(previewImage, GONE);
                } else {
                    previewImage.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Returns false when already in the requested state. Otherwise it binds the state and reports
     * uiParam.controlVisible with code 55; that value can differ from shown when locking hid the
     * controls.
     */
    public boolean setControlsShown(boolean shown, PlayerState status) {
        if (shown == uiParam.controlVisible) {
            return false;
        } else {
           bindPlayBackData(status, shown);
           if (callback != null) {
               callback.handleMessage2((byte) 55, uiParam.controlVisible);
           }
           return true;
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setVideoRect(VideoRect r) {
        setVideoRect(r, true);
    }

    @Override
    public void setVideoRect(VideoRect r, boolean animate) {
        VideoRect currVideoArea = uiParam.fullscreen ? fullscreenVideoArea : videoArea;

        if (currVideoArea.equals(r)) {
            return;
        } else if (animate) {
            applyUiParam(pendingUiParam, null);
        }

        videoAreaOffset = r.getHeight();

        if (uiParam.fullscreen) {
            fullscreenVideoArea.copyFrom(r);
        } else {
            videoArea.copyFrom(r);
            if (animate) {
                updateScroll();
                requestLayout();
            }
        }
    }

    /**
     * Ignored only when both sides are 0; a size with one 0 is stored, and measure and layout then
     * fall back to fullscreenVideoArea.
     */
    public void setVideoSize(int width, int height) {
        if (width == 0 && height == 0) {
            // no effects.
        } else if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    /**
     * Without forced the offset is only stored; it takes effect on the next updateScroll.
     */
    public void setSwipeOffsetX(int offset, boolean forced) {
        if (swipeOffsetX != offset) {
            swipeOffsetX = offset;
            if (forced) {
                updateScroll();
            }
        }
    }

    public final void refreshPanels() {
        onRefresh();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final UiParam param = uiParam;
        applyUiParam(param, null);
        updateScroll();
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Debounces: a newer request within 100 ms replaces the pending one, so only the last applies.
     */
    public void postControlsVisibility(boolean shown) {
        Message msg = handler.obtainMessage(3);
        msg.arg1 = shown ? View.VISIBLE : View.GONE;
        handler.removeMessages(3);
        handler.sendMessageDelayed(msg, 100);
    }

    public void scheduleControlsHide(boolean imm) {
        if (imm) {
            handler.removeMessages(2);
            setControlsVisible(false);
        } else {
            sendDelayedMessage(2, 3000L);
        }
    }

    /**
     * Hiding now clears the seek info and rebinds the state, which writes the real current time
     * over the preview time.
     */
    public void scheduleSeekInfoHide(boolean imm) {
        if (imm) {
            handler.removeMessages(1);
            setSeekInfo(false, (byte) 0, -1L);
            refreshPlaybackUi(getPlaybackData());
        } else {
            sendDelayedMessage(1, 2000L);
        }
    }

    public void cancelSeekInfoHide() {
        handler.removeMessages(1);
    }

    /**
     * Outside fullscreen only seek info can show; volume and brightness requests hide it. Seek
     * time also goes to the current-time text of both panels. Showing and hiding both go through
     * pendingUiParam and applyUiParam.
     */
    public void setSeekInfo(boolean show, byte type, long arg) {
        boolean showSeek = show;
        if (!uiParam.fullscreen && type != GESTURE_SEEK) {
            showSeek = false;
        }

        if (showSeek) {
            String detail = "";
            switch(type) {
                case GESTURE_VOLUME:
                    seekInfoPanel.seekInfoIcon.setVisibility(View.VISIBLE);
                    // A volume of 0 % or less shows the muted icon.
                    seekInfoPanel.seekInfoIcon.setImageResource(arg <= 0 ? R.mipmap.volume_off : R.mipmap.volume);
                    detail = arg + "%";
                    break;
                case GESTURE_BRIGHTNESS:
                    seekInfoPanel.seekInfoIcon.setVisibility(View.VISIBLE);
                    seekInfoPanel.seekInfoIcon.setImageResource(R.mipmap.brightness);
                    detail = arg + "%";
                    break;
                case GESTURE_SEEK:
                    seekInfoPanel.seekInfoIcon.setVisibility(View.GONE);
                    detail = TimeUtils.formatTime(arg);
                    FullscreenControlPanel panel = getFullscreenControlPanel();
                    if (panel != null) {
                        panel.currentTimeText.setText(detail);
                    }
                    controlPanel.currentTimeText.setText(detail);
                    break;
            }
            seekInfoPanel.seekInfoDetail.setText(detail);
        }

        pendingUiParam.seekVisible = showSeek;
        applyUiParam(pendingUiParam, null);
    }

    /**
     * Removing first restarts the timer, so at most one message with this code is pending from
     * here.
     */
    private void sendDelayedMessage(int what, long timeout) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, timeout);
    }

    @Override
    public String toString() {
        return Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Fills rect with the video's area on screen. In fullscreen the area is centred in the
     * oriented screen size, less the bar heights; otherwise it starts at the background's window
     * position, moved up by the status bar. It is then shrunk to the video's ratio.
     */
    public Rect getVideoRectOnScreen(Rect rect) {
        Context context = getContext();
        VideoRect area;
        if (uiParam.fullscreen) {
            area = fullscreenVideoArea;
            int[] size = DeviceUtils.getOrientedScreenSize(context, true);
            int centerX = (size[0] - area.getWidth()) / 2;
            int navigationBarHeight = DeviceUtils.hasNavigationBar() ? 0 : DeviceUtils.getNavigationBarHeight(context);
            int centerY = (size[1] - statusBarHeight - navigationBarHeight - area.getHeight()) / 2;
            rect.set(centerX, centerY, area.getWidth() + centerX, area.getHeight() + centerY);
        } else {
            int[] location = new int[2];
            backgroundView.getLocationInWindow(location);
            area = videoArea;
            rect.left = location[0];
            rect.top = location[1] - statusBarHeight;
            rect.right = rect.left + area.getWidth();
            rect.bottom = rect.top + area.getHeight();
        }

        // if video area is larger than actual video size, keep it center.
        int areaWidth = area.getWidth();
        int areaHeight = area.getHeight();
        float targetWidth = areaWidth;
        float targetHeight = areaHeight;
        float aspectRatio = targetHeight / targetWidth;
        int left = rect.left;
        int right = rect.right;

        // A video taller than the area narrows it, and a wider one shrinks it vertically. For an
        // area of 1080x810 and a 1920x1080 video, round(607.5) = 608, so top and bottom each move
        // in by 101.
        if (videoWidth > 0 && videoHeight > 0) {
            float videoAspectRatio = (float) videoHeight / videoWidth;
            if (videoAspectRatio > aspectRatio) {
                int paddingH = (areaWidth - Math.round(targetHeight / videoAspectRatio)) / 2;
                rect.left = left + paddingH;
                rect.right = right - paddingH;
            } else if (videoAspectRatio < aspectRatio) {
                int paddingV = (areaHeight - Math.round(targetWidth * videoAspectRatio)) / 2;
                rect.top += paddingV;
                rect.bottom -= paddingV;
            }
            aspectRatio = videoAspectRatio;
        }
        // A shrunk tall area starts at 0 with the offset as height, and its width follows the
        // ratio. With offset 675 and ratio 1.0, the width is 675 and each side moves in by 202.
        if (videoAreaOffset > 0 && areaWidth > 0) {
            rect.top = 0;
            rect.bottom = rect.top + videoAreaOffset;
            int paddingH = (areaWidth - Math.round(videoAreaOffset / aspectRatio)) / 2;
            rect.left = left + paddingH;
            rect.right = right - paddingH;
        }
        return rect;
    }

    /**
     * Visibility and mode flags that applyUiParam turns into widget state; the private constructor
     * means only the enclosing view creates them.
     */
    public static class UiParam {
        public boolean fullscreen = false;
        public boolean locked = false;
        public boolean topVisible = true;
        public boolean centerVisible = true;
        public boolean seekVisible = false;
        public boolean controlVisible = true;
        public boolean animating = true;

        /**
         * Copies all seven flags; applyUiParam, setFullscreenState and fullscreen entry rely on it
         * for full state transfer.
         */
        void copyFrom(UiParam param) {
            fullscreen = param.fullscreen;
            locked = param.locked;
            topVisible = param.topVisible;
            centerVisible = param.centerVisible;
            seekVisible = param.seekVisible;
            controlVisible = param.controlVisible;
            animating = param.animating;
        }

        @Override
        public boolean equals(Object o) {
            boolean eq = o != null && o instanceof UiParam;
            if (eq) {
                UiParam other = (UiParam) o;
                return fullscreen == other.fullscreen
                        && locked == other.locked
                        && topVisible == other.topVisible
                        && centerVisible == other.centerVisible
                        && seekVisible == other.seekVisible
                        && controlVisible == other.controlVisible
                        && animating == other.animating
                        ;
            } else {
                return false;
            }
        }

        @Override
        public String toString() {
            return String.format(Locale.US,
                    "UIParam[fullscreen:%b, locked:%b, anim:%b, " +
                            "visible{top:%b,center:%b,seek:%b,control:%b}]",
                    fullscreen, locked, animating, topVisible,
                    centerVisible, seekVisible, controlVisible);
        }

        private UiParam() {}
    }

    /**
     * Holds the seek info views, which setSeekInfo fills and measure and layout place.
     */
    private static class SeekInfoPanel {
        final ViewGroup seekInfoContainer;
        final ImageView seekInfoIcon;
        final TextView seekInfoDetail;

        private SeekInfoPanel(View controlPanel) {
            seekInfoContainer = (ViewGroup) ViewUtils2.findViewById(controlPanel, R.id.seek_info_container);
            seekInfoIcon = (ImageView) ViewUtils2.findViewById(controlPanel, R.id.seek_info_icon);
            seekInfoDetail = (TextView) ViewUtils2.findViewById(controlPanel, R.id.seek_info_detail);
        }
    }

    public class FullscreenControlPanel implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        public final ViewGroup controlBar;
        public final ImageView forwardButton;
        public final TextView currentTimeText;
        public final SeekBar seekBar;
        public final TextView durationText;
        public final ImageView shareButton;
        public final ImageView fullScreenButton;

        /**
         * childFullScreen picks which of the two seek bars is used and shown, and the share icon
         * variant. Both bars get the 0..10000 scale.
         */
        public FullscreenControlPanel(View controlPanel, boolean childFullScreen) {
            controlBar = (ViewGroup) ViewUtils2.findViewById(controlPanel, R.id.video_control_bar);
            forwardButton = (ImageView) ViewUtils2.findViewById(controlPanel, R.id.btn_forward);
            currentTimeText = (TextView) ViewUtils2.findViewById(controlPanel, R.id.current_position);
            seekBar = childFullScreen ? (SeekBar) ViewUtils2.findViewById(controlPanel, R.id.progress_fullscreen) : (SeekBar) ViewUtils2.findViewById(controlPanel, R.id.progress);
            durationText = (TextView) ViewUtils2.findViewById(controlPanel, R.id.duration);
            shareButton = (ImageView) ViewUtils2.findViewById(controlPanel, R.id.btn_share);
            fullScreenButton = (ImageView) ViewUtils2.findViewById(controlPanel, R.id.btn_full_screen);

            controlBar.setOnTouchListener(noopTouchListener);
            forwardButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            fullScreenButton.setOnClickListener(this);
            seekBar.setMax(10000);

            seekBar.setOnSeekBarChangeListener(this);

            if (disabledAlphaField != null) {
                try {
                    disabledAlphaField.set(seekBar, 1.0f);
                } catch (IllegalAccessException e) {
                    LogUtils.errorWithThrowable(logTag, e, "");
                }
            }

            if (childFullScreen) {
                ViewUtils2.findViewById(controlPanel, R.id.progress_fullscreen).setVisibility(View.VISIBLE);
                ViewUtils2.findViewById(controlPanel, R.id.progress).setVisibility(View.GONE);
            } else {
                ViewUtils2.findViewById(controlPanel, R.id.progress_fullscreen).setVisibility(View.GONE);
                ViewUtils2.findViewById(controlPanel, R.id.progress).setVisibility(View.VISIBLE);
            }

            shareButton.setImageResource(childFullScreen ? R.mipmap.player_icon_share_full_screen : R.mipmap.player_icon_share);
        }

        @Override
        public void onClick(View v) {
            // Forward sends code 17 with "control", share 19 and full screen 20.
            int id = v.getId();
            if (id == R.id.btn_forward) {
                if (callback != null) {
                    callback.handleMessage2((byte) 17, "control");
                }
            } else if (id == R.id.btn_share) {
                if (callback != null) {
                    callback.handleMessage2((byte) 19);
                }
            } else if (id == R.id.btn_full_screen) {
                if (callback != null) {
                    callback.handleMessage2((byte) 20);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            PlayerState playerStatus = getPlaybackData();

            if (fromUser && playerStatus != null) {
                long value = (long)((progress / 10000f) * playerStatus.duration);
                setSeekInfo(true, GESTURE_SEEK, value);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onGestureAction(ACTION_SEEK_START, 0);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is on the 0..10000 scale that ACTION_SEEK_END turns into a position.
            int percent = seekBar.getProgress();
            onGestureAction(ACTION_SEEK_END, percent);
        }
    }

    private class TopPanel implements View.OnClickListener{
        private final ViewGroup topPanelContainer;
        private final ImageView backButton;
        private final ImageView topShareButton;

        @Override
        public void onClick(View v) {
            // Back sends code 11 and share sends 19, the same code as the control bar's share.
            int id = v.getId();
            if (id == R.id.back_btn) {
                if (callback != null) {
                    callback.handleMessage2((byte) 11);
                }
            } else if (id == R.id.share_btn) {
                if (callback != null) {
                    callback.handleMessage2((byte) 19);
                }
            }
        }

        private TopPanel(View controlPanel) {
            topPanelContainer = (ViewGroup) ViewUtils2.findViewById(controlPanel, R.id.video_view_top_panel);
            backButton = (ImageView) ViewUtils2.findViewById(topPanelContainer, R.id.back_btn);
            topShareButton = (ImageView) ViewUtils2.findViewById(topPanelContainer, R.id.share_btn);

            backButton.setOnClickListener(this);
            topShareButton.setOnClickListener(this);
        }
    }

    private class CenterPanel implements View.OnClickListener{
        final ViewGroup centerPanelContainer;
        final ImageView playButton;
        final View errorPanel;
        final TextView errorHint;

        @Override
        public void onClick(View v) {
            // The big play button sends code 12 and the error panel sends 16.
            final int id = v.getId();
            if (id == R.id.play_btn_big) {
                if (callback != null) {
                    callback.handleMessage2((byte) 12);
                }
            } else if (id == R.id.video_error_panel) {
                if (callback != null) {
                    callback.handleMessage2((byte) 16);
                }
            }
        }

        private CenterPanel(View controlPanel) {
            centerPanelContainer = (ViewGroup) ViewUtils2.findViewById(controlPanel, R.id.center_panel);
            playButton = (ImageView) ViewUtils2.findViewById(controlPanel, R.id.play_btn_big);
            errorPanel = ViewUtils2.findViewById(controlPanel, R.id.video_error_panel);
            errorHint = (TextView) ViewUtils2.findViewById(controlPanel, R.id.video_error_hint);

            playButton.setOnClickListener(this);
            errorPanel.setOnClickListener(this);
        }
    }

    /**
     * UI与UI控制器交互的回调
     */
    public interface PlayerCallback extends MessageHandler {

        /**
         * onSurfaceEvent is called with the literal codes 1, 2 and 3 from the surface listener.
         */
        byte ADJUST_VOLUME = 0x01;
        byte ADJUST_BRIGHTNESS = 0x02;
        byte SURFACE_DESTROYED = 0x03;
        byte SURFACE_UPDATED = 0x04;

        /**
         * When true, updateScroll stops following the host's horizontal scroll and grows the
         * layout height.
         */
        boolean isVideoOpened();

        boolean isPlaybackReady();

        /**
         * Read through getPlaybackData; may return null, which every caller here checks.
         */
        PlayerState getPlaybackData2();

        /**
         * Called only when the scrolled state changes.
         */
        void onScrollStateChanged(boolean scrolled);

        void onVolumeToggled(boolean enabled);

        /**
         * Return value chooses the time shown after a seek-bar seek.
         */
        boolean onSeekTo(int position);

        /**
         * Asked with 19 to decide whether share shows.
         */
        boolean isActionEnabled(byte arg);

        String getTitleText();

        /**
         * 事件: Surface变化<br/>
         * @param why
         *            1: surface创建后调用
         *            2: surface尺寸变化
         *            3: surface销毁
         */
        void onSurfaceEvent(byte why);
    }

    /**
     * Back is taken by the view while its controls are locked.
     */
    public boolean handleBack() {
        // Handled only while locked.
        return isLocked();
    }

    public void setPlayingState(boolean playing) {
        centerPanel.playButton.setSelected(playing);
    }

    public boolean isLoadingShown() {
        return loadingView.getVisibility() == VISIBLE;
    }

    public void setLoadingShown(boolean shown) {
        ViewUtils2.setVisibilityIfChanged(loadingView, shown ? VISIBLE : GONE);
    }
}
