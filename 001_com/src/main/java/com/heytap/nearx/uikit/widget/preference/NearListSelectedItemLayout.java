package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * List item that shows a press mask over its content while pressed, if the background animation
 * is enabled.
 */
public class NearListSelectedItemLayout extends LinearLayout {
    private static final int PRESS_MASK_COLOR = 0x14000000;
    private boolean backgroundAnimationEnabled = true;
    private Drawable pressDrawable = new ColorDrawable(PRESS_MASK_COLOR);

    public NearListSelectedItemLayout(Context context) {
        this(context, null);
    }

    public NearListSelectedItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setBackgroundAnimationEnabled(boolean enabled) {
        backgroundAnimationEnabled = enabled;
        invalidate();
    }

    public void setBackgroundAnimationDrawable(Drawable drawable) {
        pressDrawable = drawable;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (backgroundAnimationEnabled && isPressed() && pressDrawable != null) {
            pressDrawable.setBounds(0, 0, getWidth(), getHeight());
            pressDrawable.draw(canvas);
        }
    }
}
