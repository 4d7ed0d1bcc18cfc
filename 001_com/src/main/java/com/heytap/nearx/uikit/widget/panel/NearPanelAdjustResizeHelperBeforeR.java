/*
 * Handles keyboard insets before API R. It either resizes a NearPanelContentLayout, by animating
 * bottom padding and translating its button bar and divider, or shifts another view group by a
 * signed offset. a() turns the system window bottom inset into a keyboard height and runs
 * applyImeState. applyImeState classifies the change, cancels running animators and re-measures.
 * It then derives the offsets and animates them, all through fields shared across passes. b(), c()
 * and d() expose the last computed offsets, f() undoes them, and h(), i() and j() reset or seed
 * the state that later passes read.
 */
package com.heytap.nearx.uikit.widget.panel;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.animation.NearInEaseInterpolator;
import com.heytap.nearx.uikit.utils.NearViewMarginUtil;

import java.lang.ref.WeakReference;

public class NearPanelAdjustResizeHelperBeforeR extends NearAbsPanelAdjustResizeHelper {

    /**
     * Values of adjustState: chosen by updateImeState and read by updateMeasuredState and the
     * compute methods.
     */
    private static final int STATE_OPENING = 0;
    private static final int STATE_ADJUSTING = 1;
    private static final int STATE_IDLE = 2;
    private static final float showDurationFactor = 120.0f;
    private static final float showBaseDuration = 300.0f;
    private static final float hideBaseDuration = 200.0f;
    private static final float hideDurationFactor = 50.0f;
    private static final Interpolator easeInInterpolator = new NearInEaseInterpolator();
    private static final Interpolator linearInterpolator = new LinearInterpolator();

    /**
     * Set by j() and returned by e(); computeOffset keeps the navigation bar height inside the IME
     * inset only when it equals 2038.
     */
    private int panelState = STATE_IDLE;

    // 键盘调整状态：0 弹起，1 调整高度，2 收起或空闲
    private int adjustState = STATE_IDLE;

    //bottom sheet 的高度
    private int panelHeight = 0;

    //当前IME的bottom inset
    private int lastInsetBottom = 0;
    //当前和之前的IME高度之差，0代表无变化
    private int insetDelta = 0;
    //焦点View底部相对内容View顶部的距离
    private int focusOffset = 0;
    /**
     * True until the first applyImeState pass ends, or again after i(true); while true, an idle
     * pass keeps the previous lastInsetBottom and insetDelta.
     */
    private boolean firstLayout = true;
    /**
     * groupOffset, resizeOffset and translationOffset are per-pass results of resetAndCompute,
     * zeroed at the start of each pass and exposed by b(), c() and d().
     */
    private int groupOffset;
    private int resizeOffset;
    private float translationOffset;

    /**
     * The previous pass's showImeMode, compared by updateImeState to tell an opening pass from an
     * adjusting one.
     */
    private boolean imeVisible = false;
    private boolean focusInScrollable = false;
    /**
     * Set by updateFocusOffset; when present, computeContentLayout animates the padding of its
     * parent instead of the panel.
     */
    private View scrollTarget = null;

    /**
     * Null makes animatePanel do nothing.
     */
    private WeakReference<View> animatedView;
    /**
     * Held so g() can cancel them before the next measurement.
     */
    private ValueAnimator paddingAnimator;
    private ValueAnimator translationAnimator;

    /**
     * Order matters: adjustState must be set before updateMeasuredState reads it, and insetDelta
     * and panelHeight must be measured before resetAndCompute turns them into offsets.
     */
    private void applyImeState(ViewGroup root, boolean showImeMode, int imeBottom) {
        //同步ime状态,更新偏移量
        updateImeState(showImeMode);

        updateMeasuredState(root, imeBottom);
        //重置回弹偏移量
        resetAndCompute(root, showImeMode);
        animatePanel(root, showImeMode);
        //结束第一次dispatchInsets
        firstLayout = false;
    }

    private void animatePanel(ViewGroup panel, final boolean showIME) {
        if (panel == null || animatedView == null) {
            return;
        }
        if (panel instanceof NearPanelContentLayout) {
            NearPanelContentLayout contentLayout = (NearPanelContentLayout) panel;
            int maxHeight = contentLayout.getMaxHeight();
            // For example, insetDelta 800 with maxHeight 2000 gives 800*120/2000 + 300 = 348 ms
            // when showing and 800*50/2000 + 200 = 220 ms when hiding.
            float duration = showIME ? (Math.abs(insetDelta * showDurationFactor / maxHeight) + showBaseDuration) :
                    (Math.abs(insetDelta * hideDurationFactor / maxHeight) + hideBaseDuration);
            animatePadding(animatedView.get(), resizeOffset, (long) duration);//控制内容区的padding
            animateBtnBarTranslation(contentLayout, translationOffset, (long) duration);//控制按钮栏、分割线的位移
        } else {
            int maxHeight = NearPanelMultiWindowUtils.m(panel.getContext());
            float duration = showIME ? (Math.abs(insetDelta * showDurationFactor / maxHeight) + showBaseDuration) :
                    (Math.abs(insetDelta * hideDurationFactor / maxHeight) + hideBaseDuration);
            animateBottomMargin(panel, groupOffset, (long) duration);//控制content的margin
        }
    }

    private void animateBtnBarTranslation(final NearPanelContentLayout contentLayout, float targetDelta, long animDuration) {
        if (targetDelta == 0 || contentLayout == null || contentLayout.getBtnBarLayout() == null) {
            return;
        }
        float oldTranslation = contentLayout.getBtnBarLayout().getTranslationY();
        // Never above 0, so the bar can rise but not sink below its resting place: old -300 plus
        // delta 500 ends at 0, not 200.
        final float newTranslation = Math.min(0.0f, oldTranslation + targetDelta);
        translationAnimator = ValueAnimator.ofFloat(oldTranslation, newTranslation);
        translationAnimator.setDuration(animDuration);
        if (oldTranslation  < newTranslation) {
            translationAnimator.setInterpolator(easeInInterpolator);
        } else {
            translationAnimator.setInterpolator(linearInterpolator);
        }
        // The end listener also runs when g() cancels the animator, snapping bar and divider to
        // the target instead of leaving them midway.
        translationAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayout.getBtnBarLayout().setTranslationY(newTranslation);
                contentLayout.getDivider().setTranslationY(newTranslation);
            }
        });
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!contentLayout.isAttachedToWindow()) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                contentLayout.getBtnBarLayout().setTranslationY(value);
                contentLayout.getDivider().setTranslationY(value);
            }
        });
        translationAnimator.start();
    }

    //调整View的底部外边距
    private void animateBottomMargin(final View panel, int insetDelta, long animDuration) {
        if (insetDelta == 0 || panel == null) {
            return;
        }
        // Starts from the value NearViewMarginUtil.a(panel, 3) reports, floored at 0, and moves by
        // insetDelta without going below 0. This animator is a local, so g() does not cancel it.
        int mode = 3;
        int oldMargin = NearViewMarginUtil.a(panel, mode);
        int fixedValue = 0;
        final int endValue = Math.max(fixedValue, Math.max(fixedValue, oldMargin) + insetDelta);
        final int startValue = Math.max(fixedValue, oldMargin);
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setDuration(animDuration);
        if (startValue < endValue) {
            animator.setInterpolator(easeInInterpolator);
        } else {
            animator.setInterpolator(linearInterpolator);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NearViewMarginUtil.c(panel, endValue, 3);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!panel.isAttachedToWindow()) {
                    return;
                }
                int margin = (int) animation.getAnimatedValue();
                NearViewMarginUtil.c(panel, margin, 3);
            }
        });
        animator.start();
    }

    /**
     * Moves only the bottom padding, floored at 0 (old 100 with delta -300 ends at 0), keeping the
     * other three paddings captured at start.
     */
    private void animatePadding(final View panel, int insetDelta, long animDuration) {
        if (insetDelta == 0 || panel == null) {
            return;
        }
        final int left = panel.getPaddingLeft();
        final int right = panel.getPaddingRight();
        final int top = panel.getPaddingTop();
        final int oldPadding = panel.getPaddingBottom();
        final int endValue = Math.max(0, Math.max(0, oldPadding) + insetDelta);
        int startValue = Math.max(0, oldPadding);
        paddingAnimator = ValueAnimator.ofInt(startValue, endValue);
        paddingAnimator.setDuration(animDuration);
        if (startValue < endValue) {
            paddingAnimator.setInterpolator(easeInInterpolator);
        } else {
            paddingAnimator.setInterpolator(linearInterpolator);
        }
        // Runs on cancel as well, so g() leaves the padding at its end value.
        paddingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                panel.setPadding(left, top, right, endValue);
            }
        });
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!panel.isAttachedToWindow()) {
                    return;
                }
                int paddingBottom = (int) animation.getAnimatedValue();
                panel.setPadding(left, top, right, paddingBottom);
            }
        });
        paddingAnimator.start();
    }

    /**
     * Measures how far the focused view's bottom lies within content. It adds the focused view's
     * height, its top and NearViewMarginUtil.a(child, 3), then each ancestor's top. With no
     * focused view, the earlier focus values are kept unchanged.
     */
    private void updateFocusOffset(ViewGroup content) {
        if (content == null) {
            return;
        }
        View focusChild = content.findFocus();
        if (focusChild != null) {//有输入焦点
            focusOffset = 0;
            focusInScrollable = false;
            scrollTarget = null;
            if (isScrollable(focusChild)) {
                focusInScrollable = true;
                scrollTarget = focusChild;
            }
            View child = focusChild;
            focusOffset = measureViewHeight(child) + child.getTop() + NearViewMarginUtil.a(child, 3);
            View parent = (View) child.getParent();
            // Stopping at content's parent means content's own top is included; each scrollable
            // ancestor overwrites scrollTarget, so the outermost one below that parent wins.
            while (parent != null && parent != content.getParent()) {
                if (isScrollable(parent)) {
                    focusInScrollable = true;
                    scrollTarget = parent;
                }
                focusOffset += parent.getTop();
                parent = (View) parent.getParent();
            }
        }
    }

    /**
     * 从ime高度中去除Nav的高度，面板类型为2038时不去除。
     *
     * @param imeInset ime高度
     * @param navBarInset nav高度
     * @return 实际高度值
     */
    private int computeOffset(int imeInset, int navBarInset) {
        // For example, IME 900 with navigation bar 120 gives 780, while panel state 2038 keeps
        // 900.
        if (panelState == 2038) {
            return imeInset;
        }
        return imeInset - navBarInset;
    }

    private int measureViewHeight(View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return 0;
        }
        int height = view.getMeasuredHeight();
        // An unmeasured view is measured at its current width with an UNSPECIFIED height (mode 0)
        // so its natural height is known.
        if (height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, 0));
            height = view.getMeasuredHeight();
        }
        return height;
    }

    private boolean isScrollable(@NonNull View view) {
        return view instanceof ScrollView || view instanceof AbsListView || view instanceof androidx.core.view.m0_2;
    }

    private boolean updateMeasuredState(ViewGroup contentView, int imeBottom) {
        if (contentView == null) {
            return false;
        }
        //重置值,执行动画前先停掉动画.
        g();
        //测量view,重新得到panelHeight的值.
        if (contentView instanceof NearPanelContentLayout) {
            // Measured at exactly the current width and up to maxHeight, or exactly maxHeight when
            // getLayoutAtMaxHeight is set, so focus offsets come from the fresh layout.
            NearPanelContentLayout panelLayout = (NearPanelContentLayout) contentView;
            int maxHeight = panelLayout.getMaxHeight();
            int mode = panelLayout.getLayoutAtMaxHeight() ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            contentView.measure(View.MeasureSpec.makeMeasureSpec(contentView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, mode));
            updateFocusOffset(contentView);
        }
        //The height of the whole panel.
        panelHeight = contentView.getMeasuredHeight();
        // Opening takes the whole inset as the change. Adjusting also removes the inset from
        // panelHeight and takes the difference, so 700 then 800 gives insetDelta 100. Idle is the
        // hide pass, where a() passes lastInsetBottom so the delta is the full height to undo.
        switch (this.adjustState) {
            case STATE_OPENING:
                lastInsetBottom = imeBottom;
                insetDelta = imeBottom;
                break;
            case STATE_ADJUSTING:
                panelHeight -= imeBottom;
                insetDelta = imeBottom - lastInsetBottom;
                lastInsetBottom = imeBottom;
                break;
            case STATE_IDLE:
                if (firstLayout) {//单独处理第一次dispatchInset
                    return true;
                }
                lastInsetBottom = imeBottom;
                insetDelta = imeBottom;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 重置并计算偏移量.
     *
     * @param contentView 内容View,可能的值NearPanelContentLayout or 其它ViewGroup.
     * @param showImeMode 是否显示Ime.
     */
    private void resetAndCompute(ViewGroup contentView, final Boolean showImeMode) {
        this.animatedView = null;
        this.resizeOffset = 0;
        this.translationOffset = 0;
        this.groupOffset = 0;
        if (contentView == null) {
            return;
        }
        // With no change in inset, every offset stays 0 and animatedView stays null, so
        // animatePanel does nothing.
        if (insetDelta == 0) {
            return;
        }
        if (contentView instanceof NearPanelContentLayout) {
            computeContentLayout((NearPanelContentLayout) contentView, showImeMode);
        } else {
            computeGroupLayout(contentView, showImeMode);
        }
    }

    /**
     * 同步ime的状态,imeVisible和showImeMode的不同值代表具体操作
     * <p>
     * imeVisible为false , showImeMode为true -> adjustState为0,操作:弹起ime
     * imeVisible为true , showImeMode为true -> adjustState为1,操作:调整ime高度
     * showImeMode为false -> adjustState为2,操作:隐藏ime
     *
     * @param showImeMode 是否显示Ime
     */
    private void updateImeState(boolean showImeMode) {
        //默认为收起状态
        adjustState = STATE_IDLE;
        if (!imeVisible && showImeMode) {//没有ime的情况下,外界申请显示ime,此时执行弹起ime
            adjustState = STATE_OPENING;
        } else if (imeVisible && showImeMode) {//有ime的情况下,并且是外界申请显示,此时执行布局调整
            adjustState = STATE_ADJUSTING;
        }
        //设置是否显示状态标志位.
        imeVisible = showImeMode;
    }

    /**
     * 处理NearPanelContentLayout的偏移.
     *
     * @param contentView 内容View,NearPanelContentLayout的实例.
     * @param showImeMode 是否显示Ime.
     */
    private void computeContentLayout(NearPanelContentLayout contentView, Boolean showImeMode) {
        //adjustState为2时隐藏Ime,reverseSign的值为-1
        //adjustState为其它值,此时为显示Ime,reverseSign的值为1
        int reverseSign = adjustState == STATE_IDLE ? -1 : 1;
        int maxHeight = contentView.getMaxHeight();
        //显示Ime为>0,隐藏Ime为<0
        int offset = insetDelta * reverseSign;
        float paddingBtnBarTranslation = contentView.getBtnBarLayout() != null
                ? contentView.getBtnBarLayout().getTranslationY() : 0;
        //初始化需要偏移的View.
        this.animatedView = new WeakReference<>((View) contentView);
        // This branch runs when the focus is inside a scrollable and maxHeight is nonzero, or when
        // NearPanelMultiWindowUtils.x returns false and the bar is untranslated. The whole offset
        // then goes into padding; a scroll target's parent takes it and the bar moves the opposite
        // way.
        if ((focusInScrollable && maxHeight != 0)
                || (!NearPanelMultiWindowUtils.x(contentView.getContext()) && paddingBtnBarTranslation == 0)) {
            if (this.scrollTarget != null) {//焦点所在的可滚动View
                View contentLayout = (View) this.scrollTarget.getParent();
                if (contentLayout != null) {
                    this.animatedView = new WeakReference<>(contentLayout);
                }
                this.translationOffset = -offset;
            }
            this.resizeOffset = offset;
        } else {//同时调整content的内边距和btnBar的偏移量
            // In an adjusting pass panelHeight already lost lastInsetBottom, so adding it back
            // below cancels that; a hide subtracts it instead.
            int canScrollHeight = this.panelHeight - this.focusOffset;
            //btnBar高度
            int btnBarHeight;
            //分割线高度
            int btnBarScrollableHeight;
            //当前padding底部高度
            int paddingBottom = contentView.getPaddingBottom();
            if (contentView.getBtnBarLayout() != null) {
                btnBarHeight = contentView.getBtnBarLayout().getHeight();
            } else {
                btnBarHeight = 0;
            }
            if (contentView.getDivider() != null) {
                btnBarScrollableHeight = contentView.getDivider().getHeight();
            } else {
                btnBarScrollableHeight = 0;
            }
            //adjustState在上一个逻辑处做过处理.
            if (adjustState == STATE_ADJUSTING) {
                canScrollHeight += this.lastInsetBottom;
            } else if (adjustState == STATE_IDLE) {
                canScrollHeight -= this.lastInsetBottom;
            }
            // For example, panelHeight 2000 and focusOffset 600 leave 1400. An 800 keyboard with a
            // 150 bar and 2 px divider needs 952, so only the bar rises by 800. With just 700
            // free, overlap is 252: padding grows 252 and, on opening, the bar rises 548.
            if (canScrollHeight >= this.lastInsetBottom + btnBarHeight + btnBarScrollableHeight && paddingBottom == 0) {
                //空间足够,只需要位移按钮栏.
                this.translationOffset = -offset;
            } else {
                //空间不足的部分.
                int overlap = (this.lastInsetBottom + btnBarHeight + btnBarScrollableHeight) - canScrollHeight;
                //带方向的不足部分.
                int padding = reverseSign * overlap;
                //resizeOffset不小于-paddingBottom
                this.resizeOffset = Math.max(-paddingBottom, padding);
                // While adjusting, the bar's target is the inset minus the new padding, clamped to
                // plus or minus lastInsetBottom and stored as a change from its current
                // translation. Inset 800 and target padding 300 give -500 minus the current value.
                if (this.adjustState == STATE_ADJUSTING) {
                    int targetPaddingBottom = Math.max(0, padding + paddingBottom);
                    //以底部按钮的增量形式记录向上滚动的偏移量，并且最大不能超过虚拟键盘的高度
                    this.translationOffset = -Math.min(this.lastInsetBottom, Math.max(-this.lastInsetBottom, (this.lastInsetBottom - targetPaddingBottom))) - paddingBtnBarTranslation;
                } else {
                    //弹起或收起ime,此时调整translationOffset.
                    this.translationOffset = showImeMode ? -(offset - overlap) : -paddingBtnBarTranslation;
                }
            }
        }
    }

    /**
     * Other view groups shift as a whole: the signed inset change, positive on show and negative
     * on hide, becomes groupOffset.
     */
    private void computeGroupLayout(ViewGroup contentView, Boolean showImeMode) {
        int reverseSign = adjustState == STATE_IDLE ? -1 : 1;
        int offset = insetDelta * reverseSign;
        this.animatedView = new WeakReference<>(contentView);
        this.groupOffset = offset;
    }

    @Override
    public void a(Context context, ViewGroup islandGroup, WindowInsets insets, final View panelGroup, boolean ignoreAnim) {
        boolean isBottomMenuPanel = context.getResources().getBoolean(R.bool.is_ignore_nav_height_in_panel_ime_adjust);
        // The navigation bar height is removed only when NearNavigationBarUtil.c returns true and
        // the resource flag is false.
        int realNavHeight = NearNavigationBarUtil.c(context) && !isBottomMenuPanel ? NearNavigationBarUtil.b(context) : 0;
        int imeSystemWindowInsetBottom = insets.getSystemWindowInsetBottom();
        final int offset = computeOffset(imeSystemWindowInsetBottom, realNavHeight);
        // A positive offset starts an opening or adjusting pass. A hide runs only after a show and
        // reuses lastInsetBottom, so it undoes exactly the height last applied. Further zero
        // insets then find adjustState idle and do nothing.
        if (offset > 0) {
            //键盘显示，需要同步键盘高度。
            applyImeState(islandGroup, true, offset);
        } else {
            //键盘隐藏，还原内容区域。之前是显示状态时才需要做还原动作。
            if (adjustState != STATE_IDLE) {
                applyImeState(islandGroup, false, lastInsetBottom);
            }
        }
    }

    @Override
    public int b() {
        return groupOffset;
    }

    @Override
    public int c() {
        return resizeOffset;
    }

    @Override
    public float d() {
        return translationOffset;
    }

    @Override
    public int e() {
        return panelState;
    }

    /**
     * Undoes what the content-layout path sets: button bar and divider translations and all
     * padding.
     */
    @Override
    public void f(NearPanelContentLayout panelContentLayout) {
        if (panelContentLayout == null) {
            return;
        }
        LinearLayout btnBarLayout = panelContentLayout.getBtnBarLayout();
        View divider = panelContentLayout.getDivider();
        if (btnBarLayout != null) {
            btnBarLayout.setTranslationY(0);
        }
        if (divider != null) {
            divider.setTranslationY(0);
        }
        panelContentLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public boolean g() {
        // True only if the padding animator was running; cancelling a running translation animator
        // does not change the result.
        boolean isAnimCancel = false;
        if (this.paddingAnimator != null) {
            if (this.paddingAnimator.isRunning()) {
                isAnimCancel = true;
                this.paddingAnimator.cancel();
            }
            this.paddingAnimator = null;
        }
        if (this.translationAnimator != null) {
            if (this.translationAnimator.isRunning()) {
                this.translationAnimator.cancel();
            }
            this.translationAnimator = null;
        }
        return isAnimCancel;
    }

    @Override
    public void h() {
        // With lastInsetBottom at 0, a following hide has nothing to undo and the next adjusting
        // pass measures its change from 0.
        this.lastInsetBottom = 0;
    }

    @Override
    public void i(boolean isFirst) {
        this.firstLayout = isFirst;
    }

    @Override
    public void j(int state) {
        panelState = state;
    }

}
