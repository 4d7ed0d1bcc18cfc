/*
 * Clips a RelativeLayout, including its background and children, to a rounded rectangle. The four
 * corner radii come from styled attributes or from a constructor argument. initAttrs reads the
 * attributes and creates the path objects, and onSizeChanged records the view size in mLayer.
 * Every draw rebuilds mClipPath from that size and the current padding, then clips the canvas to
 * it. The radii array is the single source of corner sizes for the path.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nearme.card.AppResources.StyleableIds;
import com.nearme.card.util.DrawableUtil;

import java.util.Arrays;

public class RoundRelativeLayout extends RelativeLayout {
    private int mRoundCorner;
    public RectF mLayer;
    public Path mClipPath;
    public Region mAreaRegion;
    public Paint mPaint;
    /**
     * Eight values, an x and a y radius per corner, in the layout Path.addRoundRect expects;
     * initAttrs fills them and the int constructor can overwrite them.
     */
    public float[] radii = new float[8];
    public int mStrokeColor;
    public int mStrokeWidth;
    public boolean mClipBackground;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, int roundCorner) {
        this(context);
        // This is assigned only after this(context) has already run initAttrs, so initAttrs saw
        // zero and used the attribute or the 10dp default; a nonzero roundCorner then replaces all
        // eight radii (24 makes every corner 24px), while zero keeps the earlier values.
        mRoundCorner = roundCorner;
        // the radii were already computed during construction, apply the given corner to them
        if (roundCorner != 0) {
            Arrays.fill(radii, roundCorner);
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt on every draw so padding changes made after the last size change
        // still apply; clipping before super.draw limits background, children and foreground to
        // the rounded shape.
        refreshRegion(this);

        canvas.clipPath(mClipPath);

        super.draw(canvas);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundRelativeLayout);
        mStrokeColor = typedArray.getColor(StyleableIds.RoundRelativeLayout_stroke_color, 0xFFFFFFFF);
        mStrokeWidth = typedArray.getDimensionPixelSize(StyleableIds.RoundRelativeLayout_stroke_width, 0);
        mClipBackground = typedArray.getBoolean(StyleableIds.RoundRelativeLayout_clip_background, false);

        // Only a zero corner reaches the attribute lookup; the per-corner attributes then default
        // to this shared value, so a layout that sets only round_corner gets four equal corners.
        if (mRoundCorner == 0) {
            int defCorner = DrawableUtil.dip2px(context, 10f);
            mRoundCorner = typedArray.getDimensionPixelSize(StyleableIds.RoundRelativeLayout_round_corner, defCorner);
        }
        int topLeftCorner = typedArray.getDimensionPixelSize(StyleableIds.RoundRelativeLayout_round_corner_top_left, mRoundCorner);
        int topRightCorner = typedArray.getDimensionPixelSize(StyleableIds.RoundRelativeLayout_round_corner_top_right, mRoundCorner);
        int bottomLeftCorner = typedArray.getDimensionPixelSize(StyleableIds.RoundRelativeLayout_round_corner_bottom_left, mRoundCorner);
        int bottomRightCorner = typedArray.getDimensionPixelSize(StyleableIds.RoundRelativeLayout_round_corner_bottom_right, mRoundCorner);
        typedArray.recycle();
        // 设置四个方向
        radii[0] = radii[1] = (float) topLeftCorner;
        radii[2] = radii[3] = (float) topRightCorner;
        radii[4] = radii[5] = (float) bottomRightCorner;  // radii数组的顺序是左上、右上、右下、左下
        radii[6] = radii[7] = (float) bottomLeftCorner;

        mLayer = new RectF();
        mClipPath = new Path();
        mAreaRegion = new Region();
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);

        // Renders this view through a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mLayer is the only size refreshRegion reads, so it must hold the new dimensions before
        // the path is rebuilt.
        mLayer.set(0, 0, w, h);
        refreshRegion(this);
    }

    public void refreshRegion(View view) {
        int width = (int) mLayer.width();
        int height = (int) mLayer.height();
        RectF rec = new RectF();
        // The rectangle sits inside the padding but grows by one pixel on each side; for a 200x100
        // view with no padding it spans -1,-1 to 201,101.
        rec.left = view.getPaddingLeft() - 1;
        rec.top = view.getPaddingTop() - 1;
        rec.right = width - view.getPaddingRight() + 1;
        rec.bottom = height - view.getPaddingBottom() + 1;

        mClipPath.reset();
        mClipPath.addRoundRect(rec, radii, Path.Direction.CW);

        // Region region to which ClipPath is restricted
        Region regionPath = new Region((int) rec.left, (int) rec.top, (int) rec.right, (int) rec.bottom);
        // mAreaRegion receives the area of the path, limited to the same rectangle.
        mAreaRegion.setPath(mClipPath, regionPath);
    }
}
