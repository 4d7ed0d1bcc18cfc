package com.ixlalor.gamespace.feature.core;

import annotation.CallSuper;
import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixlalor.gamespace.feature.toolbox.R;
import com.ixlalor.gamespace.monitor.SessionMonitor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import viewmodel.BaseViewModel;

/**
 * Base Fragment.
 */
public class FeatureBaseFragment<T extends BaseViewModel> extends Fragment {
    /**
     * Keys for arguments.
     */
    protected static final String KEY_COVER = "_cover";

    /**
     * Keys for bundle.
     */
    protected static final String KEY_PAGE_OF_VP = "_bf_page_of_vp";
    /**
     * Saved in onSaveInstanceState and read back in onCreate, so the covered state survives
     * re-creation.
     */
    protected static final String KEY_COVERED_BY_NEXT = "_bf_covered_by_next_fragment";

    /**
     * Reasons for visibility changes.
     */
    protected static final int REASON_INIT = 0;
    /**
     * REASON_INIT, REASON_ATTACH and REASON_CREATE all share the value 0, so an
     * onVisibilityChanged override cannot tell them apart by the reason alone.
     */
    protected static final int REASON_ATTACH = 0;
    protected static final int REASON_CREATE = 0;
    protected static final int REASON_RESUME_PAUSE = 1;
    protected static final int REASON_START_STOP = 2;
    protected static final int REASON_HIDDEN_CHANGED = 3;
    protected static final int REASON_COVER_CHANGED = 4;

    /**
     * For logging.
     */
    private static final String TAG = "FeatureBaseFragment";

    /**
     * The View model.
     */
    public T viewModel;

    /**
     * Simple class name, used as the default log tag.
     */
    private final String className = getClass().getSimpleName();
    /**
     * The Transition counter.
     */
    private static int transitionCounter = 1000;

    /**
     * Generates the next fragment id.
     *
     * @return the fragment id
     */
    public static int nextFragmentId() {
        // Ids start above 20000 and are shared by every instance on the main thread; the increment
        // is not synchronized, so calls from other threads may hand out the same id twice.
        return ++fragmentIdCounter;
    }

    /**
     * Next transition name string.
     *
     * @return the string
     */
    private static String nextTransitionName() {
        // The counter starts at 1000, so the first name is "base:fragment:transition:1001"; each
        // call gives a name not handed out before in this process.
        ++transitionCounter;
        return "base:fragment:transition:" + transitionCounter;
    }

    /**
     * Id generator for fragments.
     */
    private static int fragmentIdCounter = 20000;
    /**
     * The Handler to post task to main thread.
     */
    private Handler mainHandler;
    /**
     * The host of this fragment.
     */
    protected Object host;
    private boolean cover;
    private boolean coveredByNext;
    private boolean pageOfViewPager;
    private int fragmentId;

    /**
     * Page key
     */
    private String pageKey;

    /**
     * Whether it is running on a phone.
     */
    protected boolean runningOnPhone;

    /**
     * The Visibility controller.
     */
    private VisibilityController visibilityController;
    /**
     * True after Fragment's view inflated, False otherwise.
     */
    protected boolean viewCreated;
    private Resources resources;

    /**
     * The Visible.
     */
    protected boolean visible;
    private boolean resumed;
    private boolean started;

    /**
     * Creates a Fragment from its class.
     *
     * @param fragmentClass The Fragment class.
     * @return The new Fragment, or null if it cannot be created.
     */
    public static <T extends FeatureBaseFragment<?>> T newInstance(Class<T> fragmentClass) {
        try {
            // Any failure, such as a missing public no-arg constructor, is printed and turned into
            // null, so callers must check the result.
            return fragmentClass.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a Fragment from its class name.
     *
     * @param fragmentClassName Name of a FeatureBaseFragment subclass.
     * @return The new Fragment, or null if it cannot be created.
     */
    public static FeatureBaseFragment<?> newInstanceByName(String fragmentClassName) {
        try {
            // Besides reflection errors, a class that is not a FeatureBaseFragment also yields
            // null rather than an exception.
            Object object = Class.forName(fragmentClassName).newInstance();
            if (object instanceof FeatureBaseFragment) {
                return (FeatureBaseFragment<?>) object;
            }
            Log2.error(TAG, "'glassName' must be a FeatureBaseFragment's subclass name");
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Goes back on Main Thread.
     */
    protected final void goBackOnMainThread() {
        final Runnable task = this::goBack;
        // The back dispatch must run on the main thread, so calls from other threads are posted to
        // the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }

    /**
     * Start a new Fragment.
     *
     * @param fragClass The Fragment class.
     */
    public final void startFeature(Class<? extends FeatureBaseFragment> fragClass) {
        launchFragmentActivity(fragClass, null, FeatureBaseActivity.class, false);
    }

    /**
     * Start a new Fragment with arguments.
     *
     * @param fragClass The Fragment class.
     * @param args      Arguments.
     */
    public final void startFeatureWithArgs(Class<? extends FeatureBaseFragment> fragClass, Bundle args) {
        launchFragmentActivity(fragClass, args, FeatureBaseActivity.class, false);
    }

    /**
     * Start a new Fragment with arguments in a specific Activity.
     *
     * @param fragClass The Fragment class.
     * @param args      Arguments.
     */
    public final void startFeatureInActivity(Class<? extends FeatureBaseFragment> fragClass, Bundle args, Class<? extends FeatureBaseActivity> activityClass) {
        launchFragmentActivity(fragClass, args, activityClass, false);
    }

    /**
     * Launch a {@link FeatureBaseActivity} and show specific feature.
     *
     * @param fragClass     Class of feature Fragment.
     * @param args          Arguments for feature Fragment. Can be null.
     * @param activityClass Class of the Activity.
     * @param isFloat       Not used.
     */
    public final void launchFragmentActivity(Class<? extends FeatureBaseFragment> fragClass, Bundle args,
                                             Class<? extends FeatureBaseActivity> activityClass, final boolean isFloat) {
        Intent intent = new Intent(requireContext(), activityClass);
        // Add FLAG_ACTIVITY_NEW_TASK flag if there is no Activity to start from.
        if (getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // These extras name the feature for the launched Activity; the keys must match what that
        // Activity reads, and args may be null.
        intent.putExtra("_single_fragment", true);
        intent.putExtra("_fragment_name", fragClass.getName());
        intent.putExtra("_fragment_args", args);

        startActivity(intent);
    }

    /**
     * Print debug message to log.
     *
     * @param message message.
     */
    public final void logDebug(String message) {
        // logDebug writes at error level, logInfo at debug level and logError at info level;
        // levels do not follow the method names.
        Log2.error(getLogTag(), message);
    }

    /**
     * Print info message to log.
     *
     * @param message message.
     */
    public final void logInfo(String message) {
        Log2.debug(getLogTag(), message);
    }

    /**
     * Print error message to log.
     *
     * @param message message.
     */
    public final void logError(String message) {
        Log2.info(getLogTag(), message);
    }

    /**
     * Returns a tag name for logging. Override this method to provide specific tag.
     *
     * @return Tag for logging.
     */
    protected String getLogTag() {
        return className;
    }

    /**
     * Create a {@link com.ixlalor.gamespace.feature.core.FeatureBaseFragment.VisibilityController}.
     *
     * @return The {@link com.ixlalor.gamespace.feature.core.FeatureBaseFragment.VisibilityController}.
     */
    @NonNull
    protected VisibilityController createVisibilityController() {
        return new VisibilityDispatcher(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // isDebugEnabled always returns false, so these lifecycle traces never reach the log.
        if (isDebugEnabled()) {
            logInfo("finalize() #" + Integer.toHexString(hashCode()));
        }
    }

    /**
     * Dispatch result from Fragment to Fragment.
     *
     * @param what Any token from sender. For the caller can identify return result from different sender.
     * @param obj  Additional data.
     */
    protected void dispatchResult(int what, Object obj, boolean reverse) {
        // onResult runs only when reverse is true; with false the result is dropped.
        if (reverse) {
            onResult(what, obj);
        }
    }

    /**
     * Get a color from resources by id.
     *
     * @param id Id of the resource.
     * @return The Color value.
     */
    protected final int getColorById(int id) {
        return ContextCompat.getColor(requireContext(), id);
    }

    /**
     * Get a dimension from resources by id.
     *
     * @param id Id of the resource.
     * @return The Dimension value. 0 returned if no valid resource.
     */
    protected final int getDimensionById(int id) {
        final Resources resources = this.resources;
        // Resources are captured in onAttach, so before attach this yields 0 instead of throwing.
        return resources == null ? 0 : resources.getDimensionPixelSize(id);
    }

    /**
     * Get a Drawable by id.
     *
     * @param id Id of the Drawable.
     * @return The Drawable.
     */
    protected final Drawable getDrawableById(int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }

    /**
     * Get back icon when toolbar exists.
     *
     * @return Id of drawable.
     */
    protected int getBackIconRes() {
        return R.drawable.ft_core_ic_back_white;
    }

    /**
     * Get the layout resource id.
     *
     * @return the layout resource id.
     */
    protected int getLayoutResource2() {
        // Subclasses must override this; onCreateView throws for the default 0.
        return 0;
    }

    public void onBecomeVisible() {
    }

    public void onVisibleDuration(long duration) {
    }

    /**
     * Get title in resource id.
     *
     * @return the title in resource id
     */

    protected int getTitleRes() {
        return 0;
    }

    /**
     * Get Title as text.
     *
     * @return the title text
     */
    protected String getTitle() {
        return null;
    }

    protected String getPageKey() {
        // Never returns null; an unset key becomes an empty string.
        return pageKey == null ? "" : pageKey;
    }

    /**
     * Get {@link #getFragmentId()}
     *
     * @return {@link #fragmentId}
     */
    public int getFragmentId() {
        return fragmentId;
    }

    /**
     * Initialize data.
     */

    public final void initFragment(@Nullable Bundle args) {
        // Page registration needs fragmentId, so initFragment must run after onAttach; a
        // view-pager page also needs a parent FeatureBaseFragment, otherwise requireParentFragment
        // or the cast throws.
        if (!isMonitorSkipped()) {
            if (!pageOfViewPager) {
                SessionMonitor.getInstance().addPageToCurrentSession().setPageId(fragmentId)
                        .setPageName(getAnalyticsName());
            } else {
                final FeatureBaseFragment parentFragment = (FeatureBaseFragment) requireParentFragment();
                SessionMonitor.getInstance().addChildPage(parentFragment.fragmentId).setPageId(fragmentId)
                        .setPageName(getAnalyticsName());
            }
            SessionMonitor.getInstance().onSessionChanged();
        }
        // Looked up even when monitoring is skipped, so pageKey is always set after this call.
        pageKey = SessionMonitor.getInstance().getPrevPageName2(fragmentId);
        // initialize data
        onInitData(args);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (isDebugEnabled()) {
            logInfo("onActivityCreated() #" + Integer.toHexString(hashCode()));
        }
        super.onActivityCreated(savedInstanceState);
        // setup app bar
        final View view = getView();
        // A fragment without a view skips app-bar setup.
        if (view == null) {
            return;
        }

        final ImageView backButton = view.findViewById(R.id.app_back);
        final TextView titleView = view.findViewById(R.id.app_nav_title);

        final int titleResId = getTitleRes();
        final String title = getTitle();
        // A string title wins over a resource id; with neither the title view is hidden.
        if (titleResId != 0 || title != null) {
            setViewVisible(titleView, true);
            if (title != null) {
                setTextValue(titleView, title);
            } else {
                setTextRes(titleView, titleResId);
            }
        } else {
            setViewVisible(titleView, false);
        }

        if (backButton != null) {
            final int iconResId = getBackIconRes();
            // Returning 0 from getBackIconRes hides the back button and leaves no click listener.
            if (iconResId != 0) {
                backButton.setImageResource(iconResId);
                backButton.setOnClickListener(backClickListener);
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (isDebugEnabled()) {
            logInfo("onAttach() #" + Integer.toHexString(hashCode()));
        }
        super.onAttach(context);
        // A fresh id is taken on every attach, so a re-attached fragment is registered with
        // SessionMonitor under a new id.
        fragmentId = nextFragmentId();
        host = requireHost();
        resources = context.getResources();
        // The visibility controller is created here, so notifyVisibility does nothing before the
        // first attach.
        runningOnPhone = resources.getBoolean(R.bool.running_on_phone);
        visibilityController = createVisibilityController();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (isDebugEnabled()) {
            logInfo("onCreate() "
                    + '(' + "savedInstanceState is " + (savedInstanceState == null ? "NULL" : "NOT NULL") + ')'
                    + " #" + Integer.toHexString(hashCode()));
        }
        super.onCreate(savedInstanceState);
        // restore states
        if (savedInstanceState != null) {
            // Restored flags override values set before the system re-created the fragment.
            pageOfViewPager = savedInstanceState.getBoolean(KEY_PAGE_OF_VP, false);
            coveredByNext = savedInstanceState.getBoolean(KEY_COVERED_BY_NEXT, false);
        }
        // check cover status
        final Bundle args = getArguments();
        if (args != null) {
            // KEY_COVER is read only from arguments, not from saved state; it defaults to false.
            cover = args.getBoolean(KEY_COVER);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        if (isDebugEnabled()) {
            logInfo("onCreateView() #" + Integer.toHexString(hashCode()));
        }
        // load Layout
        final int layoutResId = getLayoutResource2();
        if (layoutResId == 0) {
            throw new RuntimeException("getLayoutResource() must be override and returns a valid layout resource.");
        }
        final View view = inflater.inflate(layoutResId, container, false);
        // Handle cover
        if (cover) {
            // A covering fragment gets an opaque background and swallows touches, so the fragment
            // underneath neither shows through nor receives input.
            if (view.getBackground() == null) {
                view.setBackgroundColor(getColorById(R.color.ft_core_app_main_color));
            }
            TouchConsumer.consumeTouch(view);
        }
        // setup transition name
        if (getEnterTransition() != null || getReenterTransition() != null || getExitTransition() != null || getReturnTransition() != null) {
            ViewCompat.setTransitionName(view, nextTransitionName());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (isDebugEnabled()) {
            logInfo("onDestroy() #" + Integer.toHexString(hashCode()));
        }
        super.onDestroy();
        // Removal uses the same isMonitorSkipped check as registration in initFragment; the two
        // must stay consistent.
        if (!isMonitorSkipped()) {
            SessionMonitor.getInstance().removePage2(fragmentId);
        }
    }

    /**
     * On fragment detached from View.
     */

    @Override
    public void onDestroyView() {
        if (isDebugEnabled()) {
            logInfo("onDestroyView() #" + Integer.toHexString(hashCode()));
        }
        super.onDestroyView();
        // onViewDetached runs before onViewReleased, and viewCreated is cleared only after both.
        onViewDetached();
        onViewReleased();
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isDebugEnabled()) {
            logInfo("onDetach() #" + Integer.toHexString(hashCode()));
        }
    }

    @Override
    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        if (isDebugEnabled()) {
            logInfo("onHiddenChanged() #" + Integer.toHexString(hashCode()));
        }
        super.onHiddenChanged(hidden);
        // Subclass overrides must call super or hidden changes stop updating visibility.
        notifyVisibility(REASON_HIDDEN_CHANGED);
    }

    @Override
    public void onPause() {
        if (isDebugEnabled()) {
            logInfo("onPause()");
        }
        super.onPause();
        // The flag is set before notifying, so the visibility check sees the new state.
        resumed = false;
        notifyVisibility(REASON_RESUME_PAUSE);
    }

    protected void onVisibilityChanged(boolean visible, int reason) {
    }

    @Override
    public void onResume() {
        if (isDebugEnabled()) {
            logInfo("onResume()");
        }
        super.onResume();
        resumed = true;
        notifyVisibility(REASON_RESUME_PAUSE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (isDebugEnabled()) {
            logInfo("onSaveInstanceState() #" + Integer.toHexString(hashCode()));
        }
        super.onSaveInstanceState(outState);
        // save instance states
        outState.putBoolean(KEY_PAGE_OF_VP, pageOfViewPager);
        outState.putBoolean(KEY_COVERED_BY_NEXT, coveredByNext);
    }

    @Override
    public void onStart() {
        if (isDebugEnabled()) {
            logInfo("onStart()");
        }
        super.onStart();
        started = true;
        notifyVisibility(REASON_START_STOP);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (isDebugEnabled()) {
            logInfo("onViewCreated() #" + Integer.toHexString(hashCode()));
        }
        super.onViewCreated(view, savedInstanceState);
        // create view model
        viewModel = createViewModel();
        onViewModelReady(viewModel);
        viewModel.messageRes.observe(getViewLifecycleOwner(), this::showMessageResId);
        viewCreated = true;
        // init view
        onViewReady(view);
        onPostViewCreated();

    }

    @Override
    public void onStop() {
        if (isDebugEnabled()) {
            logInfo("onStop()");
        }
        super.onStop();
        started = false;
        notifyVisibility(REASON_START_STOP);
    }

    /**
     * Called in {@link #onDestroyView()} after {@link #onViewDetached()}.
     */
    protected void onViewReleased() {
    }

    /**
     * Init after fragment with views is created.
     */
    protected void onViewReady(View rootView) {
    }

    /**
     * Initialize data.
     *
     * @param savedInstanceState If the fragment is being re-creating from a previous saved state,
     *                           this is the state.
     */
    protected void onInitData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Handle result dispatched from other fragment.
     *
     * @param what Any token from the sender.
     * @param obj  Additional data dispatched.
     */
    protected void onResult(int what, Object obj) {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (isDebugEnabled()) {
            logInfo("onViewStateRestored() #" + Integer.toHexString(hashCode()));
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Called at the end of {@link #onViewCreated(View, Bundle)}.
     */
    protected void onPostViewCreated() {
    }

    /**
     * Called when the View of this Fragment is destroyed.
     */
    protected void onViewDetached() {
    }

    /**
     * Called when ViewModel is ready.
     *
     * @param viewModel the view model {@link BaseViewModel}
     */
    protected void onViewModelReady(T viewModel) {
    }

    /**
     * Indicate if debug mode is enabled or not.
     *
     * @return True if debug mode is enabled, false otherwise.
     */
    protected final boolean isDebugEnabled() {
        return false;
    }

    /**
     * Set whether the Fragment is covered by next Fragment.
     *
     * @param coveredByNext True if covered, False otherwise.
     */
    void setCoveredByNext(boolean coveredByNext) {
        // Package-private: the covered state is driven from inside this package, and each change
        // re-evaluates visibility.
        this.coveredByNext = coveredByNext;
        notifyVisibility(REASON_COVER_CHANGED);
    }

    /**
     * Check if Fragment is covered (by next Fragment) or not.
     *
     * @return True if is covered, False otherwise.
     */
    boolean isCoveredByNext() {
        return coveredByNext;
    }

    /**
     * Check if need to cover the background of this fragment or not.
     */
    boolean isCoverEnabled() {
        return cover;
    }

    /**
     * Set the Fragment is in a view pager or not.
     *
     * @param pageOfViewPager True for is in a view pager, False otherwise.
     */
    public void setPageOfViewPager(final boolean pageOfViewPager) {
        this.pageOfViewPager = pageOfViewPager;
    }

    /**
     * Sync child Fragments with the hidden state of this Fragment.
     */
    protected final void setChildFragmentsVisible() {
        final FragmentManager fm = getChildFragmentManager();
        final List<Fragment> activeFragments = fm.getFragments();
        final int fragmentCount = activeFragments.size();
        // Each child is shown or hidden to match this fragment's hidden state, all in one
        // committed transaction.
        if (fragmentCount > 0) {
            final FragmentTransaction ft = fm.beginTransaction();
            Fragment childFrag;
            for (int i = 0; i < fragmentCount; i++) {
                childFrag = activeFragments.get(i);
                if (childFrag != null) {
                    if (isHidden()) {
                        ft.hide(childFrag);
                    } else {
                        ft.show(childFrag);
                    }
                }
            }
            ft.commit();
        }
    }

    /**
     * Remove current Fragment and then change to previous Fragment.
     */
    protected final void popSelf() {
        try {
            final FragmentManager fm = getParentFragmentManager();
            // Removal failures, such as a commit after state save, are printed and ignored, so
            // popping may silently not happen.
            final FragmentTransaction ft = fm.beginTransaction().remove(this);
            ft.commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Remove current Fragment and then change to previous Fragment.
     */
    protected final void popSelfNow() {
        try {
            final FragmentManager fm = getParentFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction().remove(this);
            // Unlike popSelf, this commits immediately instead of scheduling the transaction.
            ft.commitNow();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pop self after a period of time.
     *
     * @param delay Number of milliseconds to delay to pop self.
     */
    protected final void popSelfDelayed(long delay) {
        // A delay of 0 or less pops at once; with a positive delay and no view, nothing happens.
        if (delay > 0) {
            final View view = getView();
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popSelfNow();
                    }
                }, delay);
            }
        } else {
            popSelfNow();
        }
    }

    /**
     * Show a message to user.
     *
     * @param messageRes Id of message resource.
     */
    public final void showMessage(int messageRes) {
        showMessageRes(messageRes, false);
    }

    /**
     * Show a message to user.
     *
     * @param messageRes Id of message resource.
     * @param longShow   For how long to show the message.
     */
    public final void showMessageRes(int messageRes, boolean longShow) {
        showMessageText(getStringById(messageRes), longShow);
    }

    /**
     * Get a string from resources by id.
     *
     * @param id Id of the resource.
     * @return The string value. An empty string if no valid resource can be found.
     */
    public final String getStringById(int id) {
        final Resources resources = this.resources;
        // Without resources this gives an empty string, so showMessage would show an empty toast.
        return resources == null ? "" : resources.getString(id);
    }

    private void showMessageResId(Integer messageRes) {
        showMessage(messageRes);
    }

    /**
     * Show a message to user.
     *
     * @param message  Message.
     * @param longShow For how long to show the message.
     */
    protected final void showMessageText(final CharSequence message, final boolean longShow) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                showToast(message, longShow);
            }
        };
        // Toasts are shown on the main thread; other threads post the task instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }

    /**
     * Get the Handler to post task to main thread.
     *
     * @return {@link #mainHandler}.
     */
    public final Handler getMainHandler() {
        // Created lazily; concurrent first calls from several threads may create more than one
        // Handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void showToast(CharSequence message, boolean longShow) {
        Toast.makeText(requireContext(), message, longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private void goBack() {
        // Back only works when the host owns an OnBackPressedDispatcher; otherwise the click is
        // ignored.
        if (host instanceof OnBackPressedDispatcherOwner) {
            ((OnBackPressedDispatcherOwner) host).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @NonNull
    protected String getAnalyticsName() {
        return "";
    }

    protected boolean isMonitorSkipped() {
        return false;
    }

    private void notifyVisibility(int reason) {
        if (visibilityController == null) {
            return;
        }
        // Normal fragments count as visible from start to stop; view-pager pages only from resume
        // to pause, since started pages that are not current stay off screen.
        if (!pageOfViewPager) {
            if (isHidden() || !started || coveredByNext) {
                // Be previous Fragment.
                visibilityController.hide(reason);
            } else {
                // Be current Fragment.
                visibilityController.show2(reason);
            }
        } else {
            if (isHidden() || !resumed || coveredByNext) {
                // Not current Fragment.
                visibilityController.hide(reason);
            } else {
                // Current Fragment.
                visibilityController.show2(reason);
            }
        }
    }

    private T createViewModel() {
        final Type type = getClass().getGenericSuperclass();
        // The view model class is the first type argument of the direct superclass; a deeper or
        // non-generic subclass falls back to BaseViewModel, and the cast to T may then fail at
        // use.
        final Class tClass = type instanceof ParameterizedType ?
                ((Class) ((ParameterizedType) type).getActualTypeArguments()[0]) : BaseViewModel.class;
        return (T) new ViewModelProvider(this).get(tClass);
    }

    private final View.OnClickListener backClickListener = v -> {
        goBack();
    };

    private void setTextRes(TextView textView, int setResId) {
        if (textView != null) {
            textView.setText(setResId);
        }
    }

    private void setTextValue(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    private void setViewVisible(TextView textView, boolean boolVisible) {
        if (textView != null) {
            textView.setVisibility(boolVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected static class VisibilityDispatcher extends VisibilityController {
        private boolean shown;

        public VisibilityDispatcher(FeatureBaseFragment<?> fragment) {
            super(fragment);
        }

        @Override
        void hide(int reason) {
            // Repeated hides are ignored, so subclasses see each transition once.
            if (!shown) {
                return;
            }
            if (fragment.isDebugEnabled()) {
                fragment.logInfo("Becomes invisible #" + Integer.toHexString(fragment.hashCode()));
            }
            // notify visibility changed
            shown = false;
            fragment.visible = false;
            fragment.onVisibilityChanged(false, reason);
            // dispatch visibility changed
            dispatchVisibilityChanged(false, reason);
        }

        /**
         * Dispatch visibility changes to inner components.
         *
         * @param visible For is visible or not.
         * @param reason  For what reason, dispatched.
         */
        protected void dispatchVisibilityChanged(boolean visible, int reason) {

        }

        @Override
        void show2(int reason) {
            // Repeated shows are ignored, so onVisibilityChanged fires only on a real change.
            if (shown) {
                return;
            }
            if (fragment.isDebugEnabled()) {
                fragment.logInfo("Becomes visible #" + Integer.toHexString(fragment.hashCode()));
            }
            // notify visibility changed
            shown = true;
            fragment.visible = true;
            fragment.onVisibilityChanged(true, reason);
            // dispatch visibility changed
            dispatchVisibilityChanged(true, reason);
        }
    }

    public static class VisibleDurationTracker extends VisibilityDispatcher {
        private long visibleStartTime = -1;

        public VisibleDurationTracker(FeatureBaseFragment<?> fragment) {
            super(fragment);
        }

        @Override
        protected void dispatchVisibilityChanged(boolean visible, int reason) {

            if (visible) {
                // A new session starts only when normal page monitoring is skipped, so such pages
                // are still tracked while visible.
                visibleStartTime = SystemClock.uptimeMillis();
                if (fragment.isMonitorSkipped()) {
                    SessionMonitor.getInstance().beginNewSession2().setPageId(fragment.fragmentId).
                            setPageName(fragment.getAnalyticsName());
                }
                fragment.onBecomeVisible();
            } else if (visibleStartTime > 0) {
                final long duration = SystemClock.uptimeMillis() - visibleStartTime;
                // A zero duration is also logged as negative and not reported.
                if (duration > 0L) {
                    fragment.onVisibleDuration(duration);
                } else {
                    fragment.logError("Duration of visible state is negative");
                }
            }
        }
    }

    public abstract static class VisibilityController {
        /**
         * The Fragment.
         */
        protected FeatureBaseFragment<?> fragment;

        /**
         * Constructor.
         *
         * @param fragment The Fragment.
         */
        VisibilityController(FeatureBaseFragment<?> fragment) {
            this.fragment = fragment;
        }

        /**
         * Indicate that the Fragment is invisible.
         *
         * @param reason For what reason, the Fragment becomes invisible.
         */
        abstract void hide(int reason);

        /**
         * Indicate that the Fragment is visible.
         *
         * @param reason For what reason, the Fragment becomes visible.
         */
        abstract void show2(int reason);
    }
}
