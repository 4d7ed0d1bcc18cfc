/*
 * Brightness controller for the platform's float brightness setting. Raw ranges are read through
 * PowerManager's getBrightnessConstraint by reflection. BrightnessConverter maps slider levels
 * from 0 to BrightnessConverter.MAX_VALUE to and from those ranges. Saved values go to
 * screen_brightness_float on a background thread, and drag values go to the display manager's
 * float setTemporaryBrightness. A content observer, registered by startAdjust and removed by
 * stopAdjust, reports changes on the main thread through onBrightnessAdjusted, which the view
 * animates using getDuration.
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

import java.lang.reflect.InvocationTargetException;

public class BrightnessControllerR implements BrightnessController {
    private static final String TAG = "BrightnessControllerR";
    private Context context;
    private BrightnessListener listener;
    private PowerManager powerManager;
    private BrightnessObserverR observer;
    /**
     * Constraint codes passed unchanged to getBrightnessConstraint.
     */
    public static final int CONSTRAINT_MINIMUM = 0;
    public static final int CONSTRAINT_MAXIMUM = 1;
    public static final int CONSTRAINT_DEFAULT = 2;
    public static final int CONSTRAINT_MINIMUM_VR = 5;
    public static final int CONSTRAINT_MAXIMUM_VR = 6;
    public static final int CONSTRAINT_DEFAULT_VR = 7;

    /**
     * Float ranges from the constraints; each value is 0.0 where its lookup failed.
     */
    private float defaultBrightness;
    private float defaultVrBrightness;
    private float minBrightness;
    private float maxBrightness;
    private float minVrBrightness;
    private float maxVrBrightness;
    private int currentBrightness;
    /**
     * Settings keys used by name; FLOAT_BRIGHTNESS_KEY is also the brightness URI the observer
     * watches.
     */
    public static final String VR_FLOAT_BRIGHTNESS_KEY = "screen_brightness_for_vr_float";
    public static final String FLOAT_BRIGHTNESS_KEY = "screen_brightness_float";
    public static final String AUTO_BRIGHTNESS_ADJ_KEY = "screen_auto_brightness_adj";
    private DisplayManager displayManager;

    public BrightnessControllerR(Context context, BrightnessListener listener) {
        this.context = context;
        this.listener = listener;
        powerManager = context.getSystemService(PowerManager.class);
        displayManager = this.context.getSystemService(DisplayManager.class);
        // Observer callbacks are delivered on the main thread.
        observer = new BrightnessObserverR(new Handler(Looper.getMainLooper()));
        defaultBrightness = getBrightnessConstraint(CONSTRAINT_DEFAULT);
        defaultVrBrightness = getBrightnessConstraint(CONSTRAINT_DEFAULT_VR);
        minBrightness = getBrightnessConstraint(CONSTRAINT_MINIMUM);
        maxBrightness = getBrightnessConstraint(CONSTRAINT_MAXIMUM);
        minVrBrightness = getBrightnessConstraint(CONSTRAINT_MINIMUM_VR);
        maxVrBrightness = getBrightnessConstraint(CONSTRAINT_MAXIMUM_VR);
    }

    /**
     * Watches the mode, float brightness and auto-adjustment keys. A mode change updates the icon,
     * and a change to either of the other two keys triggers a level refresh.
     */
    private class BrightnessObserverR extends ContentObserver {

        private final Uri modeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);

        private final Uri brightnessUri = Settings.System.getUriFor(FLOAT_BRIGHTNESS_KEY);

        private final Uri autoAdjUri = Settings.System.getUriFor(AUTO_BRIGHTNESS_ADJ_KEY);

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public BrightnessObserverR(Handler handler) {
            super(handler);
        }

        public void register() {
            ContentResolver resolver = context.getContentResolver();
            // Unregistering first keeps repeated syncs from stacking registrations.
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
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (selfChange) {
                return;
            }
            Log.d(TAG, "onChange " + uri.getPath());
            // Any exception from the listener or a conversion is printed and swallowed, so one bad
            // update does not end the callback chain.
            try {
                if (modeUri.equals(uri)) {
                    if (listener != null) {
                        listener.onAutoModeChanged(isAutoBrightnessEnabled(context));
                    }
                } else if (brightnessUri.equals(uri) || autoAdjUri.equals(uri)) {
                    notifyBrightnessFloatChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param constraint there will be CONSTRAINT_MINIMUM, CONSTRAINT_MAXIMUM, and CONSTRAINT_DEFAULT etc..
     * @return getBrightnessConstraint
     */
    private float getBrightnessConstraint(int constraint) {
        // Each of the three reflection failures gives 0.0 and a printed stack trace.
        float brightnessConstraint;
        try {
            brightnessConstraint = (float) powerManager.getClass().getMethod("getBrightnessConstraint", int.class).invoke(powerManager, constraint);
        } catch (NoSuchMethodException e) {
            brightnessConstraint = 0.0f;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            brightnessConstraint = 0.0f;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            brightnessConstraint = 0.0f;
            e.printStackTrace();
        }
        return brightnessConstraint;
    }

    private void saveFloatBrightness(float value) {
        // Writes for the current user.
        Settings.System.putFloatForUser(context.getContentResolver(), FLOAT_BRIGHTNESS_KEY,
                value, UserHandle.USER_CURRENT);
        // The raw float is multiplied by 100 directly, so 0.5 reports 50.
        reportBrightness(context, (int) (value * 100));
    }

    /**
     * Reads the stored float, or the range default when none is stored, and converts it to a
     * level. It reports through onBrightnessAdjusted, so the view applies getDuration and the
     * smooth minimum, while the integer controller uses the fixed-length onBrightnessChanged path.
     */
    private void notifyBrightnessFloatChanged() {
        float value;
        int level;
        if (isVrMode()) {
            value = Settings.System.getFloatForUser(context.getContentResolver(),
                    VR_FLOAT_BRIGHTNESS_KEY, defaultVrBrightness, UserHandle.USER_CURRENT);
            level = BrightnessConverter.valueToLevel(value, minVrBrightness, maxVrBrightness);
        } else {
            value = Settings.System.getFloatForUser(context.getContentResolver(), FLOAT_BRIGHTNESS_KEY,
                    defaultBrightness, UserHandle.USER_CURRENT);
            level = BrightnessConverter.valueToLevel(value, minBrightness, maxBrightness);
        }
        int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (listener != null) {
            listener.onBrightnessAdjusted(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, level);
        }
    }

    @Override
    public int getMaxBrightness() {
        return BrightnessConverter.MAX_VALUE;
    }

    @Override
    public void setBrightness(int brightness) {
        float min;
        float max;

        if (isVrMode()) {
            min = minVrBrightness;
            max = maxVrBrightness;
        } else {
            min = minBrightness;
            max = maxBrightness;
        }
        final float value = BrightnessConverter.levelToValue(brightness, min, max);

        Log.d(TAG, "saveBrightnessDataBase brightness:" + brightness + " value:" + value);
        ThreadUtils2.postToBackground(() -> saveFloatBrightness(value));
    }

    @Override
    public long getDuration() {
        // Reads the platform animation length setting by name. When it is absent the result is 0,
        // and the view then computes its own length.
        int animationDuration = Settings.System.getIntForUser(context.getContentResolver(),
                "screen_brightness_animation_duration", 0, UserHandle.USER_CURRENT);
        return animationDuration;
    }

    @Override
    public void stopAdjust() {
        observer.unregister();
    }

    @Override
    public int getCurrentBrightness() {
        float min;
        float max;
        if (isVrMode()) {
            min = minVrBrightness;
            max = maxVrBrightness;
        } else {
            min = minBrightness;
            max = maxBrightness;
        }
        // Falls back to the range minimum, not the default, when nothing is stored.
        float value = Settings.System.getFloat(context.getContentResolver(), FLOAT_BRIGHTNESS_KEY, min);
        currentBrightness = BrightnessConverter.valueToLevel(value, min, max);
        Log.d(TAG, "getBrightness min:" + min + " max:" + max + " cur:" + currentBrightness);
        return currentBrightness;
    }

    @Override
    public void setTemporaryBrightness(int brightness) {
        // Always uses the standard range, and caps the converted value at 1.0 before it reaches
        // the display.
        float max = maxBrightness;
        final float value = Math.min(BrightnessConverter.levelToValue(brightness, minBrightness, max), 1.0f);
        Log.d(TAG, "setBrightness brightness:" + brightness + " value:" + value);
        try {
            // Failure to find or call the method is only printed, so the drag then changes nothing
            // on screen.
            displayManager.getClass().getMethod("setTemporaryBrightness", float.class).invoke(displayManager, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAdjust() {
        observer.register();
    }

    @Override
    public int getMinBrightness() {
        // Levels always start at 0.
        return 0;
    }

    /**
     * Always returns false, so only the standard ranges are used.
     */
    boolean isVrMode() {
        return false;
    }
}
