/*
 * Reports clicks on a view together with the point where the finger went down, so a caller can
 * place something at the touch. attach installs a touch listener that records the ACTION_DOWN
 * point and a click listener that passes that point on, and detach removes both.
 */
package com.heytap.nearx.uikit.widget.poplist;

import android.view.MotionEvent;
import android.view.View;

import com.heytap.nearx.uikit.widget.touchsearchview.NearAccessibilityUtil;

public class PreciseClickHelper {

    private View view;

    private Float[] touchPoint = new Float[2];
    private OnPreciseClickListener listener;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchPoint[0] = event.getX();
                touchPoint[1] = event.getY();
            }

            // Returning false lets the view keep handling the gesture, so it still produces the
            // click that reads this point.
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With accessibility on, or before any touch has happened, the view centre is
            // reported, for example (100, 24) for a 200 by 48 view. The stored point is never
            // cleared, so later clicks reuse the last touch.
            if (NearAccessibilityUtil.isAccessibilityEnabled(v.getContext()) || touchPoint.length <= 0 ||
                    touchPoint[0] == null) {
                listener.onPreciseClick(v, v.getWidth() / 2, v.getHeight() / 2);
                return;
            }

            if (touchPoint[0] == null || touchPoint[1] == null) {
                return;
            }

            // intValue truncates the coordinate, so 12.7 becomes 12.
            int x = touchPoint[0].intValue();
            int y = touchPoint[1].intValue();
            listener.onPreciseClick(v, x, y);
        }
    };

    public PreciseClickHelper(View view, OnPreciseClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void attach() {
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(clickListener);
    }

    public void detach() {
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
    }

    public interface OnPreciseClickListener {

        void onPreciseClick(View view, int x, int y);
    }
}
