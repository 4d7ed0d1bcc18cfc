/*
 * RelativeLayout that can send its descendants' requests to stop touch interception to an outside
 * handler instead of handling them itself.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Description : 阶梯卡本的背景布局
 */
public class StageBackLayout extends RelativeLayout {

    private TouchInterceptProxy interceptProxy;

    public StageBackLayout(Context context) {
        super(context);
    }

    public StageBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StageBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // With a proxy set, the request goes only to the proxy, so this layout's own flag and the
        // hand-off up to its parent are skipped; without one the standard ViewGroup handling runs.
        if (interceptProxy != null) {
            interceptProxy.requestDisallowInterceptTouchEvent(disallowIntercept);
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Passing null restores the default behavior.
     */
    public void setRequestDisallowInterceptTouchProxy(TouchInterceptProxy touchInterceptProxy) {
        this.interceptProxy = touchInterceptProxy;
    }

    public interface TouchInterceptProxy {

        void requestDisallowInterceptTouchEvent(boolean disallowIntercept);

    }
}
