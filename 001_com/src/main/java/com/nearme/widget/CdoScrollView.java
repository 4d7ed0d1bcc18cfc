/*
 * Extends the platform ScrollView with nested scrolling and an optional rubber-band effect at the
 * top and bottom edges. When rebound is on for an edge, a drag that continues past that edge moves
 * the single child by 48 percent of the finger travel. On release the child is laid back at the
 * bounds recorded in onLayout and slides there in a 300 ms translate animation. After the
 * animation, the ReboundListener learns which edge was pulled. The child is picked up by
 * onFinishInflate or setEnableRebound only when an edge is enabled, so without it none of this
 * runs. Scroll changes are also forwarded to an optional ScrollChangeListener.
 */
package com.nearme.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

public class CdoScrollView extends ScrollView {
    private ScrollChangeListener scrollChangeListener;

    private boolean enableReboundTop = false;
    private boolean enableReboundBottom = false;

    public interface ReboundListener {
        void onTopRebound();

        void onBottomRebound();
    }

    public interface ScrollChangeListener {
        void onScrollChange(View scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Stays null until an edge is enabled, and while null all rebound logic is skipped.
     */
    private View contentView;

    /**
     * 手指按下时的纵坐标
     */
    private int touchStartY;

    /**
     * 用于记录正常的布局位置
     */
    private Rect contentRect = new Rect();

    /**
     * True once a rebound drag has moved the child; it tells ACTION_UP or ACTION_CANCEL to restore
     * the child.
     */
    private boolean dragging = false;

    private ReboundListener reboundListener;

    /**
     * 回弹偏移量
     */
    private int reboundOffset = 0;

    public CdoScrollView(Context context) {
        super(context);
        init();
    }

    public CdoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CdoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void setupNestedScrolling() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        } else {
            ViewCompat.setNestedScrollingEnabled(this, true);
        }
    }

    private void init() {
        setupNestedScrolling();
    }

    /**
     * 判断滚动是否在底部
     */
    private boolean isAtBottom() {
        // True once the visible bottom (scrollY plus this view's height) reaches the child's
        // height; for example, child 2000, view 800 and scrollY 1200 gives 2000 <= 2000.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    /**
     * 判断滚动是否在顶部
     */
    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    /**
     * Handles the rebound first, and every event still reaches ScrollView afterwards. On MOVE at
     * an edge, distance is measured from touchStartY. A pull down at the top (distance >= 0) or up
     * at the bottom (distance <= 0) shifts the child by 0.48 of it, so 100 px down gives 48. Away
     * from the edges touchStartY keeps following the finger, so the pull counts from where the
     * edge was reached, not from the first down point.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            // ScrollView中没有子View则不执行
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的一个纵坐标
                touchStartY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAtTop() || isAtBottom()) {
                    // 记录移动时的纵坐标
                    float curY = ev.getY();
                    // 计算手指移动了多少距离
                    int distance = (int) (curY - touchStartY);

                    if ((isAtTop() && enableReboundTop && distance >= 0)
                            || (isAtBottom() && enableReboundBottom && distance <= 0)) {
                        // 正常情况下，内容往上滑动的距离其实就是手指移动的距离
                        // 但为了具备拖拉的效果，我们让内容往上滑动的距离打一个折扣，这样效果会更好
                        int scrollDistance = (int) (0.48 * distance);
                        // 按照计算出的滚动距离，去不断改变子布局的位置
                        // 这样，子布局就会跟随着手指的滑动而变化了！
                        contentView.layout(contentRect.left,
                                contentRect.top + scrollDistance,
                                contentRect.right,
                                contentRect.bottom + scrollDistance
                        );

                        dragging = true;
                    }
                } else {
                    // Not at an edge: keep the drag start following the finger
                    touchStartY = (int) ev.getY();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // reboundOffset keeps the sign of the pull: positive after pulling down at the
                // top, negative after pulling up at the bottom.
                if (dragging) {
                    // 记录移动偏移量
                    reboundOffset = contentView.getTop() - contentRect.top;
                    // 手指离开时，最终还是会回到初始的位置去
                    TranslateAnimation anim = new TranslateAnimation(
                            0, 0, contentView.getTop(), contentRect.top);
                    // The deltas are absolute tops and the child is laid back at once, so only the
                    // drawing slides. With a recorded top of 0 and a 48 px pull, the drawn offset
                    // moves from 48 to 0.
                    anim.setDuration(300);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The edge is chosen by the sign of reboundOffset, and a zero offset
                            // fires nothing; the offset is reset only when a listener is set.
                            if (reboundListener != null) {
                                if (reboundOffset > 0) {
                                    reboundListener.onTopRebound();
                                }
                                if (reboundOffset < 0) {
                                    reboundListener.onBottomRebound();
                                }
                                reboundOffset = 0;
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // 开启动画
                    contentView.startAnimation(anim);
                    // 并且将布局重新回到初始的位置
                    contentView.layout(contentRect.left, contentRect.top,
                            contentRect.right, contentRect.bottom);
                    // 将标志位设回false
                    dragging = false;
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public ScrollChangeListener getScrollListener() {
        return this.scrollChangeListener;
    }

    public CdoScrollView setReboundListener(ReboundListener reboundListener) {
        this.reboundListener = reboundListener;
        return this;
    }

    /**
     * Picks up the child only if an edge was already enabled here; otherwise setEnableRebound does
     * it once called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ScrollView中只能包含一个子控件

        if (enableReboundBottom || enableReboundTop) {
            contentView = getChildAt(0);
        }
    }

    /**
     * Records the child's bounds after every layout pass, giving the rebound its rest position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            // 子控件为空 或者未开启反弹效果时不执行
            return;
        }

        // 初始化时候 记录原本的布局位置
        contentRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Exceptions while bringing a focused child into view are printed and swallowed.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        try {
            super.requestChildFocus(child, focused);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabling both edges keeps any child found earlier, so the MOVE checks still run but their
     * edge tests fail and nothing moves. If no child exists yet, getChildAt(0) yields null and
     * rebound stays off.
     */
    public void setEnableRebound(boolean top, boolean bottom) {
        this.enableReboundTop = top;
        this.enableReboundBottom = bottom;
        if (enableReboundBottom || enableReboundTop) {
            contentView = getChildAt(0);
        }
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }
}
