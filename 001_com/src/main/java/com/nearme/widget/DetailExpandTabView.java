package com.nearme.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.nearme.common.util.ListUtils;
import com.nearme.widget.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import resources.R;

/**
 * This view aims to display tabs with transition animation
 */
public class DetailExpandTabView extends RelativeLayout
        implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {

  /**
   * The indicator shrinks to this share of the starting tab's measured width at mid-swipe. For
   * example, a 200 px tab narrows to 60 px when the offset reaches 0.5.
   */
  private static final float MIN_WIDTH_RATIO = 0.3f;

  /**
   * This is the divisor that turns the padding-scaled scroll distance into indicator pixels.
   * Anything below it carries over in scrollRemainder to the next call.
   */
  private static final int SCROLL_PAGE_WIDTH = 200;

  /**
   * the index tag key
   */
  private final int indexTagKey;

  /**
   * the selected state tag key
   */
  private final int selectedTagKey;

  /**
   * the visibility tag key
   */
  private final int visibleTagKey;

  /**
   * tab's width tag key
   */
  private final int widthTagKey;
  /**
   * tab's current animation width tag key
   */
  private final int currentWidthTagKey;
  /**
   * tab's target animating width tag key
   */
  private final int targetWidthTagKey;

  /**
   * Outer container of tab views
   */
  private LinearLayout tabContainer;
  /**
   * DetailExpandTabView can show multiple tabs, In non-realtime cases, hide some tabs sometimes
   */
  private List<TextView> visibleTabs = new ArrayList<>();
  /**
   * Currently pre-hidden tabs
   */
  private List<TextView> hiddenTabs = new ArrayList<>();

  /**
   * the padding view start x of left
   */
  private final int horizontalPadding;
  /**
   * The text size of tab
   */
  private final int textSizePx;
  /**
   * The text horizontal padding of tab
   */
  private final int textPadding;

  /**
   * Focus line view height
   */
  private final int focusLineHeight;

  private IndicatorView indicatorView;

  /**
   * The color of focus line
   */
  private int focusLineColor;
  /**
   * The color of grey line
   */
  private int greyLineColor;
  /**
   * The color of text in normal state
   */
  private int normalTextColor;
  /**
   * The color of text in selected state
   */
  private int selectedTextColor;

  /**
   * Track the expand state of tabView
   */
  private boolean expanded;

  private TabStateCallback tabStateCallback;
  /**
   * Integer.MIN_VALUE means setTabs has not run yet, so onConfigurationChanged ignores rotations
   * until then.
   */
  private int lastOrientation = Integer.MIN_VALUE;
  /**
   * Whether the current display is an RTL language
   */
  private boolean isRtl = false;
  /**
   * This is never read here. scrollIndicator only resets it to 0 when the first page is reached.
   */
  private int scrollOffset;
  /**
   * When the scroll offset is less than {@link #SCROLL_PAGE_WIDTH}, then record it here, next
   * scroll stack.
   */
  private int scrollRemainder;

  public DetailExpandTabView(Context context) {
    super(context);

    isRtl = false;

    // Framework-provided ids are used only as distinct keys for View.setTag(int, Object). The
    // views they normally name play no part here.
    indexTagKey = R.id.action_bar;
    selectedTagKey = R.id.action_bar_root;
    visibleTagKey = R.id.actionbar_content;
    widthTagKey = R.id.action_bar_title;
    currentWidthTagKey = R.id.action_bar_subtitle;
    targetWidthTagKey = R.id.action_bar_container;

    visibleTabs = new ArrayList<>();
    hiddenTabs = new ArrayList<>();

    horizontalPadding = getResources().getDimensionPixelSize(R.dimen.expand_tab_view_padding);
    textSizePx = getResources().getDimensionPixelSize(R.dimen.GcTF09);
    textPadding = getResources().getDimensionPixelSize(R.dimen.expand_tab_text_padding);
    focusLineHeight =
        getResources().getDimensionPixelSize(R.dimen.expand_tab_focus_line_height);
    setLineDefaultColor();
    setTextDefaultColor();

    // getLayoutDirection exists only from API 17. Below that the view stays left-to-right.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
  }

  /**
   * This creates the indicator once and pins it to the bottom edge at focusLineHeight tall. Later
   * calls only reposition it on the selected tab with zero offset.
   */
  private void ensureIndicator(Context context, int indexSelected) {
    if (indicatorView == null) {
      indicatorView = new IndicatorView(context);
      indicatorView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
      indicatorView.resetIndicator();
      RelativeLayout.LayoutParams lp =
          new RelativeLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, focusLineHeight);
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      addView(indicatorView, lp);
    }
    updateIndicator(indexSelected, 0);
  }

  /**
   * Set the width of the tabs that should be displayed
   *
   * @param parent The parent of tabs
   * @param ratio Width scale to the target width
   */
  private void animateTabWidths(final View parent, float ratio) {
    // Each TextView child must already carry Integer current and target width tags, or the
    // unboxing below fails. setTabs and setTabWidth provide them.
    if (parent instanceof ViewGroup) {
      ViewGroup container = (ViewGroup) parent;
      boolean changed = false;
      for (int i = 0; i < container.getChildCount(); i++) {
        final View child = container.getChildAt(i);
        if (child instanceof TextView) {
          int fromWidth = (Integer) child.getTag(currentWidthTagKey);
          int toWidth = (Integer) child.getTag(targetWidthTagKey);

          Object visibility = child.getTag(visibleTagKey);
          /*
            only operation visibility of the pre-hidden tab in this method instead of some other place.
          */
          if (visibility != null && visibility.equals(Boolean.TRUE)) {
            if (child.getVisibility() != View.VISIBLE) {
              child.setVisibility(View.VISIBLE);
            }
            //The view itself has an alpha animation effect to make it appear smoothly
            child.setAlpha(ratio);
          }

          if (fromWidth != toWidth) {
            // This is linear interpolation from the last settled width toward the target. For
            // example, from 100 to 180 at ratio 0.25 it gives 120. Ratio 1 lands exactly on the
            // target.
            int newWidth = (int) (fromWidth + (toWidth - fromWidth) * ratio);
            // The width is changed in place on the layout params, so nothing shows until the
            // parent lays out again.
            child.getLayoutParams().width = newWidth;
            changed = true;
          }
        }
      }
      if (changed) {
        //Ensure it can refresh the layout with expected position
        parent.requestLayout();
      }
    }
  }

  private void ensureTabContainer(Context context) {
    if (tabContainer == null) {
      tabContainer = new LinearLayout(context);
      tabContainer.setOrientation(LinearLayout.HORIZONTAL);
      tabContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
      addView(
          tabContainer,
          new RelativeLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    } else {
      // Reusing the container keeps the indicator added after it, so the indicator stays drawn on
      // top.
      tabContainer.removeAllViews();
    }
  }

  private TextView createTabView(Context context) {
    FontAdapterTextView textView = new FontAdapterTextView(context);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    textView.setGravity(Gravity.CENTER);
    textView.setSingleLine();
    textView.setFocusable(true);
    textView.setMediumType();

    // Bottom padding the height of the focus line keeps the centred text clear of the indicator
    // drawn over the container's bottom.
    textView.setPadding(0, 0, 0, focusLineHeight);
    return textView;
  }

  private int measureTabWidth(TextView textView, int leftPadding, int rightPadding) {
    // Measuring UNSPECIFIED gives the text's natural single-line width, unaffected by the current
    // layout width.
    textView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    int realWidth = textView.getMeasuredWidth() + leftPadding + rightPadding;
    return realWidth;
  }

  /**
   * This distributes the screen width minus the container's padding among the given tabs. With
   * animation on, only target tags are written; otherwise widths apply at once. Empty lists and
   * single tabs leave the natural widths.
   */
  private void layoutTabWidths(List<TextView> views, boolean animation) {
    int totalWidth = DisplayUtil.getScreenWidth(getContext())
        - tabContainer.getPaddingLeft() - tabContainer.getPaddingRight();
    int needWidth = totalWidth;
    final float lineWidth = totalWidth / 2f;
    int littleCount = 0;
    int[] widthList = new int[views.size()];
    for (int i = 0; i < views.size(); i++) {
      widthList[i] = (Integer) views.get(i).getTag(widthTagKey);
      needWidth -= widthList[i];

      if (animation) {
        // This first resets every target to the natural width, so tabs the cases below skip
        // animate back to their measured size.
        setTabWidth(views.get(i), widthList[i], animation);
      }

      // A tab is "little" when narrower than half the usable width.
      if (widthList[i] < lineWidth) {
        littleCount++;
      }
    }

    switch (views.size()) {
      case 2:
        // If both fit and at least one exceeds half the line, the wider keeps its width and the
        // other fills the rest. For example, with 600 px, widths 400 and 100 become 400 and 200.
        // Otherwise both get 300.
        if (needWidth >= 0 && !(widthList[0] <= lineWidth && widthList[1] <= lineWidth)) {
          if (widthList[0] > widthList[1]) {
            //The wider tab keeps its width, the other one takes the rest
            setTabWidth(views.get(1), totalWidth - widthList[0], animation);
          } else {
            setTabWidth(views.get(0), totalWidth - widthList[1], animation);
          }
        } else {
          //Both tabs contain 0.5 of the line's width tab width
          setTabWidth(views.get(0), (int) lineWidth, animation);
          setTabWidth(views.get(1), (int) lineWidth, animation);
        }
        break;
      case 1:
        break;
      default:
        // For three or more tabs, spare width is split evenly among the little tabs only. If none
        // is little, every tab is set to half the line, which can exceed the total.
        if (needWidth > 0) {
          if (littleCount > 0) {
            // Integer division drops the remainder. For example, 100 spare px across 3 little tabs
            // adds 33 each and leaves 1 px unused.
            int perVal = needWidth / littleCount;
            for (int i = 0; i < views.size(); i++) {
              if (widthList[i] < lineWidth) {
                setTabWidth(views.get(i), widthList[i] + perVal, animation);
              }
            }
          } else {
            for (int i = 0; i < views.size(); i++) {
              setTabWidth(views.get(i), (int) lineWidth, animation);
            }
          }
        } else if (needWidth < 0) {
          // needWidth is negative here, so every tab shrinks by the same share. For example, 90 px
          // overflow across 3 tabs removes 30 from each. A tab narrower than its share would get a
          // negative width.
          int perVal = needWidth / views.size();
          for (int i = 0; i < views.size(); i++) {
            setTabWidth(views.get(i), widthList[i] + perVal, animation);
          }
        }
        break;
    }
  }

  /**
   * Set the width of a tab
   *
   * @param textView The view of tab
   * @param width The target width of tab
   * @param animation Whether to use animation
   */
  private void setTabWidth(TextView textView, int width, boolean animation) {
    // When animating, only the target is stored. animateTabWidths later moves the real width from
    // the current tag toward it.
    if (animation) {
      textView.setTag(targetWidthTagKey, width);
    } else {
      textView.getLayoutParams().width = width;
      // The current tag is kept equal to the applied width, so the next animation starts from
      // here.
      textView.setTag(currentWidthTagKey, width);
    }
  }

  /**
   * Update the font color of tab view
   *
   * @param textView the tab view
   */
  private void updateTextColor(TextView textView) {
    Object tag = textView.getTag(selectedTagKey);
    if (tag != null && tag.equals(Boolean.TRUE)) {
      textView.setTextColor(selectedTextColor);
    } else {
      textView.setTextColor(normalTextColor);
    }
  }

  /**
   * Set the selected state of the corresponding view(And make font color match the state)
   *
   * @param textView the tab
   * @param selected whether the tab should be selected
   */
  private void setTabSelected(TextView textView, boolean selected) {
    if (selected) {
      textView.setTag(selectedTagKey, true);
      textView.setTextColor(selectedTextColor);
    } else {
      textView.setTag(selectedTagKey, false);
      textView.setTextColor(normalTextColor);
    }
  }

  private void refreshTextColors() {
    if (tabContainer == null) {
      return;
    }

    int childCount = tabContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = tabContainer.getChildAt(i);
      if (child instanceof TextView) {
        TextView textView = (TextView) child;
        updateTextColor(textView);
      }
    }
  }

  /**
   * Apply the animation of tabs transitions
   *
   * @param duration Animate time
   * @param showIndexList The index of tabs should be shown
   */
  public void showTabs(int duration, List<Integer> showIndexList) {
    // This does nothing before setTabs has built tabs, or when no index is requested.
    if (tabContainer == null || tabContainer.getChildCount() < 1 || ListUtils
        .isNullOrEmpty(showIndexList)) {
      return;
    }

    Iterator<TextView> it = hiddenTabs.iterator();
    while (it.hasNext()) {
      TextView textView = it.next();
      // The index tag is the tab's position in the original title array, not among visible tabs.
      if (showIndexList.contains((int) textView.getTag(indexTagKey))) {
        /*
          Don't set the visibility of view, Otherwise ani effect will wrong because of layout change.
          So set a flag to indicate this view will show later.
        */
        textView.setTag(visibleTagKey, true);
        visibleTabs.add(textView);
        it.remove();
      } else {
        /*
          Tab that can't display should set animTargetWidth as 0, otherwise, when applying anim by
          {@link animateTabWidths} the tabs has pre-show, will set a value to it width.
        */
        setTabWidth(textView, 0, true);
      }
    }

    // Newly shown tabs now sit in visibleTabs, so the layout accounts for them before the
    // animation starts.
    layoutTabWidths(visibleTabs, true);
    expanded = true;

    // The animator runs integer steps 0 to 100. onAnimationUpdate divides them by 100 into the 0
    // to 1 ratio.
    ValueAnimator valueAnim = ValueAnimator.ofInt(0, 100);
    valueAnim.setDuration(duration);
    // This is a cubic-bezier ease with control points (0.133, 0) and (0.3, 1).
    valueAnim.setInterpolator(PathInterpolatorCompat.create(0.133f, 0.0f, 0.3f, 1.0f));
    valueAnim.addUpdateListener(this);
    valueAnim.start();
  }

  public void setTabs(String[] titleArray, int position, List<Integer> invisibleIndexList) {
    if (titleArray == null || titleArray.length <= 0) {
      return;
    }

    // Recording the orientation here enables the rotation handling in onConfigurationChanged.
    lastOrientation = getResources().getConfiguration().orientation;
    expanded = false; //Init state

    Context context = getContext();
    ensureTabContainer(context);
    visibleTabs.clear();
    hiddenTabs.clear();

    boolean showAll = ListUtils.isNullOrEmpty(invisibleIndexList);

    for (int i = 0; i < titleArray.length; i++) {
      TextView textView = createTabView(context);
      textView.setText(titleArray[i]);
      textView.setOnClickListener(this);
      setTabSelected(textView, position == i);

      // The natural width, including textPadding on both sides, is kept in the width tag. Later
      // layouts and indicator sizing start from it.
      int realWidth = measureTabWidth(textView, this.textPadding, this.textPadding);
      textView.setTag(indexTagKey, i);
      textView.setTag(widthTagKey, realWidth);
      textView.setTag(currentWidthTagKey, realWidth);
      // These params are converted by LinearLayout when the view is added. Only width and height
      // matter.
      tabContainer.addView(textView, new RelativeLayout.LayoutParams(realWidth,
          LayoutParams.MATCH_PARENT));

      if (showAll || !invisibleIndexList.contains(i)) {
        visibleTabs.add(textView);
        continue;
      }

      textView.setVisibility(GONE);
      hiddenTabs.add(textView);
    }

    // The indicator needs the tabs added and laid out first, because it measures them to place
    // itself.
    layoutTabWidths(visibleTabs, false);
    ensureIndicator(context, position);

    for (TextView textView : hiddenTabs) {
      /*
         Here you need to explicitly set the related properties, otherwise the layout will be
         different.
       */
      setTabWidth(textView, 0, false);
      // Both the current tag and the real width must be 0, so an animation starting from here
      // grows these tabs from nothing.
      textView.getLayoutParams().width = 0;
      textView.requestLayout();
    }
  }

  /**
   * startIndex counts visible tabs only. positionOffset in 0 to 1 slides the indicator toward the
   * next visible tab.
   */
  public void updateIndicator(int startIndex, float positionOffset) {
    if (indicatorView == null || tabContainer == null) {
      return;
    }

    int widthStartX = 0;
    TextView startView = null;
    TextView endView = null;

    int viewCount = tabContainer.getChildCount();
    int visibleIndex = 0;
    for (int i = 0; i < viewCount; i++) {
      if (startView != null && endView != null) {
        break;
      }

      View child = tabContainer.getChildAt(i);
      if (!(child instanceof TextView)) {
        continue;
      }

      if (child.getVisibility() != View.VISIBLE) {
        continue;
      }

      // Widths of visible tabs before startIndex add up to the indicator's left edge. The two
      // following visible tabs become start and end.
      if (visibleIndex++ < startIndex) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        widthStartX += params.width;
      } else if (visibleIndex - 1 == startIndex) {
        startView = (TextView) child;
      } else if (visibleIndex - 1 == startIndex + 1) {
        endView = (TextView) child;
      }
    }

    if (startView != null) {
      int realWidth = startView.getLayoutParams().width;
      // realX holds the indicator width. It starts as the start tab's natural width, not its
      // laid-out width.
      int realX = (Integer) startView.getTag(widthTagKey);
      int widthStartXOffset = 0;
      if (endView != null) {
        int endWidth = (Integer) endView.getTag(widthTagKey);
        int minWidth = (int) (realX * MIN_WIDTH_RATIO);

        if (positionOffset > 0.5) {
          widthStartXOffset = (endView.getLayoutParams().width - endWidth) / 2;
          // In the second half the width grows from minWidth to the end tab's natural width. For
          // example, at offset 0.75 with minWidth 60 and end width 160, it becomes 110.
          realX = minWidth + (int) ((endWidth - minWidth) * (positionOffset - 0.5) * 2);
        } else {
          // In the first half the width shrinks from the natural width to minWidth. For example,
          // 200 at offset 0.25 becomes 130.
          realX = realX - (int) ((realX - minWidth) * positionOffset * 2);
        }
      }

      // This centres the indicator within the start tab's laid-out slot.
      int paddingOffset = (realWidth - realX) / 2;
      if (endView != null) {
        int deltaWidth = 0;
        if (positionOffset > 0.5) {
          deltaWidth = widthStartXOffset - paddingOffset;
        }

        // In the first half deltaWidth is 0, so the term adds nothing. In the second half the
        // centring moves toward the end tab's slot centre.
        paddingOffset += (int) (deltaWidth * (positionOffset - 0.5) * 2);
      }
      // The base position moves across the start tab's full slot width as the offset goes from 0
      // to 1.
      widthStartX = widthStartX + paddingOffset + (int) (realWidth * positionOffset);

      indicatorView.setIndicatorBounds(startIndex, positionOffset, widthStartX, realX);
    }
  }

  public void setIndicatorRaised(boolean raised) {
    // This must be called only after setTabs has created the indicator.
    indicatorView.setRaised(raised);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    Object value = animation.getAnimatedValue();
    if (value instanceof Integer) {
      int valueInt = (Integer) value;
      float ratio = valueInt / 100f;
      animateTabWidths(tabContainer, ratio);
      if (tabStateCallback != null) {
        tabStateCallback.onTabProgress(ratio);
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (tabStateCallback != null) {
      Object indexTag = v.getTag(indexTagKey);
      if (indexTag instanceof Integer) {
        // Clicks report the index in the original title array, including hidden tabs in the count.
        tabStateCallback.onTabSelected(v, (int) indexTag);
      }
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (tabContainer == null || tabContainer.getChildCount() <= 0) {
      return;
    }

    // Rotations before setTabs, or with no config, are ignored.
    if (lastOrientation == Integer.MIN_VALUE
        || newConfig == null) {
      return;
    }

    if (newConfig.orientation == lastOrientation) {
      return;
    }

    lastOrientation = newConfig.orientation;

    if (expanded) {
      layoutTabWidths(visibleTabs, true);
      for (TextView textView : visibleTabs) {
        Object tag = textView.getTag(targetWidthTagKey);
        if (tag != null) {
          // Expanded tabs jump straight to their targets, because no animation runs on rotation.
          textView.getLayoutParams().width = (Integer) tag;
        }
      }
    } else {
      layoutTabWidths(visibleTabs, false);
    }
    /*
      Only the visible tabs are re-laid out, hiddenTabs keep their width.
    */
    if (indicatorView != null) {
      // The last swipe state is replayed, so the indicator follows the new widths.
      updateIndicator(indicatorView.position, indicatorView.positionOffset);
    }
    requestLayout();
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public void onRtlPropertiesChanged(int layoutDirection) {
    super.onRtlPropertiesChanged(layoutDirection);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (layoutDirection == LAYOUT_DIRECTION_RTL) {
        isRtl = true;
      } else {
        isRtl = false;
      }
    }
  }

  public void scrollIndicator(int newPosition, int oldPosition) {
    // A positive dValue moves forward. Each pixel is scaled by the indicator's left padding before
    // division by SCROLL_PAGE_WIDTH.
    int dValue = newPosition - oldPosition;
    if (indicatorView == null || tabContainer == null || dValue == 0) {
      return;
    }

    int startPadding = indicatorView.getPaddingLeft();
    /*
     The scrolled distance is scaled by startPadding and divided by SCROLL_PAGE_WIDTH to get the
     actual offset of the indicator.
     */
    if (dValue > 0) {
      // For example, with padding 40 and dValue 3, the new offset is 120. That gives 0 px of
      // movement, and all 120 is carried over. A later call bringing it to 240 moves 1 px and
      // keeps 40.
      int newScrollOffset = scrollRemainder + startPadding * dValue;
      int realScrollOffset = newScrollOffset / SCROLL_PAGE_WIDTH;
      if (realScrollOffset > 0) {
        //Because realScrollOffset has been consumed, save the remained.
        scrollRemainder = newScrollOffset % SCROLL_PAGE_WIDTH;
      } else {
        scrollRemainder = newScrollOffset;
        realScrollOffset = 0;
      }

      indicatorView.offsetIndicator(realScrollOffset, realScrollOffset, 0);
    } else {
      if (oldPosition == 0) {
        //The first page has been reached, no need to continue to slide
        scrollRemainder = 0;
        scrollOffset = 0;
        indicatorView.invalidate();
        return;
      }

      // Once the old position is a full page or more away, backward scrolls are ignored.
      if (Math.abs(oldPosition) >= SCROLL_PAGE_WIDTH) {
        return;
      }

      //When the new position is beyond one page, scroll by the old position's distance instead
      int speedUpDValue = 0;
      if (Math.abs(newPosition) > SCROLL_PAGE_WIDTH) {
        speedUpDValue = Math.abs(oldPosition) - SCROLL_PAGE_WIDTH;
      } else {
        speedUpDValue = dValue;
      }
      int newScrollOffset = scrollRemainder + startPadding * speedUpDValue;
      int realScrollOffset = newScrollOffset / SCROLL_PAGE_WIDTH;
      // Java division truncates toward zero, so the negative offset moves only once it reaches
      // -200 or beyond. The remainder keeps its negative sign.
      if (realScrollOffset < 0) {
        //realScrollOffset has been consumed, save the remained
        scrollRemainder = newScrollOffset % SCROLL_PAGE_WIDTH;
      } else {
        scrollRemainder = newScrollOffset;
        realScrollOffset = 0;
      }

      indicatorView.offsetIndicator(realScrollOffset, realScrollOffset, 0);
    }
  }

  public void setLineColor(int focusLineColor, int greyLineColor) {
    // Redrawing happens only when either colour actually changes.
    boolean changed = (focusLineColor != this.focusLineColor
        || greyLineColor != this.greyLineColor);
    this.focusLineColor = focusLineColor;
    this.greyLineColor = greyLineColor;

    if (changed && indicatorView != null) {
      indicatorView.refreshColors();
    }
  }

  public void setLineDefaultColor() {
    setLineColor(getResources().getColor(R.color.cdo_colorScrollingTabViewFocusLineColor),
        getResources().getColor(R.color.expand_tab_view_grey_line));
  }

  public void setTabStateCallback(TabStateCallback callback) {
    tabStateCallback = callback;
  }

  public void setTextColor(int selectColor, int normalColor) {
    boolean changed = (selectColor != selectedTextColor || normalColor != normalTextColor);

    selectedTextColor = selectColor;
    normalTextColor = normalColor;
    if (changed && tabContainer != null) {
      refreshTextColors();
    }
  }

  public void setTextDefaultColor() {
    setTextColor(getResources().getColor(R.color.cdo_colorScrollingTabViewFocusLineColor),
        getResources().getColor(R.color.expand_tab_view_normal_text));
  }

  public void selectTab(int index) {
    if (tabContainer == null) {
      return;
    }

    int visibleIndex = 0;
    int childCount = tabContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      boolean selected = false;
      View child = tabContainer.getChildAt(i);
      if (!(child instanceof TextView)) {
        continue;
      }

      if (child.getVisibility() == View.VISIBLE) {
        // index counts visible tabs only. Hidden tabs are always marked unselected.
        if (visibleIndex++ == index) {
          selected = true;
        }
      }
      setTabSelected((TextView) child, selected);
    }
  }

  public interface TabStateCallback {
    /**
     * Callback when animation is in progress, from 0 to 1, 1 corresponds to the end of the
     * animation
     *
     * @param animProgress progress percentage of this animation, range from 0-1.
     */
    void onTabProgress(float animProgress);

    /**
     * Callback when a tab selected, which is a natural click
     *
     * @param view the tab that is selected
     * @param tabIndex index of the tab
     */
    void onTabSelected(View view, int tabIndex);
  }

  class IndicatorView extends View {

    int indicatorWidth; //The content width of the indicator
    int indicatorLeft; //The left of the indicator decided by two tabs

    float positionOffset; //position offset

    int position; //The tab start scroll by

    int startX;
    int endInset;
    int raiseOffset; //The Y axis offset of the indicator when raised
    final Paint focusPaint;
    final Paint greyPaint;

    public IndicatorView(Context context) {
      super(context);

      this.focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.focusPaint.setColor(greyLineColor);
      this.greyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.greyPaint.setColor(focusLineColor);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setForceDarkAllowed(false);
      }
    }

    public void offsetIndicator(int x, int paddingX, int paddingXRight) {
    }

    public void setIndicatorBounds(
        int position, float positionOffset, int indicatorLeft, int indicatorWidth) {
      this.position = position;
      this.positionOffset = positionOffset;
      this.indicatorLeft = indicatorLeft;
      this.indicatorWidth = indicatorWidth;
      invalidate();
    }

    public void setRaised(boolean raised) {
      if (raised) {
        // Raising thickens the thin line to 2 px measured from the bottom. When not raised, the
        // thin rects have zero height.
        this.raiseOffset = 2;
      } else {
        this.raiseOffset = 0;
      }
      invalidate();
    }

    public void resetIndicator() {
      this.startX = horizontalPadding;
      this.endInset = horizontalPadding;
      this.raiseOffset = 0;
    }

    public void refreshColors() {
      this.focusPaint.setColor(greyLineColor);
      this.greyPaint.setColor(focusLineColor);
      invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      int viewWidth = getWidth();
      int viewHeight = getHeight();

      // Drawing is skipped before the view has a size.
      if (viewWidth <= 0 || viewHeight <= 0) {
        return;
      }

      int startPadding = getPaddingLeft();
      int endPadding = getPaddingRight();

      canvas.save();
      // When the indicator's left lies past the content width, only the thin line across the whole
      // width is drawn.
      if (indicatorLeft >= (viewWidth - startPadding - endPadding)) {
        /*
        The left position of the indicator is beyond the content area, so only the grey line
        is drawn.
        */
        canvas.drawRect(startX, viewHeight - raiseOffset,
            viewWidth - endInset, viewHeight, focusPaint);
      } else {
        //The starting position of the indicator is calculated by the two tabs
        int indicatorLeftOffset = indicatorLeft + startPadding;
        int indicatorRightOffset = indicatorLeftOffset + indicatorWidth;
        final int indicatorContainerRight = viewWidth - endPadding;

        if (isRtl) {
          /*
          For RTL language, just mirror draw the indicator outlines from right to left
          with negative scale
          */
          canvas.scale(-1, 1);
          canvas.translate(-getWidth(), 0);
        }

        //The left side of the indicator is actually used for grey color display
        canvas.drawRect(startX, viewHeight - raiseOffset,
            indicatorLeftOffset, viewHeight, focusPaint);

        // When the indicator would pass the content's right edge, it is clipped there and the thin
        // line continues after it.
        if (indicatorRightOffset > indicatorContainerRight) {
          /*
          The width of the indicator is beyond the width of the entire window. So
          some of it should be displayed in colors as the indicator and the rest in grey.
          * */
          canvas.drawRect(indicatorLeftOffset, 0,
              indicatorContainerRight, viewHeight, greyPaint);
          canvas.drawRect(indicatorContainerRight, viewHeight - raiseOffset,
              viewWidth - endInset, viewHeight, focusPaint);

        } else {
          //The whole indicator should be displayed in colors
          canvas.drawRect(indicatorLeftOffset, 0,
              indicatorRightOffset, viewHeight, greyPaint);
          canvas.drawRect(indicatorRightOffset, viewHeight - raiseOffset,
              viewWidth - endInset, viewHeight, focusPaint);
        }
      }
      canvas.restore();
    }
  }
}
