/*
 * Builds a floating card with an icon, title, optional subtitle, action button and close icon, and
 * attaches it near the bottom of a suitable ancestor of a given view. make or makeWithBottomMargin
 * walks up from the anchor to find a container, inflates the bar into it and records the bottom
 * margin in a static field that every instance shares. show then fades, scales and lifts the bar
 * into place. dismiss, the close icon, the action button and the whole-card listener all end in
 * one path, which may animate out and then removes the bar from the stored parent. The text layout
 * is checked again on each layout pass.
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
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearTextViewCompatUtil;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.NearRoundImageView;
import com.heytap.nearx.uikit.widget.pressfeedback.NearPressFeedbackHelper;

/**
 * Float SnackBar
 */
public class NearIntentFloatSnackBar extends FrameLayout {

    private static final String TAG = "NearCustomSnackBar";
    private static final int DEFAULT_FLAG = 0;

    /**
     * Static, so every instance shares one value. Each constructor and each make call overwrites
     * it, and animateIn and animateOut read whatever was written last as the slide distance in
     * pixels.
     */
    private static int currentBottomMargin = 0;

    private ViewGroup parentView;
    /**
     * Set in initViews from View.inflate with this as an attached root, which returns the root
     * itself. rootView is therefore this bar, so the animations and the removals act on the whole
     * bar.
     */
    private View rootView;
    @RawRes
    private int iconDrawableRes = -1;
    /**
     * When true, dismiss runs animateOut and removes the bar when the fade ends; when false, it
     * hides and removes the bar at once.
     */
    private boolean dismissWithAnim = true;
    /**
     * Only decides whether animateOut adds the downward slide to the fade; the fade itself runs
     * either way.
     */
    private boolean animateSlideOut = false;
    private NearRoundImageView iconView;
    private RelativeLayout displayLayout;
    private TextView titleView;
    private TextView subTitleView;
    private NearButton actionButton;
    private ImageView closeView;

    /**
     * Cubic bezier control points (x1, y1, x2, y2) for PathInterpolatorCompat; this curve eases
     * the exit and SHOW_INTERPOLATOR eases the entrance.
     */
    private static final Interpolator HIDE_INTERPOLATOR = PathInterpolatorCompat.create(0.3f, 0f, 1f, 1f);

    private static final Interpolator SHOW_INTERPOLATOR = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);

    private static final int ANIM_DURATION = 0x10b; // 267ms

    private static final Interpolator BOUNCE_INTERPOLATOR = PathInterpolatorCompat.create(0.4f, 0.01f, 0.2f, 1.01f);

    private static final int LONG_ANIM_DURATION = 0x1a4; // 420ms

    private static final int SHORT_ANIM_DURATION = 0xaa; // 170ms

    private static final String PROPERTY_ALPHA = "alpha";

    private static final String PROPERTY_SCALE_X = "scaleX";

    private static final String PROPERTY_SCALE_Y = "scaleY";

    public NearIntentFloatSnackBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public NearIntentFloatSnackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Makes the bar visible and clears any translation left by makeWithBottomMargin. It then
     * animates the root over ANIM_DURATION: alpha from 0 to 1, scale from 0.8 to 1 on both axes,
     * and translationY from currentBottomMargin up to 0. With a 48 px margin, the card starts 48
     * px below its resting place and rises as it grows. The listener does nothing.
     */
    private void animateIn() {
        setVisibility(VISIBLE);
        setTranslationY(0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_ALPHA, 0f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_SCALE_X, 0.8f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_SCALE_Y, 0.8f, 1f);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(rootView, "translationY", currentBottomMargin, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_DURATION);
        set.setInterpolator(SHOW_INTERPOLATOR);
        set.play(alphaAnim).with(scaleXAnim).with(scaleYAnim).with(translationAnim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Fades the root from 1 to 0. When animateSlideOut is set, it also moves the root down by the
     * margin plus its own height, e.g. 48 + 120 = 168 px, so the card leaves past the bottom edge.
     * Removal happens only in onAnimationEnd.
     */
    private void animateOut() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootView, PROPERTY_ALPHA, 1f, 0f);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(rootView, "translationY", 0, currentBottomMargin + getHeight());
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_DURATION);
        set.setInterpolator(HIDE_INTERPOLATOR);
        if (animateSlideOut) {
            set.play(alphaAnim).with(translationAnim);
        } else {
            set.play(alphaAnim);
        }
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the bar before removing it. After detachment parentView is null, so the
                // bar is then only hidden.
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
        set.start();
    }

    /**
     * Walks from the view up through its ancestors. A CoordinatorLayout, or the FrameLayout with
     * id android.R.id.content, ends the walk at once. Any other FrameLayout is kept as a fallback
     * and replaced by each higher one, so the outermost plain FrameLayout wins. Returns null when
     * the view is null or no ancestor qualifies, and make turns that into an
     * IllegalArgumentException.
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
                // The walk stops when the parent is not a View, which happens at the top of the
                // window's hierarchy.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * Inflates the card into this bar, caches its children and reads the bottom margin from the
     * XML attributes into the shared static. The bar starts GONE, so nothing shows until show is
     * called. The card and its title, subtitle and icon all use the display layout as their
     * press-feedback host, so pressing any of them gives feedback on the whole card.
     */
    private void initViews(Context context, AttributeSet attrs) {
        rootView = View.inflate(context, R.layout.nx_snack_bar_float_item, this);
        displayLayout = rootView.findViewById(R.id.rl_float_display);
        titleView = rootView.findViewById(R.id.tv_float_title);
        subTitleView = rootView.findViewById(R.id.tv_float_sub_title);
        actionButton = rootView.findViewById(R.id.nb_float_action);
        iconView = rootView.findViewById(R.id.iv_float_icon);
        closeView = rootView.findViewById(R.id.iv_float_close);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(context, attrs);
        currentBottomMargin = layoutParams.bottomMargin;
        displayLayout.setBackgroundResource(R.drawable.nx_snack_bar_intent_background);
        setVisibility(GONE);
        setupPressFeedback(DEFAULT_FLAG, displayLayout, displayLayout);
        setupPressFeedback(DEFAULT_FLAG, displayLayout, titleView);
        setupPressFeedback(DEFAULT_FLAG, displayLayout, subTitleView);
        setupPressFeedback(DEFAULT_FLAG, displayLayout, iconView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Creates a separate helper for each pressed view, and each helper drives the feedback of the
     * host view. The listener only reports press state.
     */
    private static void setupPressFeedback(int pressFeedbackType, View hostView, final View pressView) {
        final NearPressFeedbackHelper helper = new NearPressFeedbackHelper(hostView, pressFeedbackType);
        pressView.setOnTouchListener((v, event) -> handlePressTouch(helper,v,event));
    }

    private boolean hasIcon() {
        return iconView.getDrawable() != null;
    }

    /**
     * Down turns feedback on, up or cancel turns it off, and other actions leave it as it is.
     * Returning false leaves the touch to the view's own handling, so click listeners such as the
     * whole-card listener keep working.
     */
    private static boolean handlePressTouch(NearPressFeedbackHelper helper, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                helper.setPressedFeedback(true);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                helper.setPressedFeedback(false);
            }
            break;
            default:
                break;
        }
        return false;
    }

    /**
     * Make a float SnackBar that using given view to find a suitable parent.
     *
     * @param anchorView view used to find a suitable parent
     * @param displayText text will display on title
     * @return a float SnackBar.
     */
    @NonNull
    public static NearIntentFloatSnackBar make(@NonNull View anchorView, @NonNull String displayText) {
        // Resolves the parent here only to read the default bottom margin from its resources;
        // makeWithBottomMargin resolves it again.
        ViewGroup parent = findSuitableParent(anchorView);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
        int marginBottom = parent.getResources().getDimensionPixelSize(R.dimen.nx_snack_bar_float_margin_bottom);
        return makeWithBottomMargin(anchorView, displayText, marginBottom);
    }

    /**
     * Make a float SnackBar that using given view to find a suitable parent.
     *
     * @param anchorView view used to find a suitable parent
     * @param displayText text will display on SnackBar's float
     * @param marginBottom float SnackBar margin from bottom
     * @return a float SnackBar.
     */
    @NonNull
    public static NearIntentFloatSnackBar makeWithBottomMargin(@NonNull View anchorView, @NonNull String displayText, int marginBottom) {
        ViewGroup parent = findSuitableParent(anchorView);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching gives the bar layout params generated by
        // that parent. The cast below requires those params to be MarginLayoutParams.
        final NearIntentFloatSnackBar customSnackbar = (NearIntentFloatSnackBar) inflater.inflate(R.layout.nx_snack_bar_float_show_layout, parent, false);
        customSnackbar.setTitleText(displayText);
        customSnackbar.setParent(parent);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) customSnackbar.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        // Also overwrites the shared static, so the next animateIn slides up from this margin.
        currentBottomMargin = marginBottom;
        // Before the first layout getHeight is 0, so the offset equals the margin, e.g. 48 px.
        // animateIn resets it to 0.
        customSnackbar.setTranslationY(customSnackbar.getHeight() + marginBottom);
        boolean hasSnackView = false;
        // Each child of this class overwrites the flag, so only the last such child in the parent
        // decides. If that child is not GONE, the new bar is returned without being added to the
        // parent.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof NearIntentFloatSnackBar) {
                hasSnackView = parent.getChildAt(i).getVisibility() != GONE;
            }
        }
        if (!hasSnackView) {
            parent.addView(customSnackbar, layoutParams);
        }
        return customSnackbar;
    }

    /**
     * Runs after every layout, when the line counts are known. An empty subtitle is hidden. A
     * title that wraps to two or more lines is fixed at two lines and hides the subtitle;
     * otherwise the title is held to one line. A three-line title therefore shows as two lines
     * with no subtitle.
     */
    private void updateTextLayout() {
        if (TextUtils.isEmpty(subTitleView.getText())) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
        }
        if (titleView.getLineCount() >= 0x2) {
            titleView.setLines(0x2);
            subTitleView.setVisibility(GONE);
        } else {
            titleView.setLines(0x1);
        }
    }

    private void setActionText(String actionText) {
        actionButton.setText(actionText);
    }

    private void setParent(ViewGroup parent) {
        this.parentView = parent;
    }

    /**
     * Because rootView is this bar, removing it takes the bar out of its parent. Once detached,
     * parentView is null and the bar is only hidden.
     */
    public void dismiss() {
        if (dismissWithAnim) {
            animateOut();
        } else {
            rootView.setVisibility(GONE);
            if (parentView != null) {
                parentView.removeView(rootView);
            }
        }
    }

    public String getActionText() {
        return String.valueOf(actionButton.getText());
    }

    public TextView getActionView() {
        return actionButton;
    }

    public boolean isAnimationSlideOut() {
        return animateSlideOut;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the parent reference dropped, a fade that ends after detachment only hides the bar.
        parentView = null;
        iconView.clearAnimation();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Needs the measured line count of the title, so it must run after super has laid out the
        // children.
        updateTextLayout();
    }

    public void show() {
        // Only animates. The bar must already be in a parent, as make arranges, to be seen.
        animateIn();
    }

    /**
     * Set whether the SnackBar slides out while playing the exit animation
     *
     * @param animate false by default
     */
    public void setAnimationSlideOut(boolean animate) {
        this.animateSlideOut = animate;
    }

    public void setDismissWithAnim(boolean withAnim) {
        this.dismissWithAnim = withAnim;
    }

    /**
     * Sets the content of the NearCustomSnackbar's icon from a resource.
     *
     * @param resId id of the resource to load
     */
    public void setIconDrawable(@DrawableRes int resId) {
        // The resource is resolved through AppCompatResources, so vector drawables also load. A
        // null result falls back to the default icon.
        setIconDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }

    /**
     * Deliver a raw resource id.
     *
     * @param iconResId raw resource id.
     */
    public void setIconRawDrawable(@RawRes int iconResId) {
        this.iconDrawableRes = iconResId;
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
     * Set a full click listener to snackbar
     *
     * @param listener EventListener for snackbar
     */
    public void setOnAllAction(@Nullable final OnClickListener listener) {
        // A null listener leaves any earlier card listener in place. The wrapper runs the caller's
        // listener first and then dismisses, so the callback runs while the bar is still shown.
        if (listener != null) {
            displayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
    }

    /**
     * Set Float SnackBar's subTitle text
     *
     * @param subTitleId SnackBar's subTitle text id
     */
    public void setSubTitleText(@StringRes int subTitleId) {
        setSubTitleText(getResources().getString(subTitleId));
    }

    /**
     * Set Float SnackBar's title text from a resource.
     *
     * @param titleId id of the resource to load
     */
    public void setTitleText(@StringRes int titleId) {
        setTitleText(getResources().getString(titleId));
    }

    /**
     * Sets the content of the NearCustomSnackbar's icon from a {@link Drawable}
     *
     * @param iconDrawable drawable to load
     */
    public void setIconDrawable(Drawable iconDrawable) {
        // A null drawable loads the default icon and leaves visibility as it is; a non-null one
        // also makes the icon visible.
        if (iconDrawable == null) {
            iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_float_snack_bar));
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(iconDrawable);
        }
    }

    /**
     * SnackBar's float end button action
     *
     * @param actionText button display text
     * @param listener EventListener for snackbar
     */
    public void setOnAction(String actionText, @Nullable final OnClickListener listener) {
        // Empty or null text hides the button and drops its listener. Otherwise the text is set;
        // with a listener, the button gets press feedback and a click that runs the listener and
        // then dismisses. A null listener leaves any earlier click handler on the button
        // untouched.
        if (TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(GONE);
            actionButton.setOnClickListener(null);
        } else {
            setActionText(actionText);
            if (listener != null) {
                NearTextViewCompatUtil.applyPressFeedback(actionButton);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Set Float SnackBar's subTitle text
     *
     * @param subTitleText SnackBar's subTitle text
     */
    public void setSubTitleText(String subTitleText) {
        this.subTitleView.setText(subTitleText);
    }

    /**
     * Set Float SnackBar's title text
     *
     * @param titleText SnackBar's title text
     */
    public void setTitleText(String titleText) {
        this.titleView.setText(titleText);
    }
}
