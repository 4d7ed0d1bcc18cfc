/*
 * Shows a notice card with an optional icon and a text action, attached near the bottom of a
 * suitable ancestor of a given view, that can close itself after a set delay. make or
 * makeWithBottomMargin finds the container, inflates the bar, stores the text, delay and parent,
 * and adds the bar unless the last bar of this class in that parent is still visible. show
 * restarts a posted auto-dismiss task when the delay is non-zero and fades and scales the card in.
 * dismiss cancels that task and fades the card out before removing it. An action click, empty text
 * or action, and detachment also cancel the pending task.
 */
package com.heytap.nearx.uikit.widget.snackbar;

import annotation.DrawableRes;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RawRes;
import annotation.StringRes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearTextViewCompatUtil;
import com.heytap.nearx.uikit.utils.NearThemeUtil;
import com.heytap.nearx.uikit.widget.shape.NearRoundDrawable;
import com.airbnb.lottie.LottieAnimationView;

/**
 * NoticeSnackBar
 */
public class NearIntentNoTitleNoticeSnackBar extends FrameLayout {

    private static final String TAG = "NearIntentCustomSnackBar";
    private static final int NO_FLAG = 0;

    /**
     * Static, so every constructor and every make call overwrites the one value shared by all
     * instances.
     */
    private static int currentBottomMargin = 0;

    private ViewGroup parentView;
    /**
     * View.inflate with this as an attached root returns the root, so rootView is this bar, and
     * removing it takes the whole bar out of its parent.
     */
    private View rootView;
    @RawRes
    private int iconDrawableRes = -1;
    private boolean dismissWithAnim = true;
    private LottieAnimationView iconView;
    private RelativeLayout displayLayout;
    private TextView contentView;
    private TextView actionView;
    /**
     * Posted on this view by show and setEnabled. It is removed by dismiss, by detachment, by
     * empty content or action text and by an action click; when it runs, it calls dismiss.
     */
    private Runnable autoDismissTask;
    /**
     * Delay in milliseconds before the bar dismisses itself; when it is 0, show posts nothing.
     */
    private int duration;
    /**
     * Length in milliseconds of the fade-out; showDuration is the length of the entrance.
     */
    private long hideDuration = FAST_ANIM_DURATION;
    private long showDuration = SLOW_ANIM_DURATION;

    /**
     * Cubic bezier control points (x1, y1, x2, y2) for PathInterpolatorCompat; the entrance and
     * the exit use the same curve.
     */
    private static final Interpolator HIDE_INTERPOLATOR = PathInterpolatorCompat.create(0.1f, 0f, 0.1f, 1f);

    private static final Interpolator SHOW_INTERPOLATOR = PathInterpolatorCompat.create(0.1f, 0f, 0.1f, 1f);
    private static final int SLOW_ANIM_DURATION = 250;

    private static final int FAST_ANIM_DURATION = 180;
    private static final String PROPERTY_ALPHA = "alpha";

    private static final String PROPERTY_SCALE_X = "scaleX";

    private static final String PROPERTY_SCALE_Y = "scaleY";
    /**
     * The iconSize values that setIconDrawable accepts; it hides the icon for any other value.
     */
    private static final int ICON_SIZE_SMALL = 0x1;

    private static final int ICON_SIZE_LARGE = 0x2;

    public NearIntentNoTitleNoticeSnackBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public NearIntentNoTitleNoticeSnackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Shows the bar, then fades the root in while scaling it from 0.8 to 1 over showDuration. The
     * position is not animated; translationY is only reset to 0.
     */
    private void animateIn() {
        setVisibility(VISIBLE);
        setTranslationY(0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_ALPHA, 0f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_SCALE_X, 0.8f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_SCALE_Y, 0.8f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(alphaAnim).with(scaleXAnim).with(scaleYAnim);
        set.setDuration(showDuration);
        set.setInterpolator(SHOW_INTERPOLATOR);
        set.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {

            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Only alpha is animated, over hideDuration. When the fade ends, the bar is hidden and, if it
     * still has a known parent, removed from that parent.
     */
    private void animateOut() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_ALPHA, 1f, 0f);
        alphaAnim.setInterpolator(HIDE_INTERPOLATOR);
        alphaAnim.setDuration(hideDuration);
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rootView.setVisibility(GONE);
                if (parentView != null) {
                    parentView.removeView(rootView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        alphaAnim.start();
    }

    /**
     * Walks up the ancestors. It returns at once at a CoordinatorLayout or the
     * android.R.id.content FrameLayout; otherwise it returns the outermost other FrameLayout, or
     * null when there is none.
     */
    @Nullable
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * Inflates the card into this bar and caches its children. A null attrs, as from the
     * one-argument constructor, gives zero-sized MarginLayoutParams and a bottom margin of 0. The
     * bar starts GONE. The auto-dismiss task is created once here, so every later post and removal
     * uses the same instance and removeCallbacks can match it.
     */
    private void initViews(Context context, AttributeSet attrs) {
        rootView = FrameLayout.inflate(context, R.layout.nx_snack_bar_no_title_notice_item, this);
        displayLayout = rootView.findViewById(R.id.rl_notice);
        iconView = rootView.findViewById(R.id.iv_notice_content);
        contentView = rootView.findViewById(R.id.tv_notice_content);
        actionView = rootView.findViewById(R.id.tv_notice_operate);
        ViewGroup.MarginLayoutParams layoutParams = attrs != null
                ? new ViewGroup.MarginLayoutParams(context, attrs) : new ViewGroup.MarginLayoutParams(0, 0);
        currentBottomMargin = layoutParams.bottomMargin;
        displayLayout.setBackgroundResource(R.drawable.nx_snack_bar_intent_background);
        setVisibility(GONE);
        autoDismissTask = new AutoDismissRunnable();
    }

    private boolean hasIcon() {
        return iconView.getDrawable() != null;
    }

    /**
     * Make a SnackBar that using given view to find a suitable parent.
     *
     * @param anchorView view used to find a suitable parent
     * @param displayText SnackBar's display text
     * @param duration delay in milliseconds before the SnackBar dismisses itself, 0 keeps it shown
     * @return a SnackBar.
     */
    @NonNull
    public static NearIntentNoTitleNoticeSnackBar make(@NonNull View anchorView, @NonNull String displayText, int duration) {
        // Resolves the parent here only to read the default bottom margin; makeWithBottomMargin
        // resolves it again.
        ViewGroup parent = findSuitableParent(anchorView);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
        int marginBottom = parent.getResources().getDimensionPixelSize(R.dimen.nx_snack_bar_notice_margin_bottom);
        return makeWithBottomMargin(anchorView, displayText, duration, marginBottom);
    }

    @NonNull
    public static NearIntentNoTitleNoticeSnackBar makeWithBottomMargin(@NonNull View anchorView, @NonNull String displayText, int duration, int marginBottom) {
        ViewGroup parent = findSuitableParent(anchorView);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching gives the bar that parent's generated
        // layout params, which the cast below requires to be MarginLayoutParams.
        final NearIntentNoTitleNoticeSnackBar snackbar = (NearIntentNoTitleNoticeSnackBar) inflater.inflate(R.layout.nx_snack_bar_no_title_notice_show_layout, parent,
                false);
        snackbar.setContentText(displayText);
        snackbar.setDuration(duration);
        snackbar.setParent(parent);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackbar.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        currentBottomMargin = marginBottom;
        boolean hasSnackView = false;
        // Each child of this class overwrites the flag, so only the last such child decides. If it
        // is not GONE, the new bar is returned without being added.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof NearIntentNoTitleNoticeSnackBar) {
                hasSnackView = parent.getChildAt(i).getVisibility() != GONE;
            }
        }
        if (!hasSnackView) {
            parent.addView(snackbar, layoutParams);
        }
        return snackbar;
    }

    private void setActionColor(int actionColor) {
        actionView.setTextColor(actionColor);
    }

    private void setActionText(String actionText) {
        actionView.setText(actionText);
    }

    /**
     * Builds a rounded rectangle with the notice action radius, filled with the theme's disabled
     * neutral color and sized to the given bounds, and sets it as the icon image.
     */
    private void setDefaultImage(Rect bounds) {
        final NearRoundDrawable NearRoundDrawable = new NearRoundDrawable();
        NearRoundDrawable.setRadius(getContext().getResources().getDimension(R.dimen.nx_snack_bar_notice_action_radius));
        NearRoundDrawable.setFillColorInt(NearThemeUtil.getAttrColor(getContext(), R.attr.nxColorDisabledNeutral));
        NearRoundDrawable.setBounds(bounds);
        iconView.setImageDrawable(NearRoundDrawable);
    }

    private void setParent(ViewGroup parent) {
        this.parentView = parent;
    }

    /**
     * Cancels any pending auto-dismiss first, so the task cannot call dismiss again once the fade
     * has begun.
     */
    public void dismiss() {
        if (autoDismissTask != null) {
            removeCallbacks(autoDismissTask);
        }
        if (dismissWithAnim) {
            animateOut();
        } else {
            rootView.setVisibility(GONE);
            if (parentView != null) {
                parentView.removeView(rootView);
            }
        }
    }

    public int getActionColor() {
        return actionView.getCurrentTextColor();
    }

    public String getActionText() {
        return String.valueOf(actionView.getText());
    }

    public TextView getActionView() {
        return actionView;
    }

    public int getDuration() {
        return duration;
    }

    public void show() {
        // With a non-zero duration, the pending task is removed and posted again, so each show
        // restarts the countdown. With 3000, the bar closes 3 s after the last show. A zero
        // duration keeps the bar up until dismiss is called.
        if (getDuration() != 0) {
            if (autoDismissTask != null) {
                removeCallbacks(autoDismissTask);
                postDelayed(autoDismissTask, getDuration());
            }
        }
        animateIn();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the task keeps a detached bar from being dismissed later.
        removeCallbacks(autoDismissTask);
        parentView = null;
        iconView.clearAnimation();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setContentText(@StringRes int id) {
        setContentText(getResources().getString(id));
    }

    public void setDismissWithAnim(boolean dismissWithAnim) {
        this.dismissWithAnim = dismissWithAnim;
    }

    /**
     * Set the delay in milliseconds before the SnackBar dismisses itself; 0 keeps it shown
     */
    public void setDuration(@Nullable int duration) {
        this.duration = duration;
    }

    /**
     * Besides enabling the action and the icon, this restarts the countdown when a duration is
     * set. With 3000 ms and setEnabled called 2000 ms after show, the bar closes 5000 ms after
     * show.
     */
    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        actionView.setEnabled(enabled);
        iconView.setEnabled(enabled);
        if (getDuration() != 0) {
            if (autoDismissTask != null) {
                removeCallbacks(autoDismissTask);
                postDelayed(autoDismissTask, getDuration());
            }
        }
    }

    /**
     * Sets the content of the NearCustomSnackbar's icon from a resource.
     *
     * @param resId id of the resource to load
     */
    public void setIconDrawable(@DrawableRes int resId, int iconSize) {
        setIconDrawable(AppCompatResources.getDrawable(getContext(), resId), iconSize);
    }

    /**
     * SnackBar's end button action
     *
     * @param id string resource id of the button display text
     * @param listener click listener for the action button, may be null
     */
    public void setOnAction(@StringRes int id, @Nullable final OnClickListener listener) {
        setOnAction(getResources().getString(id), listener);
    }

    /**
     * Set No Title SnackBar's text
     *  @param contentText SnackBar's content text
     */
    public void setContentText(String contentText) {
        // Empty text hides the content view and cancels the pending auto-dismiss, so the bar stays
        // until it is dismissed. The text is then set in either case.
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(GONE);
            if (autoDismissTask != null) {
                removeCallbacks(autoDismissTask);
            }
        } else {
            contentView.setText(contentText);
        }
        this.contentView.setText(contentText);
    }

    /**
     * Sets the content of the NearCustomSnackbar's icon from a {@link Drawable}
     *
     * @param iconDrawable drawable to load
     */
    public void setIconDrawable(Drawable iconDrawable, int iconSize) {
            // Size 1 makes the icon a square whose sides are the min-width dimension. Size 2 keeps
            // that height but uses the max width. Any other size hides the icon.
            if (ICON_SIZE_SMALL == iconSize) {
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                Resources resources = getContext().getResources();
                layoutParams.height = (int) resources.getDimension(R.dimen.nx_snack_bar_notice_content_icon_min_width);
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.nx_snack_bar_notice_content_icon_min_width);
                iconView.setLayoutParams(layoutParams);
            } else if (ICON_SIZE_LARGE == iconSize) {
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.nx_snack_bar_notice_content_icon_min_width);
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.nx_snack_bar_notice_content_icon_max_width);
                iconView.setLayoutParams(layoutParams);
            } else {
                iconView.setVisibility(GONE);
            }

            // With no drawable, a background resource chosen by size takes the icon's place, and
            // the visibility set above stays as it is. A drawable makes the icon visible over a
            // framed background, whatever the size.
            if (iconDrawable == null) {
                if (ICON_SIZE_SMALL == iconSize) {
                    iconView.setBackgroundResource(R.drawable.ic_intent_notice_small);
                } else if (ICON_SIZE_LARGE == iconSize) {
                    iconView.setBackgroundResource(R.drawable.ic_intent_notice_big);
                } else {
                    iconView.setVisibility(GONE);
                }
            } else {
                iconView.setVisibility(VISIBLE);
                iconView.setBackgroundResource(R.drawable.nx_snack_bar_item_image_content);
                iconView.setImageDrawable(iconDrawable);
            }
    }

    /**
     * SnackBar's end button action
     *
     * @param actionText button display text
     * @param listener EventListener for snackbar
     */
    public void setOnAction(String actionText, @Nullable final OnClickListener listener) {
        // Empty text hides the action, drops its handler and cancels the auto-dismiss, so the bar
        // stays until it is dismissed. Otherwise the action is shown with the text. With a
        // listener, it gets press feedback and a click that cancels the timer before dismissing.
        if (TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(GONE);
            actionView.setOnClickListener(null);
            if (autoDismissTask != null) {
                removeCallbacks(autoDismissTask);
            }
        } else {
            actionView.setVisibility(VISIBLE);
            setActionText(actionText);
            if (listener != null) {
                NearTextViewCompatUtil.applyPressFeedback(actionView);
                // Run the action, then dismiss
                actionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                        removeCallbacks(autoDismissTask);
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * When the delay posted by show or setEnabled runs out, calls dismiss on the owning bar from
     * the view's message queue.
     */
    private class AutoDismissRunnable implements Runnable {
        @Override public void run() {
            dismiss();
        }
    }
}
