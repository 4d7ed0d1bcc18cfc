/*
 * Base for toolbox window fragments. On attach it keeps the context, casts the inherited host to a
 * WindowFragmentHost and caches the display cutout's safe insets, which getSafeInsetWithMargin
 * later adds to the cutout margin. The view model passed to onViewModelReady is stored as the
 * typed model. Windows are removed through the parent fragment manager. Each configuration change
 * refreshes the insets, then either pops back to the toolbox home entry or rebuilds this
 * fragment's view by detaching and re-attaching it.
 */
package com.ixlalor.gamespace.feature.toolbox;

import annotation.NonNull;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixlalor.gamespace.feature.core.FeatureBaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import viewmodel.BaseViewModel;

public abstract class WindowBaseFragment<T extends BaseViewModel> extends FeatureBaseFragment {

    /**
     * Side codes accepted by getSafeInsetWithMargin; any value outside 1 to 4 makes it throw.
     */
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_TOP = 2;
    public static final int POSITION_RIGHT= 3;
    public static final int POSITION_BOTTOM = 4;
    /**
     * Set by onViewModelReady and null until then.
     */
    public T model;
    /**
     * Holds the inherited host cast in onAttach, so any method that uses it needs the fragment to
     * be attached first.
     */
    protected WindowFragmentHost host2;
    protected Context context;

    private ViewModelProvider.Factory defaultViewModelFactory;
    /**
     * Cutout insets in pixels. They stay 0 when the display reports no cutout, and a later refresh
     * that finds no cutout keeps the earlier values.
     */
    private int safeInsetLeft;
    private int safeInsetTop;
    private int safeInsetRight;
    private int safeInsetBottom;

    private void updateSafeInsets(Context context) {
        // Only the default display's cutout is read.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayCutout displayCutout = display.getCutout();
        if (displayCutout != null) {
            safeInsetLeft = displayCutout.getSafeInsetLeft();
            safeInsetTop = displayCutout.getSafeInsetTop();
            safeInsetRight = displayCutout.getSafeInsetRight();
            safeInsetBottom = displayCutout.getSafeInsetBottom();
        }
    }

    @Override
    protected void onViewModelReady(BaseViewModel viewModel) {
        // The cast is unchecked, so a view model of another type passes here and fails with a
        // ClassCastException only where a subclass uses it as T.
        this.model = (T) viewModel;
    }

    @Override
    public @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Created once and reused; NewInstanceFactory builds view models through their no-argument
        // constructors.
        if (defaultViewModelFactory == null) {
            defaultViewModelFactory = new ViewModelProvider.NewInstanceFactory();
        }
        return defaultViewModelFactory;
    }

    @Override
    public void onAttach(@NonNull Context attachedContext) {
        super.onAttach(attachedContext);
        this.context = attachedContext;
        // Throws ClassCastException when the inherited host is not a WindowFragmentHost.
        this.host2 = (WindowFragmentHost) this.host;
        updateSafeInsets(context);
    }

    /**
     * Removes only this fragment and leaves the host in place.
     */
    public final void dismiss() {
        dismissWindow2(false);
    }

    /**
     * The window is looked up by its class's canonical name as the tag, so only windows added
     * under that tag are found; if none is found, nothing happens.
     */
    public final void dismissWindowByClass(Class<? extends WindowBaseFragment<?>> clazz) {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(clazz.getCanonicalName());
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        } else {
            logDebug("dismissWindow(Class), try to call on a detached WindowBaseFragment.");
        }
    }

    /**
     * When onlyRemoveHost is true, the host's removeHost runs instead of a fragment transaction. A
     * detached fragment only logs, whichever flag is passed.
     */
    public final void dismissWindow2(boolean onlyRemoveHost) {
        if (isAdded()) {
            if (onlyRemoveHost) {
                this.host2.removeHost();
                return;
            }

            getParentFragmentManager().beginTransaction().remove(this).commit();
            return;
        }

        logDebug("dismissWindow(boolean), try to call on a detached WindowBaseFragment.");
    }

    /**
     * Makes the root view fill its parent. A width and height of -1 are MATCH_PARENT, all margins
     * are cleared, and a gravity of -1 is FrameLayout's unspecified gravity.
     */
    final protected void fillParentLayout() {
        View view = getView();
        if (view == null) {
            logDebug("getView() returns null.");
            return;
        }

        // The cast requires the view to sit in a FrameLayout. The host receives the params before
        // they are overwritten below.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        host2.updateRootView2(layoutParams);
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        layoutParams.gravity = -1;
        view.setLayoutParams(layoutParams);
    }

    public int getSafeInset(int position) {
        return getSafeInsetWithMargin(position, true);
    }

    /**
     * Example: with the cutout margin dimension at 24 px and a left inset of 80, POSITION_LEFT
     * gives 104, or 80 when withMargin is false. Any other position code reaches the
     * RuntimeException.
     */
    public int getSafeInsetWithMargin(int position, boolean withMargin) {
        int marginInset = withMargin ? getDimensionById(R.dimen.ft_toolbox_margin_to_display_cutout) : 0;
        switch (position) {
            case POSITION_LEFT:
                return safeInsetLeft + marginInset;
            case POSITION_TOP:
                return safeInsetTop + marginInset;
            case POSITION_RIGHT:
                return safeInsetRight + marginInset;
            case POSITION_BOTTOM:
                return safeInsetBottom + marginInset;
            default:
                break;
        }
        throw new RuntimeException("");
    }

    public int getWindowWidth() {
        return this.host2.screenHeight;
    }

    public int getWindowHeight() {
        return this.host2.screenWidth;
    }

    /**
     * Searches the back stack for an entry named games_toolbox_home. If there is none, or the host
     * reports a fixed position, the view is rebuilt in place. Otherwise every entry above home is
     * popped and home stays on top, because the flag 0 leaves the named entry in place.
     */
    protected void returnToToolboxHome(Configuration configuration) {
        FragmentManager manager = getParentFragmentManager();
        int count = manager.getBackStackEntryCount();
        boolean foundBack = false;
        if (count > 0) {
            int i;
            for (i = 0; i < count; ++i) {
                if ("games_toolbox_home".equals(manager.getBackStackEntryAt(i).getName()) != false) {
                    foundBack = true;
                    break;
                }
            }
        }

        if (!foundBack || this.host2.isPositionFixed()) {
            // Each commitNowAllowingStateLoss runs synchronously and does not throw after state is
            // saved, so the detach finishes before the attach.
            getParentFragmentManager().beginTransaction().detach(this).commitNowAllowingStateLoss();
            getParentFragmentManager().beginTransaction().attach(this).commitNowAllowingStateLoss();
            return;
        }

        manager.popBackStack("games_toolbox_home", 0);
    }

    public boolean isWindowFloating() {
        return this.host2.landscape;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateSafeInsets(context);
        returnToToolboxHome(configuration);
    }

    /**
     * Source retention: the annotation is dropped from class files and cannot be seen at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModelBinding {
    }
}
