package com.nearme.imageloader.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A loaded image with an optional background drawn under it; both take this drawable's bounds.
 */
public class WrappedImageDrawable extends Drawable {
    private final Drawable contentDrawable;
    private final Drawable backgroundDrawable;

    public WrappedImageDrawable(Drawable contentDrawable, Drawable backgroundDrawable) {
        this.contentDrawable = contentDrawable;
        this.backgroundDrawable = backgroundDrawable;
    }

    public static boolean hasBackgroundDrawable(Drawable drawable) {
        return drawable instanceof WrappedImageDrawable
                && ((WrappedImageDrawable) drawable).backgroundDrawable != null;
    }

    public Drawable getContentDrawable() {
        return contentDrawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(bounds);
        }
        if (contentDrawable != null) {
            contentDrawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }
        if (contentDrawable != null) {
            contentDrawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return contentDrawable != null ? contentDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return contentDrawable != null ? contentDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setAlpha(alpha);
        }
        if (contentDrawable != null) {
            contentDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (contentDrawable != null) {
            contentDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
