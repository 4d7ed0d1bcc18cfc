/*
 * A RelativeLayout that forwards its touch stream to a bound view, so gestures on this header
 * drive that view, typically a HeaderViewPager. Binding a view also registers this header as the
 * intercept proxy of the view's parent when that parent is a StageBackLayout, and unregisters the
 * previous binding. With no bound view it acts as a normal layout. In that case it only re-enables
 * an enclosing GroupViewPager's touch at the end of a gesture when listInViewPager is set.
 * Requests to disallow interception are redirected to an enclosing InnerScrollListView so that the
 * list stops intercepting moves.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.nearme.widget.GroupViewPager;

public class InnerScrollHeader extends RelativeLayout implements StageBackLayout.TouchInterceptProxy {

    private View touchActionView;
    /**
     * Remembers, for the rest of one gesture, that the pager has taken over; it is reset on up or
     * cancel.
     */
    private boolean intercepting = false;
    private boolean listInViewPager;

    public InnerScrollHeader(Context context) {
        super(context);
    }

    public InnerScrollHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerScrollHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up at most 8 ancestors to the first GroupViewPager and stops early at a null parent.
     * For example, a GroupViewPager four levels up is found when i is 3.
     */
    private void setParentDisableTouchEvent(boolean flag) {
        ViewParent parent = getParent();
        for (int i = 0; i < 8; ++i) {
            if (parent instanceof GroupViewPager) {
                ((GroupViewPager)parent).setDisableTouchEvent(flag);
                break;
            } else {
                if (parent != null) {
                    parent = parent.getParent();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Rebinding moves the proxy registration from the old view's StageBackLayout parent to the new
     * one's.
     */
    public void bindTouchActionView(View touchActionView) {
        if (this.touchActionView != null && this.touchActionView.getParent() instanceof StageBackLayout) {
            ((StageBackLayout)this.touchActionView.getParent()).setRequestDisallowInterceptTouchProxy(null);
        }

        this.touchActionView = touchActionView;

        if (this.touchActionView != null && this.touchActionView.getParent() instanceof StageBackLayout) {
            ((StageBackLayout)this.touchActionView.getParent()).setRequestDisallowInterceptTouchProxy(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchActionView != null) {
            // A bound ViewPager must be a HeaderViewPager, since it is cast to one below.
            if (touchActionView instanceof ViewPager) {
                // Each new gesture re-enables the pager's touch handling. When listInViewPager is
                // set it also disables the outer GroupViewPager so that it does not take the
                // swipe.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    ((HeaderViewPager)touchActionView).setDisableTouchEvent(false);

                    if (listInViewPager) {
                        setParentDisableTouchEvent(true);
                    }
                }
                // Until the pager intercepts, each event is offered to its onInterceptTouchEvent;
                // after that the check is skipped for the rest of the gesture.
                if(!intercepting) {
                    intercepting = ((HeaderViewPager)touchActionView).onInterceptTouchEvent(ev);
                }
                // Once intercepting, events go straight to the pager's onTouchEvent and are
                // consumed here.
                if (intercepting) {
                    touchActionView.onTouchEvent(ev);
                    if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        intercepting = false;
                    }
                    return true;
                }
            } 
            // The event keeps this header's coordinates when it is passed to the bound view.
            return touchActionView.dispatchTouchEvent(ev);
        } else {
            if (listInViewPager) {
                final int action = ev.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    setParentDisableTouchEvent(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public View getBindTouchActionView() {
        return touchActionView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 这里需要让事件穿下去
        if (touchActionView != null) {
            // A bound ViewGroup decides interception. A bound plain View makes the header
            // intercept every event, which onTouchEvent then forwards.
            if (touchActionView instanceof ViewGroup) {
                return ((ViewGroup)touchActionView).onInterceptTouchEvent(ev);
            }  else {
                return true;
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchActionView != null) {
            return touchActionView.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 父布局是列表时，让列表不再拦截移动事件
        ViewParent parent = getParent();
        // In this branch the request is not passed further up, and the disallow flag is ignored,
        // so a false request also stops the list intercepting moves.
        if (parent instanceof InnerScrollListView) {
            ((InnerScrollListView)parent).forceNotInterceptMove();
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public void setListInViewPager(boolean b) {
        listInViewPager = b;
    }
}
