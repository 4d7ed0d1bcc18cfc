/*
 * Reads and writes the system screen brightness and brightness-mode settings, and reports changes
 * to them to a single listener. A lifecycle owner passed to livesIn drives one content observer:
 * it is created and registered for both setting URIs on ON_CREATE and unregistered on ON_DESTROY.
 * The listener is looked up on every change, so it can be set or replaced at any time. The getters
 * return 0 when a setting is missing.
 */
package com.ixlalor.gamespace.feature.toolbox.viewmodel

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BrightnessController(cxt: Context) {

    companion object {
        private fun log(s: String) {
        }

        private val brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE)
        private val brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
    }

    interface BrightnessChangedListener {

        fun onBrightnessChanged(brightness: Int);
        fun onBrightnessModeChanged(mode: Int)

        companion object {
            const val MIN_BRIGHTNESS = 0;
            const val MAX_BRIGHTNESS = 255;
        }
    }

    private val context = cxt;
    /**
     * Assigned on ON_CREATE and read again on ON_DESTROY to unregister it. One instance serves
     * both URIs.
     */
    private lateinit var brightnessObserver: ContentObserver;
    private var brightnessListener: BrightnessChangedListener? = null;

    inner class BrightnessObserver(handler: Handler) : ContentObserver(handler) {


        override fun onChange(selfChange: Boolean) {
            // Passes a null URI on, which matches neither branch below, so such notifications are
            // ignored.
            onChange(selfChange, null);
        }

        /**
         * One observer watches two URIs, so the URI decides which setting is read. When selfChange
         * is true, the value is still read, but the listener is not called.
         */
        override fun onChange(selfChange: Boolean, uri: Uri?) {

            if (brightnessUri == uri) {
                val brightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                if (!selfChange) {
                    brightnessListener?.onBrightnessChanged(brightness);
                }
            }else if (brightnessModeUri == uri) {
                val mode = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                if (!selfChange) {
                    brightnessListener?.onBrightnessModeChanged(mode);
                }
            }
        }
    }

    /**
     * A missing setting yields 0, which equals SCREEN_BRIGHTNESS_MODE_MANUAL.
     */
    public fun mode(): Int {
        var mode = 0;
        try {
            mode = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        } catch (e: Settings.SettingNotFoundException) {
        }
        return mode;
    }

    /**
     * Toggles the mode. For example, automatic (1) becomes manual (0). Any unrecognised value
     * becomes automatic.
     */
    public fun reverseMode(): Unit {
        val mode = mode()
        var temp = mode;
        when (mode) {
            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC -> {
                 temp = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
            }
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL -> {
                temp = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            }
            else -> {
                temp = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            }
        }
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, temp);
    }

    public fun brightnessListener(listener: BrightnessChangedListener): Unit {
        this.brightnessListener = listener;
    }

    /**
     * If the owner is already destroyed, nothing is registered. Otherwise the lifecycle library
     * replays events up to the current state, so the observer still receives ON_CREATE when added
     * later.
     */
    public fun livesIn(owner: LifecycleOwner) {
        val lifecycle = owner.getLifecycle();
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {

        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {

                            brightnessObserver = BrightnessObserver(Handler(Looper.getMainLooper()));

                            // Passing false for notifyForDescendants limits notifications to this
                            // exact URI.
                            context.contentResolver.registerContentObserver(brightnessUri,
                                    false, brightnessObserver);
                            context.contentResolver.registerContentObserver(brightnessModeUri,
                                    false, brightnessObserver);
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            context.contentResolver.unregisterContentObserver(brightnessObserver);
                        }
                        else -> {
                            log("IGNORE EVENT ${event}")
                        }
                    }
                }
            })
        }

    }

    /**
     * Returns 0 (the same as MIN_BRIGHTNESS) when the setting is missing.
     */
    public fun brightness(): Int {

       var brightness = 0;
        try {
            brightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            /*eat*/
        }
        return brightness;
    }

    /**
     * Writes the value as given. No clamping to MIN_BRIGHTNESS..MAX_BRIGHTNESS happens here.
     */
    public fun brightness(brightness: Int) {
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
    }
}
