/*
 * A RelativeLayout that turns four framework callbacks into calls on two optional listeners, so
 * outside code learns when this container comes into use on screen and when it stops.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

// 可见或附着到窗口时通知附着监听，不可见或从窗口分离时通知分离监听
public class VideoLayout extends RelativeLayout {
    /**
     * There is one listener of each kind; setting it again replaces the old one, and null turns
     * that notification off.
     */
    private WindowAttachListener attachToWindowListener;
    private OnDetachFromWindowListener detachedFromWindowListener;
    public VideoLayout(Context context) {
        super(context);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(attachToWindowListener != null) {
            attachToWindowListener.onAttachToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (detachedFromWindowListener != null) {
            detachedFromWindowListener.onDetachedFromWindow();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor, and both INVISIBLE and GONE count as
        // detached. A single change can reach a listener through more than one callback, so
        // listeners should tolerate repeated calls.
        if (visibility != View.VISIBLE) {
            if (detachedFromWindowListener != null) {
                detachedFromWindowListener.onDetachedFromWindow();
            }
        } else {
            if (attachToWindowListener != null) {
                attachToWindowListener.onAttachToWindow();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE) {
            if (detachedFromWindowListener != null) {
                detachedFromWindowListener.onDetachedFromWindow();
            }
        } else {
            if (attachToWindowListener != null) {
                attachToWindowListener.onAttachToWindow();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setAttachToWindowListener(WindowAttachListener attachToWindowListener) {
        this.attachToWindowListener = attachToWindowListener;
    }

    public void setDetachedFromWindowListener(OnDetachFromWindowListener detachedFromWindowListener) {
        this.detachedFromWindowListener = detachedFromWindowListener;
    }
}
