/*
 * Shows short or timed toasts from any thread, and keeps one static reference to the most recent
 * toast. Each public method cancels the previous toast first, so a new message replaces the one on
 * screen instead of queuing behind it. On the main looper the toast is built directly; from other
 * threads it is posted to a handler on the main looper.
 */
package com.oplus.games.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast相关工具类
 */

public class ToastUtils {
    private static Toast currentToast;
    /**
     * The handler is bound to the main looper, so posted toasts are shown on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void showTextInternal(Context context, String text) {
        // The application context is used, so the toast does not keep the caller's context alive.
        currentToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    private static void showSequenceInternal(Context context, CharSequence text, int duration) {
        currentToast = Toast.makeText(context.getApplicationContext(), text, duration);
        currentToast.show();
    }

    private static void showResIdInternal(Context context, int resId, int duration) {
        currentToast = Toast.makeText(context.getApplicationContext(), resId, duration);
        currentToast.show();
    }

    /**
     * 根据资源文件展示Toast弹窗
     * @param context context
     * @param resId (R.string. x ...)
     */
    public static void showResource(Context context, int resId) {
        // The string is resolved before showText runs its null check, so context must not be null
        // here.
        showText(context, context.getString(resId));
    }

    /**
     * 根据字符串展示Toast弹窗
     * @param context context
     * @param text text
     */
    public static void showText(Context context, String text) {
        // The previous toast is cancelled even when context is null and nothing new is shown.
        if (currentToast != null) {
            currentToast.cancel();
        }
        if (context == null) {
            return;
        }
        // A comparison of loopers detects the main thread. A background thread with no looper has
        // a null myLooper, so it takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            currentToast.show();
        } else {
            mainHandler.post(() -> showTextInternal(context, text));
        }
    }

    /**
     * 根据资源文件和指定时间展示Toast弹窗
     * @param context context
     * @param resId (R.string. x ...)
     * @param duration 时间
     */
    public static void showResWithDuration(Context context, int resId, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentToast = Toast.makeText(context.getApplicationContext(), resId, duration);
            currentToast.show();
        } else {
            mainHandler.post(() -> showResIdInternal(context, resId, duration));
        }
    }

    /**
     * 根据字符串和指定时间展示Toast弹窗
     * @param context context
     * @param text text
     * @param duration 时间
     */
    public static void showSequence(Context context, CharSequence text, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentToast = Toast.makeText(context.getApplicationContext(), text, duration);
            currentToast.show();
        } else {
            mainHandler.post(() -> showSequenceInternal(context, text, duration));
        }
    }


}
