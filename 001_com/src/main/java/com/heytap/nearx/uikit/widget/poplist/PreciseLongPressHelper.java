/*
 * Reports long presses on a view with the point of the last ACTION_DOWN in view coordinates, or
 * with the view centre if no touch was seen. attach sets both listeners, and nothing here removes
 * them, so they stay until replaced on the view.
 */
package com.heytap.nearx.uikit.widget.poplist;

import android.view.MotionEvent;
import android.view.View;

public class PreciseLongPressHelper {

    private View view;

    private Float[] touchPoint = new Float[2];
    private OnPreciseLongClickListener listener;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchPoint[0] = event.getX();
                touchPoint[1] = event.getY();
            }

            // Not consuming the event keeps the view's own long-press detection running.
            return false;
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // No touch recorded (e.g. keyboard or accessibility long press): use the view center
            if (touchPoint[0] == null || touchPoint[1] == null) {
                listener.onPreciseLongClick(v, v.getWidth() / 2, v.getHeight() / 2);
                return true;
            }
            int x = touchPoint[0].intValue();
            int y = touchPoint[1].intValue();
            listener.onPreciseLongClick(v, x, y);
            // Returning true consumes the long press, so the view does no further long-click
            // handling.
            return true;
        }
    };

    public PreciseLongPressHelper(View view, OnPreciseLongClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void attach() {
        view.setOnTouchListener(touchListener);
        view.setOnLongClickListener(longClickListener);
    }

    public interface OnPreciseLongClickListener {

        void onPreciseLongClick(View view, int x, int y);
    }
}
