/*
 * Wraps its children in a frame that can be dragged. Taps reach the children, but once a finger
 * moves beyond a small slop, the frame takes over the gesture and reports raw-position offsets to
 * a DragCallback. onInterceptTouchEvent records the down point and decides when to take the
 * gesture, and onTouchEvent then forwards down, move and up events. Configuration changes are
 * passed on to an optional listener.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DragView extends FrameLayout {
  private float touchX;
  private float touchY;
  /**
   * Integer copies of the down point, used only for the slop test in onInterceptTouchEvent.
   */
  private int downX = 0;
  private int downY = 0;
  /**
   * Threshold in raw pixels; a move must exceed it on either axis to be intercepted.
   */
  private int touchSlop = 8;

  private DragCallback dragCallback;

  private ConfigChangeListener configChangeListener;

  public DragView(@NonNull Context context) {
    super(context);
  }

  public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  private void dispatchTouchDown(MotionEvent event) {
    if (this.dragCallback != null) {
      this.dragCallback.onTouchDown(event);
    }
  }

  /**
   * The offset is the raw screen position minus the stored down position; nothing happens without
   * a callback.
   */
  private void dispatchDragMove(MotionEvent event) {
    float newX = event.getRawX();
    float newY = event.getRawY();

    if (this.dragCallback != null) {
      this.dragCallback.onDragMove(event, newX - this.touchX, newY - this.touchY);
    }

  }

  private void dispatchTouchUp(MotionEvent event) {
    if (this.dragCallback != null) {
      this.dragCallback.onTouchUp(event);
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (this.configChangeListener != null) {
      this.configChangeListener.onConfigurationChanged(newConfig);
    }

  }

  /**
   * Returns true only for a move that exceeds the slop, for example 10 on X from the down point.
   * After that, the child gets a cancel and later events go to onTouchEvent, which never sees the
   * down event, so touchX and touchY must also be set here.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean flag = false;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) event.getX();
        downY = (int) event.getY();
        this.touchX = event.getX();
        this.touchY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // The test is strictly greater than, so a move of exactly 8 still goes to the child.
        if ((Math.abs(event.getX() - downX) > touchSlop) || (Math.abs(event.getY() - downY) > touchSlop)) {
          flag = true;
        }

      // The move case falls through here and leaves the switch without further work.
      case MotionEvent.ACTION_UP:
      default:
        break;
    }

    return flag;
  }

  /**
   * Also handles gestures that start on an area no child consumes, where the down event arrives
   * here directly.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.touchX = event.getX();
        this.touchY = event.getY();
        dispatchTouchDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        dispatchDragMove(event);
        break;
      case MotionEvent.ACTION_UP:
        dispatchTouchUp(event);
        break;
      default:
        break;
    }

    return super.onTouchEvent(event);
  }

  public interface DragCallback {
    void onTouchUp(MotionEvent event);

    void onTouchDown(MotionEvent event);

    void onDragMove(MotionEvent event, float deltaX, float deltaY);
  }

  public interface ConfigChangeListener {
    void onConfigurationChanged(Configuration newConfig);
  }

  public void setDragCallback(DragCallback callback) {
    this.dragCallback = callback;
  }

  public void setOnConfigurationChangeListener(ConfigChangeListener listener) {
    this.configChangeListener = listener;
  }
}
