/*
 * Lets the WebView take part in AndroidX nested scrolling on the vertical axis. Every
 * NestedScrollingChild method forwards to one helper. onTouchEvent offers each finger move to the
 * nested parent first and scrolls only with what is left. It then reports the remainder and keeps
 * touch coordinates continuous as the parent moves the view on screen. Exceptions while handling a
 * touch are printed, and the event is then reported as unhandled.
 */
package com.nearme.lanrelin.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * 带有嵌套滑动的WebView
 */

public class NestedScrollWebView extends BaseWebView implements NestedScrollingChild {

    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * Created right after super in every constructor; each nested-scrolling method here forwards
     * to it.
     */
    private NestedScrollingChildHelper nestedScrollHelper;

    /**
     * Finger y from the previous move, adjusted by any window offset the parent applied since.
     */
    private int lastY;
    /**
     * Out-arrays filled by the helper: index 1 of scrollOffset holds this view's vertical shift in
     * the window, and index 1 of scrollConsumed holds the vertical distance the parent consumed.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Sum of window offsets since ACTION_DOWN. It is added to every event so the coordinates the
     * WebView sees stay continuous while the view moves.
     */
    private int accumulatedOffset;

    public NestedScrollWebView(Context context) {
        super(context);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedScrolling();
    }

    private void initNestedScrolling() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // A copy is made so this move's offsets can be applied to it separately; the copy is
            // what the engine receives for moves.
            MotionEvent motionEvent = MotionEvent.obtain(ev);
            final int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Reset on each new gesture, before it is applied below.
                accumulatedOffset = 0;
            }
            // y is read before the offset is applied, so deltas use the raw view coordinates.
            final int y = (int) ev.getY();
            ev.offsetLocation(0, accumulatedOffset);
            motionEvent.offsetLocation(0, accumulatedOffset);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = y;
                    // Asks a parent to cooperate for the whole gesture; stopNestedScroll ends it
                    // on up or cancel.
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                    ret = super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moves up. Example: lastY 500 and y 470 give deltaY
                    // 30; if the parent consumes 20 in pre-scroll, 10 remains for this view.
                    int deltaY = lastY - y;
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                        deltaY -= scrollConsumed[1];
                        motionEvent.offsetLocation(0, scrollOffset[1]);
                        accumulatedOffset += scrollOffset[1];
                    }
                    final int oldY = getScrollY();
                    lastY = y - scrollOffset[1];
                    // The scroll position is clamped at 0, so moving past the top leaves the rest
                    // unconsumed. Example: oldY 4 and deltaY -10 give newScrollY 0, dyConsumed -4
                    // and dyUnconsumed -6 for the parent.
                    final int newScrollY = Math.max(0, oldY + deltaY);
                    final int dyConsumed = newScrollY - oldY;
                    final int dyUnconsumed = deltaY - dyConsumed;
                    // scrollOffset is reused here; if the parent moves the view again, lastY and
                    // the accumulated offset follow.
                    if (dispatchNestedScroll(0, newScrollY - dyUnconsumed, 0, dyUnconsumed, scrollOffset)) {
                        lastY -= scrollOffset[1];
                        motionEvent.offsetLocation(0, scrollOffset[1]);
                        accumulatedOffset += scrollOffset[1];
                    }
                    // When the parent consumed anything or moved the view, the move is not passed
                    // to the engine, so the page and the parent do not both scroll for the same
                    // motion.
                    if (scrollConsumed[1] != 0 || scrollOffset[1] != 0) {
                        break;
                    } else {
                        ret = super.onTouchEvent(motionEvent);
                        motionEvent.recycle();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_CANCEL:
                    stopNestedScroll();
                    ret = super.onTouchEvent(ev);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Also false for actions not listed in the switch; the engine never receives those.
        return ret;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }
}
