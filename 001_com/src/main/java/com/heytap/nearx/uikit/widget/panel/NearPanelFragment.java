/*
 * Hosts one panel as a fragment. onCreateView inflates a NearPanelContentLayout root, places the
 * inflated panel layout inside it, and keeps references to its toolbar, title container, drag view
 * and panel container for the getters and setters. Custom content from setContentView replaces the
 * toolbar in the title container. Drag, key and touch listeners are only stored here for others to
 * read. The showInFirstPanel flag survives recreation through onSaveInstanceState and
 * onActivityCreated, and during two known fragment transitions a tinted mask fades over the
 * content layout.
 */
package com.heytap.nearx.uikit.widget.panel;

import annotation.NonNull;
import annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearToolbar;

import java.io.Serializable;

/**
 * A fragment that provides one panel, optionally hosted by a
 * {@link NearBottomSheetDialogFragment}.
 */
public class NearPanelFragment extends Fragment implements Serializable {

    /**
     * Bundle key under which onSaveInstanceState stores showInFirstPanel and onActivityCreated
     * reads it back.
     */
    private static final String SHOW_IN_FIRST_PANEL_KEY = "SAVE_IS_SHOW_IN_FIRST_PANEL_KEY";

    /**
     * Length in milliseconds of the mask fade-in for the open exit transition; the close fade-out
     * uses the longer value below.
     */
    private static final long OPEN_ANIMATION_DURATION = 300;
    private static final long CLOSE_ANIMATION_DURATION = 350;
    /**
     * Full Drawable alpha; the animated fraction from 0 to 1 is scaled by this, so a fraction of
     * 0.5 gives (int) 127.5 = 127.
     */
    private static final long MAX_ALPHA = 255;
    /**
     * Cubic Bezier easing for the close fade, given as the control points x1, y1, x2, y2 of a
     * curve running from (0,0) to (1,1).
     */
    private static final Interpolator CLOSE_INTERPOLATOR = new PathInterpolator(0.3f, 0.26f, 0.4f,
            1f);
    private static final Interpolator OPEN_INTERPOLATOR = new PathInterpolator(0.3f, 0.15f, 0.3f,
            1f);
    /**
     * record whether the fragment is shown in the first panel.
     */
    private Boolean showInFirstPanel = false;
    /**
     * Drag handle taken from the content layout in onCreateView; it is null before then, so
     * getDragViewHeight reports 0.
     */
    private View dragView;
    /**
     * The drag, key and touch listeners are only stored here and handed out by their getters;
     * clearListeners resets all three to null.
     */
    private NearPanelDragListener dragListener;
    private DialogInterface.OnKeyListener keyListener;
    /**
     * Panel container found through getPanelContainerId in onCreateView, unless it is later
     * replaced through setContainerView.
     */
    private View containerView;
    private View.OnTouchListener touchListener;
    private NearToolbar toolbar;
    /**
     * Holds custom content from setContentView, shown in place of the toolbar.
     */
    private FrameLayout titleViewContainer;
    /**
     * Called when the close fade ends; that callback calls it without a null check, so it must be
     * set before a close transition runs.
     */
    private PanelFragmentAnimationListener animationListener;
    /**
     * Last view passed to setContentView, kept even when it could not be placed in the title
     * container.
     */
    private View contentView;
    /**
     * Root view of the fragment, created in onCreateView or earlier by ensureContentLayout.
     */
    private NearPanelContentLayout contentLayout;

    /**
     * Set up the bottom bar buttons.
     */
    private void setBottomBarButtons(String positiveText,
            View.OnClickListener positiveClickListener,
            String negativeText, View.OnClickListener negativeClickListener,
            String neutralText, View.OnClickListener neutralClickListener) {
        // Creates the root layout first, so the bottom bar can be set up even before onCreateView
        // has run.
        ensureContentLayout();
        contentLayout.setUpBottomBar(true, positiveText, positiveClickListener, negativeText,
                negativeClickListener, neutralText, neutralClickListener);
    }

    /**
     * inflate Panel.
     */
    private void ensureContentLayout() {
        // Inflated with no parent, so the XML root's layout params are not applied; onCreateView
        // always inflates a new root that replaces this one.
        if (contentLayout == null) {
            contentLayout = (NearPanelContentLayout) getLayoutInflater()
                    .inflate(R.layout.nx_panel_view_layout, null);
        }
    }

    protected Boolean getShowInFirstPanel() {
        return showInFirstPanel;
    }

    public View getContentView() {
        return contentView;
    }

    public NearToolbar getToolbar() {
        return toolbar;
    }

    public int getToolbarHeight() {
        // Returns 0 while the toolbar is null before onCreateView; View.getHeight also gives 0
        // before the first layout pass.
        if (toolbar != null) {
            return toolbar.getHeight();
        }
        return 0;
    }

    /**
     * clear all listeners.
     */
    public void clearListeners(Boolean isPortrait) {
        // isPortrait is not read; all three stored listeners are dropped.
        setDragListener(null);
        setKeyListener(null);
        setTouchListener(null);
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setDragListener(NearPanelDragListener listener) {
        this.dragListener = listener;
    }

    /**
     * register animation listener.
     *
     * @param listener PanelFragmentAnimationListener
     */
    public void setAnimationListener(PanelFragmentAnimationListener listener) {
        this.animationListener = listener;
    }

    protected void setShowInFirstPanel(Boolean showInFirst) {
        this.showInFirstPanel = showInFirst;
    }

    /**
     * Inflates the given layout and passes it to {@link #setContentView(View)}.
     *
     * @param layoutRes layoutRes.
     */
    public void setContentLayoutRes(int layoutRes) {
        // Only positive ids are inflated; 0 or a negative value leaves the content unchanged.
        if (layoutRes > 0) {
            // titleViewContainer only supplies layout params and is not attached to; before
            // onCreateView it is null, so the view is inflated with no parent.
            setContentView(LayoutInflater.from(getContext())
                    .inflate(layoutRes, titleViewContainer, false));
        }
    }

    /**
     * Sets the content view. If the view is not gone, the toolbar is hidden and
     * the title view container is shown.
     */
    public void setContentView(View view) {
        this.contentView = view;
        // Before onCreateView, or for a GONE view, the view is only stored; nothing in this class
        // adds a stored view to the container later.
        if (titleViewContainer != null && view != null && view.getVisibility() != View.GONE) {
            toolbar.setVisibility(View.GONE);
            titleViewContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps exactly one custom view in the container when this is called
            // again.
            titleViewContainer.removeAllViews();
            titleViewContainer.addView(view);
            this.contentView = view;
        }
    }

    /**
     * Replaces the toolbar. The title view container is hidden and the toolbar is shown.
     */
    public void setToolbar(NearToolbar nearToolbar) {
        // Nothing changes unless both the new and the current toolbar are non-null. Visibility is
        // set on the current toolbar before the field switches to the new one, and the new toolbar
        // is not added to any layout here.
        if (nearToolbar != null && toolbar != null) {
            titleViewContainer.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            toolbar = nearToolbar;
        }
    }

    /**
     * invoke onPanelViewReady method.
     *
     * @param savedInstanceState bundle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a restored state carries the flag; on first creation showInFirstPanel keeps its
        // current value.
        if (savedInstanceState != null) {
            showInFirstPanel = savedInstanceState.getBoolean(SHOW_IN_FIRST_PANEL_KEY, false);
            Fragment fragment = getParentFragment();
            // A NearBottomSheetDialogFragment parent is passed this fragment and the restored
            // flag; other parents are not notified.
            if (fragment instanceof NearBottomSheetDialogFragment) {
                ((NearBottomSheetDialogFragment) fragment).restorePanelFragment(this, showInFirstPanel);
            }
        }
        // Runs on every activity creation, restored or not, after the flag has been restored, and
        // hands subclasses the root layout.
        onPanelViewReady(contentLayout);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Each call makes a fresh mask drawable, tints it with the mask color and starts it fully
        // transparent. It is laid over the content layout as a foreground while the transition
        // runs.
        final Drawable panelBackground = getContext().getDrawable(R.drawable.nx_panel_bg_without_shadow);
        // Context.getColor exists from API 23 on; older versions read the color through Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            panelBackground.setTint(getContext().getColor(R.color.nx_color_mask));
        } else {
            panelBackground.setTint(getContext().getResources().getColor(R.color.nx_color_mask));
        }

        panelBackground.setAlpha(0);
        ValueAnimator animator = null;
        Animation animation = null;
        // For the open exit transition, the mask fades in from alpha 0 to 255 over 300 ms.
        if (nextAnim == R.anim.nx_open_slide_exit) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(OPEN_ANIMATION_DURATION);
            animator.setInterpolator(OPEN_INTERPOLATOR);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    panelBackground.setAlpha((int) (MAX_ALPHA
                            * (float) animation.getAnimatedValue()));
                }
            });
            animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
        }
        // For the close enter transition, the mask fades out from 255 to 0 over 350 ms, and the
        // end is reported to animationListener.
        if (nextAnim == R.anim.nx_close_slide_enter) {
            animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(CLOSE_ANIMATION_DURATION);
            animator.setInterpolator(CLOSE_INTERPOLATOR);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    panelBackground.setAlpha((int) (MAX_ALPHA
                            * (float) animation.getAnimatedValue()));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationListener.onAnimationEnd();
                }
            });
            animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
        }
        // Any other transition gets the default animation and no mask.
        if (animator == null || animation == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        // The animator is started from the view animation's start callback, so the fade and the
        // slide begin together.
        final ValueAnimator animatorToStart = animator;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // View.setForeground needs API 23, so on older versions the fade still runs but
                // nothing is drawn over the content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    contentLayout.setForeground(panelBackground);
                }
                animatorToStart.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Removing the foreground at the end keeps the mask from staying over the
                    // content after the transition.
                    contentLayout.setForeground(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Called from {@link #onActivityCreated(Bundle)} with the content layout.
     * Subclasses may override it.
     *
     * @param view NearPanelContentLayout.
     */
    public void onPanelViewReady(View view) {

    }

    /**
     * Subclasses may override it for the situation when the panel was opened.
     */
    public void onPanelOpened(Boolean isPortrait) {

    }

    /**
     * Subclasses may override it for the situation when the panel was closed.
     */
    public void onPanelClosed(Boolean isPortrait) {

    }

    /**
     * Subclasses may override it for the situation when the panel was changed.
     */
    public void onPanelStateChanged(Boolean isPortrait) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // instantiate the root View.
        contentLayout = (NearPanelContentLayout) getLayoutInflater()
                .inflate(R.layout.nx_panel_view_layout, null);
        // Layout params are set by hand because the root was inflated without a parent: full
        // width, height wrapping the content.
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The drag view comes from the root layout, not from the panel layout inflated below.
        dragView = contentLayout.getDragView();

        // Inflated against container for its layout params but not attached; it joins the root
        // through addPanelView instead.
        View mainPanelView = inflater
                .inflate(R.layout.nx_panel_layout, container, false);
        toolbar = (NearToolbar) mainPanelView.findViewById(R.id.bottom_sheet_toolbar);

        titleViewContainer = (FrameLayout) mainPanelView
                .findViewById(R.id.title_view_container);

        // Subclasses choose the panel container by overriding getPanelContainerId; if
        // nx_panel_layout has no view with that id, containerView becomes null.
        containerView =
                mainPanelView.findViewById(this.getPanelContainerId());

        contentLayout.addPanelView(mainPanelView);

        // The content layout, not the panel layout, becomes the fragment's view.
        return contentLayout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putBoolean unboxes showInFirstPanel, so the flag must not be null here.
        outState.putBoolean(SHOW_IN_FIRST_PANEL_KEY, showInFirstPanel);
    }

    /**
     * Returns the neutral button of the content layout.
     *
     * @return Button, or null if the content layout is not created.
     */
    public Button getNeutralButton() {
        return contentLayout != null ? ((Button) contentLayout
                .findViewById(android.R.id.button3)) : null;
    }

    /**
     * To obtain the id of panel container.
     *
     * @return The id of panel container.
     */
    protected int getPanelContainerId() {
        return R.id.panel_container;
    }

    public View getContainerView() {
        return containerView;
    }

    public DialogInterface.OnKeyListener getKeyListener() {
        return keyListener;
    }

    public NearPanelDragListener getDragListener() {
        return dragListener;
    }

    protected View getDragView() {
        return dragView;
    }

    public int getDragViewHeight() {
        // Returns 0 before onCreateView, and View.getHeight is also 0 until the drag view is laid
        // out.
        if (dragView != null) {
            return dragView.getHeight();
        }
        return 0;
    }

    public NearPanelContentLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Returns the negative button of the content layout.
     *
     * @return Button, or null if the content layout is not created.
     */
    public Button getNegativeButton() {
        return contentLayout != null
                ? ((Button) contentLayout.findViewById(android.R.id.button2)) : null;
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Returns the positive button of the content layout.
     *
     * @return Button, or null if the content layout is not created.
     */
    public Button getPositiveButton() {
        return contentLayout != null ? ((Button) contentLayout.findViewById(android.R.id.button1))
                : null;
    }

    /**
     * Package-private callback fired once the mask's close fade-out ends.
     */
    interface PanelFragmentAnimationListener {
        void onAnimationEnd();
    }
}
