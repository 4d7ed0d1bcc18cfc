/*
 * A bottom notice bar. The static factories walk up from a given view to find a host container,
 * inflate the bar, set its text, duration and bottom margin, and add it unless a visible bar is
 * already there. show() starts the auto-dismiss timer and animates the bar in with a fade, scale
 * and slide. dismiss() stops the timer and either slides the bar down before removing it from the
 * host or removes it at once. Touches on the card pause the timer and drag the card; on release
 * the bar dismisses if it was dragged, otherwise the timer restarts. The bottom margin is a static
 * field, so every instance shares the last value written.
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
import android.graphics.Rect;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDisplayUtil;
import com.heytap.nearx.uikit.utils.NearTextViewCompatUtil;
import com.heytap.nearx.uikit.utils.NearThemeUtil;
import com.heytap.nearx.uikit.widget.pressfeedback.NearPressFeedbackHelper;
import com.heytap.nearx.uikit.widget.shape.NearRoundDrawable;
import com.airbnb.lottie.LottieAnimationView;

public class NearIntentNoticeSnackBar extends FrameLayout {

  /**
   * Press-feedback type passed to every helper made in initViews.
   */
  private static final int NONE = 0;

  private static final String TAG = "NearIntentCustomSnackBar";

  /**
   * Milliseconds, as taken by the animators' setDuration.
   */
  private static final int SHOW_DURATION = 350;

  private static final int DISMISS_DURATION = 300;

  /**
   * Icon size codes read by setIconDrawable; any other value hides the content icon.
   */
  private static final int ICON_SIZE_SMALL = 1;

  private static final int ICON_SIZE_LARGE = 2;
  /**
   * 动画属性类型：透明度
   */
  private static final String PROPERTY_ALPHA = "alpha";
  /**
   * 动画属性类型：X轴缩放
   */
  private static final String PROPERTY_SCALE_X = "scaleX";
  /**
   * 动画属性类型：Y轴缩放
   */
  private static final String PROPERTY_SCALE_Y = "scaleY";
  /**
   * Static, so shared by all instances: written by initViews from an XML layout margin and
   * overwritten by makeWithBottomMargin. Both slide animations add it to the travel distance, and
   * handleTouch uses it as the drag limit.
   */
  private static int bottomMargin;
  @RawRes
  private int iconRawDrawable = -1;

  private RelativeLayout rootLayout;

  private LottieAnimationView contentIcon;

  private TextView contentText, actionView;

  private LinearLayout titleLayout;

  private TextView titleText;

  private ImageView titleCloseIcon;

  private ImageView titleIcon;

  private boolean noticeTitleVisible;

  private boolean dismissWithAnim = true;

  /**
   * Inflating with this as the root attaches the layout and returns the root, so this field refers
   * to the bar itself; removing it from parentView removes the whole bar.
   */
  private View rootView;

  /**
   * Auto-dismiss delay in milliseconds; 0 disables the timer in show, setEnabled and handleTouch.
   */
  private int duration;

  private Runnable autoDismissRunnable;

  /**
   * Host container set by the factory and cleared on detach; dismiss removes the bar from it only
   * while it is non-null.
   */
  private ViewGroup parentView;

  /**
   * Cubic Bezier control points; the out curve drives hiding and the in curve drives showing.
   */
  private static final Interpolator interpolatorOut = PathInterpolatorCompat
      .create(0.4f, 0.0f, 0.4f, 1.0f);

  private static final Interpolator interpolatorIn = PathInterpolatorCompat
      .create(0.22f, 0.34f, 0.05f, 1.0f);

  public NearIntentNoticeSnackBar(Context context) {
    this(context, null);
  }

  public NearIntentNoticeSnackBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs);
  }

  /**
   * The bar must be VISIBLE and untranslated before the set starts, because it begins GONE from
   * initViews.
   */
  private void showWithAnimation() {
    setVisibility(VISIBLE);
    setTranslationY(0);
    ObjectAnimator animatorAlpha = ObjectAnimator
        .ofFloat(rootView, PROPERTY_ALPHA, 0, 1f);
    ObjectAnimator animatorScaleX = ObjectAnimator
        .ofFloat(rootView, PROPERTY_SCALE_X, 0.8f, 1f);
    ObjectAnimator animatorScaleY = ObjectAnimator
        .ofFloat(rootView, PROPERTY_SCALE_Y, 0.8f, 1f);
    // Starts one full height plus the margin below the resting spot, e.g. height 120 and margin 48
    // give 168 px. Before the first layout getHeight() is 0, so the slide only covers the margin.
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(rootView, "translationY", bottomMargin + getHeight(), 0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(SHOW_DURATION);
    animatorSet.setInterpolator(interpolatorIn);
    animator.setDuration(SHOW_DURATION);
    // All four animators run together for 350 ms with interpolatorIn.
    animatorSet.play(animatorAlpha).with(animatorScaleX).with(animatorScaleY).with(animator);
    animatorSet.addListener(new Animator.AnimatorListener() {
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
    animatorSet.start();
  }

  /**
   * Reverse slide only, with no fade or scale, over 300 ms down to the same offset that
   * showWithAnimation starts from.
   */
  private void hideWithAnimation() {
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(rootView, "translationY", 0f, bottomMargin + getHeight());
    animator.setInterpolator(interpolatorOut);
    animator.setDuration(DISMISS_DURATION);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(animator);
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Removal waits for the end of the animation so the slide stays visible; a cancelled
        // animation leaves the bar attached.
        rootView.setVisibility(GONE);
        if (parentView != null) {
          parentView.removeView(rootView);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animatorSet.start();
  }

  /**
   * Find the given parent page
   *
   * @param view Parent page view
   * @return Parent page ViewGroup
   */
  @Nullable
  private static ViewGroup findSuitableParent(View view) {
    // Climbs the parent chain. The first CoordinatorLayout, or a FrameLayout whose id is
    // android.R.id.content, is returned at once. Other FrameLayouts overwrite fallback as the walk
    // goes up, so the outermost one is returned if neither match is found. Returns null if no
    // FrameLayout is found at all.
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
        // The chain ends at a non-View parent such as the view root, which ends the loop.
        view = parent instanceof View ? (View) parent : null;
      }
    } while (view != null);
    return fallback;
  }

  /**
   * Init the layout
   *
   * @param context Android's Context (Character Environment)
   * @param attrs The attributes of the XML tag that are inflating the view
   */
  private void initViews(Context context, AttributeSet attrs) {
    // root
    rootView = FrameLayout.inflate(context, R.layout.nx_snack_bar_notice_item, this);
    // These lookups require the inflated layout to contain every id; a missing one leaves a null
    // field that later calls dereference.
    rootLayout = rootView.findViewById(R.id.rl_notice);
    titleLayout = rootView.findViewById(R.id.ll_notice_title);
    titleIcon = rootView.findViewById(R.id.iv_notice_title);
    titleText = rootView.findViewById(R.id.tv_notice_title);
    titleCloseIcon = rootView.findViewById(R.id.iv_notice_title_close);
    contentIcon = rootView.findViewById(R.id.iv_notice_content);
    contentText = rootView.findViewById(R.id.tv_notice_content);
    actionView = rootView.findViewById(R.id.tv_notice_operate);
    // attrs is non-null when the bar is inflated from XML, as the factory does, so
    // layout_marginBottom from the layout seeds the shared margin.
    if (attrs != null) {
      ViewGroup.MarginLayoutParams marginLayoutParams = new MarginLayoutParams(context, attrs);
      bottomMargin = marginLayoutParams.bottomMargin;
    }
    rootLayout.setBackgroundResource(R.drawable.nx_snack_bar_intent_background);
    // Stays hidden until show() runs.
    setVisibility(GONE);
    // Kept in a field because removeCallbacks only cancels the same Runnable instance that was
    // posted.
    autoDismissRunnable = new AutoDismissRunnable();
    // feedback
    setTouchFeedback(NONE, rootLayout, rootLayout);
    setTouchFeedback(NONE, rootLayout, titleIcon);
    setTouchFeedback(NONE, rootLayout, titleText);
    setTouchFeedback(NONE, rootLayout, contentIcon);
    setTouchFeedback(NONE, rootLayout, contentText);
    // The close icon dismisses directly, using the same path as the timer.
    titleCloseIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  /**
   * Builds a rounded placeholder filled with the theme's disabled neutral colour, using the action
   * radius dimension and the given bounds.
   */
  private void setDefaultImage(Rect imageMargin) {
    NearRoundDrawable drawable = new NearRoundDrawable();
    float padding = getContext().getResources()
        .getDimension(R.dimen.nx_snack_bar_notice_action_radius);
    drawable.setRadius(padding);
    int disabledColor = NearThemeUtil
        .getAttrColor(getContext(), R.attr.nxColorDisabledNeutral);
    drawable.setFillColorInt(disabledColor);
    drawable.setBounds(imageMargin);
    contentIcon.setImageDrawable(drawable);
  }

  private class AutoDismissRunnable implements Runnable {

    @Override
    public void run() {
      dismiss();
    }
  }


  private void setTouchFeedback(final int pressFeedbackType, final View listenerView,
      final View feedbackView) {
    final NearPressFeedbackHelper helper = new NearPressFeedbackHelper(listenerView,
        pressFeedbackType);
    // handleTouch always returns true, so these views consume every touch sequence they receive.
    feedbackView.setOnTouchListener((v, event) -> handleTouch(helper, v, event));
  }

  private boolean hasContentIcon() {
    return contentIcon.getDrawable() != null;
  }

  /**
   * Drag state shared by all feedback views; touchStartY is in the local coordinates of the view
   * that received ACTION_DOWN.
   */
  int touchStartY = 0;
  boolean touchMoved = false;

  private boolean handleTouch(NearPressFeedbackHelper helper, View targetView, MotionEvent event) {

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        helper.setPressedFeedback(true);
        // Pressing pauses auto-dismiss so the bar cannot vanish under the finger.
        touchStartY = (int) event.getY();
        if (autoDismissRunnable != null) {
          removeCallbacks(autoDismissRunnable);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        int y = (int) event.getY();

        // Positive when the finger moves down, negative when it moves up.
        int addTop = y - touchStartY;
        //下滑距离小于设定值，禁止滑动，防止显示偏上
        if (NearDisplayUtil.getScreenSize(getContext())[1] - rootView.getBottom() >= bottomMargin
            && addTop <= 0) {
          touchMoved = false;
          return true;
        }
        int top = rootView.getTop() + addTop;
        int bottom = rootView.getBottom() + addTop;
        // Moves the view's bounds directly instead of using translationY, by shifting top and
        // bottom by the same delta.
        rootView.layout(rootView.getLeft(), top, rootView.getRight(), bottom);
        touchMoved = true;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        helper.setPressedFeedback(false);
        // Any drag dismisses the bar on release. A plain tap restarts the timer from the full
        // duration, not from the time that was left.
        if (touchMoved) {
          dismiss();
        } else {
          if (autoDismissRunnable != null && getDuration() != 0) {
            removeCallbacks(autoDismissRunnable);
            postDelayed(autoDismissRunnable, getDuration());
          }
        }
        break;
      default:
        break;
    }
    return true;
  }

  @NonNull
  public static NearIntentNoticeSnackBar make(@NonNull View view, @NonNull String text,
      int duration) {
    // The parent is checked here so the default margin dimension can be read from its resources;
    // makeWithBottomMargin repeats the lookup.
    ViewGroup parent = findSuitableParent(view);
    if (parent == null) {
      throw new IllegalArgumentException(
          "No suitable parent found from the given view. " + "Please provide a valid view.");
    }
    return makeWithBottomMargin(view, text, duration,
        parent.getResources().getDimensionPixelSize(R.dimen.nx_snack_bar_notice_margin_bottom));
  }

  @NonNull
  public static NearIntentNoticeSnackBar makeWithBottomMargin(@NonNull View view,
      @NonNull String text, int duration, int bottomMargin) {
    ViewGroup parent = findSuitableParent(view);
    if (parent == null) {
      throw new IllegalArgumentException(
          "No suitable parent found from the given view. " + "Please provide a valid view.");
    }
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The layout's root element must be this class or the cast fails. Passing parent without
    // attaching makes the layout params match the host type.
    final NearIntentNoticeSnackBar noticeCustomSnackBar = (NearIntentNoticeSnackBar) inflater
        .inflate(R.layout.nx_snack_bar_notice_show_layout, parent, false);
    noticeCustomSnackBar.setContentText(text);
    noticeCustomSnackBar.setDuration(duration);
    noticeCustomSnackBar.setParent(parent);
    // CoordinatorLayout and FrameLayout params both extend MarginLayoutParams, which this cast
    // relies on.
    ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) noticeCustomSnackBar
        .getLayoutParams();
    marginLayoutParams.bottomMargin = bottomMargin;
    // Also overwrites the shared static margin used by every instance's animations and drag limit.
    NearIntentNoticeSnackBar.bottomMargin = bottomMargin;
    boolean isExistSnackBar = false;

    // Each matching child overwrites the flag, so the result reflects only the last bar child in
    // child order. If that child is not GONE, the new bar is returned without being added to the
    // host.
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (parent.getChildAt(i) instanceof NearIntentNoticeSnackBar) {
        isExistSnackBar = parent.getChildAt(i).getVisibility() != GONE;
      }
    }
    if (!isExistSnackBar) {
      parent.addView(noticeCustomSnackBar, marginLayoutParams);
    }
    return noticeCustomSnackBar;
  }

  public int getActionColor() {
    return actionView.getCurrentTextColor();
  }

  public TextView getActionView() {
    return actionView;
  }

  private void setActionColor(int color) {
    actionView.setTextColor(color);
  }

  public int getDuration() {
    return duration;
  }

  public boolean isNoticeTitleVisible() {
    return noticeTitleVisible;
  }

  public String getActionText() {
    return String.valueOf(actionView.getText());
  }

  private void setActionText(String text) {
    actionView.setText(text);
  }

  public String getNoticeTitleText() {
    return String.valueOf(titleText.getText());
  }


  public void setContentText(@StringRes int resId) {
    setContentText(getResources().getString(resId));
  }

  /**
   * Null or empty text hides the text view and cancels a pending auto-dismiss. The text is
   * assigned either way, and non-empty text does not make a hidden view visible again.
   */
  public void setContentText(String contentText) {
    if (TextUtils.isEmpty(contentText)) {
      this.contentText.setVisibility(GONE);
      if (autoDismissRunnable != null) {
        removeCallbacks(autoDismissRunnable);
      }
    } else {
      this.contentText.setText(contentText);
    }
    this.contentText.setText(contentText);
  }

  public void setDismissWithAnim(boolean dismissWithAnim) {
    this.dismissWithAnim = dismissWithAnim;
  }

  /**
   * Milliseconds; 0 keeps the bar up until dismiss is called.
   */
  public void setDuration(@Nullable int duration) {
    this.duration = duration;
  }

  /**
   * Propagates the state to the action, close and content icon views, then restarts the timer from
   * the full duration when one is set.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    actionView.setEnabled(enabled);
    titleCloseIcon.setEnabled(enabled);
    contentIcon.setEnabled(enabled);
    if (getDuration() != 0) {
      if (autoDismissRunnable != null) {
        removeCallbacks(autoDismissRunnable);
        postDelayed(autoDismissRunnable, getDuration());
      }
    }
  }

  public void setIconDrawable(@DrawableRes int drawable, int iconSize) {
    setIconDrawable(AppCompatResources.getDrawable(getContext(), drawable), iconSize);
  }

  /**
   * A drawable that resolves to null hides the title icon instead of showing an empty slot.
   */
  public void setIconNoticeTitle(@DrawableRes int drawable) {
    Drawable titleIconDrawable = AppCompatResources.getDrawable(getContext(), drawable);
    if (titleIconDrawable == null) {
      titleIcon.setVisibility(GONE);
    } else {
      titleIcon.setVisibility(VISIBLE);
      titleIcon.setImageDrawable(titleIconDrawable);
    }
  }

  public void setIconRawDrawable(@RawRes int drawable) {
    this.iconRawDrawable = drawable;
  }

  public void setNoticeTitleLayout(final boolean noticeTitleVisible) {
    this.noticeTitleVisible = noticeTitleVisible;
    titleLayout.setVisibility(noticeTitleVisible ? VISIBLE : GONE);
  }

  public void setNoticeTitleText(@StringRes int resId) {
    setNoticeTitleText(getResources().getString(resId));
  }

  public void setOnAction(@StringRes int resId, @Nullable View.OnClickListener listener) {
    setOnAction(getResources().getString(resId), listener);
  }

  /**
   * Size 1 gives a min by min square, size 2 gives min height by max width, and any other code
   * hides the icon.
   */
  public void setIconDrawable(Drawable drawable, int iconSize) {
    if (iconSize == ICON_SIZE_SMALL) {
      ViewGroup.LayoutParams layoutParams = contentIcon.getLayoutParams();
      layoutParams.height = (int) getContext().getResources()
          .getDimension(R.dimen.nx_snack_bar_notice_content_icon_min_width);
      layoutParams.width = (int) getContext().getResources()
          .getDimension(R.dimen.nx_snack_bar_notice_content_icon_min_width);
      contentIcon.setLayoutParams(layoutParams);
    } else if (iconSize == ICON_SIZE_LARGE) {
      ViewGroup.LayoutParams layoutParams = contentIcon.getLayoutParams();
      layoutParams.height = (int) getContext().getResources()
          .getDimension(R.dimen.nx_snack_bar_notice_content_icon_min_width);
      layoutParams.width = (int) getContext().getResources()
          .getDimension(R.dimen.nx_snack_bar_notice_content_icon_max_width);
      contentIcon.setLayoutParams(layoutParams);
    } else {
      contentIcon.setVisibility(GONE);
    }

    // With no drawable, size 1 or 2 falls back to a built-in placeholder. A non-null drawable
    // always forces the icon visible with the framed background, even after an unknown size code
    // hid it, keeping whatever size it had.
    if (drawable == null) {
      if (iconSize == ICON_SIZE_SMALL) {
        contentIcon.setImageResource(R.drawable.ic_intent_notice_small);
      } else if (iconSize == ICON_SIZE_LARGE) {
        contentIcon.setImageResource(R.drawable.ic_intent_notice_big);
      } else {
        contentIcon.setVisibility(GONE);
      }
    } else {
      contentIcon.setVisibility(VISIBLE);
      contentIcon.setBackgroundResource(R.drawable.nx_snack_bar_item_image_content);
      contentIcon.setImageDrawable(drawable);
    }
  }

  public void setNoticeTitleText(String noticeTitleText) {
    this.titleText.setText(noticeTitleText);
  }

  /**
   * Empty text hides the action, clears its click listener and cancels auto-dismiss. Non-empty
   * text shows it, but only a non-null listener adds press feedback and a handler that calls the
   * listener, cancels the timer and dismisses.
   */
  public void setOnAction(String actionText, @Nullable final View.OnClickListener listener) {
    if (TextUtils.isEmpty(actionText)) {
      actionView.setVisibility(GONE);
      actionView.setOnClickListener(null);
      if (autoDismissRunnable != null) {
        removeCallbacks(autoDismissRunnable);
      }
    } else {
      actionView.setVisibility(VISIBLE);
      setActionText(actionText);
      if (null != listener) {
        NearTextViewCompatUtil.applyPressFeedback(actionView);
        actionView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onClick(v);
            removeCallbacks(autoDismissRunnable);
            dismiss();
          }
        });
      }
    }
  }

  /**
   * Shared exit for the timer, the close icon, the action click and a drag release. The timer is
   * cancelled first so a later post cannot dismiss twice.
   */
  public void dismiss() {
    if (autoDismissRunnable != null) {
      removeCallbacks(autoDismissRunnable);
    }
    if (dismissWithAnim) {
      hideWithAnimation();
    } else {
      rootView.setVisibility(GONE);
      if (parentView != null) {
        parentView.removeView(rootView);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detaching cancels the pending timer and drops the host reference, so a later dismiss only
    // hides the bar.
    removeCallbacks(autoDismissRunnable);
    parentView = null;
    contentIcon.clearAnimation();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  private void setParent(ViewGroup mParent) {
    this.parentView = mParent;
  }

  /**
   * Call after make or makeWithBottomMargin. The timer is armed before the animation starts, so
   * the duration counts from the start of the entry animation.
   */
  public void show() {
    if (getDuration() != 0) {
      if (autoDismissRunnable != null) {
        removeCallbacks(autoDismissRunnable);
        postDelayed(autoDismissRunnable, getDuration());
      }
    }

    showWithAnimation();
  }

}
