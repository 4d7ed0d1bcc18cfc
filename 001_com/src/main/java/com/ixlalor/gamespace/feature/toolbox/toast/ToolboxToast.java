/*
 * Shows a short text message in an application overlay window at a computed offset from the top
 * and removes it after a short or long delay. makeText creates the toast, and show sets the text
 * and calls addToWindow only when the toast is not already showing. addToWindow places the view,
 * sets showing, starts the screen and game mode watchers and posts a delayed message. That
 * message, a screen event or game mode turning off then calls hide. hide goes through removeView,
 * which detaches the view and stops both watchers.
 */
package com.ixlalor.gamespace.feature.toolbox.toast;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用Toast.
 */
public class ToolboxToast extends BaseWindow {
    /**
     * addToWindow compares against LENGTH_SHORT only, so any other duration value gets the long
     * delay.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    private static final int SHORT_DURATION_MS = 2000;
    private static final int LONG_DURATION_MS = 3500;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastDuration {
    }

    private View contentView;
    private View layoutView;
    private TextView messageView;
    /**
     * A main-looper handler that hides the toast on any message it receives, so the message code
     * makes no difference.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            hide();
        }
    };
    /**
     * Set by makeText. A toast built with the public constructor keeps 0, which equals
     * LENGTH_SHORT, and a null message.
     */
    private int duration;
    private String message;


    private void initViews() {
        // Inflated without a parent, so the root's XML layout params are dropped and the window
        // params from addToWindow apply instead.
        contentView = LayoutInflater.from(context)
                .inflate(ToolboxResources.Layout2.layout_toolbox_toast, null);
        layoutView = contentView.findViewById(ToolboxResources.ViewIds.layout_toolbox_toast);
        messageView = contentView.findViewById(ToolboxResources.ViewIds.tv_toolbox_toast);
    }

    public ToolboxToast(Context context) {
        super(context);
        initViews();
    }

    /**
     * Make a toast that contains a text view with the given text.
     *
     * @param context  The context to use.
     * @param text     The text to show.
     * @param duration How long to display the message. Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     * @return ToolboxToast Null if text is empty, else a toolbox Toast.
     */
    public static ToolboxToast makeText(Context context, CharSequence text, @ToastDuration int duration) {
        // Null or empty text returns null instead of a toast, so callers must check the result
        // before calling display.
        if(TextUtils.isEmpty(text)){
            return null;
        }
        ToolboxToast toast = new ToolboxToast(context);
        toast.duration = duration;
        toast.message = text.toString();
        return toast;
    }

    @Override
    protected void addToWindow(View addView) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSPARENT);
        params.windowAnimations = ToolboxResources.Style.toolbox_WindowAlphaAnimation;
        params.gravity = Gravity.CENTER | Gravity.TOP;

        // Measuring with unspecified specs gives the natural height before the view has a window,
        // which the vertical offset below needs.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layoutView.measure(widthMeasureSpec, heightMeasureSpec);
        int height = layoutView.getMeasuredHeight();
        int displayShortSide = ToolboxUtils.getDisplayShortSide(context);
        // With gravity TOP, y is the short display side minus a margin minus the toast height,
        // using 12dp in landscape and 96dp otherwise. Example: short side 1080 px, density 3,
        // landscape, toast 120 px tall gives 1080 - 36 - 120 = 924.
        if(ToolboxUtils.isLandscapeRotation(context)){
            params.y = displayShortSide
                    - ToolboxUtils.dipToPx(context, 12.0f)
                    - height;
        }else {
            params.y = displayShortSide
                    - ToolboxUtils.dipToPx(context, 96.0f)
                    - height;
        }
        params.x = 0;
        try {
            // A failed addView is only printed. showing is still set and the timer and watchers
            // still start, so a later hide still resets them.
            windowManager.addView(addView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = true;
        registerScreenReceiver();
        gameModeObserver.registerObserver(true);
        // Message code 1 has no meaning of its own, because handleMessage hides on any message.
        if (duration == LENGTH_SHORT) {
            handler.sendEmptyMessageDelayed(1, SHORT_DURATION_MS);
        } else {
            handler.sendEmptyMessageDelayed(1, LONG_DURATION_MS);
        }
    }

    @Override
    public void hide() {
        // removeView runs only while showing, so repeated hide calls after the first do nothing.
        if (showing) {
            removeView();
        }
    }

    @Override
    protected void removeView() {
        // The view is detached only if it is attached, so a toast whose addView failed does not
        // throw here; the flag, receiver and observer are reset either way.
        if (contentView != null && windowManager != null && contentView.isAttachedToWindow()) {
            windowManager.removeViewImmediate(contentView);
        }
        showing = false;
        unregisterScreenReceiver();
        gameModeObserver.registerObserver(false);
    }

    @Override
    public void show() {
        // A second show while the toast is visible neither re-adds the view nor restarts the
        // timer.
        if (!showing) {
            messageView.setText(message);
            addToWindow(contentView);
        }
    }

    /**
     * Public entry point; it does exactly what show does.
     */
    public void display(){
        show();
    }
}
