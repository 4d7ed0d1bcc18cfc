/*
 * Shows FPS, GPU and CPU readings in a floating panel that switches between two layouts when
 * tapped and can be dragged. A tap in the collapsed state runs expand(), which moves the root
 * width, padding, item widths and margins from their full dimensions toward the mini ones, hides
 * the titles and fades in two dots. collapse() runs the same frames in reverse and then scales the
 * titles back in. The animating flag is held from the first animator's start until the last one
 * ends, and both toggling and setUsageText are ignored meanwhile. Touch moves beyond a small slop
 * are forwarded to a DragListener, and the click that follows a drag is swallowed.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import annotation.NonNull;
import annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.utils.SharedPrefHelper;

public class DataUsageView extends LinearLayout {
  /**
   * Duration in milliseconds of the expand, collapse and title animations; expand() repeats the
   * same value as a literal 225.
   */
  private static final long ANIMATION_DURATION = 225L;

  private int fullWidth;
  private int miniWidth;

  private int fullPadding;
  private int miniPadding;

  private int fullFpsItemWidth;
  private int fullItemWidth;

  private int miniFpsItemWidth;
  private int miniItemWidth;

  private int fullItemMargin;
  private int miniItemMargin;

  private int dotSize;

  /**
   * Full minus mini root width, computed once in initViews. Each frame moves the width by this
   * amount times the fraction: for example, full 200 and mini 120 give 80, so an expand frame at
   * 0.25 sets 200 - 20 = 180.
   */
  private int widthDelta;

  /**
   * Like widthDelta, these are full minus mini for padding, FPS item width, other item width and
   * margin, so every frame lands exactly on the mini value at fraction 1.
   */
  private int horPaddingDelta;
  private int fpsItemWidthDelta;
  private int itemWidthDelta;
  private int itemMarginDelta;

  private TextView fpsView;
  private TextView fpsTitle;
  private TextView gpuView;
  private TextView gpuTitle;
  private TextView cpuView;
  private TextView cpuTitle;
  private ImageView dot1;
  private ImageView dot2;

  private LinearLayout fpsLayout;
  private LinearLayout gpuLayout;
  private LinearLayout cpuLayout;
  private LinearLayout rootLayout;

  private LinearLayout.LayoutParams rootParams;
  private LinearLayout.LayoutParams fpsParams;
  private LinearLayout.LayoutParams gpuParams;
  private LinearLayout.LayoutParams cpuParams;

  /**
   * Cubic Bezier easing shared by the expand, collapse, title and fade animators; initViews copies
   * it into animInterpolator and titleInterpolator.
   */
  private Interpolator interpolator = new PathInterpolator(0.4f, 0f, 0.3f, 1f);

  private int fpsTitleWidth;
  private int gpuTitleWidth;
  private int cpuTitleWidth;

  /**
   * Movement threshold in raw pixels, not scaled by density; a move must stay under it on both
   * axes to still count as a tap.
   */
  private int touchSlop = 8;

  private ConfigChangeListener configChangeListener;

  private ValueAnimator expandAnimator;

  private ValueAnimator collapseAnimator;

  private ValueAnimator titleAnimator;

  private TimeInterpolator animInterpolator;

  private TimeInterpolator titleInterpolator;

  /**
   * Starts true, so the first tap runs expand(); expand() and setSimpleStyle set it false, and
   * collapse() sets it back.
   */
  private boolean collapsed = true;

  /**
   * Set once a move passes the slop; cleared on ACTION_DOWN and by the next click, which it
   * swallows.
   */
  boolean moved = false;
  private float touchDownX;
  private float touchDownY;

  /**
   * True while the latest move is still within the slop of the down point; recomputed on each move
   * and reset on down.
   */
  boolean tapping = false;

  /**
   * Blocks toggling and text updates; set when expand or collapse starts, and cleared when the
   * expand animation or the title animation ends.
   */
  boolean animating = false;

  private DragListener dragListener;

  private SizeChangedListener sizeChangedListener;

  /**
   * Hold the values most recently written by applyAnimationFrame or setSimpleStyle.
   */
  private int currentPadding;
  private int currentRightMargin;
  private int currentLeftMargin;
  private int currentDotSize;

  public DataUsageView(@NonNull Context context) {
    super(context);
    initViews(context);
  }

  public DataUsageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public DataUsageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  /**
   * getAnimatedFraction already returns the eased value, so each collapse frame receives the
   * interpolated fraction directly.
   */
  private final ValueAnimator.AnimatorUpdateListener collapseUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      applyAnimationFrame(false, fraction);
    }
  };

  /**
   * Before the collapse frames run, this marks the view as animating and sets the item gravity to
   * center-vertical. At the end it pins each title to the width cached by cacheTitleSizes and
   * starts the title scale-in, so animating stays true until that animation ends.
   */
  private final AnimatorListenerAdapter collapseListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
      // setWidth fixes both the minimum and the maximum width, so each title keeps its cached size
      // while it is scaled; if caching never found a width, these values are 0.
      fpsTitle.setWidth(fpsTitleWidth);
      gpuTitle.setWidth(gpuTitleWidth);
      cpuTitle.setWidth(cpuTitleWidth);
      startTitleAnimation();
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
      animating = true;
      fpsLayout.setGravity(Gravity.CENTER_VERTICAL);
      gpuLayout.setGravity(Gravity.CENTER_VERTICAL);
      cpuLayout.setGravity(Gravity.CENTER_VERTICAL);
    }
  };

  /**
   * Scales and fades all three titles together using the same fraction; for example, at 0.5 each
   * title is half size and half opaque.
   */
  private final ValueAnimator.AnimatorUpdateListener titleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      fpsTitle.setScaleX(fraction);
      fpsTitle.setScaleY(fraction);
      fpsTitle.setAlpha(fraction);
      gpuTitle.setScaleX(fraction);
      gpuTitle.setScaleY(fraction);
      gpuTitle.setAlpha(fraction);
      cpuTitle.setScaleX(fraction);
      cpuTitle.setScaleY(fraction);
      cpuTitle.setAlpha(fraction);
    }
  };

  /**
   * Shows the titles as the scale-in begins and clears animating when it ends, which closes the
   * sequence started in collapseListener.
   */
  private final AnimatorListenerAdapter titleListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
      animating = false;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
      fpsTitle.setVisibility(VISIBLE);
      cpuTitle.setVisibility(VISIBLE);
      gpuTitle.setVisibility(VISIBLE);
    }
  };

  /**
   * Each expand frame goes through applyAnimationFrame(true, ...), which moves sizes from full
   * toward mini.
   */
  private final ValueAnimator.AnimatorUpdateListener expandUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
      float fraction = animator.getAnimatedFraction();
      applyAnimationFrame(true, fraction);
    }
  };

  /**
   * At expand start the items are centered, the titles are removed from layout with GONE, and both
   * dots get their full width so they can fade in through alpha. animating is cleared directly at
   * the end, since no title step follows.
   */
  private final AnimatorListenerAdapter expandListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(@NonNull Animator animator) {
      animating = true;
      fpsLayout.setGravity(Gravity.CENTER);
      gpuLayout.setGravity(Gravity.CENTER);
      cpuLayout.setGravity(Gravity.CENTER);
      fpsTitle.setVisibility(GONE);
      cpuTitle.setVisibility(GONE);
      gpuTitle.setVisibility(GONE);

      dot1.getLayoutParams().width = dotSize;
      dot2.getLayoutParams().width = dotSize;

      dot1.setVisibility(VISIBLE);
      dot2.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
      animating = false;
    }
  };

  /**
   * Runnable target posted from onAttachedToWindow, so caching runs on a later UI-thread message
   * rather than during attachment.
   */
  private void cacheTitleSizesLater() {
    cacheTitleSizes();
  }

  /**
   * Sets the alpha of the three titles to the animated fraction; used by the fade-in on attach.
   */
  private void fadeTitles(ValueAnimator animator) {
    float fraction = animator.getAnimatedFraction();
    fpsTitle.setAlpha(fraction);
    cpuTitle.setAlpha(fraction);
    gpuTitle.setAlpha(fraction);
  }

  /**
   * Sets the alpha of both dots to the animated fraction; used by the fade-in in setSimpleStyle.
   */
  private void fadeDots(ValueAnimator animator) {
    float fraction = animator.getAnimatedFraction();
    dot1.setAlpha(fraction);
    dot2.setAlpha(fraction);
  }

  /**
   * Body of the click handler. A click that ends a drag only clears moved and changes nothing
   * else, and taps during any animation are dropped rather than queued.
   */
  private void toggleExpanded() {
    if (this.moved) {
      this.moved = false;
      return;
    }

    if (!animating) {
      if (this.collapsed) {
        expand();
      } else {
        collapse();
      }
    }
  }

  /**
   * Creates the title animator lazily and starts it at once. The isRunning check below then sees
   * it running, so a first call starts it only once, and later calls restart it only if it is not
   * still running.
   */
  private void startTitleAnimation() {
    if (titleAnimator == null) {
      titleAnimator = ValueAnimator.ofFloat(0f, 1f);
      titleAnimator.setDuration(ANIMATION_DURATION);

      titleAnimator.setInterpolator(titleInterpolator);
      titleAnimator.addUpdateListener(titleUpdateListener);
      titleAnimator.addListener(titleListener);
      titleAnimator.start();
    }

    if (!titleAnimator.isRunning()) {
      titleAnimator.start();
    }
  }

  /**
   * Flips the state before animating, so the next tap expands. The animator and its listeners are
   * built once and reused, and start() replays it from fraction 0.
   */
  private void collapse() {
    this.collapsed = true;
    if (this.collapseAnimator == null) {
      this.collapseAnimator = ValueAnimator.ofFloat(0f, 1f);
      this.collapseAnimator.setDuration(ANIMATION_DURATION);

      this.collapseAnimator.setInterpolator(animInterpolator);
      this.collapseAnimator.addUpdateListener(collapseUpdateListener);
      this.collapseAnimator.addListener(collapseListener);
    }

    this.collapseAnimator.start();
  }

  /**
   * Clears collapsed first, then reuses a single lazily built animator that runs from 0 to 1.
   */
  private void expand() {
    this.collapsed = false;
    if (this.expandAnimator == null) {
      this.expandAnimator = ValueAnimator.ofFloat(0f, 1f);
      this.expandAnimator.setDuration(225L);

      this.expandAnimator.setInterpolator(animInterpolator);
      this.expandAnimator.addUpdateListener(expandUpdateListener);
      this.expandAnimator.addListener(expandListener);
    }

    this.expandAnimator.start();
  }

  /**
   * Sets every size for one frame by linear interpolation between the full and mini dimensions.
   * With isExpand true, values go from full at fraction 0 to mini at fraction 1; otherwise they go
   * from mini back to full. For example, full padding 24 and mini padding 12 give a delta of 12,
   * so fraction 0.5 yields 18 in both directions. The int casts truncate intermediate values.
   */
  private void applyAnimationFrame(boolean isExpand, float fraction) {
    if (isExpand) {
      rootParams.width = (int) (fullWidth - widthDelta * fraction);

      currentPadding = (int) (fullPadding - horPaddingDelta * fraction);
      rootLayout.setPadding(currentPadding, 0, currentPadding, 0);
      fpsParams.width = (int) (fullFpsItemWidth - fpsItemWidthDelta * fraction);
      gpuParams.width = cpuParams.width = (int) (fullItemWidth
          - itemWidthDelta * fraction);
      // Right margins grow from 0 to the mini margin while left margins shrink from full to mini,
      // so at fraction 1 both sides equal miniItemMargin.
      currentRightMargin = (int) (miniItemMargin * fraction);
      currentLeftMargin = (int) (fullItemMargin - itemMarginDelta * fraction);
      fpsParams.rightMargin = currentRightMargin;
      gpuParams.leftMargin = currentLeftMargin;
      gpuParams.rightMargin = currentRightMargin;
      cpuParams.leftMargin = currentLeftMargin;

      // On this branch the dots only fade; their width was already set to dotSize when the
      // animation started.
      dot1.setAlpha(fraction);
      dot2.setAlpha(fraction);

      // Reports expanded as false on this branch and true on the collapse branch, together with
      // the root width computed for this frame.
      if (sizeChangedListener != null) {
        sizeChangedListener.onSizeChanged(false, rootParams.width);
      }
    } else {
      rootParams.width = (int) (miniWidth + widthDelta * fraction);
      currentPadding = (int) (miniPadding + horPaddingDelta * fraction);
      rootLayout.setPadding(currentPadding, 0, currentPadding, 0);

      fpsParams.width = (int) (miniFpsItemWidth + fpsItemWidthDelta * fraction);
      gpuParams.width = cpuParams.width = (int) (miniItemWidth
          + itemWidthDelta * fraction);

      // Reverses the expand margins: right margins drop from mini to 0 and left margins rise from
      // mini to full.
      currentRightMargin = (int) (miniItemMargin * (1.0f - fraction));
      currentLeftMargin = (int) (miniItemMargin + itemMarginDelta * fraction);
      fpsParams.rightMargin = currentRightMargin;
      gpuParams.leftMargin = currentLeftMargin;
      gpuParams.rightMargin = currentRightMargin;
      cpuParams.leftMargin = currentLeftMargin;

      // The dots keep their alpha, but their width shrinks to 0 so they take no space once
      // collapsed; for example, a dot size of 10 gives 5 at fraction 0.5.
      currentDotSize = (int) (dotSize * (1 - fraction));
      dot1.getLayoutParams().width = currentDotSize;
      dot2.getLayoutParams().width = currentDotSize;

      if (sizeChangedListener != null) {
        sizeChangedListener.onSizeChanged(true, rootParams.width);
      }
    }
  }

  /**
   * Called from every constructor. Inflates the layout into this view, reads each full and mini
   * dimension in pixels, derives the deltas, and caches the child views and their params for the
   * animation frames.
   */
  private void initViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(ToolboxResources.Layout2.layout_data_usage, this);

    // getDimension returns a float that the cast truncates, so the deltas are computed from
    // truncated pixel values.
    this.fullWidth = (int) getContext().getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_width);
    this.miniWidth = (int) getContext().getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_mini_width);
    this.fullFpsItemWidth = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_item_width_fps);
    this.fullItemWidth = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_item_width);
    this.miniFpsItemWidth = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_mini_item_width_fps);

    this.miniItemWidth = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_mini_item_width);

    this.fullPadding = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_padding_hor);
    this.miniPadding = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_mini_padding_hor);

    this.fullItemMargin = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_item_margin);
    this.miniItemMargin = (int) getContext().getResources()
        .getDimension(ToolboxResources.Dimen.tool_data_usage_mini_item_margin);

    this.dotSize = (int) getContext().getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_dot_size);

    this.widthDelta = this.fullWidth - this.miniWidth;

    this.horPaddingDelta = this.fullPadding - this.miniPadding;
    this.fpsItemWidthDelta = this.fullFpsItemWidth - this.miniFpsItemWidth;
    this.itemWidthDelta = this.fullItemWidth - this.miniItemWidth;

    this.itemMarginDelta = this.fullItemMargin - this.miniItemMargin;

    this.fpsView = (TextView) findViewById(ToolboxResources.ViewIds.tv_data_usage_fps);

    this.gpuView = (TextView) findViewById(ToolboxResources.ViewIds.tv_data_usage_gpu);

    this.cpuView = (TextView) findViewById(ToolboxResources.ViewIds.tv_data_usage_cpu);

    this.fpsTitle = (TextView) findViewById(ToolboxResources.ViewIds.tv_data_usage_fps_title);

    this.gpuTitle = (TextView) findViewById(ToolboxResources.ViewIds.tv_data_usage_gpu_title);

    this.cpuTitle = (TextView) findViewById(ToolboxResources.ViewIds.tv_data_usage_cpu_title);

    this.dot1 = findViewById(ToolboxResources.ViewIds.data_usage_dot_1);
    this.dot2 = findViewById(ToolboxResources.ViewIds.data_usage_dot_2);

    this.fpsLayout = (LinearLayout) findViewById(ToolboxResources.ViewIds.layout_data_usage_fps);

    this.gpuLayout = (LinearLayout) findViewById(ToolboxResources.ViewIds.layout_data_usage_gpu);

    this.cpuLayout = (LinearLayout) findViewById(ToolboxResources.ViewIds.layout_data_usage_cpu);

    this.rootLayout = (LinearLayout) findViewById(ToolboxResources.ViewIds.layout_data_usage_root);

    // These casts require the root and the three item layouts to sit inside LinearLayout parents
    // in the inflated layout; the params objects are then mutated in place on every animation
    // frame.
    this.rootParams = (LinearLayout.LayoutParams) this.rootLayout.getLayoutParams();
    this.fpsParams = (LinearLayout.LayoutParams) this.fpsLayout.getLayoutParams();
    this.gpuParams = (LinearLayout.LayoutParams) this.gpuLayout.getLayoutParams();
    this.cpuParams = (LinearLayout.LayoutParams) this.cpuLayout.getLayoutParams();

    // The dots start with zero width, so they take no space until expand or setSimpleStyle gives
    // them dotSize.
    dot1.getLayoutParams().width = 0;
    dot2.getLayoutParams().width = 0;

    // Setting a click listener makes the view clickable, so super.onTouchEvent turns a tap into
    // onRootClick.
    setOnClickListener(this::onRootClick);

    // The same interpolator instance backs both fields as well as the fade animators.
    animInterpolator = this.titleInterpolator = interpolator;
  }

  /**
   * Runs only while fpsTitleWidth is 0. It copies the measured title widths and pins each title's
   * height to its measured height. If measurement has not happened yet, it uses values stored in
   * shared preferences by an earlier run, defaulting to 0; if it has, it stores them
   * asynchronously for next time. If the stored FPS width is also 0, the field stays 0 and the
   * next call tries again.
   */
  private void cacheTitleSizes() {
    if (this.fpsTitleWidth == 0) {
      this.fpsTitleWidth = this.fpsTitle.getMeasuredWidth();
      this.gpuTitleWidth = this.gpuTitle.getMeasuredWidth();
      this.cpuTitleWidth = this.cpuTitle.getMeasuredWidth();
      this.fpsTitle.setHeight(this.fpsTitle.getMeasuredHeight());
      this.gpuTitle.setHeight(this.gpuTitle.getMeasuredHeight());
      this.cpuTitle.setHeight(this.cpuTitle.getMeasuredHeight());

      // Only the FPS width decides which branch runs; the other two widths follow it.
      if (this.fpsTitleWidth <= 0) {
        // titles not measured yet: fall back to the sizes saved earlier
        this.fpsTitleWidth = SharedPrefHelper.getInt(getContext(), "data_usage_fps_title_width", 0);
        this.gpuTitleWidth = SharedPrefHelper.getInt(getContext(), "data_usage_gpu_title_width", 0);
        this.cpuTitleWidth = SharedPrefHelper.getInt(getContext(), "data_usage_cpu_title_width", 0);
        // A single stored height is applied to all three titles.
        int savedMeasureHeight = SharedPrefHelper.getInt(getContext(), "data_usage_title_height", 0);

        this.fpsTitle.setHeight(savedMeasureHeight);
        this.gpuTitle.setHeight(savedMeasureHeight);
        this.cpuTitle.setHeight(savedMeasureHeight);
      } else {
        SharedPrefHelper.putIntAsync(getContext(), "data_usage_fps_title_width", this.fpsTitleWidth);
        SharedPrefHelper.putIntAsync(getContext(), "data_usage_gpu_title_width", this.gpuTitleWidth);
        SharedPrefHelper.putIntAsync(getContext(), "data_usage_cpu_title_width", this.cpuTitleWidth);
        // Only the FPS title's height is saved, matching the single height that is read back
        // above.
        SharedPrefHelper.putIntAsync(getContext(), "data_usage_title_height", this.fpsTitle.getMeasuredHeight());
      }
    }
  }

  private void onRootClick(View view) {
    toggleExpanded();
  }

  /**
   * Forwards the offset of the raw screen position from the stored down position, and returns true
   * only when a DragListener is set.
   */
  public boolean onDragMove(MotionEvent event) {
    float newUsageX = event.getRawX();
    float newUsageY = event.getRawY();

    if (this.dragListener != null) {
      this.dragListener.onDragMove(newUsageX - this.touchDownX, newUsageY - this.touchDownY);
      return true;
    }

    return false;
  }

  /**
   * Called on ACTION_UP after a drag; without a listener it does nothing and returns false.
   */
  public boolean onDragEnd(MotionEvent event) {
    if (dragListener != null) {
      dragListener.onDragRelease(event);
      return true;
    }
    return false;
  }

  /**
   * Expects three space-separated fields in the order GPU, CPU, FPS. For example, "45 30 60" shows
   * 60 as the FPS and passes 45 and 30 through the percent_format string for GPU and CPU. Null,
   * empty, or any other field count clears all three values. Updates that arrive while animating
   * are dropped, not deferred.
   */
  public void setUsageText(String usage) {
    if (this.animating) {
      return;
    }

    String[] items = null;
    if (!TextUtils.isEmpty(usage)) {
      // split drops trailing empty strings, so a trailing space still yields three items, while a
      // doubled space yields an empty middle field.
      items = usage.split(" ");
    }

    if (items != null && items.length == 3) {
      fpsView.setText(items[2]);
      gpuView.setText(String.format(getContext().getString(ToolboxResources.Strings.percent_format), items[0]));
      cpuView.setText(String.format(getContext().getString(ToolboxResources.Strings.percent_format), items[1]));
    } else {
      fpsView.setText("");
      gpuView.setText("");
      cpuView.setText("");
    }
  }

  /**
   * After attaching, title caching is posted for later and, in the collapsed state, the titles
   * fade in over one second.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    post(this::cacheTitleSizesLater);

    // This animator is created on every attach and is not kept in a field.
    if (this.collapsed) {
      ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
      a.setDuration(1000L);
      a.setInterpolator(interpolator);
      a.addUpdateListener(this::fadeTitles);
      a.start();
    }
  }

  /**
   * Passes configuration changes to the optional listener after the default handling.
   */
  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (this.configChangeListener != null) {
      this.configChangeListener.onConfigurationChanged(newConfig);
    }
  }

  /**
   * Records the down point in view-local coordinates and tracks whether the finger has left the
   * slop. Moves beyond it drive the drag and set moved, and an up after any such move ends the
   * drag. Every event still goes on to super, which produces the click that toggleExpanded
   * swallows when moved is set.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownX = event.getX();
        touchDownY = event.getY();
        onDragStart(event);
        tapping = false;
        moved = false;
        break;
      case MotionEvent.ACTION_UP:
        if (moved) {
          onDragEnd(event);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Both axes must stay under the slop to count as a tap; for example, a move of 5 on X and
        // 9 on Y exceeds 8 on Y and starts dragging.
        tapping = Math.abs(event.getX() - touchDownX) < touchSlop && Math.abs(event.getY() - touchDownY) < touchSlop;
        if (!tapping) {
          onDragMove(event);
          moved = true;
        }
        break;
      default:
        break;
    }

    return super.onTouchEvent(event);
  }

  /**
   * Receives offsets from the touch-down point during a drag, and the final up event when the drag
   * ends.
   */
  public interface DragListener {
    void onDragMove(float deltaX, float deltaY);

    void onDragRelease(MotionEvent event);
  }

  public void setDragListener(DragListener listener) {
    this.dragListener = listener;
  }

  /**
   * Empty hook that runs on every ACTION_DOWN, before the tap and move flags are reset.
   */
  public void onDragStart(MotionEvent event) {
  }

  public interface ConfigChangeListener {
    void onConfigurationChanged(Configuration newConfig);
  }

  public void setOnConfigurationChangeListener(ConfigChangeListener listener) {
    this.configChangeListener = listener;
  }

  public void setOnSizeChangedListener(SizeChangedListener listener) {
    this.sizeChangedListener = listener;
  }

  /**
   * onSizeChanged is called on every animation frame with the current root width.
   */
  public interface SizeChangedListener {
    void onSizeChanged(boolean expanded, int width);

    void onSizeSettled(boolean expanded, int width);
  }

  /**
   * Jumps straight to the layout the expand animation reaches at fraction 1: mini width, padding,
   * item widths and margins. It also hides the titles and clears collapsed, so the next tap
   * collapses. Only the dots animate, fading in over one second after getting their full width at
   * start.
   */
  public void setSimpleStyle() {
    this.collapsed = false;
    this.fpsLayout.setGravity(Gravity.CENTER);
    this.gpuLayout.setGravity(Gravity.CENTER);
    this.cpuLayout.setGravity(Gravity.CENTER);

    this.fpsTitle.setVisibility(View.GONE);
    this.cpuTitle.setVisibility(View.GONE);
    this.gpuTitle.setVisibility(View.GONE);

    this.rootParams.width = this.fullWidth - this.widthDelta;

    this.currentPadding = this.fullPadding - this.horPaddingDelta;
    this.rootLayout.setPadding(this.currentPadding, 0, this.currentPadding, 0);

    this.fpsParams.width = this.fullFpsItemWidth - this.fpsItemWidthDelta;

    this.gpuParams.width = this.cpuParams.width = this.fullItemWidth - this.itemWidthDelta;

    // Matches the expand frame at fraction 1: right margins equal miniItemMargin, and left margins
    // are full minus delta, which is the mini margin.
    this.currentRightMargin = this.miniItemMargin;

    this.currentLeftMargin = this.fullItemMargin - this.itemMarginDelta;

    this.fpsParams.rightMargin = currentRightMargin;

    this.gpuParams.leftMargin = currentLeftMargin;
    this.gpuParams.rightMargin = currentRightMargin;
    this.cpuParams.leftMargin = currentLeftMargin;

    ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
    a.setDuration(1000L);
    a.setInterpolator(interpolator);
    a.addUpdateListener(this::fadeDots);
    a.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        dot1.getLayoutParams().width = dotSize;
        dot2.getLayoutParams().width = dotSize;
        dot1.setVisibility(VISIBLE);
        dot2.setVisibility(VISIBLE);
      }
    });
    a.start();
  }

  public boolean isExpanded() {
    return collapsed;
  }
}
