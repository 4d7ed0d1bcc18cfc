/*
 * Shows a small floating bar with a target package's icon and label on top of an activity's decor
 * view, and launches that package when the bar is tapped. show and showWithCallback record the
 * package and callback, build the view on first use, then post a message to a main-thread handler
 * that attaches it. hide posts a detach message the same way. Each message carries only a weak
 * reference to the activity, and the handler drops it once that activity is gone, finishing or
 * destroyed. One shared instance comes from getInstance; its view, context and listener persist
 * across activities until release clears the view and context.
 */
package com.nearme.jumper.backflow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.AppResources;
import util.DisplayUtils;

import java.lang.ref.WeakReference;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BackFlowManager implements BackFlowController {

    /**
     * Set to the activity on each show and used for the package manager, resources and launching
     * the target; null after release.
     */
    private Context context;
    /**
     * Built once and reused across activities; attachToActivity moves it from one decor view to
     * another.
     */
    private BackFlowFloatView floatView;
    private BackFlowFloatView.OnEventChangeListener eventListener;
    /**
     * Target package for the icon, label and launch; read when the view is built and again on
     * every tap.
     */
    private String packageName;
    /**
     * Bottom margin in pixels applied when the view is built; initFloatView recomputes it and the
     * drag listener overwrites it.
     */
    private int bottomMargin;
    private boolean attached;
    /**
     * Kept until a later showWithCallback replaces it; a plain show leaves the previous callback
     * in place.
     */
    private BackFlowCallback callback;

    /**
     * Handler message codes; cancelPendingMessages removes both kinds.
     */
    private final int SHOW_MESSAGE = 10000;
    private final int HIDE_MESSAGE = 10001;

    // Attaches or detaches the float view on the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // scheduleShow and hide post every message with a WeakReference to the activity, so a
            // queued message does not keep the activity reachable. A cleared reference yields null
            // and is dropped by the check below.
            WeakReference<Activity> wp = (WeakReference<Activity>) msg.obj;
            Activity activity = wp.get();

            if (isActivityInvalid(activity)) {
                return;
            }

            // Runs on the main looper, since views may be added and removed only on the UI thread.
            if (SHOW_MESSAGE == msg.what) {
                attachToActivity(activity);
            } else if (HIDE_MESSAGE == msg.what) {
                detachFromActivity(activity);
            }
        }
    };

    private boolean isActivityInvalid(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }

        // isDestroyed needs API 17, which the class's Lollipop requirement covers.
        boolean destroyed = activity.isDestroyed();

        if (destroyed) {
            return true;
        }

        return false;
    }

    private void attachToActivity(Activity activity) {
        ViewGroup decorView = getDecorView(activity);
        if (floatView == null || decorView == null) {
            return;
        }
        ViewParent parent = floatView.getParent();
        // No parent: add the view. Another parent, such as a previous activity's decor: remove it
        // first, because a view can have only one parent. Already in this decor view: nothing
        // changes.
        if (parent == null) {
            addToGroup(decorView);
        } else if (parent != decorView) {
            ((ViewGroup) parent).removeView(floatView);
            addToGroup(decorView);
        }
    }

    private void scheduleShow(Activity activity) {
        // The context must be set before initFloatView, which reads it for sizes, resources and
        // the package manager.
        context = activity;
        if (floatView == null) {
            initFloatView();
        }

        // Drops any queued show or hide, so only this latest show stays pending.
        cancelPendingMessages(handler);

        Message message = handler.obtainMessage(SHOW_MESSAGE);
        WeakReference wp = new WeakReference(activity);
        message.obj = wp;
        // Posting instead of attaching at once means that even a call made on the main thread
        // attaches only after the current message finishes.
        message.sendToTarget();
    }

    private void buildFloatView(Context context) {
        floatView = new BackFlowFloatView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the bottom-left of the decor view; the bottom margin lifts it above the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM | Gravity.START;
        lp.setMargins(0, lp.topMargin, lp.rightMargin, bottomMargin);
        // Fixed size of 60 dp by 107 dp, with 10 dp of right padding inside.
        lp.height = DisplayUtils.dpToPx(context, 60);
        lp.width = DisplayUtils.dpToPx(context, 107);
        floatView.setPadding(0, 0, DisplayUtils.dpToPx(context, 10), 0);

        floatView.setLayoutParams(lp);
        floatView.setClickable(true);
        floatView.setOrientation(LinearLayout.HORIZONTAL);
        floatView.setGravity(Gravity.CENTER_VERTICAL);

        Drawable drawableFloat = context.getResources().getDrawable(AppResources.DrawableResources.bg_back_flow);
        floatView.setBackground(drawableFloat);
        // Wires in the listener created in initFloatView, so taps and drags reach this manager.
        floatView.setOnEventChangeListener(eventListener);

        ImageView icon = new ImageView(context);
        // A package with no icon gives null, which leaves the image view empty.
        Drawable iconDrawable = loadAppIcon(packageName);
        icon.setImageDrawable(iconDrawable);
        LinearLayout.LayoutParams iconlp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20));
        iconlp.leftMargin = DisplayUtils.dpToPx(context, 10);
        iconlp.bottomMargin = DisplayUtils.dpToPx(context, 3);
        icon.setLayoutParams(iconlp);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        floatView.addView(icon);

        TextView text = new TextView(context);
        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textlp.bottomMargin = DisplayUtils.dpToPx(context, 3);
        text.setLayoutParams(textlp);
        iconlp.leftMargin = DisplayUtils.dpToPx(context, 10);
        iconlp.rightMargin = DisplayUtils.dpToPx(context, 10);
        // The label comes from the package manager and is null when the lookup fails.
        text.setText(loadAppLabel(packageName));
        text.setTextSize(10);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextColor(this.context.getResources().getColor(AppResources.ColorResources.uk_text_primary_color));
        floatView.addView(text);
    }

    private void detachFromActivity(Activity activity) {
        ViewGroup decorView = getDecorView(activity);
        if (floatView == null || decorView == null) {
            return;
        }

        // Removes the view only from this activity's decor view, so a hide for an older activity
        // does not pull the view off a newer one.
        if (floatView.getParent() == decorView) {
            decorView.removeView(floatView);
        }
    }

    /**
     * 单例构造
     */
    public static BackFlowManager getInstance() {
        // The argument is ignored; create always builds a new manager, and only on the first call.
        return INSTANCE_HOLDER.get(null);
    }

    /**
     * Private so that the holder is the only source of instances.
     */
    private BackFlowManager(){

    }

    private static final LazySingleton<BackFlowManager, Void> INSTANCE_HOLDER = new LazySingleton<BackFlowManager, Void>() {

        @Override
        protected BackFlowManager create(Void aVoid) {
            return new BackFlowManager();
        }
    };


    private ViewGroup getDecorView(Activity activity) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        ViewGroup decorView = null;
        try {
            // Any failure while getting the window or decor view yields null, and the callers then
            // do nothing.
            decorView = (ViewGroup) activity.getWindow().getDecorView();
        } catch (Exception e) {

        }
        return decorView;
    }

    private void cancelPendingMessages(Handler handler) {
        if (handler.hasMessages(SHOW_MESSAGE)) {
            handler.removeMessages(SHOW_MESSAGE);
        }
        if (handler.hasMessages(HIDE_MESSAGE)) {
            handler.removeMessages(HIDE_MESSAGE);
        }
    }

    private void addToGroup(@NonNull ViewGroup decorView) {
        if (!attached) {
            attached = true;
        }
        // onAttached is called before addView, so the callback runs while the view is not yet in
        // the hierarchy.
        if (callback != null) {
            callback.onAttached();
        }
        decorView.addView(floatView);
    }

    @Override
    public void show(Activity activity, String packageName) {
        // Stored before scheduling. An existing view keeps its old icon and label, so on a later
        // show a new package only changes what a tap launches.
        this.packageName = packageName;
        scheduleShow(activity);
    }

    @Override
    public void showWithCallback(Activity activity, String packageName, BackFlowCallback callback) {
        this.callback = callback;
        show(activity, packageName);
    }

    @Override
    public void release() {
        // Removes a view still attached from its decor, then drops references.
        removeFloatViewFromParent();
        // With these null, a still-queued show message returns early in attachToActivity, and the
        // next show builds a new view.
        floatView = null;
        context = null;
    }

    private void removeFloatViewFromParent() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    @Override
    public void hide(Activity activity) {
        // Nothing to hide before the first show. Unlike scheduleShow, this does not cancel pending
        // messages, so a queued show runs before this hide.
        if (floatView == null) {
            return;
        }
        Message message = handler.obtainMessage(HIDE_MESSAGE);
        WeakReference wp = new WeakReference(activity);
        message.obj = wp;
        message.sendToTarget();
    }

    public void initFloatView() {
        // Returns early once the view is built, so the listener and bottom margin are set up only
        // when a view is created.
        if (floatView != null) {
            return;
        }

        // Created once and reused when the view is rebuilt after release.
        if (eventListener == null) {
            eventListener = new BackFlowFloatView.OnEventChangeListener() {
                @Override
                public void onPositionChanged(int bottomPadding) {
                    // Stores the reported top-edge position into the bottom margin field.
                    bottomMargin = bottomPadding;
                }

                @Override
                public void onClick(View v) {
                    // The callback is told first, even when the launch below does not happen.
                    if (callback != null) {
                        callback.onBackFlowClick();
                    }
                    if (packageName == null) {
                        return;
                    }
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent=new Intent();
                    // Uses the package's launcher intent; a package with no launchable activity
                    // gives null, and nothing starts.
                    intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent == null) {
                        return;
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // NEW_TASK lets the stored context start the activity whether or not it is an
                    // activity itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            };
        }

        bottomMargin = DisplayUtils.dpToPx(context, 110);

        int screenHeight = DisplayUtils.getScreenHeight(context);
        int displayHeight = DisplayUtils.getDisplayHeight(context);
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);

        // Screen height left over after the usable display and the status bar. For example, 2400 -
        // 2280 - 80 = 40, which exceeds 20, so 40 px is added to the 110 dp margin.
        int otherViewHeight = screenHeight - displayHeight - statusBarHeight;
        if (otherViewHeight > 20) {
            bottomMargin += otherViewHeight;
        }

        buildFloatView(context);
    }

    public Drawable loadAppIcon(String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            // Throws when the package is unknown; the stack trace is printed and null is returned.
            icon = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    public String loadAppLabel(String packageName) {
        String label = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Any exception, including one from a null or unknown package, leaves the label null.
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            label = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }

    public void setEventListener(BackFlowFloatView.OnEventChangeListener eventListener) {
        this.eventListener = eventListener;
        // Requires a built view, since floatView is called directly; the new listener is also used
        // by any later rebuild.
        this.floatView.setOnEventChangeListener(this.eventListener);
    }

}
