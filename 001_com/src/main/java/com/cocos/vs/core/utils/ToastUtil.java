/*
 * Shows messages in one shared, centered Toast with a custom layout. The static initializer builds
 * the Toast when the class is first loaded, so SdkCore must already hold the application by then.
 * Every show method only changes the duration and text of that same Toast before showing it, and
 * the long and short helpers forward to these methods for strings and string resource ids.
 */
package com.cocos.vs.core.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import sdk.vs.base.core.SdkCore;

import com.cocos.lib.R;

public class ToastUtil {
    /**
     * Text view inside the shared layout. Each show replaces its text, so a new message overwrites
     * the one on screen.
     */
    public static TextView centerText;
    public static Toast centerToast;

    static {
        initCenterToast();
    }

    public static void initCenterToast() {
        centerToast = new Toast(SdkCore.getApplication());
        View view = View.inflate(SdkCore.getApplication(), R.layout.vs_center_toast_layout, null);
        centerText = view.findViewById(R.id.text);
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.setView(view);
    }

    public static void longShowCenterToast(String msg) {
        centerToast.setDuration(Toast.LENGTH_LONG);
        centerText.setText(msg);
        centerToast.show();
    }

    public static void showCenterToast(String msg) {
        centerToast.setDuration(Toast.LENGTH_SHORT);
        centerText.setText(msg);
        centerToast.show();
    }

    /**
     * delay is passed straight to setDuration, so it is treated as a Toast duration value, not a
     * time in milliseconds.
     */
    public static void showCenterToast(String msg, int delay) {
        centerToast.setDuration(delay);
        centerText.setText(msg);
        centerToast.show();
    }

    public static void longToast(String msg) {
        ToastUtil.longShowCenterToast(msg);
    }

    public static void shortToast(String msg) {
        ToastUtil.showCenterToast(msg);
    }

    public static void longToast(int resid) {
        ToastUtil.longShowCenterToast(resid);
    }

    public static void shortToast(int resid) {
        ToastUtil.showCenterToast(resid);
    }

    public static void longShowCenterToast(int resid) {
        centerToast.setDuration(Toast.LENGTH_LONG);
        // resid must be a string resource id; setText(int) resolves it and throws if the resource
        // does not exist.
        centerText.setText(resid);
        centerToast.show();
    }

    public static void showCenterToast(int resid) {
        centerToast.setDuration(Toast.LENGTH_SHORT);
        centerText.setText(resid);
        centerToast.show();
    }
}
