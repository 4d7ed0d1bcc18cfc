/*
 * Animates bottom padding when a draggable panel's expanded state or its bottom offset changes, so
 * the focused view stays clear of that offset. setPanelState is the entry point: it records where
 * the focused view sits through captureFocus and works out layoutHeight and animDistance.
 * animateResize then chooses a target, which is the parent of a scrollable container around the
 * focus or else the panel itself, and picks a duration. animatePadding runs the ValueAnimator. The
 * fields persist between calls, so each call's result depends on the offset and expanded flag
 * saved by the previous one.
 */
package com.heytap.nearx.uikit.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.heytap.nearx.uikit.widget.NearMaxHeightDraggableVerticalLinearLayout;

import d.i.o.c0;
import d.i.o.q0.b_2;

public class NearPanelAdjustResizeHelper {

    /**
     * Fixed part of every animation duration in milliseconds; the distance-based part scaled by
     * durationScale is added to it.
     */
    private static final float baseDuration = 300f;
    /**
     * Scale factor of the animation duration relative to the animated distance.
     */
    private static final float durationScale = 120f;

    private ValueAnimator expandAnimator;
    /**
     * Holds the animation started by animatePadding so that the next resize or cancelAnimations
     * can stop it.
     */
    private ValueAnimator paddingAnimator;
    private ValueAnimator collapseAnimator;
    /**
     * When true, the next collapse in setPanelState does nothing; setPanelState clears it after
     * any call that gets past its early return.
     */
    private boolean suppressed = false;
    /**
     * Expanded state from the previous setPanelState call; it still holds the old value while
     * animateResize runs, because setPanelState assigns it last.
     */
    private boolean expanded = false;
    /**
     * Panel height used to find the room below the focused view; when the offset changes while
     * already expanded, the new offset is subtracted from the measured height.
     */
    private int layoutHeight = 0;
    /**
     * Offset from the last handled call; a value of 0, or an unchanged offset, sends an expansion
     * down the first-expansion path.
     */
    private int savedOffset = 0;
    /**
     * Pixels the bottom padding moves in the next animation; 0 makes animateResize return without
     * animating.
     */
    private int animDistance = 0;
    private int maxOffset = 0;
    private boolean inTransition = false;
    private View focusedView = null;
    /**
     * Bottom edge of the focused view, summed through its ancestors' tops by captureFocus.
     */
    private int focusOffset = 0;
    private boolean hasScrollable = false;
    private View scrollableView = null;
    /**
     * -1 means no scroll-parent padding was recorded; resetPadding only touches the scroll parent
     * when this is 0 or more.
     */
    private int savedPaddingBottom = -1;

    private boolean isScrollable(@NonNull View view) {
        // ScrollView and AbsListView subclasses and c0 instances all count as scrollable
        // containers.
        return view instanceof ScrollView || view instanceof AbsListView || view instanceof c0;
    }

    public void setPanelState(NearMaxHeightDraggableVerticalLinearLayout panelLayout, boolean expanded, int offset) {
        // no offset and no expanded status changed, no need to handle
        if (panelLayout == null || (this.expanded == expanded && this.savedOffset == offset)) {
            return;
        }

        // Focus is captured before either branch so that animateResize sees the current focused
        // view and its scroll container.
        captureFocus((ViewGroup) panelLayout);

        if (expanded) {
            // Example: with a panel measured at 1500 px and a first offset of 800, layoutHeight
            // becomes 1500 and animDistance 800, and an 800 px padding increase is animated if
            // animateResize selects a target.
            if (savedOffset == 0 || savedOffset == offset) {
                // First expansion, or the offset did not change
                inTransition = false;
                layoutHeight = panelLayout.getMeasuredHeight();
                savedOffset = offset;
                maxOffset = layoutHeight + savedOffset;
                animDistance = savedOffset;
                animateResize(panelLayout, true);
            } else {
                // Otherwise, treat expansion as panel state transformation.
                inTransition = true;
                // Example: already expanded with saved offset 800 and new offset 900, layoutHeight
                // becomes the measured height minus 900 and only the 100 px difference is
                // animated; a smaller new offset gives a negative distance, which shrinks the
                // padding.
                if (this.expanded) {
                    // When in the expanded state, the offset of the panel changes
                    layoutHeight = panelLayout.getMeasuredHeight() - offset;
                    animDistance = offset - savedOffset;
                } else {
                    // With an offset when transitioning from collapsed state to an expanded state
                    layoutHeight = panelLayout.getMeasuredHeight();
                    animDistance = offset;
                }
                savedOffset = offset;
                animateResize(panelLayout, true);
            }
        } else if (!suppressed) {
            inTransition = false;
            savedOffset = offset;
            animDistance = savedOffset;
            animateResize(panelLayout, false);
        }

        // Cleared after either branch, so one suppression covers only one collapse.
        suppressed = false;
        this.expanded = expanded;
    }

    private View getScrollableParent() {
        return scrollableView != null ? (View) scrollableView.getParent() : null;
    }

    private void captureFocus(ViewGroup panelLayout) {
        if (panelLayout == null) {
            return;
        }

        // Capture the focus, and find the scrollable container holding it
        focusedView = panelLayout.findFocus();
        // With no focused view, focusOffset, hasScrollable and scrollableView keep their values
        // from the previous capture.
        if (focusedView != null) {
            focusOffset = 0;
            hasScrollable = false;
            scrollableView = null;

            if (isScrollable(focusedView)) {
                hasScrollable = true;
                scrollableView = focusedView;
            }

            focusOffset = measureHeight(focusedView) + focusedView.getTop();

            // Iterate whether the control has scrollable parents and how the focus is offset inside the panel.
            View parent = (View) focusedView.getParent();
            // The walk stops at panelLayout's parent, so panelLayout's own top is included, and
            // later matches overwrite earlier ones, so scrollableView ends as the outermost
            // scrollable ancestor. Example: a view of height 40 at top 100, inside a container at
            // top 300, inside a panel at top 0, gives focusOffset 440.
            while (parent != null && parent != panelLayout.getParent()) {
                if (isScrollable(parent)) {
                    hasScrollable = true;
                    scrollableView = parent;
                }
                focusOffset += parent.getTop();
                parent = (View) parent.getParent();
            }
        }
    }

    private void animateResize(NearMaxHeightDraggableVerticalLinearLayout panelLayout, Boolean isExpand) {
        if (panelLayout == null || animDistance == 0) {
            return;
        }

        // Cancelling fires the old animation's end listener, which snaps its target to the final
        // padding before the new animation reads the current padding.
        cancelAnimations();

        // Expanding always applies animDistance as given, which may be negative; collapsing has
        // savedOffset equal to animDistance and so shrinks.
        int direction = (savedOffset != animDistance || isExpand) ? 1 : -1;
        int maxHeight = panelLayout.getMaxHeight();
        // Room between the focused view's bottom and the panel's bottom, less the saved offset
        // when the panel was already expanded before this call.
        int pad2FocusDistance = layoutHeight - focusOffset - (expanded ? savedOffset : 0);

        if (hasScrollable && maxHeight != 0) {
            // If scrollable exists and maximum height exists
            int distance = animDistance * direction;
            // The duration grows with distance relative to the maximum height: distance 600 with
            // max height 1200 gives 600 * 120 / 1200 + 300 = 360 ms.
            float duration = Math.abs(distance * durationScale / maxHeight) + baseDuration;
            if (scrollableView != null) {
                // Padding goes on the scroll container's parent, and that parent's current bottom
                // padding is recorded so resetPadding knows one was saved.
                View scrollParent = (View) scrollableView.getParent();
                savedPaddingBottom = scrollParent.getPaddingBottom();
                animatePadding(scrollParent, distance, (long) duration);
            } else {
                savedPaddingBottom = -1;
                animatePadding(panelLayout, distance, (long) duration);
            }
        } else if (expanded == isExpand || pad2FocusDistance < savedOffset) {
            int distance = animDistance * direction;
            // maxHeight may be 0 here, in which case only the base duration is used.
            float duration = maxHeight != 0
                    ? Math.abs(distance * durationScale / maxHeight) + baseDuration
                    : baseDuration;
            animatePadding(panelLayout, distance, (long) duration);
        }
    }

    /**
     * Animated padding changes
     *
     * @param target   View for animation
     * @param distance Animation height
     * @param d        Animation duration
     */
    private void animatePadding(View target, int distance, long d) {
        if (distance == 0 || target == null) {
            return;
        }

        int paddingLeft = target.getPaddingLeft();
        int paddingRight = target.getPaddingRight();
        int paddingTop = target.getPaddingTop();
        int paddingBottom = target.getPaddingBottom();

        // A negative start padding is clamped to 0 and so is the end value, so a shrink larger
        // than the current padding stops at 0.
        paddingBottom = Math.max(0, paddingBottom);

        int finalPaddingBottom = Math.max(0, paddingBottom + distance);
        paddingAnimator = ValueAnimator.ofInt(paddingBottom, finalPaddingBottom);
        paddingAnimator.setDuration(d);
        paddingAnimator.setInterpolator(b_2.a(0.0f, 0.0f, 0.15f, 1f));
        // onAnimationEnd also runs after cancel, so the target always ends at finalPaddingBottom.
        paddingAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Set the final padding after animation

                        target.setPadding(paddingLeft, paddingTop, paddingRight, finalPaddingBottom);
                    }
                }
        );
        paddingAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Frames are skipped while the target is detached; the end listener still
                        // applies the final value.
                        if (target != null && target.isAttachedToWindow()) {
                            int curPaddingBottom = (Integer) animation.getAnimatedValue();

                            target.setPadding(paddingLeft, paddingTop, paddingRight, curPaddingBottom);
                        }
                    }
                }
        );

        paddingAnimator.start();
    }

    private int measureHeight(View view) {
        // GONE views count as 0 height, and a view that has not been measured yet is measured at
        // its current width with unbounded height to get its natural height.
        if (view != null && view.getVisibility() != View.GONE) {
            int height = view.getMeasuredHeight();

            if (height == 0) {
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                                view.getWidth(),
                                View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                height = view.getMeasuredHeight();
            }
            return height;
        }

        return 0;
    }

    public void setSuppressed(boolean ignore) {
        this.suppressed = ignore;
    }

    /**
     * Zeroes all four paddings on the scroll parent once a bottom padding has been recorded, or on
     * the panel when no scroll container was found.
     */
    public void resetPadding(NearMaxHeightDraggableVerticalLinearLayout panelLayout) {
        if (hasScrollable) {
            View scrollParent = getScrollableParent();
            if (scrollParent != null && savedPaddingBottom >= 0) {
                scrollParent.setPadding(0, 0, 0, 0);
            }
        } else if (panelLayout != null) {
            panelLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Cancels and drops each animator; a cancelled padding animation still jumps to its final
     * padding through its end listener.
     */
    public void cancelAnimations() {
        if (expandAnimator != null) {
            if (expandAnimator.isRunning()) {
                expandAnimator.cancel();
            }
            expandAnimator = null;
        }

        if (paddingAnimator != null) {
            if (paddingAnimator.isRunning()) {
                paddingAnimator.cancel();
            }
            paddingAnimator = null;
        }

        if (collapseAnimator != null) {
            if (collapseAnimator.isRunning()) {
                collapseAnimator.cancel();
            }
            collapseAnimator = null;
        }
    }
}
