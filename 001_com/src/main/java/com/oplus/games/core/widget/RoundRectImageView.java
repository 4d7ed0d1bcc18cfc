/*
 * Gives an image view rounded corners, chosen one by one. Each draw renders the view into an
 * off-screen ARGB bitmap. Each enabled corner is then erased with a DST_OUT mask path, and the
 * result is copied onto the real canvas. Radii and corner flags come from a dimension resource and
 * optional XML attributes. Without attributes all four corners are rounded; with attributes, any
 * corner not set is square.
 */
package com.oplus.games.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.oplus.games.core.CoreResources;

public class RoundRectImageView extends AppCompatImageView {
	private int roundWidth;
	/**
	 * Field initialisers run after the superclass constructor and before readAttributes, so this
	 * resource value becomes the default that the XML radii override.
	 */
	private int roundHeight = roundWidth = getContext().getResources().getDimensionPixelSize(CoreResources.dimen.round_rect_img_radius);
	private Paint maskPaint;
	private Paint bitmapPaint;

	private boolean roundTopLeft = true;
	private boolean roundTopRight = true;
	private boolean roundBottomRight = true;
	private boolean roundBottomLeft = true;

	public RoundRectImageView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public RoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	/**
	 * Each corner path covers the area between the view's corner and a quarter arc. With both
	 * radii 20, it runs from (0,20) to (0,0) to (20,0), then arcs inside oval (0,0,40,40) from
	 * -90° back through -90° to (0,20), and closes.
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, roundHeight);
		path.lineTo(0, 0);
		path.lineTo(roundWidth, 0);
		path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90f, -90f);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), roundHeight);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - roundWidth, 0);
		// The arc starts at the oval's top point (w-roundWidth, 0) and sweeps +90° to the right
		// edge at height roundHeight.
		path.arcTo(new RectF(getWidth() - 2 * roundWidth, 0, getWidth(), roundHeight * 2 + 0), -90f, 90f);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - roundHeight);
		path.lineTo(0, getHeight());
		path.lineTo(roundWidth, getHeight());
		// The arc starts at 90° (the bottom point, at x = roundWidth) and sweeps to 180° (the left
		// edge), closing back to the start.
		path.arcTo(new RectF(0, getHeight() - 2 * roundHeight, roundWidth * 2, getHeight()), 90f, 90f);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - roundWidth, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - roundHeight);
		// The arc runs from 0° (the right edge) to 90° (the bottom point), meeting the path's
		// starting point.
		path.arcTo(new RectF(getWidth() - 2 * roundWidth, getHeight() - 2 * roundHeight, getWidth(), getHeight()), 0f, 90f);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray t = context.obtainStyledAttributes(attrs, CoreResources.styleable.RoundRectImageView);
			roundWidth = t.getDimensionPixelSize(CoreResources.styleable.RoundRectImageView_round_width, roundWidth);
			roundHeight = t.getDimensionPixelSize(CoreResources.styleable.RoundRectImageView_round_height, roundHeight);
			// When attributes are present, each corner defaults to false, unlike the field
			// defaults of true used when attrs is null.
			roundTopLeft = t.getBoolean(CoreResources.styleable.RoundRectImageView_round_top_left, false);
			roundTopRight = t.getBoolean(CoreResources.styleable.RoundRectImageView_round_top_right, false);
			roundBottomLeft = t.getBoolean(CoreResources.styleable.RoundRectImageView_round_bottom_left, false);
			roundBottomRight = t.getBoolean(CoreResources.styleable.RoundRectImageView_round_bottom_right, false);

			t.recycle();
		}

		maskPaint = new Paint();
		// DST_OUT keeps the destination only where the source is transparent, so this opaque paint
		// clears every pixel it covers; anti-aliasing softens the arc edge.
		maskPaint.setColor(0xFFFFFFFF);
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		bitmapPaint = new Paint();
		// A plain paint, so the finished bitmap is composited normally onto the real canvas.
		bitmapPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		// A bitmap cannot be created with a zero width or height, so an unsized view draws
		// normally.
		if (getWidth() <= 0 || getHeight() <= 0) {
			super.draw(canvas);
			return;
		}
		// A new full-size bitmap is allocated on every draw.
		final Bitmap offScreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas offScreenCanvas = new Canvas(offScreenBitmap);

		// Drawing into the private canvas first means the mask erases only this view's pixels, not
		// whatever lies behind it on the real canvas.
		super.draw(offScreenCanvas);

		if (roundTopLeft) {
			drawTopLeftCorner(offScreenCanvas);
		}
		if (roundTopRight) {
			drawTopRightCorner(offScreenCanvas);
		}
		if (roundBottomLeft) {
			drawBottomLeftCorner(offScreenCanvas);
		}
		if (roundBottomRight) {
			drawBottomRightCorner(offScreenCanvas);
		}

		// A software canvas has copied the pixels by now; a hardware canvas only records the
		// bitmap for later rendering, so it is left to be reclaimed by the garbage collector.
		canvas.drawBitmap(offScreenBitmap, 0f, 0f, bitmapPaint);
		if (!canvas.isHardwareAccelerated()) {
			offScreenBitmap.recycle();
		}
	}
}
