/*
 * Hosts androidx fragments inside a WindowManager overlay view without an Activity, owning their
 * lifecycle, fragment controller, view-model store and back dispatcher. show() builds the root
 * view and layout params, adds them to the window manager, recreates the lifecycle and fragment
 * manager if an earlier removeHost destroyed them, then moves both to resumed. removeHost()
 * destroys lifecycle and fragments and removes the view, so each show/remove cycle starts fresh
 * except the view-model store and saved bounds. updateRootView2, fixRootViewPosition2 and
 * setPosition change the window layout and need a prior show. ConfigAwareLayout calls back into
 * the host on configuration changes to refresh screen metrics and reapply saved bounds.
 */
package com.ixlalor.gamespace.feature.toolbox;

import annotation.NonNull;
import annotation.Nullable;

import com.ixlalor.gamespace.feature.core.FeatureBaseFragment;
import com.ixlalor.gamespace.feature.core.Log2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A non-activity host that attaches an overlay view to the window manager and makes fragments
 * available in it. It is different from {@link android.app.Dialog} and {@link android.widget.PopupWindow}.
 * The root view of the host receives configuration changes, which are forwarded to the hosted
 * fragments, and bounds saved for portrait and landscape are applied on rotation.
 */
@SuppressWarnings("JavadocReference")
public class WindowFragmentHost implements ViewModelStoreOwner, LifecycleOwner, OnBackPressedDispatcherOwner {
    private static final String TAG = "WindowFragmentHost";
    private static final boolean DEBUG = false;


    /**
     * Bits in sizeFlags. Each is set once by fixRootViewPosition2 and never cleared here, so saved
     * bounds survive removeHost and later shows.
     */
    private static final int FLAG_PORTRAIT_SET = 1;
    private static final int FLAG_LANDSCAPE_SET = 2;

    /**
     * Shared by all hosts; incrementAndGet makes the first generated id "WindowHost#101".
     */
    private static final AtomicInteger hostIdCounter = new AtomicInteger(100);
    private final Context context;
    final String hostId;
    private final WindowManager windowManager;
    private FragmentController fragmentController;
    private LifecycleRegistry lifecycleRegistry;
    /**
     * The fallback runs when no enabled back callback handles a press, and then removes the whole
     * host.
     */
    private final OnBackPressedDispatcher backPressedDispatcher =
            new OnBackPressedDispatcher(new Runnable() {
                @Override
                public void run() {
                    removeHost();
                }
            });
    private ViewModelStore viewModelStore;
    private WindowHostListener listener;

    private ViewGroup rootView;
    private TextView titleView;
    private WindowManager.LayoutParams layoutParams;
    boolean landscape;
    /**
     * screenWidth always holds the long side and screenHeight the short side, whatever the
     * rotation; both are refreshed on show and on configuration change.
     */
    int screenWidth, screenHeight;
    // Portrait bounds{width, height, x, y}
    private int[] portraitBounds;
    // Landscape bounds {width, height, x, y}
    private int[] landscapeBounds;
    // Indicator for portrait bounds and/or landscape bounds that is stored.
    private int sizeFlags;
    /**
     * Set before addView and reset if addView throws or removeHost runs; most public methods log
     * and return while false.
     */
    private boolean attached;

    /**
     * Create an overlay host, you still need to call {@link #show()} to attach it.
     *
     * @param context  Context.
     * @param listener Lifecycle listener, you could be notified when host resume or pause.
     */
    public WindowFragmentHost(@NonNull Context context, @Nullable WindowHostListener listener) {
        this(context, generateHostId(), listener);
    }

    public WindowFragmentHost(@NonNull Context context, @NonNull String hostId,
                              @Nullable WindowHostListener listener) {
        Objects.requireNonNull(hostId);
        // Only the application context is kept, so the host holds no Activity; this is also why
        // activity starts below need FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.hostId = hostId;
        this.listener = listener;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        createLifecycleAndFragments();
        // Create the view model store on the first lifecycle event, then stop observing.
        lifecycleRegistry.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                ensureViewModelStore();
                WindowFragmentHost.this.getLifecycle().removeObserver(this);
            }
        });
        // Called at the end of construction, after the lifecycle and fragment controller exist but
        // before any show.
        if (this.listener != null) {
            this.listener.onHostCreated(this);
        }
    }

    /**
     * A new lifecycle and fragment manager. removeHost destroys both, and neither can start again.
     */
    private void createLifecycleAndFragments() {
        lifecycleRegistry = new LifecycleRegistry(this);
        fragmentController = FragmentController.createController(
                new HostCallbacks(context, new Handler(Looper.getMainLooper()), 0));
        // A null parent means the fragments have no parent fragment.
        fragmentController.attachHost(null);
        // This observer clears the view-model store on ON_DESTROY, but the store object is kept,
        // so a later show reuses the same, emptied store.
        lifecycleRegistry.addObserver((LifecycleEventObserver) this::onLifecycleEvent);
    }

    private void ensureViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
    }

    @NonNull
    @SuppressLint("ClickableViewAccessibility")
    private ViewGroup createRootView(HostOptions options) {
        final ConfigAwareLayout root =
                new ConfigAwareLayout(context, this);
        // Fragments added to container id_window_fragment_frame resolve to this root itself,
        // because onFindViewById searches from the root and a view matches its own id.
        root.setId(R.id.id_window_fragment_frame);
        root.setBackgroundResource(R.drawable.ft_toolbox_frame_default_outline);
        // Children are clipped to the outline of the background drawable.
        root.setClipToOutline(true);
        if (options.hasOption(HostOptions.OPTION_DISMISS_ON_TOUCH_OUTSIDE)) {
            // Without this option outside touches are ignored even though FLAG_WATCH_OUTSIDE_TOUCH
            // may deliver them.
            root.setOnTouchListener(this::onRootTouch);
        }
        return root;
    }

    private static String generateHostId() {
        return "WindowHost#" + hostIdCounter.incrementAndGet();
    }

    @NonNull
    private WindowManager.LayoutParams createLayoutParams(HostOptions options) {
        final WindowManager.LayoutParams ret = new WindowManager.LayoutParams();
        ret.type = 2018;
        if (options.hasOption(HostOptions.OPTION_MATCH_WIDTH)) {
            ret.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            ret.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (options.hasOption(HostOptions.OPTION_MATCH_HEIGHT)) {
            ret.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            ret.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // FLAG_NOT_FOCUSABLE is always set, so the overlay never takes key focus.
        ret.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // OPTION_NOT_FOCUSABLE also makes the window untouchable; otherwise outside touches are
        // watched, which is how onRootTouch gets ACTION_OUTSIDE.
        if (options.hasOption(HostOptions.OPTION_NOT_FOCUSABLE)) {
            ret.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            ret.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        ret.format = PixelFormat.TRANSLUCENT;
        ret.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        ret.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        ret.windowAnimations = 0;
        ret.privateFlags |= 0x12;
        // OPTION_ALT_LAYOUT and OPTION_SHOW_FOR_ALL_USERS each add one more privateFlags bit on
        // top of the base bits set above.
        if (options.hasOption(HostOptions.OPTION_ALT_LAYOUT)) {
            ret.privateFlags |= 0x100000;
        }
        if (options.hasOption(HostOptions.OPTION_SHOW_FOR_ALL_USERS)) {
            ret.privateFlags |= 0x40;
        }
        // The window starts at the top-left origin until updateRootView2, a saved bound or
        // setPosition moves it.
        ret.x = 0;
        ret.y = 0;
        ret.gravity = Gravity.START | Gravity.TOP;
        return ret;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (listener != null) {
            listener.onHostResumed(this);
            listener = null;
        }
    }

    /**
     * Returns false so the touch is never consumed; only ACTION_OUTSIDE can remove the host.
     */
    private boolean onRootTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE &&
                !shouldKeepOnOutsideTouch((ViewGroup) v)) {
            removeHost();
        }
        return false;
    }

    /**
     * Subclasses may keep the host open for some outside touches; the default dismisses on every
     * one.
     */
    protected boolean shouldKeepOnOutsideTouch(ViewGroup rootView) {
        return false;
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            getViewModelStore().clear();
        }
    }

    /**
     * Metrics and orientation are refreshed before applySavedBounds so it picks the bounds for the
     * new rotation; fragments get the configuration afterwards.
     */
    private void handleConfigurationChanged(Configuration configuration) {
        screenWidth = ToolboxUtils.getDisplayLongSide(context);
        screenHeight = ToolboxUtils.getDisplayShortSide(context);
        landscape = ToolboxUtils.isLandscapeRotation(context);
        applySavedBounds();
        // Apply resource configuration.
        fragmentController.dispatchConfigurationChanged(configuration);
    }

    /**
     * Returns true only if bounds saved for the current orientation were applied. Example:
     * rotating to landscape when only portrait bounds were saved returns false and leaves the
     * layout as it was.
     */
    private boolean applySavedBounds() {
        if (landscape && (sizeFlags & FLAG_LANDSCAPE_SET) != 0) {
            // Screen Landscape, use saved Landscape bounds
            layoutParams.width = landscapeBounds[0];
            layoutParams.height = landscapeBounds[1];
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.x = landscapeBounds[2];
            layoutParams.y = landscapeBounds[3];
            windowManager.updateViewLayout(rootView, layoutParams);
            return true;
        } else if (!landscape && (sizeFlags & FLAG_PORTRAIT_SET) != 0) {
            // Screen portrait, use saved Portrait bounds
            layoutParams.width = portraitBounds[0];
            layoutParams.height = portraitBounds[1];
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.x = portraitBounds[2];
            layoutParams.y = portraitBounds[3];
            windowManager.updateViewLayout(rootView, layoutParams);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @NonNull
    @Override
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        ensureViewModelStore();
        return viewModelStore;
    }

    /**
     * Update root view layout according to given {@link android.widget.FrameLayout.LayoutParams}.
     * {@link FrameLayout.LayoutParams#MATCH_PARENT} in the LayoutParams provided is replaced with
     * the screen size minus the margins.
     *
     * @param params LayoutParams to be applied to root view. Ignored if bounds were saved for
     *               the current orientation; the saved bounds are applied instead.
     */
    public void updateRootView2(FrameLayout.LayoutParams params) {
        // Also guards layoutParams and rootView, which are null while detached.
        if (!attached) {
            Log2.error(TAG, "updateRootView() while not resumed.");
            return;
        }
        if (!applySavedBounds()) {
            // MATCH_PARENT becomes an explicit size. Example: screenWidth 2400 with start and end
            // margins of 24 gives width 2352. Height uses the short side even in portrait.
            if (params.width == FrameLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.width = screenWidth - params.getMarginStart() - params.getMarginEnd();
            } else {
                layoutParams.width = params.width;
            }
            if (params.height == FrameLayout.LayoutParams.MATCH_PARENT) {
                layoutParams.height = screenHeight - params.topMargin - params.bottomMargin;
            } else {
                layoutParams.height = params.height;
            }
            // Gravity is rebuilt from params. START is tested before END and TOP before BOTTOM;
            // with neither horizontal bit the previous x is kept, likewise y.
            layoutParams.gravity = Gravity.NO_GRAVITY;
            if ((params.gravity & Gravity.START) == Gravity.START) {
                layoutParams.x = params.getMarginStart();
            } else if ((params.gravity & Gravity.END) == Gravity.END) {
                layoutParams.x = params.getMarginEnd();
            }
            if ((params.gravity & Gravity.TOP) == Gravity.TOP) {
                layoutParams.y = params.topMargin;
            } else if ((params.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                layoutParams.y = params.bottomMargin;
            }
            // UNSPECIFIED_GRAVITY is -1, so every bit test above already matched START and TOP,
            // taking x from marginStart and y from topMargin. The caller's params object is
            // changed to START|TOP here.
            if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = Gravity.START | Gravity.TOP;
            }
            layoutParams.gravity |= params.gravity;
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /**
     * Fix position of root view to absolute position on screen. Client should only call this method
     * <b>AFTER</b> the host is shown.
     * The size of the given view and the current on-screen location of the root view are saved
     * for the current orientation, once per orientation. Once saved, these bounds are applied
     * instead of the layout given to {@link #updateRootView2(FrameLayout.LayoutParams)}.
     *
     * @param view View whose size is applied to the root view.
     */
    public void fixRootViewPosition2(@NonNull View view) {
        if (!attached) {
            Log2.error(TAG, "Call fixRootViewPosition() while detached, ignore.");
            return;
        }
        int targetWidth = view.getWidth(), targetHeight = view.getHeight();
        // Zero size means the view has not been laid out yet. Nothing is saved, so a later call
        // can still record this orientation.
        if (targetWidth <= 0 ||
                targetHeight <= 0) {
            Log2.error(TAG, "Entrance view's bound has not yet been decided, unlikely to happen.");
            return;
        }
        int[] theBounds = null;
        boolean create = false;
        // Only the first call per orientation records bounds; later calls in that orientation do
        // nothing.
        if (landscape && (sizeFlags & FLAG_LANDSCAPE_SET) == 0) {
            sizeFlags |= FLAG_LANDSCAPE_SET;
            theBounds = landscapeBounds = new int[4];
            create = true;
        } else if (!landscape && (sizeFlags & FLAG_PORTRAIT_SET) == 0) {
            sizeFlags |= FLAG_PORTRAIT_SET;
            theBounds = portraitBounds = new int[4];
            create = true;
        }
        if (create) {
            // Only the size is applied now. The recorded screen location becomes x and y when
            // applySavedBounds runs on a later rotation or update.
            layoutParams.width = targetWidth;
            theBounds[0] = targetWidth;
            layoutParams.height = targetHeight;
            theBounds[1] = targetHeight;
            int[] pos = new int[2];
            rootView.getLocationOnScreen(pos);
            theBounds[2] = pos[0];
            theBounds[3] = pos[1];
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /**
     * Get FragmentManager of the hosted fragments.
     */
    public FragmentManager getFragmentManager() {
        return fragmentController.getSupportFragmentManager();
    }

    /**
     * Query if current host has attached to a window.
     *
     * @return {@code true} if current host is alive. {@code false} if not or removed.
     */
    public boolean isAttached() {
        return attached;
    }

    /**
     * Query if the host's position is fixed for the current orientation by calling
     * {@link #fixRootViewPosition2(View)}.
     *
     * @return {@code true} if the host's position is fixed. {@code false} if not yet fixed.
     */
    public boolean isPositionFixed() {
        // Uses the orientation read at the last show or configuration change.
        return (landscape && (sizeFlags & FLAG_LANDSCAPE_SET) != 0) ||
                (!landscape && (sizeFlags & FLAG_PORTRAIT_SET) != 0);
    }

    /**
     * Remove the host, you must call {@link #show()} again to reuse the host resource.
     */
    public final void removeHost() {
        // Repeated calls, and calls before show, do nothing.
        if (!attached) {
            return;
        }
        // The listener runs before ON_DESTROY, while fragments and the root view are still in
        // place.
        if (listener != null) {
            listener.onHostDestroyed(this);
        }
        // ON_DESTROY also triggers the observer that clears the view-model store.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        fragmentController.dispatchDestroy();
        windowManager.removeView(rootView);
        // Dropping both means the next show builds a new root view and layout params from the
        // options given then.
        rootView = null;
        layoutParams = null;
        attached = false;
    }

    /**
     * Show the host to screen. This could be called again after {@link #removeHost()}.
     */
    public final void show() {
        // Default options have no bits set: wrap-content size, touchable, outside touches watched
        // but not dismissing.
        showWithOptions(new HostOptions.HostOptionsBuilder().build());
    }

    public final void showWithOptions(HostOptions options) {
        if (attached) {
            return;
        }
        // The host is marked attached before addView. If addView fails, the exception is
        // printed and the host is marked detached again without resuming.
        attached = true;
        screenWidth = ToolboxUtils.getDisplayLongSide(context);
        screenHeight = ToolboxUtils.getDisplayShortSide(context);
        landscape = ToolboxUtils.isLandscapeRotation(context);
        // Null on first show and after removeHost. If an earlier addView threw, the old view and
        // params remain and are reused with their old options.
        if (rootView == null) {
            rootView = createRootView(options);
        }
        if (layoutParams == null) {
            layoutParams = createLayoutParams(options);
        }
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            attached = false;
            return;
        }
        // removeHost destroyed the lifecycle and the fragment manager, which cannot start again,
        // so a show after it begins with new ones.
        if (getFragmentManager().isDestroyed()) {
            createLifecycleAndFragments();
        }
        // Jumping straight to ON_RESUME makes LifecycleRegistry also dispatch the ON_CREATE and
        // ON_START steps in between.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragmentController.dispatchResume();
        // Each show that gets here follows a fresh or recreated fragment manager, so one
        // registration per manager. true also covers child fragments.
        getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentCallbacks(), true);
        // A MonitorFragment is added on every show with no container and no tag.
        getFragmentManager().beginTransaction()
                .add(new MonitorFragment(), null)
                .commit();
        if (listener != null) {
            listener.onHostResumed(this);
        }
    }

    public void setPosition(int x, int y) {
        // No effect before the first show or after removeHost, while layoutParams is null.
        if (layoutParams == null) {
            return;
        }
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(rootView, layoutParams);
    }

    /**
     * Bit flags combined by HostOptionsBuilder and tested with hasOption; any non-zero overlap
     * counts as set.
     */
    public static class HostOptions {
        public static final int OPTION_ALT_LAYOUT = 1;
        public static final int OPTION_DISMISS_ON_TOUCH_OUTSIDE = 1 << 1;
        public static final int OPTION_NOT_FOCUSABLE = 1 << 2;
        public static final int OPTION_MATCH_WIDTH = 1 << 3;
        public static final int OPTION_MATCH_HEIGHT = 1 << 4;
        public static final int OPTION_SHOW_FOR_ALL_USERS = 1 << 5;

        int options;

        /**
         * Package-private, so callers outside this package use HostOptionsBuilder.
         */
        HostOptions() {

        }

        public boolean hasOption(int option) {
            return (options & option) != 0;
        }

        public static class HostOptionsBuilder {
            private final HostOptions options = new HostOptions();

            public HostOptionsBuilder withAlternateLayout() {
                options.options |= HostOptions.OPTION_ALT_LAYOUT;
                return this;
            }

            public HostOptionsBuilder withNotFocusable() {
                options.options |= HostOptions.OPTION_NOT_FOCUSABLE;
                return this;
            }

            public HostOptionsBuilder withDismissOnTouchOutside() {
                options.options |= HostOptions.OPTION_DISMISS_ON_TOUCH_OUTSIDE;
                return this;
            }

            public HostOptionsBuilder withMatchWidth() {
                options.options |= HostOptions.OPTION_MATCH_WIDTH;
                return this;
            }

            public HostOptionsBuilder withMatchHeight() {
                options.options |= HostOptions.OPTION_MATCH_HEIGHT;
                return this;
            }

            public HostOptionsBuilder withShowForAllUsers() {
                options.options |= HostOptions.OPTION_SHOW_FOR_ALL_USERS;
                return this;
            }

            /**
             * Returns the builder's single instance; calling a with-method after build still
             * changes that returned object.
             */
            public HostOptions build() {
                return options;
            }
        }
    }

    /**
     * Bridges the FragmentController to this host, delegating lifecycle, view-model store and back
     * dispatcher to the outer instance.
     */
    private class HostCallbacks extends FragmentHostCallback<WindowFragmentHost> implements ViewModelStoreOwner,
            OnBackPressedDispatcherOwner {

        private final int windowAnimations;

        public HostCallbacks(@NonNull Context context, @NonNull Handler handler, int windowAnimations) {
            super(context, handler, windowAnimations);
            this.windowAnimations = windowAnimations;
        }

        @Nullable
        @Override
        public View onFindViewById(int id) {
            // Fragment containers are looked up only inside the root view; the result is null
            // while no view exists.
            return rootView != null ? rootView.findViewById(id) : null;
        }

        @Override
        public boolean onHasView() {
            return rootView != null;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return WindowFragmentHost.this.getLifecycle();
        }

        @NonNull
        @Override
        public OnBackPressedDispatcher getOnBackPressedDispatcher() {
            return WindowFragmentHost.this.getOnBackPressedDispatcher();
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return WindowFragmentHost.this.getViewModelStore();
        }

        @NonNull
        @Override
        public LayoutInflater onGetLayoutInflater() {
            // Inflaters use the application context, so fragment layouts are not themed by any
            // Activity.
            return LayoutInflater.from(context).cloneInContext(context);
        }

        @Override
        public int onGetWindowAnimations() {
            return windowAnimations;
        }

        @Override
        public boolean onHasWindowAnimations() {
            return windowAnimations != 0;
        }

        @Override
        public void onStartActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode) {
            // requestCode and options are dropped, so fragments never receive activity results
            // through this host.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void onStartActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Nullable
        @Override
        public WindowFragmentHost onGetHost() {
            return WindowFragmentHost.this;
        }

    }

    /**
     * Registered on each show; calls initFragment with the saved state on every
     * FeatureBaseFragment as it is created.
     */
    private static class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                      @Nullable Bundle savedInstanceState) {
            if (f instanceof FeatureBaseFragment) {
                ((FeatureBaseFragment) f).initFragment(savedInstanceState);
            }
        }
    }

    /**
     * The root view; configuration changes reach the overlay through its view callback and are
     * forwarded to the host.
     */
    private static class ConfigAwareLayout extends FrameLayout {

        private final WindowFragmentHost host;

        public ConfigAwareLayout(@NonNull Context context, WindowFragmentHost host) {
            super(context);
            this.host = host;
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // After removeHost the change is only logged, since the layout params and root view
            // are gone.
            if (host.attached) {
                host.handleConfigurationChanged(newConfig);
            } else {
                Log2.error(TAG, "onConfigurationChanged() called with host removed.");
            }
        }
    }
}
