/*
 * Turns the many fragment callbacks (lifecycle, hidden changes, user-visible hint, view attach and
 * detach) into single onVisible and onInvisible transitions. Each of these callbacks calls
 * dispatchVisibility, which compares the combined visibility test with the cached lazyVisible flag
 * and fires only when the state changes. Each lifecycle event is also forwarded to a
 * FragmentControl made in onCreate by createController, so every forward checks for null. A change
 * is pushed down to child fragments of the same type, and a child counts as visible only while its
 * parent's cached flag is true. onPause and onResume also run onPaused and onResumed unless
 * markPauseHandled was called.
 */
package com.nearme.module.ui.fragment;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import com.nearme.common.util.AppUtil;
import com.nearme.module.ui.uicontrol.ControlManager;
import com.nearme.module.ui.uicontrol.EmptyFragmentControl;
import com.nearme.module.ui.uicontrol.FragmentControl;
import com.nearme.module.ui.uicontrol.FragmentLifecycle;
import com.nearme.widget.util.DisplayScaleUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class VisibilityAwareFragment extends Fragment implements FragmentLifecycle {

    /**
     * Set by markPauseHandled and never reset here; once true, onPause and onResume stop calling
     * onPaused and onResumed on their own.
     */
    protected boolean pauseHandled = false;
    /**
     * Relays list scroll events to every listener added through addScrollListener; nothing in this
     * class attaches it to a view.
     */
    protected ScrollListenerDispatcher scrollListeners = new ScrollListenerDispatcher();

    /**
     * Only stored and read back through its getter; no logic in this class depends on it.
     */
    private boolean lazyLoadEnabled = true;
    private FragmentControl controller;
    /**
     * Last state reported through onVisible or onInvisible. dispatchVisibility compares against it
     * so each transition fires once, and child fragments read it through getLazyVisible as their
     * parent's state.
     */
    private boolean lazyVisible = false;

    /**
     * Keeps listeners in insertion order with no nulls or duplicates, and calls each in turn for
     * both scroll callbacks.
     */
    private class ScrollListenerDispatcher implements AbsListView.OnScrollListener {
        List<AbsListView.OnScrollListener> listeners = new ArrayList<>();
        public void addListener(AbsListView.OnScrollListener listener) {
            // contains uses equals, so adding the same listener twice leaves one entry, which is
            // called once per event.
            if (null != listener && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        public void removeListener(AbsListView.OnScrollListener listener) {
            if (null != listener) {
                listeners.remove(listener);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Listeners must not add or remove listeners from inside a callback, because the
            // enhanced for over the ArrayList would then throw ConcurrentModificationException.
            for (AbsListView.OnScrollListener listener : listeners) {
                if (null != listener) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            for (AbsListView.OnScrollListener listener : listeners) {
                if (null != listener) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }
        }
    }

    public void setLazyLoadEnabled(boolean enabled) {
        lazyLoadEnabled = enabled;
    }

    /**
     * Edge-triggered: onVisible fires only on a change from false to true, and onInvisible only on
     * a change from true to false. Several calls within one lifecycle step therefore give at most
     * one event. Example: in onResume the fragment becomes resumed, so lazyVisible flips to true
     * and onVisible fires; the later call from onResumed finds it already true and does nothing.
     */
    private void dispatchVisibility() {
        if (isEffectivelyVisible()) {
            if (!lazyVisible) {
                // The flag is set before the callback so that children re-checked during onVisible
                // already see this parent as visible.
                lazyVisible = true;
                this.onVisible();
            }
        } else {
            if (lazyVisible) {
                // The flag is cleared first so that children re-checked in onInvisible see this
                // parent as gone and turn invisible too.
                lazyVisible = false;
                this.onInvisible();
            }
        }
    }

    /**
     * True only when all of these hold: the parent, if it is of this type, has reported visible;
     * isVisible (added, not hidden, view attached to a window and shown); not hidden; user-visible
     * hint set; and resumed. A parent of any other fragment type counts as visible.
     */
    private boolean isEffectivelyVisible() {
        boolean parentVisible = true;
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment != null && parentFragment instanceof VisibilityAwareFragment) {
            parentVisible = ((VisibilityAwareFragment) parentFragment).getLazyVisible();
        }

        return parentVisible && isVisible() && !isHidden() && getUserVisibleHint() && isResumed();
    }

    /**
     * Notifies the control, then re-checks each direct child of this type. Because this fragment's
     * flag is already false, each visible child fires its own onInvisible and so cascades further
     * down.
     */
    @Override
    public void onInvisible() {
        if (null != controller) {
            controller.onInvisible();
        }

        List<Fragment> subFrags = this.getChildFragmentManager().getFragments();
        if (subFrags != null) {
            for (Fragment fragment : subFrags) {
                if (fragment != null && fragment instanceof VisibilityAwareFragment) {
                    ((VisibilityAwareFragment) fragment).dispatchVisibility();
                }
            }
        }
    }

    /**
     * After this, onPause and onResume leave onPaused, onResumed, onPauseLazy and onResumeFirst to
     * be called by whoever set the mark.
     */
    @Override
    public void markPauseHandled() {
        pauseHandled = true;
    }

    /**
     * Forwards to the control, then re-checks visibility; the re-check is a no-op if nothing
     * changed.
     */
    @Override
    public void onPaused() {
        if (null != controller) {
            controller.onPaused();
        }
        dispatchVisibility();
    }

    /**
     * The control sees onPauseLazy first and then the regular onPaused path.
     */
    @Override
    public void onPauseLazy() {
        if (null != controller) {
            controller.onPauseLazy();
        }
        onPaused();
    }

    /**
     * Override to perform visible operation
     */
    @Override
    public void onVisible() {
        // Children are re-checked only inside this null check, so with no control they are not
        // told that this parent became visible; overrides should call super to keep the cascade.
        if (null != controller) {
            controller.onVisible();

            List<Fragment> subFrags = this.getChildFragmentManager().getFragments();
            if (subFrags != null) {
                for (Fragment fragment : subFrags) {
                    if (fragment != null && fragment instanceof VisibilityAwareFragment) {
                        ((VisibilityAwareFragment) fragment).dispatchVisibility();
                    }
                }
            }
        }

    }

    public void addScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.addListener(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The control is made here, so it is null in any callback that runs before onCreate, such
        // as an early setUserVisibleHint.
        controller = createController();
        if (null != controller) {
            controller.onCreate();
        }
        // The fragment is not resumed yet, so this check fires nothing on first creation.
        dispatchVisibility();
        // When the activity is alive and its context is in night mode, the app-wide density is
        // reset through DisplayScaleUtil.
        if (getActivity() != null && !getActivity().isFinishing() && DisplayScaleUtil.isNightModeContext(getActivity())) {
            DisplayScaleUtil.resetDensityForOrientation(AppUtil.getAppContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != controller) {
            controller.onDestroy();
        }
    }

    /**
     * Visibility is re-checked before the control hears onHidden, so any onVisible or onInvisible
     * reaches the control first.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
        if (null != controller) {
            controller.onHidden(hidden);
        }
    }

    /**
     * The visibility re-check runs before the control's onPause; onPaused then re-checks again
     * unless markPauseHandled was called.
     */
    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility();
        if (null != controller) {
            controller.onPause();
        }
        if (!pauseHandled) {
            onPaused();
        }
    }

    /**
     * Same order as onPause: re-check visibility, notify the control, then run onResumed unless
     * the pause handling was taken over.
     */
    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
        if (null != controller) {
            controller.onResume();
        }

        if (!pauseHandled) {
            onResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchVisibility();
        if (null != controller) {
            controller.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchVisibility();
        if (null != controller) {
            controller.onStop();
        }
    }

    /**
     * isVisible depends on the view's window, so attaching and detaching catch visibility changes
     * that no fragment callback reports.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                dispatchVisibility();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dispatchVisibility();
            }
        });
    }

    public FragmentControl getController(){
        return controller;
    }

    /**
     * Asks the ControlManager factory. EmptyFragmentControl is used only when the factory was set
     * to null, since ControlManager starts with a default factory. A factory that returns null
     * leaves controller null, which every forward tolerates.
     */
    protected FragmentControl createController() {
        if (null != ControlManager.getInstance().getFactory()) {
            return ControlManager.getInstance().getFactory().createFragmentControl(this);
        }
        return new EmptyFragmentControl();
    }

    public boolean getLazyLoadEnabled(){
        return lazyLoadEnabled;
    }


    public boolean getLazyVisible() {
        return lazyVisible;
    }

    /**
     * Can run before onCreate; the control is then still null, and the re-check sees the fragment
     * as not resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
        if (null != controller) {
            controller.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * The request climbs through parents of this type and is started by the first parent that has
     * no parent of its own or is of another type. That fragment, not this one, then receives
     * onActivityResult.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The control's onResume2 runs first, then visibility is re-checked.
     */
    @Override
    public void onResumed() {
        if (null != controller) {
            controller.onResume2();
        }
        dispatchVisibility();
    }

    public void removeScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.removeListener(listener);
    }

    /**
     * The control hears onFirstResume, then the regular onResumed path runs.
     */
    @Override
    public void onResumeFirst() {
        if (null != controller) {
            controller.onFirstResume();
        }
        onResumed();
    }
}
