/*
 * Image view with rounded corners. draw renders the normal image view output into an offscreen
 * ARGB bitmap, erases the four corners from it, and copies the result to the real canvas. Each
 * corner helper builds the small region between a corner of the view and a quarter ellipse of
 * radiusX by radiusY, then fills it with a DST_OUT paint that clears the bitmap's pixels
 * underneath. The radii come from a dimension resource unless layout attributes override them.
 */
package com.oplus.games.mygames.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.oplus.games.mygames.AppResources;

public class RoundRectImageView extends AppCompatImageView {

    private int radiusX;
    /**
     * Field initialisers run after the superclass constructor, so getContext() is already
     * available here. Both radii start from the same dimension, and initAttributes may change each
     * one.
     */
    private int radiusY = radiusX = getContext().getResources().getDimensionPixelSize(AppResources.DimenRes.round_rect_img_radius);
    private Paint bitmapPaint;
    private Paint cornerPaint;//绘制画笔

    public RoundRectImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public RoundRectImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundRectImageView(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    //控制左下角绘制
    private void drawBottomLeftCorner(final Canvas canvas) {
        // The path runs from the left edge down to the corner, along the bottom, then along the
        // quarter arc from 90 to 180 degrees back to the start. This encloses the area outside the
        // curve.
        Path path = new Path();

        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //控制左上角绘制
    private void drawTopLeftCorner(final Canvas canvas) {
        Path path = new Path();

        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //控制右下角绘制
    private void drawBottomRightCorner(final Canvas canvas) {
        Path path = new Path();

        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    //控制右上角绘制
    private void drawTopRightCorner(final Canvas canvas) {
        Path path = new Path();

        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Each radius keeps the resource default unless its own attribute is set, so the horizontal
     * and vertical rounding can differ.
     */
    private void initAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.RoundRectImageView);
            radiusX = attributes.getDimensionPixelSize(AppResources.StyleableRes.RoundRectImageView_round_width, radiusX);
            radiusY = attributes.getDimensionPixelSize(AppResources.StyleableRes.RoundRectImageView_round_height, radiusY);
            attributes.recycle();
        }
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);

        // DST_OUT keeps the destination only where the source is transparent, so the opaque white
        // corner shapes erase those pixels instead of painting white.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(final Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // Bitmap.createBitmap rejects a zero or negative size, so a view that is not laid out yet
        // draws directly, without rounding.
        if (width <= 0 || height <= 0) {
            super.draw(canvas);
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas drawCanvas = new Canvas(bitmap);
        super.draw(drawCanvas);
        // The corners are cut after super.draw, so they also clip anything the image view drew
        // there, including its background.
        drawTopLeftCorner(drawCanvas);
        drawBottomLeftCorner(drawCanvas);
        drawTopRightCorner(drawCanvas);
        drawBottomRightCorner(drawCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A software canvas has copied the pixels by now; a hardware canvas only records the
        // bitmap for later rendering, so it is left to be reclaimed by the garbage collector.
        if (!canvas.isHardwareAccelerated()) {
            bitmap.recycle();
        }
    }
}
