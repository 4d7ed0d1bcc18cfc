/*
 * Clips a FrameLayout's children to a rounded rectangle inset by the padding, with the corner
 * radius taken from the rfRadius attribute or from setRadius. onSizeChanged sets the rectangle,
 * and dispatchDraw clips to it with a path clip on API 28 and up or by masking an offscreen layer
 * on older versions. Only the children are clipped, because the frame's own background is drawn
 * outside dispatchDraw.
 */
package com.heytap.nearx.uikit.widget.poplist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.heytap.nearx.uikit.R;

public class RoundFrameLayout extends FrameLayout {

    private float radius;

    /**
     * Interim objects
     */
    private Path clipPath;
    private Paint paint;
    private RectF bounds;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        // A missing attribute gives a radius of 0, which means square corners.
        radius = ta.getDimension(R.styleable.RoundFrameLayout_rfRadius, 0);
        ta.recycle();

        clipPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();

        // DST_IN keeps destination pixels only where the path is drawn, so drawing the path over
        // the children erases everything outside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }


    private void dispatchDrawLayer(Canvas canvas) {
        // The offscreen layer confines the DST_IN mask to the children drawn into it, rather than
        // to everything already on the canvas.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(getRoundRectPath(), paint);

        canvas.restore();
    }


    private void dispatchDrawClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(getRoundRectPath());
        super.dispatchDraw(canvas);

        canvas.restore();
    }

    private Path getRoundRectPath() {
        // One path object is reused for every frame, which avoids allocating during draw.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDrawClipped(canvas);
        } else {
            dispatchDrawLayer(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300 by 200 view with padding 10 on every side clips to (10, 10, 290, 190).
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom());
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // postInvalidate allows this method to be called from a non-UI thread.
        postInvalidate();
    }
}
