/*
 * A pull-to-refresh container that finds the list (android.R.id.list) and the header
 * (android.R.id.progress) among its inflated children. When the list is at its top, it takes over
 * downward drags and moves the list by setting its Y, with damping, while feeding the pull
 * progress to the header. Once the damped offset passes pullLength, the state becomes refreshing
 * and the listener's onRefresh is called. On release the list is either held at the header height
 * or animated back to 0. The client reports the result through onRefreshSuccess or onRefreshError:
 * the label blinks, then OffsetAnimator returns the list to 0, sets the state to idle and calls
 * onRefreshFinished. The fields state, canRefresh, isDragging, initialY and lastY are shared by
 * the touch handlers, the animator and the result callbacks.
 */
package com.nearme.widget.refreshview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.nearme.widget.CDOListView;

import res.R2;

public class ColorRefreshView extends FrameLayout {
    private CDOListView listView;
    private OffsetAnimator currentAnimator;
    /**
     * INVALID_POINTER (-1) means no pointer is being tracked.
     */
    private int activePointerId = INVALID_POINTER;
    private ColorRefreshHeaderView headerView;

    public interface OnRefreshListener {
        void onRefresh();

        void onRefreshFinished();
    }

    private static final int INVALID_POINTER = -1;
    private int touchSlop;
    private float initialY;
    private float initialX;
    private float lastY;
    private boolean isDragging;
    private int pullLength;
    private int headerHeight;
    /**
     * The state moves from IDLE to REFRESHING when the pull passes pullLength, then to FINISHING
     * when held at the header, and back to IDLE through resetState or the animator reaching 0.
     */
    private int state = STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_FINISHING = 2;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    /**
     * This is false from the onRefresh call until a result is reported. While it is false,
     * updatePull does nothing and a release holds the list at the header.
     */
    private boolean canRefresh = true;
    /**
     * A Handler built with no Looper binds to the constructing thread's Looper, which is the UI
     * thread for inflated views.
     */
    private Handler handler = new Handler();

    public ColorRefreshView(Context context) {
        this(context, null);
    }

    /**
     * Result = d · (1 − |listY|/screenHeight) / 3, so resistance grows as the list moves down.
     * Example: d 300, screen 2000 and list Y 100 give 300 · 0.95 / 3 = 95.
     */
    private int dampedDistance(int originalDistance) {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        float startDamp = 1.0f * Math.abs(listView.getY()) / screenHeight;
        float curDamp = 1.0f - startDamp;
        return (int) (originalDistance * curDamp * 1.0f / 3);
    }

    /**
     * Runs only from onFinishInflate. The header is measured now so that headerHeight, the hold
     * target, is known before layout.
     */
    private void initViews() {
        touchSlop = ViewConfiguration.getTouchSlop();
        listView = (CDOListView) findViewById(android.R.id.list);
        headerView = (ColorRefreshHeaderView) findViewById(android.R.id.progress);
        pullLength = getResources().getDimensionPixelSize(R2.dimen.color_refresh_pull_length);

        headerView.setVisibility(View.VISIBLE);
        measureHeader(headerView);
        headerHeight = headerView.getMeasuredHeight();
    }

    /**
     * Helper method for determining whether the list is currently scrolled to the top.
     */
    private boolean isListAtTop() {
        // An empty list has no child 0, so it never counts as at the top.
        if (listView.getFirstVisiblePosition() == 0) {
            View topChild = listView.getChildAt(0);
            if (topChild != null && topChild.getTop() >= listView.getTop()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The width is unspecified. The height is exact when the layout params give a positive height;
     * otherwise it is unspecified, so the header reports its natural height.
     */
    private void measureHeader(View header) {
        // measure the header so that its height is known before layout
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final int widthMeasureSpec = getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, lp.width);
        final int heightMeasureSpec;
        if (lp.height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        header.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public ColorRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CDOListView getRefreshView() {
        return listView;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Turns pulling back on. The blink and reset are scheduled here only if the list is already
     * held (FINISHING). Otherwise, the animator does the same when it reaches headerHeight with
     * canRefresh true.
     */
    public void onRefreshSuccess() {
        canRefresh = true;
        headerView.setHeaderLabel(getContext().getString(R2.string.color_refresh_finish_label));
        if (state == STATE_FINISHING) {
            headerView.blinkLabel();
            headerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetState();
                }
            }, 2 * ColorRefreshHeaderView.BLINK_DELAY_MS);
        }
    }

    /**
     * Same flow as onRefreshSuccess, but with the error label.
     */
    public void onRefreshError() {
        canRefresh = true;
        headerView.setHeaderLabel(getContext().getString(R2.string.color_refresh_error_label));
        if (state == STATE_FINISHING) {
            headerView.blinkLabel();
            headerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetState();
                }
            }, 2 * ColorRefreshHeaderView.BLINK_DELAY_MS);
        }
    }

    /**
     * Passing true makes the animator set IDLE and fire onRefreshFinished when it reaches 0.
     */
    protected void resetState() {
        state = STATE_IDLE;
        animateOffsetTo(0, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*
         * This method JUST determines whether we want to intercept the motion.
         * If we return true, onTouchEvent will be called and we do the actual
         * scrolling there.
         */
        if (!refreshEnabled) {
            return false;
        }
        // While a refresh runs, every event is taken so the list cannot scroll under the held
        // header.
        if (isRefreshing()) {
            return true;
        }
        final int action = ev.getAction();

        // Once a drag has started, moves go straight to onTouchEvent.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_DOWN && isDragging) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                return false;

            // The start point is recorded on every down, and moved along while the list is not at
            // the top.
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY(0);
                initialX = ev.getX(0);
                lastY = initialY;
                activePointerId = ev.getPointerId(0);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                if (!isListAtTop()) {
                    // When the pointer cannot be found, index 0 is used.
                    int index = Math.max(ev.findPointerIndex(activePointerId), 0);
                    initialY = lastY = ev.getY(index);
                    initialX = ev.getX(index);
                    break;
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == INVALID_POINTER) {
                    pointerIndex = 0;
                    activePointerId = ev.getPointerId(pointerIndex);
                }
                final float currentY = ev.getY(pointerIndex);
                final float dy = currentY - lastY;
                final float absDy = Math.abs(dy);
                final float xDiff = ev.getX(pointerIndex) - initialX;
                final float absDiff = Math.abs(xDiff);

                // Only a downward move larger than the slop starts a drag. Example: with slop 8,
                // moving 10 px down drags and moving 10 px up does not. initialY is kept, so the
                // pull includes the slop distance.
                if (absDy > touchSlop) {
                    if (dy >= 0.0001f && isListAtTop() && !isRefreshing()) {
                        lastY = currentY;
                        isDragging = true;
                    }
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                break;
        }

        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false; // Don't handle edge touches immediately -- they may
            // actually belong to one of our
            // descendants.
        }

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down is claimed only at the top; otherwise the gesture is left for other
                // handlers.
                if (!isListAtTop()) {
                    return false;
                }
                activePointerId = ev.getPointerId(0);
                lastY = initialY = ev.getY(0);
                return true;

            case MotionEvent.ACTION_MOVE: {
                if (!isDragging) {
                    return false;
                }

                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == INVALID_POINTER) {
                    activePointerId = ev.getPointerId(0);
                    pointerIndex = 0;
                }

                final float y = ev.getY(pointerIndex);
                lastY = y;
                updatePull();
                return true;
            }

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release after a triggered refresh, or while a result is pending, holds the
                // list. Otherwise the spinner is hidden and the list animates back to 0.
                if (isDragging) {
                    isDragging = false;
                    if (state == STATE_REFRESHING || !canRefresh) {
                        holdAtHeader(); // hold，之后会在 onRefreshSuccess 或者 onRefreshError 里面动画到0 再重置为IDLE
                    } else {
                        headerView.getProgressBar().setVisibility(View.GONE);
                        resetState();
                    }
                    activePointerId = INVALID_POINTER;
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * The false flag stops the animator from resetting to IDLE. When the list reaches headerHeight
     * and canRefresh is already true, the animator blinks the label and schedules the reset.
     */
    protected void holdAtHeader() {
        state = STATE_FINISHING;
        animateOffsetTo(headerHeight, false);
    }

    /**
     * setY moves the list visually without a new layout pass.
     */
    protected void setListOffset(int i) {
        listView.setY(i);
        Log.d("dev01", "mRefreshView.setY = " + i);
    }

    /**
     * Any running animator is cancelled so that two animators cannot set the Y at once. If the
     * list is already at the target, with Y truncated to an int, nothing is posted, so no finish
     * callback follows.
     */
    protected void animateOffsetTo(int position, boolean useAccelerate) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        if ((int) listView.getY() == position) {
            return;
        }
        currentAnimator = new OffsetAnimator(handler, (int) listView.getY(), position, useAccelerate);
        handler.post(currentAnimator);
    }

    /**
     * Offset = damped(lastY − initialY), floored at 0. Progress = offset/pullLength, capped at 1;
     * for example, pullLength 150 and offset 75 give 0.5. A refresh triggers only when the offset
     * strictly exceeds pullLength in IDLE. With no listener, the state still becomes REFRESHING
     * but canRefresh stays true.
     */
    public void updatePull() {
        if (!canRefresh) {
            return;
        }
        float currentTop = listView.getY();
        float dy = lastY - initialY;

        int newTop = (int) dy;
        newTop = dampedDistance(newTop);
        newTop = Math.max(newTop, 0);
        setListOffset(newTop);
        int absTop = Math.abs(newTop);

        float pullProgress;
        if (pullLength > absTop) {
            pullProgress = Math.abs((float) absTop / pullLength);
        } else {
            pullProgress = 1.0f;
        }

        if (state == STATE_IDLE) {
            headerView.setLoadingStatus(pullProgress);
        }

        if (absTop == 0) {
            //do nothing;
        } else if (pullLength < absTop && state == STATE_IDLE) {
            state = STATE_REFRESHING;
            headerView.startRefreshing();
            if (refreshListener != null) {
                canRefresh = false;
                refreshListener.onRefresh();
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Holds at the header and spins without calling onRefresh. If canRefresh is true when the list
     * arrives, the animator blinks and schedules a reset at once.
     */
    public void setRefreshing() {
        holdAtHeader();
        headerView.startRefreshing();
    }

    /**
     * A Runnable that reposts itself every 16 ms for a 200 ms slide from fromOffset to toOffset,
     * eased by an accelerating curve. Example: from 120 to 0 at 100 ms gives t = 0.5, eased to
     * 0.25, so the offset is 120 − 30 = 90.
     */
    private class OffsetAnimator implements Runnable {
        private final int fromOffset;
        private final int toOffset;
        private boolean running = true;
        private final Interpolator interpolator;
        static final int FRAME_INTERVAL_MS = 16;
        private long startTime = -1;
        final static int DURATION_MS = 200;
        /**
         * This is -1 until the first frame is computed; the first run only records startTime.
         */
        private int currentOffset = -1;
        private final Handler handler;
        /**
         * When true, reaching 0 sets IDLE and fires onRefreshFinished.
         */
        private boolean finishing = false;

        public OffsetAnimator(Handler _handler, int from, int to, boolean _isFinishing) {
            super();
            this.handler = _handler;
            this.fromOffset = from;
            this.toOffset = to;
            finishing = _isFinishing;
            interpolator = new AccelerateInterpolator();
        }

        /**
         * Clearing running also stops the repost if this run is already executing; removeCallbacks
         * drops the pending post.
         */
        public void cancel() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / DURATION_MS;
                // Time is kept in thousandths of the duration, clamped to 0..1000. At 1000 the
                // eased value is 1, so currentOffset lands exactly on toOffset.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int offset = Math.round((fromOffset - toOffset) * interpolator.getInterpolation(normalizedTime / 1000f));
                currentOffset = fromOffset - offset;
                setListOffset(currentOffset);
            }

            if ((currentOffset == 0) && finishing) {
                state = STATE_IDLE;
                if (refreshListener != null) {
                    refreshListener.onRefreshFinished();
                }
            }

            // 更新Label 显示和开启延迟 重置方法
            if (currentOffset == headerHeight && (state == STATE_FINISHING) && canRefresh) {
                headerView.blinkLabel();
                headerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetState();
                    }
                }, 2 * ColorRefreshHeaderView.BLINK_DELAY_MS);
            }

            // The loop stops when cancelled or once the target is reached.
            if (running && (toOffset != currentOffset)) {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }

        }
    }

}
