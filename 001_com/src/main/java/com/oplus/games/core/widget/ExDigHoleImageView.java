/*
 * Cuts a circular hole out of an image view. The circle's centre and radius are pixel dimensions
 * read from XML attributes at construction. On every draw while clipping is enabled, the canvas is
 * clipped to everything outside the circle before the parent draws, so the parent's rounded image
 * shows a transparent hole. setClipEnabled switches the hole on or off and redraws.
 */
package com.oplus.games.core.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.core.CoreResources;

public class ExDigHoleImageView extends RoundImageView {
	private boolean mClipEnabled = true;
	/**
	 * Built on the first clipped draw that has a positive radius, then reused, so the width and
	 * layout direction are read only that once.
	 */
	private Path mHolePath;
	private int mCenterX;
	private int mCenterY;
	private int mRadius;

	public ExDigHoleImageView(@NonNull Context context) {
		this(context, null);
	}

	public ExDigHoleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExDigHoleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	/**
	 * With no attributes, centre and radius stay 0 and no hole is ever cut.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray t = context.obtainStyledAttributes(attrs, CoreResources.styleable.DigHoleImageView);
			mCenterX = t.getDimensionPixelSize(CoreResources.styleable.DigHoleImageView_center_x, 0);
			mCenterY = t.getDimensionPixelSize(CoreResources.styleable.DigHoleImageView_center_y, 0);
			mRadius = t.getDimensionPixelSize(CoreResources.styleable.DigHoleImageView_radius, 0);

			t.recycle();
		}
	}

	public void setClipEnabled(boolean enabled) {
		if (mClipEnabled != enabled) {
			mClipEnabled = enabled;
			invalidate();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (mClipEnabled) {
			// A radius of 0 leaves the path null, so the clip below is skipped.
			if (mHolePath == null && mRadius > 0) {
				mHolePath = new Path();
				boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
				if (isRtl) {
					// In right-to-left layouts the x centre is mirrored; for example, width 200
					// and centre x 30 put the circle at x 170.
					mHolePath.addCircle(getWidth() - mCenterX, mCenterY, mRadius, Path.Direction.CW);
				} else {
					mHolePath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CW);
				}
			}

			if (mHolePath != null) {
				// clipOutPath exists from API 26; older versions get the same outside-of-path clip
				// through the DIFFERENCE region op.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					canvas.clipOutPath(mHolePath);
				} else {
					canvas.clipPath(mHolePath, Region.Op.DIFFERENCE);
				}
			}
		}

		super.draw(canvas);
	}
}
