/*
 * Brightness controller that maps slider levels from 0 to BrightnessScale.MAX_VALUE onto the
 * platform's integer brightness setting. Raw ranges come from PowerManager at construction, with
 * the VR ranges looked up by reflection. BrightnessScale converts between levels and raw values in
 * both directions. Saved values are written on a background thread, while drag values go directly
 * to the display manager. A content observer, registered by startAdjust and removed by stopAdjust,
 * reports mode and brightness changes to the listener on the main thread.
 */
package com.ixlalor.gamespace.feature.toolbox.brightness;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;

import com.ixlalor.gamespace.utils.ThreadUtils2;

public class BrightnessControllerQ implements BrightnessController {

    private static final String TAG = "BrightnessControllerQ";
    private Context context;
    private BrightnessListener listener;
    private PowerManager powerManager;
    private DisplayManager displayManager;
    private BrightnessObserverQ observer;
    public static final String AUTO_BRIGHTNESS_ADJ_KEY = "screen_auto_brightness_adj";
    /** Android 10's Settings.System.SCREEN_BRIGHTNESS_FOR_VR, which later SDKs no longer name. */
    public static final String VR_BRIGHTNESS_KEY = "screen_brightness_for_vr";
    /**
     * Raw setting range from PowerManager; every non-VR conversion uses it.
     */
    private int minBrightness;
    private int maxBrightness;
    private int defaultBrightness;
    /**
     * VR range; each value is 0 where its reflective lookup failed.
     */
    private int minVrBrightness;
    private int maxVrBrightness;
    private int defaultVrBrightness;
    /**
     * Last level computed by getCurrentBrightness.
     */
    private int currentBrightness;

    public BrightnessControllerQ(Context context, BrightnessListener listener) {
        this.context = context;
        this.listener = listener;
        powerManager = context.getSystemService(PowerManager.class);
        displayManager = this.context.getSystemService(DisplayManager.class);
        // Observer callbacks run on the main looper, so the listener can update views directly.
        observer = new BrightnessObserverQ(new Handler(Looper.getMainLooper()));
        minBrightness = powerManager.getMinimumScreenBrightnessSetting();
        maxBrightness = powerManager.getMaximumScreenBrightnessSetting();
        defaultBrightness = powerManager.getDefaultScreenBrightnessSetting();
        minVrBrightness = getVrBrightnessSetting("getMinimumScreenBrightnessForVrSetting");
        maxVrBrightness = getVrBrightnessSetting("getMaximumScreenBrightnessForVrSetting");
        defaultVrBrightness = getVrBrightnessSetting("getDefaultScreenBrightnessForVrSetting");
    }

    /**
     * Watches the mode, brightness and auto-adjustment keys for all users. A mode change updates
     * the icon, and a change to either of the other two keys triggers a level refresh.
     */
    private class BrightnessObserverQ extends ContentObserver {

        private final Uri modeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);

        private final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);

        private final Uri autoAdjUri = Settings.System.getUriFor(AUTO_BRIGHTNESS_ADJ_KEY);

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public BrightnessObserverQ(Handler handler) {
            super(handler);
        }

        public void register() {
            ContentResolver resolver = context.getContentResolver();
            // Unregistering first means repeated syncs do not stack registrations of the same
            // observer.
            resolver.unregisterContentObserver(this);
            resolver.registerContentObserver(modeUri, false, this, UserHandle.USER_ALL);
            resolver.registerContentObserver(brightnessUri, false, this, UserHandle.USER_ALL);
            resolver.registerContentObserver(autoAdjUri, false, this, UserHandle.USER_ALL);
        }

        public void unregister() {
            context.getContentResolver().unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            // A null URI matches no branch in the two-argument form, so such callbacks are
            // ignored.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Self-change notifications are skipped.
            if (selfChange) {
                return;
            }
            if (modeUri.equals(uri)) {
                if (listener != null) {
                    listener.onAutoModeChanged(isAutoBrightnessEnabled(context));
                }
            } else if (brightnessUri.equals(uri) || autoAdjUri.equals(uri)) {
                notifyBrightnessChanged();
            }
        }
    }

    /**
     * Writes the raw value for the current user and reports it as a percentage of the maximum: 128
     * of 255 gives (int) 50.19 = 50.
     */
    private void saveBrightnessSetting(String symState, int value) {
        Settings.System.putIntForUser(context.getContentResolver(), symState, value, UserHandle.USER_CURRENT);
        reportBrightness(context, (int) (value * 1.0f / maxBrightness * 100));
    }

    /**
     * Reads the stored raw value, converts it to a level, and calls it manual when the mode
     * setting is manual, which is also the default when the mode is unset. If no value is stored,
     * the fallback is the minimum, or the VR maximum in VR mode.
     */
    private void notifyBrightnessChanged() {
        int value;
        if (isVrMode()) {
            value = Settings.System.getInt(context.getContentResolver(), VR_BRIGHTNESS_KEY, maxVrBrightness);
            value = BrightnessScale.valueToLevel(value, minVrBrightness, maxVrBrightness);
        } else {
            value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, minBrightness);
            value = BrightnessScale.valueToLevel(value, minBrightness, maxBrightness);
        }
        int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (listener != null) {
            listener.onBrightnessChanged(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, value);
        }
    }

    @Override
    public int getMaxBrightness() {
        // This is a level bound, not a raw value; the view's bar spans 0 to this constant.
        return BrightnessScale.MAX_VALUE;
    }

    @Override
    public void setBrightness(int brightness) {
        int min;
        int max;
        String symState;
        if (isVrMode()) {
            min = minVrBrightness;
            max = maxVrBrightness;
            symState = VR_BRIGHTNESS_KEY;
        } else {
            min = minBrightness;
            max = maxBrightness;
            symState = Settings.System.SCREEN_BRIGHTNESS;
        }

        final int value = BrightnessScale.levelToValue(brightness, min, max);

        Log.d(TAG, "saveBrightnessDataBase brightness:" + brightness + " value:" + value);
        ThreadUtils2.postToBackground(() -> saveBrightnessSetting(symState, value));
    }

    @Override
    public void stopAdjust() {
        observer.unregister();
    }

    @Override
    public int getCurrentBrightness() {
        int value;
        int min;
        int max;

        if (isVrMode()) {
            // Falls back to the default setting when no value is stored, while
            // notifyBrightnessChanged falls back to the range bound.
            value = Settings.System.getIntForUser(context.getContentResolver(), VR_BRIGHTNESS_KEY,
                    defaultVrBrightness, UserHandle.USER_CURRENT);
            min = minVrBrightness;
            max = maxVrBrightness;
        } else {
            value = Settings.System.getIntForUser(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    defaultBrightness, UserHandle.USER_CURRENT);
            min = minBrightness;
            max = maxBrightness;
        }
        currentBrightness = BrightnessScale.valueToLevel(value, min, max);
        Log.d(TAG, "getBrightness min:" + min + " max:" + max + " cur:" + currentBrightness);
        return currentBrightness;
    }

    @Override
    public void setTemporaryBrightness(int brightness) {
        // Runs for each throttled drag step and writes no setting.
        Log.d(TAG, "setBrightness brightness:" + brightness);
        // The level is converted to a raw value, as setBrightness does.
        setDisplayTemporaryBrightness(isVrMode()
                ? BrightnessScale.levelToValue(brightness, minVrBrightness, maxVrBrightness)
                : BrightnessScale.levelToValue(brightness, minBrightness, maxBrightness));
    }

    @Override
    public void startAdjust() {
        observer.register();
    }

    @Override
    public int getMinBrightness() {
        // Levels always start at 0, whatever the raw minimum is.
        return 0;
    }

    @Override
    public long getDuration() {
        // Returning 0 makes the view compute its own animation length.
        return 0;
    }

    /**
     * Always returns false, so callers take the standard-range branches.
     */
    boolean isVrMode() {
        return false;
    }

    /**
     * The VR brightness range is Android 10's hidden PowerManager API, gone from later versions, so
     * it is looked up by reflection as the compat classes do; 0 when the platform lacks it.
     */
    private int getVrBrightnessSetting(String methodName) {
        try {
            // A result that is not an Integer makes the unboxing cast throw, and the
            // RuntimeException catch turns that into 0.
            return (int) powerManager.getClass().getMethod(methodName).invoke(powerManager);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, methodName + " unavailable: " + e);
            return 0;
        }
    }

    /**
     * Android 10's hidden DisplayManager.setTemporaryBrightness(int), found by reflection; failures
     * only log, as in BrightnessControllerR.
     */
    private void setDisplayTemporaryBrightness(int brightness) {
        try {
            displayManager.getClass().getMethod("setTemporaryBrightness", int.class).invoke(displayManager, brightness);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "setTemporaryBrightness unavailable: " + e);
        }
    }
}
