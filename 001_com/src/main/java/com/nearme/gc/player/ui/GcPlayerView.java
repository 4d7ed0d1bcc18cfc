/*
 * A FrameLayout that binds a Player to a video TextureView, a buffering indicator, and one of two
 * swappable control views. It also drives an error view, a replay view and a toast, each inflated
 * from a view stub the first time it is needed. initLayout builds the view tree, and any setter
 * that needs a view does nothing until it exists. setPlayer attaches the private
 * PlayerEventListener and the video surface. That listener updates background, replay, controller,
 * error and buffering views on each playback state change, then forwards the event to an optional
 * PlayerViewListener.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nearme.common.util.NetworkUtil;
import com.nearme.video.player.R;
import com.nearme.video.player.core.Player;
import com.nearme.video.player.core.TracksInfo;
import com.nearme.video.player.PlayerViewListener;

public class GcPlayerView extends FrameLayout {

    /**
     * The buffering view is visible only when this flag is set, a player exists and its playback
     * state is 1, unless updateBuffering is forced.
     */
    private boolean showBuffering;
    /**
     * Set on ACTION_DOWN so that the matching ACTION_UP counts as a click; cleared when that click
     * is performed.
     */
    private boolean touchDown;
    private boolean useController;
    /**
     * Chooses alternateControlView over defaultControlView; it also forces a black background in
     * updateBackground and is required before the replay view can appear.
     */
    private boolean useAlternateController = false;
    private boolean showReplay;
    /**
     * When true, every place that sets the controller timeout passes 0 instead of a timeout value.
     */
    private boolean keepControllerVisible;
    /**
     * Read only by showControllerTimeout; the controller swap and setKeepControllerVisible use
     * GcPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS instead.
     */
    private int controllerShowTimeoutMs;

    private Player player;
    private AspectRatioFrameLayout contentFrame;
    /**
     * Created once and kept across initLayout calls; resetViews does not clear it, so the same
     * surface moves into each new content frame.
     */
    private View videoView;
    private GcPlayerLoadingView bufferingView;
    /**
     * Always the same instance as defaultControlView or alternateControlView, or null when the
     * layout has no controller placeholder.
     */
    private GcPlayerControlView controlView;
    private GcPlayerControlView defaultControlView;
    private GcPlayerControlView alternateControlView;
    private FrameLayout overlayFrame;
    private FrameLayout controllerPlaceholder;
    private GcPlayerErrorView errorView;
    private GcPlayerReplayView replayView;
    private TextView toastView;

    private OpClickListener opClickListener;
    private Player.EventListener playerListener;
    private PlayerViewListener playerViewEventListener;
    private GcPlayerControlView.VisibilityListener controllerVisibilityListener;
    /**
     * Created on the first toast and then reused, so removeCallbacks can cancel the hide that is
     * still pending.
     */
    private Runnable toastHideRunnable;

    public GcPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once so that setPlayer can remove the same instance it added; the one- and
        // two-argument constructors chain here, so every instance has it.
        playerListener = new PlayerEventListener();
    }

    /**
     * May be called again; the previous children are discarded, but the video view and both
     * control views are kept and get their layouts re-inflated. style goes only to the buffering
     * view.
     */
    public void initLayout(int layoutId, int controllerLayoutId, int alternateLayoutId, int style) {
        // References are cleared along with the children, so stub-inflated views from an old
        // layout are never reused against the new tree.
        resetViews();

        LayoutInflater.from(getContext()).inflate(layoutId, this);
        contentFrame = findViewById(R.id.exo_content_frame);
        if (contentFrame != null) {
            // A reused view is detached first, because a view can have only one parent and addView
            // would otherwise throw.
            if (videoView == null) {
                videoView = new TextureView(getContext());
            } else if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(layoutParams);
            // Index 0 puts the video beneath any other children of the content frame.
            contentFrame.addView(videoView, 0);
        } else {
            // Without a content frame there is no surface, so setPlayer attaches no video output.
            videoView = null;
        }

        overlayFrame = findViewById(R.id.exo_overlay);
        bufferingView = findViewById(R.id.exo_buffering);
        if (bufferingView != null) {
            bufferingView.inflateContent(style);
            bufferingView.setVisibility(GONE);
        }

        controllerPlaceholder = findViewById(R.id.exo_controller_placeholder);
        if (controllerPlaceholder != null) {
            if (defaultControlView == null) {
                defaultControlView = new GcPlayerControlView(getContext());
            }
            defaultControlView.inflateLayout(controllerLayoutId);
            if (alternateControlView == null) {
                alternateControlView = new GcPlayerControlView(getContext());
            }
            alternateControlView.inflateLayout(alternateLayoutId);
            // The active controller follows the current flag, so a choice made before this call
            // survives re-inflation.
            controlView = useAlternateController ? alternateControlView : defaultControlView;
            if (controlView.getParent() != null) {
                ((ViewGroup) controlView.getParent()).removeView(controlView);
            }
            controllerPlaceholder.removeAllViews();
            controllerPlaceholder.addView(controlView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // The controller starts hidden; a tap shows it later through toggleController.
            hideController();
        }
    }

    private void resetViews() {
        removeAllViews();
        contentFrame = null;
        bufferingView = null;
        errorView = null;
        replayView = null;
        controllerPlaceholder = null;
        overlayFrame = null;
        toastView = null;
    }

    /**
     * Both size getters return -1 when the layout has no content frame, and getResizeMode returns
     * 0 in that case.
     */
    public int getContentFrameHeight() {
        return contentFrame != null ? contentFrame.getHeight() : -1;
    }

    public int getContentFrameWidth() {
        return contentFrame != null ? contentFrame.getWidth() : -1;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrame;
    }

    public Player getPlayer() {
        return player;
    }

    public int getResizeMode() {
        return contentFrame != null ? contentFrame.getResizeMode() : 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending toast hide so it cannot run after the view leaves the window.
        removeCallbacks(toastHideRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets touches pass to other views when there is no active controller or
        // no player.
        if (!isUsingController() || player == null) {
            return false;
        }
        int action = ev.getAction();
        // Consuming ACTION_DOWN is what makes Android deliver the later ACTION_UP to this view.
        if (action == MotionEvent.ACTION_DOWN) {
            touchDown = true;
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            if (touchDown) {
                touchDown = false;
                performClick();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Reports the click as handled only when toggleController actually acted.
        return toggleController();
    }

    public void setAspectRatioListener(@Nullable AspectRatioFrameLayout.AspectRatioListener listener) {
        if (contentFrame != null) {
            contentFrame.setAspectRatioListener(listener);
        }
    }

    public void setControllerShowTimeoutMs(int showTimeoutMs) {
        controllerShowTimeoutMs = showTimeoutMs;
    }

    public void setControllerVisibilityListener(GcPlayerControlView.VisibilityListener listener) {
        // With no control view the listener is not even stored; it is registered only on the
        // controller that is active at call time.
        if (controlView == null) {
            return;
        }
        if (controllerVisibilityListener == listener) {
            return;
        }
        if (controllerVisibilityListener != null) {
            controlView.removeVisibilityListener(controllerVisibilityListener);
        }
        controllerVisibilityListener = listener;
        if (listener != null) {
            controlView.addVisibilityListener(listener);
        }
    }

    /**
     * Stored so it can be re-applied after a controller swap and handed to the error and replay
     * views when they are shown.
     */
    public void setOnOpClickListener(OpClickListener listener) {
        opClickListener = listener;
        if (isUsingController()) {
            controlView.setOnOpClickListener(listener);
        }
    }

    /**
     * Sets the {@link PlayerViewListener} for the content player.
     *
     * @param listener The listener to be notified about player events, or null to remove the
     *                 listener
     */
    public void setOnPlayerViewEventListener(PlayerViewListener listener) {
        playerViewEventListener = listener;
    }

    /**
     * Order matters: the old player is detached from its listener and surface first, then the
     * controller gets the new player. Replay, buffering and error views are refreshed from the new
     * player's state before its listener is added.
     */
    public void setPlayer(Player newPlayer) {
        if (player == newPlayer) {
            return;
        }
        if (player != null) {
            player.removeListener(playerListener);
            if (videoView instanceof SurfaceView) {
                player.clearVideoSurfaceView((SurfaceView) videoView);
            } else if (videoView instanceof TextureView) {
                player.clearVideoTextureView((TextureView) videoView);
            }
            // onPlayerReleased fires only when the player is cleared to null, not when one player
            // replaces another.
            if (newPlayer == null && playerViewEventListener != null) {
                playerViewEventListener.onPlayerReleased();
            }
        }
        player = newPlayer;
        if (isUsingController()) {
            controlView.setPlayer(player);
        }
        updateReplayView();
        updateBuffering(false);
        updateErrorView(false);
        if (player != null) {
            player.addListener(playerListener);
            if (videoView instanceof SurfaceView) {
                player.setVideoSurfaceView((SurfaceView) videoView);
            } else if (videoView instanceof TextureView) {
                player.setVideoTextureView((TextureView) videoView);
            }
        } else {
            // With no player left, the controller is hidden because it has nothing to control.
            hideController();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (contentFrame != null) {
            contentFrame.setResizeMode(resizeMode);
        }
    }

    public void setShowBuffering(boolean showBuffering) {
        this.showBuffering = showBuffering;
        updateBuffering(false);
    }

    public void setShowReplay(boolean showReplay) {
        this.showReplay = showReplay;
        updateReplayView();
    }

    public void setUseController(boolean useController) {
        // Turning the controller on without a control view is ignored, so the flag stays false.
        if (useController && controlView == null) {
            return;
        }
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        if (isUsingController()) {
            controlView.setPlayer(player);
        } else if (controlView != null) {
            controlView.hide();
            controlView.setPlayer(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a SurfaceView gets this visibility explicitly; a TextureView is left to follow this
        // view's own visibility.
        if (videoView instanceof SurfaceView) {
            videoView.setVisibility(visibility);
        }
    }

    public void setUseAlternateController(boolean useAlternate) {
        // Acts only when a controller is in use and a placeholder exists; otherwise even the flag
        // stays unchanged, so the choice is not remembered for the next initLayout.
        if (isUsingController() && controllerPlaceholder != null) {
            useAlternateController = useAlternate;
            GcPlayerControlView oldControlView = controlView;
            controlView = useAlternate ? alternateControlView : defaultControlView;
            if (controlView.getParent() != null) {
                ((ViewGroup) controlView.getParent()).removeView(controlView);
            }
            controllerPlaceholder.removeAllViews();
            controllerPlaceholder.addView(controlView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // The player is passed with both the old and the new control view, so the newly placed
            // controller takes over control of playback.
            GcPlayerControlView.swapPlayer(player, oldControlView, controlView);
            controlView.setShowTimeoutMs(keepControllerVisible ? 0 : GcPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS);
            // Re-applies the stored listener so that the newly active control view receives it.
            setOnOpClickListener(opClickListener);
        }
    }

    public GcPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public void setKeepControllerVisible(boolean keepControllerVisible) {
        this.keepControllerVisible = keepControllerVisible;
        if (isUsingController()) {
            controlView.setShowTimeoutMs(keepControllerVisible ? 0 : GcPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS);
        }
    }

    public GcPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Moves one player between two views; the new view is bound first, then the old one is
     * cleared with its event listener detached, so the old view's clearing skips onPlayerReleased.
     * Passing the same view twice does nothing.
     */
    public static void switchPlayer(Player player,
                                    @Nullable GcPlayerView oldGcPlayerView,
                                    @Nullable GcPlayerView newGcPlayerView) {
        if (oldGcPlayerView == newGcPlayerView) {
            return;
        }
        if (newGcPlayerView != null) {
            newGcPlayerView.setPlayer(player);
        }
        if (oldGcPlayerView != null) {
            PlayerViewListener oldListener = oldGcPlayerView.playerViewEventListener;
            oldGcPlayerView.playerViewEventListener = null;
            oldGcPlayerView.setPlayer(null);
            // Restoring the listener afterwards means later calls on the old view still notify it.
            oldGcPlayerView.playerViewEventListener = oldListener;
        }
    }

    /**
     * Each call restarts the hide timer, so the latest duration wins: a call with 2000 followed
     * 500 ms later by one with 3000 hides the toast 3500 ms after the first call. Nothing is shown
     * if the layout has no toast stub.
     */
    public void showToast(int stringId, long durationMillis) {
        if (toastView == null) {
            ViewStub viewStub = findViewById(R.id.exo_toast_stub);
            if (viewStub != null) {
                toastView = viewStub.inflate().findViewById(R.id.exo_toast);
            }
        }
        if (toastView != null) {
            toastView.setVisibility(VISIBLE);
            toastView.setText(stringId);
            if (toastHideRunnable == null) {
                toastHideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideToast();
                    }
                };
            }
            removeCallbacks(toastHideRunnable);
            postDelayed(toastHideRunnable, durationMillis);
        }
    }

    public void hideController() {
        if (controlView != null) {
            controlView.hide();
        }
    }

    /**
     * Shown when forced or when a player exists in playback state -1; hiding also clears the
     * listener and the text.
     */
    public void updateErrorView(boolean forceShow) {
        boolean shouldShowErrorView = player != null
                && player.getPlaybackState() == -1;
        if (!forceShow && !shouldShowErrorView) {
            if (errorView != null) {
                errorView.setVisibility(GONE);
                errorView.setOnOpClickListener(null);
                errorView.setText("");
            }
        } else {
            if (errorView == null) {
                ViewStub viewStub = findViewById(R.id.exo_error_stub);
                if (viewStub != null) {
                    errorView = (GcPlayerErrorView) viewStub.inflate();
                }
            }
            if (errorView != null) {
                errorView.setVisibility(VISIBLE);
                errorView.setOnOpClickListener(opClickListener);
                // The message is chosen at show time: the play-error string when the network is
                // available, the no-network string otherwise.
                boolean available = NetworkUtil
                        .isNetworkAvailable(getContext().getApplicationContext());
                errorView.setText(available ? R.string.video_play_error : R.string.video_no_network);
            }
        }
    }

    /**
     * The alternate controller always gets black; otherwise state 0 gives transparent, state 3
     * gives black, and every other state keeps the current color.
     */
    public void updateBackground(int state) {
        if (useAlternateController) {
            setBackgroundColor(Color.BLACK);
        } else if (state == 0) {
            setBackgroundColor(Color.TRANSPARENT);
        } else if (state == 3) {
            setBackgroundColor(Color.BLACK);
        }
    }

    public void updateBuffering(boolean forceShow) {
        if (bufferingView != null) {
            boolean showBuffering = player != null
                    && this.showBuffering
                    && player.getPlaybackState() == 1;
            // forceShow overrides the state check, and a missing buffering view makes the call a
            // no-op.
            bufferingView.setVisibility(forceShow || showBuffering ? VISIBLE : GONE);
        }
    }

    private void updateReplayView() {
        // The replay view appears only in playback state 5 with showReplay set and the alternate
        // controller active. It is called on every state change, so start() runs again each time
        // the condition still holds.
        boolean showReplayView = showReplay && player != null
                && player.getPlaybackState() == 5;
        if (useAlternateController && showReplayView) {
            if (replayView == null) {
                ViewStub viewStub = findViewById(R.id.exo_replay_stub);
                if (viewStub != null) {
                    replayView = (GcPlayerReplayView) viewStub.inflate();
                }
            }
            if (replayView != null) {
                replayView.setVisibility(VISIBLE);
                replayView.setDurationAndInterval(3000L, 1000L);
                replayView.setOnOpClickListener(opClickListener);
                replayView.start();
            }
        } else if (replayView != null) {
            replayView.setOnOpClickListener(null);
            replayView.cancel();
            replayView.setVisibility(GONE);
        }
    }

    private boolean toggleController() {
        if (!isUsingController() || player == null) {
            return false;
        }
        // A tap shows the controller only through showControllerTimeout, which may do nothing, yet
        // it still returns true.
        if (!controlView.isShowing()) {
            showControllerTimeout();
        } else {
            controlView.hide();
        }
        return true;
    }

    private boolean isUsingController() {
        return useController && controlView != null;
    }

    private void showControllerTimeout() {
        if (isUsingController() && player != null) {
            int playbackState = player.getPlaybackState();
            // The controller is shown only in playback states 3 and 4; a tap in any other state
            // shows nothing.
            if (playbackState == 3 || playbackState == 4) {
                controlView.setShowTimeoutMs(keepControllerVisible ? 0 : controllerShowTimeoutMs);
                controlView.show();
            }
        }
    }

    public void hideToast() {
        if (toastView != null) {
            toastView.setVisibility(GONE);
        }
    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlaybackStateChanged(Player player, int state) {
            // Internal views are updated before the outside listener is notified, so that listener
            // sees the view already matching the new state.
            updateBackground(state);
            updateReplayView();
            // Outside states 3 and 4 the controller is hidden, matching where
            // showControllerTimeout allows it.
            if (state != 3 && state != 4) {
                hideController();
            }
            // States 0 and 7 skip the error and buffering refresh, so those views keep their
            // previous visibility.
            if (state != 0 && state != 7) {
                updateErrorView(false);
                updateBuffering(false);
            }
            if (playerViewEventListener != null) {
                playerViewEventListener.onPlaybackStateChanged(player, state);
            }
        }

        @Override
        public void onVideoAspectRatioChanged(Player player, float width, float height) {
            if (contentFrame != null) {
                // A zero height falls back to a ratio of 1 instead of dividing by zero; a 1920 by
                // 1080 video gives about 1.78.
                float videoAspectRatio = (height == 0 ? 1 : (width / height));
                contentFrame.setAspectRatio(videoAspectRatio);
            }
            if (playerViewEventListener != null) {
                playerViewEventListener.onVideoAspectRatioChanged(player, width, height);
            }
        }

        @Override
        public void onRenderedFirstFrame(Player player) {
            if (playerViewEventListener != null) {
                playerViewEventListener.onRenderedFirstFrame(player);
            }
        }

        @Override
        public void onVideoSizeChanged(Player p, int unappliedRotationDegrees, int pixelWidthHeightRatio) {
            if (playerViewEventListener != null) {
                playerViewEventListener.onVideoSizeChanged(p, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onTracksChanged(Player player, TracksInfo tracksInfo) {
            if (playerViewEventListener != null) {
                playerViewEventListener.onTracksChanged(player, tracksInfo);
            }
        }
    }
}
