/*
 * A horizontally scrolling row of text tabs. initTabs builds one FrameLayout per title, each
 * wrapping a TextView, inside a private LinearLayout strip, and for four or fewer tabs
 * redistributes the measured widths to fill the screen. Selection state lives in view tags: a
 * selected TextView is bold at full alpha, and each frame's index tag is passed to the
 * OnTabSelectListener on click. Pager progress arrives through onPageScrolled, which stores
 * position and offset in the strip; the strip then interpolates the selected bounds towards the
 * next tab and scrolls this view. initTabs must run first, since the strip only exists after it.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.resources.AppResources;
import com.nearme.widget.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeautyScrollingTabView extends HorizontalScrollView implements
		View.OnClickListener, ScrollingTabView {
	/**
	 * Receives the clicked frame and its index; while null, clicks are ignored.
	 */
	private OnTabSelectListener mTabCallback;
	/**
	 * Created by initTabStrip on the first initTabs call; the other methods return early or only
	 * store values while it is null.
	 */
	private TabStrip mTabStrip;

	/**
	 * Holds the configuration orientation from the last initTabs call, and Integer.MIN_VALUE
	 * before that.
	 */
	private int orientation = Integer.MIN_VALUE;

	private String mCurrentTitle;

	/**
	 * These resource ids serve as view tag keys: the index on each frame, the selection flag on
	 * each TextView, the measured text width, and the widths chosen by prepareItemsWidth.
	 */
	private final int TAG_INDEX = AppResources.IdRes.action_bar;
    private final int TAG_SELECT = AppResources.IdRes.action_bar_root;
    private final int TAG_TXT_ORG_WIDTH = AppResources.IdRes.action_bar_title;
    private final int TAG_TXT_LAYOUT_WIDTH = AppResources.IdRes.action_bar_subtitle;
    private final int TAG_FINAL_LAYOUT_WIDTH = AppResources.IdRes.action_bar_container;
	private int mFocusTextColor;
	private int mTabTextSize;
	private int mTabPadding;
	private int mLayoutMargin;
	/**
	 * Set from the layout direction in init and onRtlPropertiesChanged; TabStrip.onLayout reads it
	 * to reverse the child order.
	 */
	private boolean isLayoutRtl = false;

    public BeautyScrollingTabView(Context context) {
        super(context);
        init();
    }

    public BeautyScrollingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BeautyScrollingTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

	/**
	 * This returns false, so getRtlPosition and computeTargetBounds use left-to-right indexing
	 * whatever isLayoutRtl holds.
	 */
	private boolean isRtl() {
		return false;
	}

	private int getRtlPosition(int position) {
		if (isRtl()) {
			return mTabStrip.getChildCount() - 1 - position;
		}
		return position;
	}

	private void init() {
		mLayoutMargin = 0;
		float fontScale = getResources().getConfiguration().fontScale;
		// Font scales up to 1.0 use TF08 and larger scales use TF10.
		int textSizeDimenRes = (fontScale <= 1.0) ? AppResources.DimenRes.TF08: AppResources.DimenRes.TF10;
		mTabTextSize = getResources().getDimensionPixelSize(
				textSizeDimenRes);
		mTabPadding = getResources().getDimensionPixelSize(AppResources.DimenRes.GcM6);
        // This runs before the strip exists, so it only stores the color.
        setTextDefaultColor();
        // getLayoutDirection exists from API 17; on older devices isLayoutRtl stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isLayoutRtl = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        }
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	public void setLayerType(boolean hardwareAccelerated) {
		int type = hardwareAccelerated ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
		setLayerType(type, null);
	}

	/**
	 * Existing tab texts are restyled only when the color actually changes and the strip exists;
	 * otherwise the value waits for the next updateItemTextColor call.
	 */
	public void setTextColor(int color) {
		boolean changed = color != mFocusTextColor;
		mFocusTextColor = color;
		if (changed && mTabStrip != null) {
			updateTabText();
		}
	}

	public void setTextDefaultColor() {
        int defaultColor = getResources().getColor(AppResources.ColorRes.C12);
		setTextColor(defaultColor);
	}

	public String getCurrentTitle() {
		return mCurrentTitle;
	}

	public void setCurrentTitle(String mCurrentTitle) {
		this.mCurrentTitle = mCurrentTitle;
	}

	/**
	 * Repeat calls reuse the one strip and clear its old tabs, so this scroll view keeps a single
	 * child.
	 */
	private void initTabStrip(Context context) {
		if (mTabStrip == null) {
			mTabStrip = new TabStrip(context);
			mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
			mTabStrip.setPadding(0, 0, 0, 0);
			addView(mTabStrip, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			mTabStrip.removeAllViews();
		}
	}

	/**
	 * UNSPECIFIED specs give the text's natural single-line width, and padding is added on both
	 * sides; a 120 px text with 24 px padding yields 168.
	 */
	private int measureTextWidth(final TextView tv, final int paddingLeft, final int paddingRight) {
		final int wMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		final int hMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		tv.measure(wMeasureSpec, hMeasureSpec);
		return tv.getMeasuredWidth() + paddingLeft + paddingRight;
	}

	// Spreads the available strip width over the tabs, or stores the final widths as tags when isItemWithDesc is set.
	private void prepareItemsWidth(List<FrameLayout> layouts,
			boolean isItemWithDesc) {
		// Available width is the screen width minus the strip padding, not this view's width.
		// After the loop, totalWidth holds the leftover space, which is negative when the texts
		// overflow.
		int totalWidth = ColorUtils.getScreenWidth(getContext())
				- mTabStrip.getPaddingLeft() - mTabStrip.getPaddingRight();
		int normalTotalWidth = totalWidth;
		int[] texWidth = new int[layouts.size()];
		int smallNum = 0;
		// Tabs narrower than half the available width count as small; a 1080 px screen with no
		// padding gives 540.
		float smallWidth = totalWidth * 1.0f / 2;
		for (int i = 0; i < layouts.size(); i++) {
			texWidth[i] = (Integer) layouts.get(i).getTag(TAG_TXT_ORG_WIDTH);
			totalWidth -= texWidth[i];
			// In this mode each tab first gets its natural width as its final tag, which the cases
			// below may overwrite.
			if (isItemWithDesc) {
				resetTabWidth(layouts.get(i), texWidth[i], isItemWithDesc);
			}
			if (texWidth[i] < smallWidth) {
				smallNum++;
			}
		}

		switch (layouts.size()) {
		case 1:
			break;

		// If the two tabs overflow together or both fit in half, each gets exactly half. Otherwise
		// the wider one keeps its width and the narrower takes the rest: with 1080 available and
		// widths 700 and 200, the second becomes 380.
		case 2:
			if (totalWidth < 0
					|| (texWidth[0] <= smallWidth && texWidth[1] <= smallWidth)) {
				resetTabWidth(layouts.get(0), (int) smallWidth, isItemWithDesc);
				resetTabWidth(layouts.get(1), (int) smallWidth, isItemWithDesc);
				break;
			}
			if (texWidth[0] > texWidth[1]) {
				resetTabWidth(layouts.get(1), normalTotalWidth - texWidth[0],
						isItemWithDesc);
			} else {
				resetTabWidth(layouts.get(0), normalTotalWidth - texWidth[1],
						isItemWithDesc);
			}
			break;

		// For three or more tabs, leftover space goes only to small tabs, in equal shares. With
		// 1080 available and widths 200, 200 and 300, the 380 left over gives each tab 126 more,
		// because all three are under 540.
		default:
			if (totalWidth > 0) {
				if (smallNum > 0) {
					int addon = totalWidth / smallNum;
					for (int i = 0; i < layouts.size(); i++) {
						if (texWidth[i] < smallWidth) {
							resetTabWidth(layouts.get(i), texWidth[i] + addon,
									isItemWithDesc);
						}
					}
				} else {
					for (int i = 0; i < layouts.size(); i++) {
						resetTabWidth(layouts.get(i), (int) smallWidth,
								isItemWithDesc);
					}
				}
			} else if (totalWidth < 0) {
				int removeon = totalWidth / layouts.size();
				for (int i = 0; i < layouts.size(); i++) {
					resetTabWidth(layouts.get(i), texWidth[i] + removeon,
							isItemWithDesc);
				}
			} else {
				break;
			}
		}
	}

	/**
	 * With isItemWithDesc, only the tag is written and the layout params stay as they are.
	 * Otherwise the width goes straight into the frame's existing layout params, which initTabs
	 * sets before this is called.
	 */
	private void resetTabWidth(FrameLayout layout, int width,
			boolean isItemWithDesc) {
		if (isItemWithDesc) {
			layout.setTag(TAG_FINAL_LAYOUT_WIDTH, width);
		} else {
			layout.getLayoutParams().width = width;
			layout.setTag(TAG_TXT_LAYOUT_WIDTH, width);
		}
	}

    /**
     * A selected tab is bold at full alpha and the others are regular at half alpha. The flag is
     * stored under TAG_SELECT so the one-argument overload can reapply the style after a color
     * change.
     */
    private void updateItemTextColor(TextView txt, boolean flag) {
        TextPaint tp = txt.getPaint();
        txt.setTextColor(mFocusTextColor);
        ColorUtils.setBoldText(tp, flag);
        txt.setTag(TAG_SELECT, Boolean.valueOf(flag));
        txt.setAlpha(flag ? 1.0f : 0.5f);
        txt.setSelected(flag);
    }

    /**
     * Reapplies the color and style from the stored TAG_SELECT flag without changing the
     * selection; a TextView without that tag is treated as unselected.
     */
    private void updateItemTextColor(TextView txt) {
        Object select = txt.getTag(TAG_SELECT);
        txt.setTextColor(mFocusTextColor);
        TextPaint tp = txt.getPaint();
        if (select != null && select.equals(true)) {
            ColorUtils.setBoldText(tp, true);
            txt.setAlpha(1.0f);
        } else {
            ColorUtils.setBoldText(tp, false);
            txt.setAlpha(0.5f);
        }
    }

    /**
     * Each strip child is taken to be a ViewGroup whose first child is the tab text, as initTabs
     * builds it.
     */
    private void updateTabText() {
		if (mTabStrip == null) {
			return;
		}
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			ViewGroup layout = (ViewGroup) mTabStrip.getChildAt(i);
			View v = layout.getChildAt(0);
			if (v instanceof TextView) {
				updateItemTextColor((TextView) v);
			}
		}
	}

	@Override
	public void initTabs(String[] descArray, int selectPosition, Map<Integer, TextView> customViewMap) {
		if ((descArray == null) || (descArray.length <= 0)) {
			return;
		}

		orientation = getResources().getConfiguration().orientation;
		initTabStrip(getContext());

		List<FrameLayout> layouts = new ArrayList<>();
		for (int i = 0; i < descArray.length; i++) {
			TextView txt;
			if(customViewMap.get(i) == null) {
				txt = makeItemView(getContext());
			} else {
				txt = customViewMap.get(i);
			}

			txt.setText(descArray[i]);
			txt.setEllipsize(TextUtils.TruncateAt.END);
			txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			updateItemTextColor(txt, selectPosition == i);
			// Measuring happens after the text and style are set, so the bold selected text is
			// measured at its bold width; the frame starts at this width.
			int orgTextWidth = measureTextWidth(txt, mTabPadding, mTabPadding);
			FrameLayout fl = new FrameLayout(getContext());
			fl.setOnClickListener(this);
			fl.setTag(TAG_INDEX, i);
			fl.setTag(TAG_TXT_ORG_WIDTH, orgTextWidth);
			fl.setForegroundGravity(Gravity.CENTER);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			fl.addView(txt, lp);
			mTabStrip.addView(fl, new FrameLayout.LayoutParams(orgTextWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			layouts.add(fl);
		}
		// selectPosition is not written to the strip; this only clamps a stale stored position
		// when the new tab set is shorter, so onDraw and scrollToSelectedTab stay within the
		// children.
		if (mTabStrip.selectedPosition >= mTabStrip.getChildCount()) {
			mTabStrip.selectedPosition = mTabStrip.getChildCount() - 1;
		}
		// Only sets of four or fewer tabs are stretched to fill the width; larger sets keep their
		// natural widths and scroll.
		final int itemsCount = 4;
		if (layouts.size() <= itemsCount) {
			prepareItemsWidth(layouts, false);
		}
		return;
	}


	@Override
	public TextView makeItemView(Context context) {
        TextView v = new TextView(context);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        v.setGravity(Gravity.CENTER);
        v.setSingleLine();
        v.setFocusable(true);
        return v;
    }

	@Override
	public void onClick(View v) {
		if (mTabCallback != null) {
			Object tag = v.getTag(TAG_INDEX);
			if (tag instanceof Integer) {
				mTabCallback.onTabSelected(v, (Integer) tag);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		position = getRtlPosition(position);
		if (mTabStrip == null) {
			return;
		}
		int childCount = mTabStrip.getChildCount();
		if ((childCount == 0) || (position < 0) || (position >= childCount)) {
			return;
		}
		mTabStrip.setScrollPosition(position, positionOffset,
				positionOffsetPixels);
		return;
	}

	@Override
	public void setTabStateCallback(OnTabSelectListener callback) {
		mTabCallback = callback;
	}


	/**
	 * selectedPosition and positionOffset come from setScrollPosition, while selectedLeft and
	 * selectedRight are recomputed from child bounds on each scroll, draw and layout.
	 */
	private class TabStrip extends LinearLayout {
		private int selectedPosition;
		private float positionOffset;
		private int selectedLeft;
		private int selectedRight;
		private View selectedView;

		public TabStrip(Context context) {
			this(context, null);
		}

		public TabStrip(Context context, AttributeSet attrs) {
			super(context, attrs);
			setGravity(Gravity.CENTER);
			setWillNotDraw(false);
		}

		// Interpolates the selected bounds towards the next tab; returns whether the page is being scrolled.
		private boolean computeTargetBounds() {

			boolean hasNextTab = BeautyScrollingTabView.this.isRtl() ? (this.selectedPosition > 0) : (this.selectedPosition < getChildCount() - 1);
			if (this.positionOffset > 0.0F) {
				if (hasNextTab) {
					View nextTab = getChildAt(this.selectedPosition + (BeautyScrollingTabView.this.isRtl() ? -1 : 1));
					int nextTabLeft = nextTab.getLeft();
					int nextTabRight = nextTab.getRight();
					// Linear interpolation: with offset 0.25, current left 0 and next left 200,
					// the new left is 50.
					this.selectedLeft = ((int) (this.positionOffset * nextTabLeft + (1.0F - this.positionOffset) * this.selectedLeft));
					this.selectedRight = ((int) (this.positionOffset * nextTabRight + (1.0F - this.positionOffset) * this.selectedRight));
				}
				return true;
			}

			return false;
		}

		private void updateSelectedBounds(int position) {
			this.selectedView = getChildAt(position);
			this.selectedLeft = this.selectedView.getLeft();
			this.selectedRight = this.selectedView.getRight();
		}

		/**
		 * Scrolls only while a page offset is in progress, so at offset 0 nothing moves. scrollBy
		 * is relative, and it receives the interpolated left minus computeCenterOffset.
		 */
		private void scrollToSelectedTab() {
			if (getChildCount() <= 0) {
				return;
			}
			updateSelectedBounds(this.selectedPosition);
			if (computeTargetBounds()) {
				int newWidth = this.selectedRight - this.selectedLeft;
				if (shouldScrollToTarget(this.selectedLeft, this.selectedRight)) {
					int centeredScrollX = this.selectedLeft - computeCenterOffset(newWidth);
					BeautyScrollingTabView.this.scrollBy(centeredScrollX, 0);
				}
			}
		}

		/**
		 * maxScrollX is the strip width beyond the visible width, and zero blocks any scroll.
		 * Scrolling happens at the start edge when the target centre lies right of the viewport
		 * centre, anywhere between the edges, or at the end edge when the target centre lies left
		 * of it.
		 */
		private boolean shouldScrollToTarget(int targetLeft, int targetRight) {
			int newWidth = targetRight - targetLeft;
			int oldScrollX = BeautyScrollingTabView.this.getScrollX();
			int parentViewWidth = BeautyScrollingTabView.this.getWidth()
					- BeautyScrollingTabView.this.getPaddingLeft()
					- BeautyScrollingTabView.this.getPaddingRight();
			int maxScrollX = getWidth() - parentViewWidth;

			if (maxScrollX == 0) {
				return false;
			}

			// Both values are the target centre, up to one pixel of integer rounding.
			int newLeft = targetLeft + newWidth / 2;
			int newRight = targetRight - newWidth / 2;

			int oldCenter = oldScrollX + parentViewWidth / 2;
			return (newLeft > oldCenter && oldScrollX == 0)
					|| (oldScrollX > 0 && oldScrollX < maxScrollX)
					|| (newRight < oldCenter && oldScrollX == maxScrollX);
		}

		/**
		 * Stores the pager state, scrolls towards it, and invalidates so onDraw recomputes the
		 * indicator bounds.
		 */
		void setScrollPosition(int position, float positionOffset,
				int positionOffsetPixels) {
			this.selectedPosition = position;
			this.positionOffset = positionOffset;
			scrollToSelectedTab();
			invalidate();
		}

		/**
		 * The visible centre in scroll coordinates, minus half the indicator width.
		 */
		private int computeCenterOffset(int indicatorWidth) {
			return BeautyScrollingTabView.this.getScrollX()
					+ BeautyScrollingTabView.this.getWidth() / 2 - indicatorWidth / 2;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int tabCount = getChildCount();
			if (tabCount <= 0) {
				return;
			}
			canvas.save();
			int indicatorLeft;
			int indicatorRight;
			updateSelectedBounds(this.selectedPosition);
			View firstTab = getChildAt(this.selectedPosition);
			indicatorLeft = firstTab.getLeft();
			indicatorRight = firstTab.getRight();

			boolean hasNextTab = this.selectedPosition < tabCount - 1;
			if ((this.positionOffset > 0.0F) && (hasNextTab)) {
				View nextTab = getChildAt(1 + this.selectedPosition);
				int nextTabLeft = nextTab.getLeft();
				int nextTabRight = nextTab.getRight();
				indicatorLeft = (int) (this.positionOffset * nextTabLeft + (1.0F - this.positionOffset) * indicatorLeft);
				indicatorRight = (int) (this.positionOffset * nextTabRight + (1.0F - this.positionOffset) * indicatorRight);
			}
			canvas.translate(indicatorLeft, 0.0F);
			canvas.restore();
		}


		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int childLeft = getPaddingLeft();
			int childCount = getChildCount();
			int iDirectionStep = 1;
			int iChildIdx = 0;
			if (BeautyScrollingTabView.this.isLayoutRtl) {
				iDirectionStep = -1;
				iChildIdx = childCount - 1;
			}

			for (; (iChildIdx < childCount) && (iChildIdx >= 0); iChildIdx += iDirectionStep) {
				View childView = getChildAt(iChildIdx);
				LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
				int childLeftEdge = childLeft + childLayoutParams.leftMargin;
				int childRightEdge = childLeftEdge + childView.getMeasuredWidth();
				childView.layout(childLeftEdge, t, childRightEdge, b);
				childLeft = childRightEdge + childLayoutParams.leftMargin;
			}

			scrollToSelectedTab();
		}
	}

	@Override
	public void updateTabText(int selectPosition) {
		if (mTabStrip == null) {
			return;
		}

		boolean isSelect;
		int posIndex = 0;
		int count = mTabStrip.getChildCount();
		for (int i = 0; i < count; i++) {
			ViewGroup layout = (ViewGroup) mTabStrip.getChildAt(i);
			View v = layout.getChildAt(0);
			if (v instanceof TextView) {
				TextView t = (TextView) v;
				isSelect = false;
				// Only visible tabs count towards the selected position.
				if (t.getVisibility() == View.VISIBLE) {
					isSelect = (posIndex++ == selectPosition);
				}
				updateItemTextColor((TextView) v, isSelect);
			}
		}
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
}
