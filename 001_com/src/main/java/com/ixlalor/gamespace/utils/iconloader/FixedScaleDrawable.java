package com.ixlalor.gamespace.utils.iconloader;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * A wrapper drawable which allows scaling of the drawable on the canvas.
 * If the drawable is a non square, this scaling will always stay within
 * the bounds of the actual drawable.
 */
public class FixedScaleDrawable extends DrawableWrapper {

    /**
     * Both axes start at 0.9 so the wrapped drawable is inset by 10% until setScale is called.
     */
    private static final float DEFAULT_SCALE = 0.9F;
    private float scaleX = DEFAULT_SCALE;
    private float scaleY = DEFAULT_SCALE;

    public FixedScaleDrawable() {
        super(new ColorDrawable());
    }

    public void setScale(float scale) {
        float height = getIntrinsicHeight();
        float width = getIntrinsicWidth();

        // Example: scale 1 on a 200x100 drawable gives scaleX 0.9 and scaleY 0.9*100/200 = 0.45,
        // so the shorter side shrinks more and the result stays inside the drawable's own bounds.
        scaleX = scaleY = DEFAULT_SCALE * scale;

        // A zero or negative intrinsic size (e.g. -1 for no intrinsic size) skips the aspect
        // correction, leaving a uniform scale.
        if ((height > width) && (width > 0)) {
            scaleX *= width / height;
        } else if ((width > height) && (height > 0)) {
            scaleY *= height / width;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the scale from leaking into later drawing on the same canvas.
        int saveCount = canvas.save();
        canvas.scale(scaleX, scaleY, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Inflating from XML is ignored, so the scale can only be set in code.
     */
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs) {
        // Do nothing
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        // Do nothing
    }

}
