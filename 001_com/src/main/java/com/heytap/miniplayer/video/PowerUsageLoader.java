/*
 * Tracks, for the whole process, the controller that is currently playing and an optional priority
 * controller, and ties one shared screen wake lock and controller auto-rotation to their playback.
 * The play callbacks switch the current controller and take or drop the lock. The activity
 * lifecycle callbacks pause, resume or tear down the current controller when it is attached to
 * that activity. pausedByLifecycle records pauses they caused, so a later resume can restart
 * playback. Key events go to the priority controller before the current one.
 */
package com.heytap.miniplayer.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.heytap.miniplayer.utils.DeviceUtils;
import com.heytap.miniplayer.utils.LogUtils;
import com.heytap.miniplayer.utils.PermissionUtils;

public class PowerUsageLoader {
    public static final String AUTO = "auto";
    public static final String BACK = "back";
    public static final String ACTIVE = "active";
    public static final String WEB = "web";
    public static final String ENTER_WINDOW_MODE = "EnterWindowMode";
    private static final String WAKE_LOCK_TAG = "BrowserVideoTag";
    private static final String VIDEO_MINI_TAG = "VideoMini";
    /**
     * False on API 17 and on any build reporting release 4.2.2, true elsewhere.
     */
    public static final boolean IS_COMPATIBLE = Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1 && !"4.2.2".equals(Build.VERSION.RELEASE);
    private static final String TAG = "MediaEx.MediaManager";
    /**
     * Lazily created by getInstance; all the state below is shared by every caller.
     */
    private static PowerUsageLoader instance;
    private final boolean compatible = checkSupport();
    /**
     * The play and lifecycle callbacks act on currentController. priorityController only receives
     * key events first and is the target of pausePriority.
     */
    private PlayerController priorityController, currentController;
    private boolean floating = false;
    /**
     * Set when a lifecycle callback paused the current controller. onActivityResumed can then play
     * it again, and onActivityStopped does not pause it a second time. Cleared on resume or after
     * a successful exitFullscreen on stop.
     */
    private boolean pausedByLifecycle = false;
    /**
     * Set by onActivityStopped; cleared by onActivityDestroyed and by the pause and resume paths
     * that act on the current controller.
     */
    private boolean stopped = false;
    private boolean windowMode = false;
    /**
     * One lock serves all controllers and is created on the first acquire; handing playback to
     * another controller releases and re-takes this same lock.
     */
    private PowerManager.WakeLock wakeLock;

    private PowerUsageLoader() {
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock(Context ctx, PlayerController controller) {
        // A missing WAKE_LOCK permission is only logged; the acquire below is still tried, and any
        // failure is caught.
        if (!PermissionUtils.grantPermission(ctx,  "android.permission.WAKE_LOCK")) {
            LogUtils.warn(TAG, "tryHoldWakeLock lost permission: %s", "android.permission.WAKE_LOCK");
        }
        try {
            if (wakeLock == null) {
                PowerManager pManager = (PowerManager) (ctx.getApplicationContext()).getSystemService(Context.POWER_SERVICE);
                // Keeps the screen fully lit, turns it on when the lock is acquired, and leaves it
                // on briefly after release.
                int flags = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;
                wakeLock = pManager.newWakeLock(flags, WAKE_LOCK_TAG);
                // Not reference-counted, so repeated acquire calls from the play callbacks need
                // only one release to drop the lock.
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire();
            LogUtils.info(TAG, "Hold Wakelock(%s) %s.", WAKE_LOCK_TAG,
                wakeLock.isHeld() ? "success" : "failed");
        } catch (Throwable t) {
            LogUtils.warnWithThrowable(TAG, t, "tryHoldWakeLock(%s) Exception", WAKE_LOCK_TAG);
        }
        if (ctx instanceof Activity) {
        }
        // Auto-rotation is switched on whether or not the lock was obtained.
        if (controller != null) {
            controller.setAutoRotate(true);
        }
    }

    private void releaseWakeLock(Context ctx, PlayerController controller) {
        // An unheld lock is not released, only logged; auto-rotation is still switched off below.
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
                LogUtils.info(TAG, "Release Wakelock(%s) success.", WAKE_LOCK_TAG);
            } catch (Throwable t) {
                LogUtils.warnWithThrowable(TAG, t, "Release WakeLock(%s) Exception", WAKE_LOCK_TAG);
            }
        } else {
            LogUtils.debug(TAG, "Wakelock(%s) is not hold.", WAKE_LOCK_TAG);
        }
        if (ctx instanceof Activity) {
        }
        if (controller != null) {
            controller.setAutoRotate(false);
        }
    }

    private static String describe(PlayerController controller) {
        return controller != null ? controller.getTag() : "null";
    }

    /**
     * Creates the single instance on first use, checking again inside the class lock so two first
     * callers do not build two instances.
     */
    public static PowerUsageLoader getInstance() {
        if (instance == null) {
            synchronized (PowerUsageLoader.class) {
                if (instance == null) {
                    instance = new PowerUsageLoader();
                }
            }
        }
        return instance;
    }

    private boolean checkSupport() {
        return false;
    }

    /**
     * True only when the activity is in multi-window mode and the current controller is attached
     * to it; outside multi-window it is always false.
     */
    private boolean isActiveOn(Activity activity) {
        if (DeviceUtils.isInMultiWindowMode(activity)) {
            return currentController != null && currentController.attachTo(activity);
        } else {
            return false;
        }
    }

    public boolean isMiniWindowShown(Context context) {
        return false;
    }

    /**
     * Does nothing when no priority controller is registered.
     */
    public void pausePriority() {
        if (priorityController != null) {
            priorityController.switchMode(false, ACTIVE, true);
        }
    }

    public PlayerController getCurrentController() {
        return currentController;
    }

    public boolean isWindowMode() {
        return windowMode;
    }

    /**
     * True while a priority controller is registered or the floating flag is set, even when
     * nothing is playing.
     */
    public boolean hasActiveController() {
        return priorityController != null || isFloating();
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isPlaying() {
        return currentController != null && currentController.isPlaying();
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * 设置或清除优先处理按键事件的控制器
     */
    public void setPriorityController(PlayerController controller, boolean add) {
        // A null controller changes nothing. Adding a different controller replaces the old one,
        // and adding the current one again is a no-op.
        if (controller == null) return;

        // Removing a controller that is not the current priority one leaves the slot as it is.
        if (priorityController == controller) {
            if (!add) {
                priorityController = null;
            }
        } else if (add) {
            priorityController = controller;
        }
    }

    /**
     * Ignores activities the current controller is not attached to. If destroy() returns false,
     * the controller stays current and the lock is kept.
     */
    public void onActivityDestroyed(Activity act) {
        stopped = false;
        if (currentController != null && currentController.attachTo(act)) {
            LogUtils.info(TAG, "onActivityDestroyed activity: %s, curr: %s", act.getClass().getSimpleName(), describe(currentController));
            PlayerController controller = currentController;
            Context ctx = controller.getContext2();
            if (currentController.destroy()) {
                releaseWakeLock(ctx, controller);
                currentController = null;
            }
        }
    }

    public void onActivityPaused(Activity act) {
        // Because attachTo(act) is already true, !isActiveOn(act) reduces to the activity not
        // being in multi-window mode, so a split-screen activity keeps playing when paused. The
        // controller must also report isEnded().
        if (currentController != null && currentController.attachTo(act) && currentController.isEnded() && !isActiveOn(act)) {
            stopped = false;
            LogUtils.info(TAG, "onActivityPaused activity: %s, curr: %s", act.getClass().getSimpleName(), describe(currentController));
            PlayerController controller = currentController;
            Context ctx = controller.getContext2();
            // The lifecycle mark and the lock release happen only if pause2 reports success.
            if (currentController.pause2(PlayTrigger.AUTO_LIFECYCLE)) {
                pausedByLifecycle = true;
                releaseWakeLock(ctx, controller);
            }
        }
    }

    public void onActivityResumed(Activity act) {
        // 已经有前台的资源
        if (currentController != null && currentController.isForeground() &&
            (!isActiveOn(act) || pausedByLifecycle)) {
            // The outer test passes for a foreground controller unless the activity is in
            // multi-window mode with the controller attached and no lifecycle pause is recorded.
            // When the resumed activity is the controller's own, playback restarts if it is not
            // already running, and both lifecycle flags clear.
            if (currentController.attachTo(act)) {
                boolean playing = currentController.isPlaying();
                LogUtils.info(TAG, "onActivityResumed activity: %s, curr: %s, playing:%b", act.getClass().getSimpleName(), describe(currentController), playing);
                if (!playing) {
                    currentController.play(PlayTrigger.AUTO_LIFECYCLE);
                }
                stopped = false;
                pausedByLifecycle = false;
            } else if (currentController.isEnded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                act.isInMultiWindowMode()) {
                // Reached on API 24 or later when a different activity resumes in multi-window
                // mode while the current controller reports isEnded(); the controller is paused
                // and marked as paused by lifecycle.
                LogUtils.info(TAG, "onActivityResumed other activity: %s, curr: %s. try to pause media.", act.getClass().getSimpleName(), describe(currentController));
                Context ctx = currentController.getContext2();
                if (currentController.pause2(PlayTrigger.AUTO_LIFECYCLE)) {
                    pausedByLifecycle = true;
                    releaseWakeLock(ctx, currentController);
                }
            }
        }
    }

    public void onActivityStopped(Activity act, boolean fromCompat) {
        // Set before the checks, so stopped becomes true even when no controller is affected.
        stopped = true;
        // A stop that is not fromCompat also acts on a controller attached elsewhere, provided a
        // lifecycle pause is already recorded.
        if (currentController != null && (currentController.attachTo(act) || (!fromCompat && pausedByLifecycle))) {
            boolean isReleaseMedia = currentController.isPrepared();

            LogUtils.info(TAG, "onActivityStopped activity: %s, curr: %s, foreground:%b, currPaused:%b, isReleaseMedia:%b", act.getClass().getSimpleName(), describe(currentController), fromCompat, pausedByLifecycle, isReleaseMedia);

            PlayerController controller = currentController;
            Context ctx = controller.getContext2();
            // A prepared controller exits fullscreen instead of pausing; on success the lifecycle
            // pause mark is cleared and the lock released.
            if (isReleaseMedia) {
                if (currentController.exitFullscreen(false, false, (byte) 2)) {
                    pausedByLifecycle = false;
                    releaseWakeLock(ctx, controller);
                }
            } else if (!pausedByLifecycle && currentController.pause2(PlayTrigger.AUTO_LIFECYCLE)) {
                pausedByLifecycle = true;
                releaseWakeLock(ctx, controller);
            }
        }
    }

    public boolean dispatchKeyEvent(Context act, int keyCode, KeyEvent event) {
        // 优先交给 priorityController 处理
        if (priorityController != null && priorityController.attachTo(act)) {
            // The priority controller's result is returned even when it is false, so the current
            // controller never sees the key while a priority controller is attached to this
            // context.
            return priorityController.onKey(priorityController.getVideoView(),
                keyCode, event);
        }

        if (currentController != null && currentController.attachTo(act)) {
            return currentController.onKey(currentController.getVideoView(),
               keyCode, event);
        }
        // Neither controller is attached to this context, so the key is left unhandled.
        return false;
    }

    public void onPlayEnded(PlayerController src) {
        // Events from any controller other than the current one are ignored.
        if (currentController != null && currentController == src) {
            LogUtils.info(TAG, "onPlayEnded controller: %s", describe(src));
            releaseWakeLock(currentController.getContext2(), currentController);
            currentController = null;
        }
    }

    public void onPlayPaused(PlayerController src) {
        if (currentController != null && currentController == src) {
            LogUtils.info(TAG, "onPlayPaused controller: %s", describe(src));
            // Unlike onPlayEnded, the controller stays current; only the lock is dropped.
            releaseWakeLock(currentController.getContext2(), currentController);
        }
    }

    public void onPlayStarted(PlayerController src) {
        // isVideo mirrors isBuffering(), which also decides below whether the lock is taken.
        boolean isVideo = src != null && src.isBuffering();
        LogUtils.info(TAG, "onPlayStarted last:%s, curr:%s, video:%b", describe(currentController),
            describe(src), isVideo);

        PlayerController last = currentController;
        // A different source displaces the current controller, which is first sent
        // exitFullscreen(true, true, 2); a null src leaves currentController null.
        if (currentController != src) {
            if (currentController != null) {// 还有其他资源，关闭开启的
                currentController.exitFullscreen(true, true, (byte) 2);
            }
            currentController = src;
        }

        // The previous controller's lock is always dropped, even when src is the same controller,
        // so the shared lock is decided afresh for src. Example: the same controller starting
        // again while not buffering ends with the lock released.
        if (last != null) {
            releaseWakeLock(last.getContext2(), last);
        }

        if (src != null) {
            if (src.isBuffering()) {
                acquireWakeLock(src.getContext2(), src);
            } else {
                releaseWakeLock(src.getContext2(), src);
            }
        }
    }

    public void setWindowMode(boolean windowMode) {
        this.windowMode = windowMode;
    }

    public void onVideoFlagUpdate(PlayerController controller) {
        // Only the current controller's updates count; the lock is held only while it reports both
        // isBuffering() and isPlaying().
        if (currentController != null && currentController == controller) {
            boolean isVideo = controller.isBuffering();
            LogUtils.info(TAG, "onVideoFlagUpdate last:%s, curr:%s, isVideo:%b", describe(currentController), describe(controller), isVideo);
            if (isVideo && controller.isPlaying()) {
                acquireWakeLock(currentController.getContext2(), currentController);
            } else {
                releaseWakeLock(currentController.getContext2(), currentController);
            }
        }
    }

    public void setFloating(boolean isFloating) {
        floating = isFloating;
    }

    public void stopIfNotAudio(Activity act, boolean isSaveAudio) {
        // A null activity matches any current controller, which is how stopAll reaches it whatever
        // it is attached to.
        if (currentController != null && (act == null || currentController.attachTo(act))) {
            LogUtils.info(TAG, "stopIfNotAudio curr:%s", describe(currentController));
            // isSaveAudio is inverted into the second exitFullscreen argument, and the controller
            // stays current afterwards.
            currentController.exitFullscreen(false, !isSaveAudio, (byte) 2);
        }
    }

    public void stopAll(boolean isSaveAudio) {
        stopIfNotAudio(null, isSaveAudio);
    }
}
