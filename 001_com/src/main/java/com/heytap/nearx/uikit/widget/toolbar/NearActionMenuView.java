package com.heytap.nearx.uikit.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.Delegates;
import com.heytap.nearx.uikit.internal.widget.NearHintRedDotDelegate;
import com.heytap.nearx.uikit.internal.widget.menu.InnerActionMenuView;

/**
 * The menu view of NearToolbar: the overflow popup and layout of InnerActionMenuView, plus a red
 * dot hint drawn at the top end of the overflow button.
 */
public class NearActionMenuView extends InnerActionMenuView {
    private static final String OVERFLOW_BUTTON_CLASS_NAME =
            "androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton";
    private NearHintRedDotDelegate redDotDelegate;
    private final RectF redDotRect = new RectF();
    private int redDotNumber;
    private int redDotMode;

    public NearActionMenuView(Context context) {
        this(context, null);
    }

    public NearActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshStyle();
    }

    public void onMenuInflated() {
        requestLayout();
    }

    public void setPopupWindowOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /** mode 0 hides the dot; the other modes are those of NearHintRedDot. */
    public void setRedDot(int number, int mode) {
        redDotNumber = number;
        redDotMode = mode;
        invalidate();
    }

    /** Reads the red dot look again from the current theme. */
    public void refreshStyle() {
        redDotDelegate = Delegates.createNearHintRedDotDelegate();
        redDotDelegate.initialize(getContext(), null, R.styleable.NearHintRedDot, R.attr.nxHintRedDotStyle,
                R.style.NearHintRedDot);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (redDotMode == 0) {
            return;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getClass().getName().equals(OVERFLOW_BUTTON_CLASS_NAME)) {
                int w = redDotDelegate.getPointWidthForNumber(redDotMode, redDotNumber);
                int h = redDotDelegate.getPointSizeForNumber(redDotMode, redDotNumber);
                float right = child.getRight() - child.getPaddingRight();
                float top = child.getTop() + child.getPaddingTop();
                redDotRect.set(right - w, top, right, top + h);
                redDotDelegate.drawPointByMode(canvas, redDotMode,
                        redDotNumber > 0 ? String.valueOf(redDotNumber) : "", redDotRect);
                return;
            }
        }
    }
}
