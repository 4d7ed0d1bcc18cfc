/*
 * A floating bar that can be dragged only vertically. Touch handling tracks the finger's raw
 * screen Y and sets the view's Y, clamped between a top limit and the screen bottom. When the
 * finger lifts, it reports either a tap or the new position to a single OnEventChangeListener,
 * which BackFlowManager installs. Both clamp limits are fixed once at construction, from the
 * display height and the status bar height.
 */
package com.nearme.jumper.backflow;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import util.DisplayUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BackFlowFloatView extends LinearLayout {

    public interface OnEventChangeListener {
        void onPositionChanged(int bottomPadding);

        void onClick(View v);
    }

    /**
     * May be null; dragging still works, but finger-up events are then dropped without any report.
     */
    private OnEventChangeListener eventListener;

    //记录手指按下时的坐标
    private float downRawY, downTop;
    /**
     * Smallest allowed Y in pixels; the constructor sets it.
     */
    private int minTop;
    private int screenHeight;

    public BackFlowFloatView(Context context) {
        this(context, null);
    }

    public BackFlowFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackFlowFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public BackFlowFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        Resources resources = context.getResources();
        // Read only here, so the lower clamp keeps using the height measured at construction.
        screenHeight = resources.getDisplayMetrics().heightPixels;

        minTop = DisplayUtils.getStatusBarHeight(context);
        // A status bar height under 60 px is replaced by 96 px; for example, 48 becomes 96, while
        // 80 is kept.
        if (minTop < 60) {
            minTop = 60 + 36;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                downTop = getY();

                // Raw Y is measured against the screen, so the finger's offset stays correct even
                // though the view moves under it.
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveRawY = event.getRawY();
                // 更新浮动窗口坐标
                float topMargin = downTop + moveRawY - downRawY;
                // Example: downTop 500, downRawY 800, finger now at 700 gives 400. A result above
                // minTop or past screenHeight minus the view height is pulled back to that limit.
                if (topMargin < minTop) {
                    topMargin = minTop;
                }
                if (topMargin > screenHeight - getHeight()) {
                    topMargin = screenHeight - getHeight();
                }
                setY(topMargin);
                break;
            case MotionEvent.ACTION_UP:
                if (eventListener != null) {
                    // A net vertical movement under 1 px between down and up counts as a tap;
                    // anything more reports a position.
                    if (Math.abs(event.getRawY() - downRawY) < 1) {
                        eventListener.onClick(this);
                    } else {
                        // getTop plus translationY equals the Y set during the drag, so the value
                        // passed is the view's current top edge in parent coordinates.
                        int bottomPadding = (int) (getTop() + getTranslationY());
                        eventListener.onPositionChanged(bottomPadding);
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void setTransitionVisibility(int visibility) {
        // Transition visibility changes are ignored.
    }

    public void setOnEventChangeListener(OnEventChangeListener listener) {
        this.eventListener = listener;
    }
}
