/*
 * Makes a FrameLayout draggable. It takes a gesture away from its children once the finger moves
 * more than 8 px, then reports down, move and up events to DragCallback, passing the new on-screen
 * position on each move. It also forwards configuration changes to a listener.
 * onInterceptTouchEvent and onTouchEvent share lastTouchX and lastTouchY, the view-local down
 * point, and whichever method sees ACTION_DOWN sets them.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragView extends FrameLayout {

    private DragCallback dragCallback;
    private ConfigurationChangeListener configurationListener;
    private float lastTouchX;
    private float lastTouchY;
    private int interceptX = 0;
    private int interceptY = 0;
    /**
     * The slop is a fixed 8 raw pixels and is not scaled for screen density.
     */
    private int touchSlop = 8;

    public DragView(@NonNull Context context) {
        super(context);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyDragStart(MotionEvent event) {
        if (dragCallback != null) {
            dragCallback.onDragStart(event);
        }
    }

    private void notifyDragMove(MotionEvent event) {
        float curX = event.getRawX();
        float curY = event.getRawY();

        if (dragCallback != null) {
            // Raw screen coordinates minus the view-local down point (lastTouchX/Y): the view's
            // new top-left on screen, which the window takes as its position.
            dragCallback.onDragMove(event, curX - lastTouchX, curY - lastTouchY);
        }
    }

    private void notifyDragEnd(MotionEvent event) {
        if (dragCallback != null) {
            dragCallback.onDragEnd(event);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean needIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returns false for the down event, so children get first chance at taps. The
                // point is kept for the slop test on later moves.
                interceptX = (int) ev.getX();
                interceptY = (int) ev.getY();
                // The offset is stored here as well because, once this view intercepts, its
                // onTouchEvent never sees the DOWN: the first event it gets is a MOVE.
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving 9 px along either axis intercepts the gesture; children then get a
                // cancel, and the remaining events go to onTouchEvent.
                if (Math.abs(ev.getX() - interceptX) > touchSlop
                        || Math.abs(ev.getY() - interceptY) > touchSlop) {
                    needIntercept = true;
                }
                break;
            default:
                break;
        }
        return needIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer actions from a second finger, along with
        // ACTION_CANCEL, fall to default and send no callback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This branch runs only when no child took the down event, so the touch comes
                // straight to this view.
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                notifyDragStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                notifyDragMove(event);
                break;
            case MotionEvent.ACTION_UP:
                notifyDragEnd(event);
                break;
            default:
                break;
        }

        // FrameLayout's default handling still runs, but the return value is always true.
        super.onTouchEvent(event);
        return true;
    }

    public void setDragCallback(DragCallback callback) {
        this.dragCallback = callback;
    }

    public void setOnConfigurationChangeListener(ConfigurationChangeListener listener) {
        this.configurationListener = listener;
    }

    public interface DragCallback {
        void onDragStart(MotionEvent event);

        void onDragMove(MotionEvent event, float deltaX, float deltaY);

        void onDragEnd(MotionEvent event);
    }

    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration configuration);
    }
}
