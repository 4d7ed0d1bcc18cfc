/*
 * Horizontal tab strip with an underline indicator, whose tabs can later widen to reveal one
 * hidden tab. setTabs builds a TextView per name inside an inner LinearLayout, fits the visible
 * tabs to the screen width, then computes a second set of target widths that includes the hidden
 * tab, which starts at width 0. Each tab keeps its index, selection flag, measured width and start
 * and end widths as view tags. animateExpand drives updateTabWidths from start to end, and
 * updateIndicator places the UnderlineView from the tabs' layout widths. Clicks and animation
 * progress are reported through TabStateCallback.
 */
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.nearme.widget.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends RelativeLayout implements OnClickListener, ValueAnimator.AnimatorUpdateListener {
    private LinearLayout tabContainer;
    private UnderlineView lineView;
    private TabStateCallback tabStateCallback;
    private int selectedTextColor;
    private int normalTextColor;
    private int focusLineColor;
    private int normalLineColor;
    private boolean expanded;
    /**
     * Orientation captured by setTabs. Integer.MIN_VALUE means setTabs has not run yet, which
     * makes onConfigurationChanged skip redistribution.
     */
    private int lastOrientation = Integer.MIN_VALUE;
    /**
     * Read by UnderlineView.onDraw to mirror the drawing; kept current by the constructor and
     * onRtlPropertiesChanged.
     */
    private boolean isRtl = false;
    /**
     * These resource ids serve only as unique keys for View.setTag(int, Object), which rejects
     * keys that are not resource ids. Each key stores one piece of per-tab state on the tab's
     * TextView.
     */
    private final int tagIndexKey = res.R2.Id.action_bar;
    private final int tagSelectedKey = res.R2.Id.action_bar_root;
    private final int tagHiddenKey = res.R2.Id.actionbar_content;
    private final int tagMeasuredWidthKey = res.R2.Id.action_bar_title;
    /**
     * Start and end widths are the two endpoints that updateTabWidths interpolates between. A
     * non-animated setTabWidth writes the start width; an animated one writes the end width.
     */
    private final int tagStartWidthKey = res.R2.Id.action_bar_subtitle;
    private final int tagEndWidthKey = res.R2.Id.action_bar_container;
    private final int horizontalPadding;
    private final int tabTextSize;
    private final int itemPadding;
    private final int lineHeight;

    public ExpandTabView(Context context) {
        super(context);
        horizontalPadding = getResources().getDimensionPixelSize(res.R2.Dimen.GcM7);
        // Picks one of two text-size resources, depending on whether the system font scale exceeds
        // 1.
        int tabTextSizeRes = getResources().getConfiguration().fontScale <= 1F ? res.R2.Dimen.GcTD08 : res.R2.Dimen.GcTF10;
        tabTextSize = getResources().getDimensionPixelSize(tabTextSizeRes);
        itemPadding = getResources().getDimensionPixelSize(res.R2.Dimen.GcM3);
        lineHeight = getResources().getDimensionPixelSize(res.R2.Dimen.cdo_colorScrollingTabViewFocusLineHeight);

        // Colors are set before any child exists, so setLineColor and setTextColor only store them
        // here. UnderlineView reads them when ensureIndicator creates it.
        setLineDefaultColor();
        setTextDefaultColor();
        // getLayoutDirection exists from API 17 on; on older versions isRtl stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    /**
     * Creates the underline once, pinned to the bottom with the same horizontal padding as the tab
     * container. Indicator offsets measured from the container's content start therefore line up
     * with the tabs. Later calls only reposition it.
     */
    private void ensureIndicator(Context context, int selectedIndex) {
        if (lineView == null) {
            lineView = new UnderlineView(context);
            UnderlineView underlineView = lineView;
            underlineView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(underlineView, layoutParams);
        }

        // Offset 0 places the indicator exactly under the tab at selectedIndex, counted among
        // visible tabs only.
        updateIndicator(selectedIndex, 0F);
    }

    /**
     * Called once per animation frame with a fraction in 0..1. Each tab's layout width becomes
     * start + (end - start) * fraction; for example start 0, end 240 and fraction 0.25 give 60.
     * Every TextView child must carry both width tags, because the Integer casts unbox them.
     */
    private void updateTabWidths(View view, float fraction) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        boolean needsLayout = false;
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                int startWidth = (Integer) child.getTag(tagStartWidthKey);
                int endWidth = (Integer) child.getTag(tagEndWidthKey);
                Object hiddenTag = child.getTag(tagHiddenKey);
                // The hidden tab is made visible on the first frame and fades in, with alpha equal
                // to the fraction.
                if (hiddenTag != null && hiddenTag.equals(true)) {
                    if (child.getVisibility() != View.VISIBLE) {
                        child.setVisibility(View.VISIBLE);
                    }
                    child.setAlpha(fraction);
                }
                // Tabs whose two endpoints match are left untouched. A single requestLayout
                // afterwards covers all changed tabs.
                if (startWidth != endWidth) {
                    int currentWidth = (int) (startWidth + ((endWidth - startWidth) * fraction));
                    child.getLayoutParams().width = currentWidth;
                    needsLayout = true;
                }
            }
        }

        if (needsLayout) {
            view.requestLayout();
        }
    }

    /**
     * Reusing the container keeps the child order stable across repeated setTabs calls: container
     * below, underline drawn above. The old tabs are discarded.
     */
    private void ensureTabContainer(Context context) {
        if (tabContainer == null) {
            tabContainer = new LinearLayout(context);
            tabContainer.setOrientation(LinearLayout.HORIZONTAL);
            tabContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(tabContainer, layoutParams);
        } else {
            tabContainer.removeAllViews();
        }
    }

    private TextView createTabView(Context context) {
        TextView tabView = new TextView(context);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tabView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tabView.setSingleLine();
        tabView.setFocusable(true);
        return tabView;
    }

    /**
     * Measures the text unconstrained and adds the paddings as extra width; for example 80 px of
     * text with 12 px on each side gives 104. The paddings are not set on the TextView itself, so
     * the centered text simply sits in the wider box.
     */
    private int measureTabWidth(TextView tabView, int leftPadding, int rightPadding) {
        tabView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        return tabView.getMeasuredWidth() + leftPadding + rightPadding;
    }

    /**
     * Fits tab widths to the screen width minus the container's padding. With animated false,
     * widths are applied at once and stored as start widths. With animated true, they are only
     * stored as end widths, and every tab first gets its measured width as its end width, so tabs
     * that the rules below leave alone still have a target.
     */
    private void distributeWidths(List<TextView> views, boolean animated) {
        int totalWidth = DisplayUtil.getScreenWidth(getContext())
                - tabContainer.getPaddingLeft()
                - tabContainer.getPaddingRight();
        float halfWidth = totalWidth / 2F;
        int[] contentWidths = new int[views.size()];
        int remainingWidth = totalWidth;
        int narrowTabCount = 0;

        for (int i = 0; i < views.size(); i++) {
            contentWidths[i] = (Integer) views.get(i).getTag(tagMeasuredWidthKey);
            remainingWidth -= contentWidths[i];
            if (animated) {
                setTabWidth(views.get(i), contentWidths[i], animated);
            }
            // A tab counts as narrow when its measured width is below half of the available width.
            if (contentWidths[i] < halfWidth) {
                narrowTabCount++;
            }
        }

        switch (views.size()) {
            // A single tab keeps whatever width it already has, or its measured width as the end
            // width when animated.
            case 1:
                break;
            case 2:
                // Two tabs: if they fit together and one is wider than half, the wider one keeps
                // its width and the other takes the rest; for example total 1000 with 600 and 200
                // gives 600 and 400. Otherwise, including when they do not fit, each tab gets half
                // (500).
                if (remainingWidth >= 0 && (contentWidths[0] > halfWidth || contentWidths[1] > halfWidth)) {
                    if (contentWidths[0] > contentWidths[1]) {
                        setTabWidth(views.get(1), totalWidth - contentWidths[0], animated);
                    } else {
                        setTabWidth(views.get(0), totalWidth - contentWidths[1], animated);
                    }
                } else {
                    TextView firstView = views.get(0);
                    int halfInt = (int) halfWidth;
                    setTabWidth(firstView, halfInt, animated);
                    setTabWidth(views.get(1), halfInt, animated);
                }
                break;
            default:
                // Three or more tabs with room left: the spare width is split evenly among the
                // narrow tabs only. For example total 1000 with 200, 300 and 100 leaves 400, which
                // is 133 extra each, giving 333, 433 and 233; the integer division drops the
                // remainder pixel.
                if (remainingWidth > 0) {
                    if (narrowTabCount > 0) {
                        int extraWidth = remainingWidth / narrowTabCount;
                        for (int i = 0; i < views.size(); i++) {
                            if (contentWidths[i] < halfWidth) {
                                setTabWidth(views.get(i), contentWidths[i] + extraWidth, animated);
                            }
                        }
                    } else {
                        for (int i = 0; i < views.size(); i++) {
                            setTabWidth(views.get(i), (int) halfWidth, animated);
                        }
                    }
                } else if (remainingWidth < 0) {
                    int reducedWidth = remainingWidth / views.size();
                    for (int i = 0; i < views.size(); i++) {
                        setTabWidth(views.get(i), contentWidths[i] + reducedWidth, animated);
                    }
                }
        }
    }

    /**
     * An animated call only records the target and leaves the current width for updateTabWidths. A
     * direct call applies the width and also makes it the starting point of the next animation.
     */
    private void setTabWidth(TextView view, int width, boolean animated) {
        if (animated) {
            view.setTag(tagEndWidthKey, width);
        } else {
            view.getLayoutParams().width = width;
            view.setTag(tagStartWidthKey, width);
        }
    }

    private void updateTabTextColor(TextView tabView) {
        Object selectedTag = tabView.getTag(tagSelectedKey);
        if (selectedTag != null && selectedTag.equals(true)) {
            tabView.setTextColor(selectedTextColor);
        } else {
            tabView.setTextColor(normalTextColor);
        }
    }

    /**
     * The selection flag is stored as a tag so that refreshTextColors can reapply the right color
     * after setTextColor changes the colors.
     */
    private void setTabSelected(TextView tabView, boolean selected) {
        if (selected) {
            tabView.setTag(tagSelectedKey, true);
            tabView.setTextColor(selectedTextColor);
        } else {
            tabView.setTag(tagSelectedKey, false);
            tabView.setTextColor(normalTextColor);
        }
    }

    private void refreshTextColors() {
        if (tabContainer == null) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView instanceof TextView) {
                updateTabTextColor((TextView) tabView);
            }
        }
    }

    /**
     * Sets expanded before animating, so a rotation during or after the expansion lays the tabs
     * out at their end widths. Does nothing until setTabs has added tabs. The animator counts from
     * 0 to 100, and onAnimationUpdate turns each value into a 0..1 fraction.
     */
    public void animateExpand(int duration) {
        if (tabContainer == null || tabContainer.getChildCount() < 1) {
            return;
        }
        expanded = true;
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(PathInterpolatorCompat.create(0.133F, 0F, 0.3F, 1F));
        animator.addUpdateListener(this);
        animator.start();
    }

    /**
     * selectedIndex and hiddenIndex are positions in tabNames; a hiddenIndex that matches no
     * position, such as -1, hides nothing. Null or empty input returns early and leaves the
     * existing tabs in place.
     */
    public void setTabs(String[] tabNames, int selectedIndex, int hiddenIndex) {
        if (tabNames == null || tabNames.length <= 0) {
            return;
        }
        // Recording the orientation arms onConfigurationChanged for later rotations.
        lastOrientation = getResources().getConfiguration().orientation;
        expanded = false;
        Context context = getContext();
        ensureTabContainer(context);

        List<TextView> visibleTabViews = new ArrayList<>();
        TextView hiddenTabView = null;

        for (int i = 0; i < tabNames.length; i++) {
            TextView tabView = createTabView(context);
            tabView.setText(tabNames[i]);
            tabView.setOnClickListener(this);
            setTabSelected(tabView, selectedIndex == i);

            int itemWidth = measureTabWidth(tabView, itemPadding, itemPadding);
            // The index tag is what onClick reports. The measured-width tag is the input that
            // distributeWidths reads.
            tabView.setTag(tagIndexKey, i);
            tabView.setTag(tagMeasuredWidthKey, itemWidth);
            tabView.setTag(tagStartWidthKey, itemWidth);
            tabContainer.addView(tabView, new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));

            // The hidden tab is GONE, so it takes no space and is skipped by updateIndicator and
            // selectTab until the expansion makes it visible.
            if (i == hiddenIndex) {
                tabView.setVisibility(View.GONE);
                tabView.setTag(tagHiddenKey, true);
                hiddenTabView = tabView;
            } else {
                visibleTabViews.add(tabView);
            }
        }

        // The first pass lays out the collapsed strip from the visible tabs only. It must come
        // before ensureIndicator, because the indicator reads these widths.
        distributeWidths(visibleTabViews, false);
        ensureIndicator(context, selectedIndex);

        // The second pass appends the hidden tab at the end of the list and computes end widths
        // for the expanded strip. The hidden tab's start width is then forced to 0, so it grows
        // from nothing.
        if (hiddenTabView != null) {
            visibleTabViews.add(hiddenTabView);
            distributeWidths(visibleTabViews, true);
            setTabWidth(hiddenTabView, 0, false);
            hiddenTabView.getLayoutParams().width = 0;
            hiddenTabView.requestLayout();
        }
    }

    /**
     * selectedIndex counts only VISIBLE tabs, and positionOffset runs 0..1 toward the next visible
     * tab. The left edge is the sum of the earlier visible tabs' layout widths plus the offset's
     * share of the current tab, and the width blends toward the next tab's width. Example: widths
     * 300, 400 and 300 with index 1 and offset 0.5 give left 300 + 200 = 500 and width 400 + (300
     * - 400) * 0.5 = 350. Layout widths are used, so this works before a layout pass. An index
     * past the last visible tab leaves the indicator unchanged.
     */
    public void updateIndicator(int selectedIndex, float positionOffset) {
        if (lineView == null || tabContainer == null) {
            return;
        }
        TextView currentTab = null;
        TextView nextTab = null;
        int visibleIndex = 0;
        int currentOffset = 0;

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                if (visibleIndex < selectedIndex) {
                    currentOffset += child.getLayoutParams().width;
                } else {

                    if (visibleIndex == selectedIndex) {
                        currentTab = (TextView) child;
                    } else if (visibleIndex == selectedIndex + 1) {
                        nextTab = (TextView) child;
                    }

                    // Stops once both tabs are found; the offset sum is already complete by then.
                    if (currentTab != null && nextTab != null) {
                        break;
                    }
                }
                visibleIndex++;
            }
        }

        if (currentTab != null) {
            int currentWidth = currentTab.getLayoutParams().width;
            int targetWidth = nextTab != null
                    ? (int) (currentWidth + (nextTab.getLayoutParams().width - currentWidth) * positionOffset)
                    : currentWidth;
            lineView.setIndicatorBounds(
                    selectedIndex,
                    positionOffset,
                    currentOffset + (int) (currentWidth * positionOffset),
                    targetWidth
            );
        }

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int animationValue = (Integer) animator.getAnimatedValue();
        float fraction = animationValue / 100.0F;
        updateTabWidths(tabContainer, fraction);
        if (tabStateCallback != null) {
            tabStateCallback.onAnimationProgress(fraction);
        }
    }

    @Override
    public void onClick(View view) {
        if (tabStateCallback == null) {
            return;
        }
        Object tag = view.getTag(tagIndexKey);
        if (tag instanceof Integer) {
            tabStateCallback.onTabClicked(view, (Integer) tag);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tabContainer == null || tabContainer.getChildCount() <= 0) {
            return;
        }
        if (lastOrientation != Integer.MIN_VALUE && newConfig != null && newConfig.orientation != lastOrientation) {
            lastOrientation = newConfig.orientation;
            // Already expanded: recompute the targets for all tabs in container order and apply
            // them directly, without animation.
            if (expanded) {
                List<TextView> allTabs = new ArrayList<>();
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    View child = tabContainer.getChildAt(i);
                    if (child instanceof TextView) {
                        allTabs.add((TextView) child);
                    }
                }
                distributeWidths(allTabs, true);
                for (TextView tab : allTabs) {
                    Object tag = tab.getTag(tagEndWidthKey);
                    if (tag != null) {
                        tab.getLayoutParams().width = (Integer) tag;
                    }
                }
            } else {
                // Still collapsed: refit the visible tabs now, then refresh the end widths with
                // the hidden tab appended, so a later animateExpand targets the new screen width.
                // The hidden tab is found by its GONE visibility.
                TextView hiddenTab = null;
                List<TextView> visibleTabs = new ArrayList<>();
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    View child = tabContainer.getChildAt(i);
                    if (child instanceof TextView) {
                        if (child.getVisibility() == View.GONE) {
                            hiddenTab = (TextView) child;
                        } else {
                            visibleTabs.add((TextView) child);
                        }
                    }
                }
                distributeWidths(visibleTabs, false);
                if (hiddenTab != null) {
                    visibleTabs.add(hiddenTab);
                }
                distributeWidths(visibleTabs, true);
            }
            if (lineView != null) {
                // Reuses the last indicator position, so the indicator follows the new tab widths.
                updateIndicator(lineView.selectedIndex, lineView.positionOffset);
            }
            requestLayout();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Here selectedIndex counts only VISIBLE tabs, unlike in setTabs, and non-visible tabs are
     * always deselected. Only text colors change; the indicator is moved by updateIndicator.
     */
    public void selectTab(int selectedIndex) {
        if (tabContainer == null) {
            return;
        }
        int visibleIndex = 0;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tabView = (TextView) child;
                boolean isSelected = false;
                if (child.getVisibility() == View.VISIBLE) {
                    isSelected = visibleIndex++ == selectedIndex;
                }
                setTabSelected(tabView, isSelected);
            }
        }
    }

    /**
     * Stores the colors and repaints an existing underline only when either value changed. An
     * underline created later picks the colors up in its constructor.
     */
    public void setLineColor(int focusLineColor, int normalLineColor) {
        boolean colorChanged = focusLineColor != this.focusLineColor || normalLineColor != this.normalLineColor;
        this.focusLineColor = focusLineColor;
        this.normalLineColor = normalLineColor;
        if (colorChanged && lineView != null) {
            lineView.refreshColors();
        }
    }

    public void setLineDefaultColor() {
        int focusLineColor = getResources().getColor(res.R2.Color2.cdo_colorScrollingTabViewFocusLineColor);
        int normalLineColor = getResources().getColor(res.R2.Color2.cdo_colorScrollingTabViewNormalLineColor);
        setLineColor(focusLineColor, normalLineColor);
    }

    public void setTabStateCallback(TabStateCallback callback) {
        tabStateCallback = callback;
    }

    /**
     * Recolors existing tabs only when a value changed, using each tab's selection tag.
     */
    public void setTextColor(int selectedTextColor, int normalTextColor) {
        boolean colorChanged = selectedTextColor != this.selectedTextColor || normalTextColor != this.normalTextColor;
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        if (colorChanged && tabContainer != null) {
            refreshTextColors();
        }
    }

    public void setTextDefaultColor() {
        int selectedTextColor = getResources().getColor(res.R2.Color2.C20);
        int normalTextColor = getResources().getColor(res.R2.Color2.C17);
        setTextColor(selectedTextColor, normalTextColor);
    }

    public interface TabStateCallback {
        void onAnimationProgress(float progress);

        void onTabClicked(View view, int index);
    }

    /**
     * Inner class, so it reads the outer colors and isRtl directly. It draws a 1 px baseline with
     * leftPaint across its width, and over the range given by setIndicatorBounds a full-height bar
     * with rightPaint.
     */
    class UnderlineView extends View {
        final Paint leftPaint;
        final Paint rightPaint;
        /**
         * selectedIndex and positionOffset are kept so onConfigurationChanged can recompute the
         * bounds. indicatorLeft is relative to the content start, before padding is added.
         */
        int selectedIndex;
        float positionOffset;
        int indicatorLeft;
        int indicatorWidth;

        public UnderlineView(Context context) {
            super(context);
            leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            leftPaint.setColor(normalLineColor);
            rightPaint.setColor(focusLineColor);
        }

        public void setIndicatorBounds(int selectedIndex, float positionOffset, int indicatorLeft, int indicatorWidth) {
            this.selectedIndex = selectedIndex;
            this.positionOffset = positionOffset;
            this.indicatorLeft = indicatorLeft;
            this.indicatorWidth = indicatorWidth;
            invalidate();
        }

        public void refreshColors() {
            leftPaint.setColor(normalLineColor);
            rightPaint.setColor(focusLineColor);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            int paddingLeft = getPaddingLeft();
            int indicatorEnd = width - getPaddingRight();
            canvas.save();
            // A left edge at or beyond the content width (the width minus both paddings) leaves
            // nothing to highlight, so only the baseline is drawn.
            if (indicatorLeft >= indicatorEnd - paddingLeft) {
                canvas.drawRect(0F, height - 1, width, height, leftPaint);
            } else {
                int leftBound = indicatorLeft + paddingLeft;
                int selectedRight = leftBound + indicatorWidth;

                // Scaling by -1 and then translating by -width maps x to width - x, which mirrors
                // the drawing for right-to-left layouts; save and restore undo it.
                if (isRtl) {
                    canvas.scale(-1F, 1F);
                    canvas.translate(-getWidth(), 0F);
                }
                canvas.drawRect(0F, height - 1, leftBound, height, leftPaint);
                // The bar is clipped at the right padding edge, and the baseline resumes from
                // there. Example: width 1080, padding 48, indicatorLeft 300 and indicatorWidth 350
                // give baseline 0..348, bar 348..698 and baseline 698..1080.
                if (selectedRight > indicatorEnd) {
                    canvas.drawRect(leftBound, height - height, indicatorEnd, height, rightPaint);
                    canvas.drawRect(indicatorEnd, height - 1, width, height, leftPaint);
                } else {
                    canvas.drawRect(leftBound, height - height, selectedRight, height, rightPaint);
                    canvas.drawRect(selectedRight, height - 1, width, height, leftPaint);
                }
            }
            canvas.restore();

        }
    }
}
