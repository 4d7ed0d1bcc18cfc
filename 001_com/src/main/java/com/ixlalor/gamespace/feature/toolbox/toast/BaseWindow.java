/*
 * Base for overlay windows that hide themselves when game mode turns off, the screen turns off, or
 * the screen turns on while the keyguard is locked or game mode is off. Subclasses provide show,
 * hide, removeView and addToWindow and decide when to start and stop the screen receiver and the
 * game mode observer. ToolboxToast starts both when its view is added and stops both when it is
 * removed. showIfGameModeOn shows the window only when the game mode status reads as on. showing
 * is the shared flag that subclasses set and clear around adding and removing the view.
 */
package com.ixlalor.gamespace.feature.toolbox.toast;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;

public abstract class BaseWindow {
    private static final String TAG = "BaseWindow";
    protected boolean showing = false;
    protected Context context;
    protected WindowManager windowManager;
    protected GameModeObserver gameModeObserver;
    protected OnConfigChangedListener callback;

    public interface OnConfigChangedListener {
        void onConfigurationChanged(Configuration configuration);
    }

    protected ScreenBroadcastReceiver screenReceiver;

    public BaseWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        gameModeObserver = new GameModeObserver();
    }

    public boolean isShowing() {
        return showing;
    }

    protected abstract void show();

    protected abstract void hide();

    protected abstract void removeView();

    protected abstract void addToWindow(View addView);

    /**
     * Creates the receiver once and reuses it. A registration failure is only printed, so the
     * window still shows but without screen events.
     */
    protected void registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = new ScreenBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        try {
            context.registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnConfigChangedListener listener) {
        callback = listener;
    }

    public void showIfGameModeOn() {
        boolean isGameModeOn = ToolboxUtils.isGameModeStatusOn(context);
        Log.d(TAG, "showFloatWindow isGameModeOn:" + isGameModeOn);
        if (isGameModeOn) {
            show();
        }
    }

    /**
     * Clears screenReceiver after unregistering so the next registerScreenReceiver creates a fresh
     * one; the field is cleared even if unregistering throws.
     */
    protected void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            try {
                context.unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            screenReceiver = null;
        }
    }

    protected final class GameModeObserver extends ContentObserver {
        /**
         * The system setting watched for game mode changes; registerObserver passes false, so only
         * this exact URI is observed and not its descendants.
         */
        private final Uri gameModeUri = Settings.System.getUriFor("game_mode_status");

        public GameModeObserver() {
            // The main-looper handler makes onChange, and any hide it triggers, run on the main
            // thread.
            super(new Handler(Looper.getMainLooper()));
        }

        public void registerObserver(boolean isRegister) {
            ContentResolver resolver = context.getContentResolver();
            if (isRegister) {
                resolver.registerContentObserver(gameModeUri, false, this);
            } else {
                resolver.unregisterContentObserver(this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            boolean isGameModeOn = ToolboxUtils.isGameModeStatusOn(context);
            Log.i(TAG, "onChange game mode on ? " + isGameModeOn);
            // Only game mode turning off acts here; turning it back on does not show the window
            // again.
            if (!isGameModeOn) { //game mode off, hide float window
                hide();
            }
        }
    }

    protected class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive action:" + action);
            // Screen on hides the window if the keyguard is locked or game mode is off; screen off
            // always hides it.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // Uses the window's own context, because the receiver's context parameter shadows
                // the field here.
                KeyguardManager km = (KeyguardManager) BaseWindow.this.context.
                        getSystemService(Context.KEYGUARD_SERVICE);
                if (km.isKeyguardLocked()) {
                    hide(); //keyguard locked, hide float window
                } else {
                    if (!ToolboxUtils.isGameModeStatusOn(BaseWindow.this.context)) {
                        hide();
                    }
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                hide();
            }
        }
    }
}
