/*
 * Builds a horizontal row of text tabs inside one TabStrip child, sizes each tab to its measured
 * text width plus padding, and, for up to four tabs, spreads the screen width among them. Until
 * initTabs has run, the color, selection and scroll calls have nothing to act on, because they
 * return early or walk no children while mTabStrip is null. A click on a tab's wrapper layout
 * reports the index stored under TAG_INDEX to the listener set with setTabStateCallback. Selection
 * is kept as a boolean tag on each TextView and shown through bold text and full or half alpha.
 * onPageScrolled hands the pager position and offset to the strip for drawing.
 */
package com.nearme.cards.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.resources.AppResources;
import com.nearme.widget.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeautyTabView extends FrameLayout implements View.OnClickListener, ScrollingTabView {

  private int mLayoutMargin;
  private int mTabTextSize;
  private OnTabSelectListener mTabCallback;
  private int mTabPadding;
  private TabStrip mTabStrip;
  /**
   * Starts at Integer.MIN_VALUE and is overwritten with the configuration orientation on each
   * initTabs call that has titles.
   */
  private int orientation = Integer.MIN_VALUE;
  private boolean isLayoutRtl = false;
  /**
   * setTag(int, Object) needs resource ids as keys, so these tag keys reuse existing ids.
   * TAG_INDEX holds the tab index on each wrapper and TAG_SELECT holds the selection flag on each
   * TextView.
   */
  private final int TAG_INDEX = AppResources.IdRes.action_bar;
  private final int TAG_SELECT = AppResources.IdRes.action_bar_root;
  /**
   * Width tags on each wrapper: the measured text width, the width written into its layout params,
   * and the width recorded when fitLayout is true.
   */
  private final int TAG_TXT_ORG_WIDTH = AppResources.IdRes.action_bar_title;
  private final int TAG_TXT_LAYOUT_WIDTH = AppResources.IdRes.action_bar_subtitle;
  private final int TAG_FINAL_LAYOUT_WIDTH = AppResources.IdRes.action_bar_container;
  /**
   * Every tab gets this color, selected or not; selected and unselected tabs differ only in weight
   * and alpha.
   */
  private int mFocusTextColor;

  public BeautyTabView(Context context) {
    super(context);
    init();
  }

  public BeautyTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BeautyTabView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Mirrors a pager index when isRtl() is true, so with 4 tabs position 1 becomes 2. With isRtl()
   * returning false as shown, the index passes through unchanged.
   */
  private int getRtlPosition(int position) {
    return isRtl() ? (mTabStrip.getChildCount() - 1 - position) : position;
  }

  private boolean isRtl() {
    return false;
  }

  /**
   * Dimensions are read once, at construction, and a font scale above 1.0 picks TF10 instead of
   * TF08. The default color is stored here while mTabStrip is still null, so no tab is touched
   * yet.
   */
  private void init() {
    mLayoutMargin = getResources().getDimensionPixelSize(AppResources.DimenRes.GcM7);
    int tabTextSize = getResources().getConfiguration().fontScale <= 1.0
        ? AppResources.DimenRes.TF08
        : AppResources.DimenRes.TF10;
    mTabTextSize = getResources().getDimensionPixelSize(tabTextSize);
    mTabPadding = getResources().getDimensionPixelSize(AppResources.DimenRes.GcM7);
    setTextDefaultColor();
    // Layout direction can only be queried from API 17; on older releases isLayoutRtl stays false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      isLayoutRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
  }

  /**
   * Creates and attaches the strip only once. Later calls just clear its children, so repeated
   * initTabs calls reuse the same strip and its stored position and offset.
   */
  private void initTabStrip(Context context) {
    if (mTabStrip == null) {
      mTabStrip = new TabStrip(context);
      mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
      mTabStrip.setPadding(mLayoutMargin, 0, mLayoutMargin, 0);
      this.addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT));
    } else {
      mTabStrip.removeAllViews();
    }
  }

  /**
   * Measures with UNSPECIFIED specs, so the result is the natural single-line text width, not
   * limited by any parent. The horizontal padding the tab will get is then added.
   */
  private int measureTextWidth(TextView view, int paddingLeft, int paddingRight) {
    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    return view.getMeasuredWidth() + paddingLeft + paddingRight;
  }

  /**
   * Shares the screen width, minus the strip's side padding, among the tabs, and uses half of it
   * as the threshold for a narrow tab. Example: 1000 px available and tabs of 200, 300 and 250
   * leave 250 px; all three are under 500, so each gets 250 / 3 = 83 more, giving 283, 383 and
   * 333.
   */
  private void prepareItemsWidth(List<FrameLayout> itemList, boolean fitLayout) {
    // Uses the screen width, not this view's own width, so the result assumes the tabs span the
    // whole screen.
    int totalWidth =
        ColorUtils.getScreenWidth(getContext()) - mTabStrip.getPaddingLeft() - mTabStrip
            .getPaddingRight();
    float defaultWidth = totalWidth / 2f;
    int remainWidth = totalWidth;
    int itemTextWidth[] = new int[itemList.size()];
    int itemValidCount = 0; //当前item 尺寸小于defaultWidth数量

    //确定每个tab的宽
    for (int i = 0; i < itemList.size(); i++) {
      FrameLayout item = itemList.get(i);
      // The cast relies on initTabs having stored an Integer under TAG_TXT_ORG_WIDTH on every
      // item.
      itemTextWidth[i] = (int) item.getTag(TAG_TXT_ORG_WIDTH);
      remainWidth -= itemTextWidth[i];
      // With fitLayout, each tab's final width is first set to its text width, so any tab the
      // cases below skip keeps that value.
      if (fitLayout) {
        resetTabWidth(itemList.get(i), itemTextWidth[i], fitLayout);
      }
      if (itemTextWidth[i] < defaultWidth) {
        itemValidCount++;
      }
    }

    switch (itemList.size()) {
      case 1: //只有一个tab时不调整
        break;
      // Example with 1000 available: texts of 700 and 200 leave 100, and 700 is over 500, so the
      // narrower tab gets 1000 - 700 = 300 and the wider keeps 700. Texts of 600 and 600 give a
      // negative remainder, so both become 500.
      case 2: {
        //空间不足或两个都不超过半宽时平分,否则窄的占去宽者之后的剩余宽度
        if (remainWidth < 0 || (itemTextWidth[0] <= defaultWidth && itemTextWidth[1]
            <= defaultWidth)) {
          resetTabWidth(itemList.get(0), (int) defaultWidth, fitLayout);
          resetTabWidth(itemList.get(1), (int) defaultWidth, fitLayout);
        } else {
          if (itemTextWidth[0] > itemTextWidth[1]) {
            resetTabWidth(itemList.get(1), totalWidth - itemTextWidth[0], fitLayout);
          } else {
            resetTabWidth(itemList.get(0), totalWidth - itemTextWidth[1], fitLayout);
          }
        }
        break;
      }
      default: {
        //剩余有空间,将该空间平分给小于半宽的tab
        if (remainWidth > 0) {
          if (itemValidCount > 0) {
            int dividerSpace = remainWidth / itemValidCount;
            for (int i = 0; i < itemList.size(); i++) {
              if (itemTextWidth[i] < defaultWidth) {
                resetTabWidth(itemList.get(i), dividerSpace + itemTextWidth[i], fitLayout);
              }
            }
          } else {
            for (int i = 0; i < itemList.size(); i++) {
              resetTabWidth(itemList.get(i), (int) defaultWidth, fitLayout);
            }
          }
        } else if (remainWidth < 0) { //空间不足 每个tab平均缩减
          int dividerSpace = remainWidth / itemList.size();
          for (int i = 0; i < itemList.size(); i++) {
            resetTabWidth(itemList.get(i), itemTextWidth[i] + dividerSpace, fitLayout);
          }
        }
      }
    }
  }

  /**
   * With fitLayout it only records the width in a tag. Otherwise it writes the width into the
   * wrapper's existing layout params, so the wrapper must already have been added with params, and
   * then records it.
   */
  private void resetTabWidth(FrameLayout view, int width, boolean fitLayout) {
    if (fitLayout) {
      view.setTag(TAG_FINAL_LAYOUT_WIDTH, width);
    } else {
      view.getLayoutParams().width = width;
      view.setTag(TAG_TXT_LAYOUT_WIDTH, width);
    }
  }

  @Override
  public void initTabs(String[] titles, int position, Map<Integer, TextView> tabItemMap) {
    if (titles == null || titles.length <= 0) {
      return;
    }
    orientation = getResources().getConfiguration().orientation;
    initTabStrip(getContext());
    TextView textView;
    List<FrameLayout> itemList = new ArrayList<>();
    for (int i = 0; i < titles.length; i++) {

      if (tabItemMap.get(i) == null) {
        textView = makeItemView(getContext());
      } else {
        textView = tabItemMap.get(i);
      }
      textView.setText(titles[i]);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      // Replaces the centered gravity that makeItemView sets.
      textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

      updateItemTextColor(textView, position == i);

      // Measured after the text and selection styling are applied, so the width reflects them.
      int textWidth = measureTextWidth(textView, mTabPadding, mTabPadding);
      FrameLayout itemLayout = new FrameLayout(getContext());
      itemLayout.setOnClickListener(BeautyTabView.this);
      // This array index is what onClick reports, so it lines up with the position argument.
      itemLayout.setTag(TAG_INDEX, i);
      itemLayout.setTag(TAG_TXT_ORG_WIDTH, textWidth);
      itemLayout.setForegroundGravity(Gravity.CENTER);
      LayoutParams textParam = new LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      textParam.gravity = Gravity.CENTER;
      itemLayout.addView(textView, textParam);
      mTabStrip.addView(itemLayout, new LayoutParams(textWidth, LayoutParams.MATCH_PARENT));
      itemList.add(itemLayout);
    }
    // With five or more tabs, each tab keeps its text width, and the row may be wider than the
    // screen.
    if (itemList.size() > 4) { //item超过4个,不做动态调整item宽
      return;
    }
    prepareItemsWidth(itemList, false);
  }

  @Override
  public TextView makeItemView(Context context) {
    TextView textView = new TextView(context);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
    textView.setGravity(Gravity.CENTER);
    textView.setSingleLine();
    textView.setFocusable(true);
    return textView;
  }

  @Override
  public void onClick(View v) {
    if (mTabCallback != null) {
      Object index = v.getTag(TAG_INDEX);
      if (index instanceof Integer) {
        mTabCallback.onTabSelected(v, (int) index);
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    position = getRtlPosition(position);
    if(mTabStrip == null){
      return;
    }
    int childCount = mTabStrip.getChildCount();
    if (childCount == 0 || position < 0 || position >= childCount) {
      return;
    }
    mTabStrip.updatePosition(position, positionOffset, positionOffsetPixels);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @Override
  public void onRtlPropertiesChanged(int layoutDirection) {
    super.onRtlPropertiesChanged(layoutDirection);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        isLayoutRtl = true;
      } else {
        isLayoutRtl = false;
      }
    }
  }

  @Override
  public void setLayerType(boolean hardwareAccelerated) {
    setLayerType(hardwareAccelerated ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
  }

  @Override
  public void setTabStateCallback(OnTabSelectListener callback) {
    mTabCallback = callback;
  }

  /**
   * Existing tabs are re-colored only when the color really changes and the strip exists. Before
   * initTabs the color is just stored and is applied as the tabs are built.
   */
  public void setTextColor(int focusColor) {
    boolean changed = (focusColor != mFocusTextColor) ? true : false;

    mFocusTextColor = focusColor;

    if (changed && mTabStrip != null) {
      updateTabText();
    }
  }

  public void setTextDefaultColor() {
    setTextColor(getResources().getColor(AppResources.ColorRes.C12));
  }

  /**
   * Re-applies color, weight and alpha to each tab from its stored TAG_SELECT flag, without
   * changing which tab is selected.
   */
  private void updateTabText() {
    if(mTabStrip == null){
      return;
    }
    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
      ViewGroup fLayout = (ViewGroup) mTabStrip.getChildAt(i);
      // Assumes each strip child is a ViewGroup whose first child is the tab text, as initTabs
      // builds it.
      View v = fLayout.getChildAt(0);
      if (v instanceof TextView) {
        TextView tV = (TextView) v;
        updateItemTextColor(tV);
      }
    }
  }

  private void updateItemTextColor(TextView textView) {
    Object tag = textView.getTag(TAG_SELECT);
    textView.setTextColor(mFocusTextColor);
    TextPaint paint = textView.getPaint();
    if (tag != null && tag.equals(true)) {
      ColorUtils.setTextBold(paint, true);
      textView.setAlpha(1f);
    } else {
      ColorUtils.setTextBold(paint, false);
      textView.setAlpha(0.5f);
    }
  }

  @Override
  public void updateTabText(int itemSelectIndex) {
    if(mTabStrip == null){
      return;
    }
    for (int i = 0, k = 0; i < mTabStrip.getChildCount(); i++) {
      ViewGroup fLayout = (ViewGroup) mTabStrip.getChildAt(i);
      View v = fLayout.getChildAt(0);
      if (v instanceof TextView) {
        TextView tV = (TextView) v;
        boolean isSelect = false;
        if (v.getVisibility() == View.VISIBLE) {
          isSelect = k == itemSelectIndex;
          k++;
        }
        updateItemTextColor(tV, isSelect);
      }
    }
  }

  /**
   * Stores the selection tag that updateTabText() reads later and also sets the view's selected
   * state, so selector resources follow the same flag.
   */
  private void updateItemTextColor(TextView textView, boolean selected) {
    TextPaint paint = textView.getPaint();
    textView.setTextColor(mFocusTextColor);
    ColorUtils.setTextBold(paint, selected);
    textView.setTag(TAG_SELECT, selected);
    textView.setAlpha(selected ? 1f : 0.5f);
    textView.setSelected(selected);
  }

  /**
   * Horizontal LinearLayout that holds the tab wrappers, keeps the pager position and fractional
   * offset, and works out the blended bounds of the selected tab.
   */
  private class TabStrip extends LinearLayout {

    private int currentPosition;
    private float positionOffset;
    private View selectedView;
    private int selectedLeft;
    private int selectedRight;

    public TabStrip(Context context) {
      this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
      super(context, attrs);
      setGravity(Gravity.CENTER);
      // A LinearLayout skips onDraw by default, so this flag is what lets onDraw run.
      setWillNotDraw(false);
    }

    /**
     * Scrolls the outer view toward centering the selected tab, but only when the blended bounds
     * apply (positive offset and a next tab) and needsCenterScroll agrees.
     */
    private void scrollToSelected() {
      if (getChildCount() > 0) {
        selectChild(currentPosition);
        if (interpolateSelectedBounds()) {
          if (needsCenterScroll(selectedLeft, selectedRight)) {
            // The difference between the tab's center and the view's visible center; scrolling by
            // it puts the tab's center in the middle of the view.
            int scrollX = selectedLeft - getCenterScrollOffset(selectedRight - selectedLeft);
            BeautyTabView.this.scrollBy(scrollX, 0);
          }
        }
      }
    }

    /**
     * Only stores the values and asks for a redraw; positionOffsetPixels is not used.
     */
    void updatePosition(int position, float positionOffset, int positionOffsetPixels) {
      currentPosition = position;
      this.positionOffset = positionOffset;
      invalidate();
    }

    /**
     * Moves the selected bounds toward the next tab by positionOffset. Example: current 100..300
     * and next 300..500 at offset 0.25 give 150..350. It must run after selectChild, which resets
     * selectedLeft and selectedRight to the current tab.
     */
    private boolean interpolateSelectedBounds() {
      boolean isIndexValid =
          isRtl() ? currentPosition > 0 : currentPosition < getChildCount() - 1;
      if (positionOffset > 0.0f && isIndexValid) {
        View nextView = getChildAt(currentPosition + (isRtl() ? -1 : 1));
        int left = nextView.getLeft();
        int right = nextView.getRight();
        selectedLeft = (int) (positionOffset * left + (1.0f - positionOffset) * selectedLeft);
        selectedRight = (int) (positionOffset * right + (1.0f - positionOffset) * selectedRight);
        return true;
      }
      return false;
    }

    private void selectChild(int position) {
      selectedView = getChildAt(position);
      selectedLeft = selectedView.getLeft();
      selectedRight = selectedView.getRight();
    }

    private int getCenterScrollOffset(int selectedWidth) {
      return BeautyTabView.this.getScrollX() + BeautyTabView.this.getWidth() / 2 - selectedWidth / 2;
    }

    /**
     * Returns false when the strip is exactly as wide as the visible area. Otherwise it scrolls
     * when at the start with the tab's center past the middle, anywhere between the two ends, or
     * at the end with the tab's center before the middle.
     */
    private boolean needsCenterScroll(int selectedLeft, int selectedRight) {
      int selectedWidth = selectedRight - selectedLeft;
      int scrollOffset = BeautyTabView.this.getScrollX();
      int visibleWidth = BeautyTabView.this.getWidth() - BeautyTabView.this.getPaddingLeft()
          - BeautyTabView.this.getPaddingRight();
      int scrollMax = getWidth() - visibleWidth;
      if (scrollMax == 0) {
        return false;
      } else if ((selectedLeft + (selectedWidth / 2) > (scrollOffset + (visibleWidth / 2)))
          && (scrollOffset == 0)) {
        return true;
      } else if (scrollOffset > 0 && scrollOffset < scrollMax) {
        return true;
      } else {
        return ((selectedRight - (selectedWidth / 2) < (scrollOffset + (visibleWidth / 2)))
            && (scrollOffset == scrollMax));
      }
    }

    @Override
    protected void onDraw(Canvas canvas) {
      // Finds the selected tab's left edge, moved toward the next tab by positionOffset, and
      // translates the canvas to it inside a save/restore pair.
      int childCount = getChildCount();
      if (childCount > 0 && currentPosition < childCount) {
        canvas.save();
        // currentPosition can be stale after initTabs with fewer tabs; drawing waits until
        // onPageScrolled updates it.
        selectChild(currentPosition);
        View selectView = getChildAt(currentPosition);
        int selectLeft = selectView.getLeft();
        int selectRight = selectView.getRight();

        // Only the following tab is used here, without the RTL handling in
        // interpolateSelectedBounds.
        boolean nextChild = currentPosition < childCount - 1;
        if (positionOffset > 0.0F && nextChild) {
          View nextView = getChildAt(currentPosition + 1);
          selectLeft = (int) (positionOffset * nextView.getLeft()
              + (1.0f - positionOffset) * selectLeft);
          selectRight = (int) (positionOffset * nextView.getRight()
              + (1.0F - positionOffset) * selectRight);
        }
        canvas.translate(selectLeft, 0);
        canvas.restore();
      }
    }
  }
}
