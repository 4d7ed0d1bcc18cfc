/*
 * An image view that scales its drawable uniformly to cover the whole view, keeps the top edge,
 * and centers horizontally when the width overflows. It recomputes the matrix on every frame
 * change, which works only because the constructors force the MATRIX scale type.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 顶部裁剪的ImageView
 */
public class TopCropImageView extends ImageView {

    public TopCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Recomputes the image matrix from the new bounds on every frame change, before
     * super.setFrame applies them.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }

        Matrix matrix = getImageMatrix();
        float scale;
        final int viewWidth = r - l;
        final int viewHeight = b - t;
        final int drawableWidth = getDrawable().getIntrinsicWidth();
        final int drawableHeight = getDrawable().getIntrinsicHeight();

        // Example: a 1080x600 view and a 540x540 drawable give widthScale 2 and heightScale about
        // 1.11. The larger value, 2, is chosen, so the image is 1080x1080 and its bottom is
        // cropped.
        float widthScale = viewWidth / (float) drawableWidth;
        float heightScale = viewHeight / (float) drawableHeight;

        //顶部裁剪的scale设置
        if (widthScale > heightScale) {
            scale = widthScale;
        } else {
            scale = heightScale;
        }

        matrix.setScale(scale, scale, 0, 0);// scaleType为MATRIX时生效

        // Example: a 300x600 view and a 300x300 drawable give scale 2 and a width of 600, so
        // translateX is -150. When both scales are equal this branch runs with a shift of 0.
        if (scale == heightScale) {
            // 水平方向居中
            float width = drawableWidth * scale;
            float translateX = -((width - viewWidth) / 2f);
            matrix.postTranslate(translateX, 0);
        }
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }


}
