/*
 * Draws a speech-bubble tooltip: a filled rounded rectangle with a triangular arrow on one side,
 * holding an inflated message text and two close icons. setDirection builds the arrow path for the
 * chosen side and relative position, snapping it to an edge when it would run into a corner. It
 * then moves the content layout away from the arrow and requests a redraw. onDraw uses the same
 * direction, position, arrow length and corner radius to place the arrow and the rectangle. Taps
 * on either close icon go to the single OnCloseListener, if one is set.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.util.BatteryHelper;

public class TooltipView extends RelativeLayout {
	
	public static final int DIRECTION_LEFT = 0x01;
	public static final int DIRECTION_RIGHT = 0x02;
	public static final int DIRECTION_TOP = 0x03;
	public static final int DIRECTION_BOTTOM = 0x04;
	
	private static final float ARROW_RATIO = 0.87f;

	public interface OnCloseListener {
		void onClose();
	}

	private Path arrowPath;
	private Paint paint;
	private RectF bounds = new RectF();
	/**
	 * Fraction from 0 to 1 along the arrow's edge where the tip sits; setDirection clamps it and
	 * may snap it to 0 or 1.
	 */
	private float arrowPosition = 0.5f;// 指向的相对位置
	private int direction = DIRECTION_TOP;// 默认向上
	/**
	 * How far the tip sticks out from the rectangle; also the margin the content gets on that
	 * side.
	 */
	private int arrowLength;// 箭头的尺寸
	private int arrowWidth;// 箭头的尺寸
	private int cornerRadius;// 圆角的半径
	private int color;
	/**
	 * SRC mode, applied only while the rounded rectangle is drawn.
	 */
	private PorterDuffXfermode xfermode;
	private ImageView closeLeftView;
	private ImageView closeRightView;
	private TextView messageView;
	private OnCloseListener closeListener;
	private RelativeLayout contentLayout;
	
	/**
	 * Paint.setColor also takes the alpha from the given color, so the 221 alpha set in initPaint
	 * is replaced by this color's own alpha.
	 */
	public void setColor(int color) {
		paint.setColor(this.color = color);
		invalidate();
	}

	/**
	 * The arrow is built in a local frame with its tip near the origin, and onDraw later
	 * translates the canvas to the tip's place on the edge. While the view has no size yet, as in
	 * the constructor, the edge checks are skipped and the position is only clamped to 0..1.
	 */
	public void setDirection(int direction, float arrowPosition) {
		this.direction = direction;
		this.arrowPosition = arrowPosition;
		if (arrowPosition > 1f) {
			this.arrowPosition = 1;
		} else if (arrowPosition < 0f) {
			this.arrowPosition = 0;
		}
		arrowPath = new Path();
		arrowPath.setFillType(Path.FillType.EVEN_ODD);
		// Example for TOP with width 200, arrowWidth 36 and cornerRadius 18: position 0.95 gives
		// 190 + 18 + 18 = 226 > 200, so it snaps to 1 and the tip sits on the right edge. Position
		// 0.1 gives 20 < 36, so it snaps to 0.
		if (DIRECTION_TOP == direction) {
			Point center, left, right;
			if (getWidth() != 0 && (getWidth() * this.arrowPosition + (arrowWidth/2) + cornerRadius > getWidth() )) {
				// When snapped to an edge, the arrow becomes a right triangle with one side on the
				// view edge and a far point reaching cornerRadius past the base, covering the
				// rounded corner of the rectangle.
				this.arrowPosition = 1f;
				center = new Point(0, 0);
				left = new Point(-arrowWidth, arrowLength);
				right = new Point(0, arrowLength + cornerRadius);
			} else if (getWidth() != 0 && (getWidth() * this.arrowPosition < (arrowWidth/2) + cornerRadius )) {
				this.arrowPosition = 0f;
				center = new Point(0, 0);
				left = new Point(0, arrowLength + cornerRadius);
				right = new Point(arrowWidth, arrowLength);
			} else {
				// Centered case: an isosceles triangle whose base lies at y = arrowLength, exactly
				// on the top edge of the rectangle drawn in onDraw.
				center = new Point(0, 0);
				left = new Point(-arrowWidth / 2, arrowLength);
				right = new Point(arrowWidth / 2, arrowLength);
			}
			arrowPath.moveTo(center.x, center.y);
			arrowPath.lineTo(left.x, left.y);
			arrowPath.lineTo(right.x, right.y);
			arrowPath.lineTo(center.x, center.y);
		} else if (DIRECTION_BOTTOM == direction) {
			// The tip is at y = arrowLength here; onDraw translates by height - arrowLength, so
			// the tip lands on the bottom edge and the base on the rectangle's bottom.
			Point center, left, right;
			if (getWidth() != 0 && (getWidth() * this.arrowPosition + (arrowWidth/2) + cornerRadius > getWidth() )) {
				this.arrowPosition = 1f;
				center = new Point(0, arrowLength);
				left = new Point(-arrowWidth, 0);
				right = new Point(0, -cornerRadius);
			} else if (getWidth() != 0 && (getWidth() * this.arrowPosition < (arrowWidth/2) + cornerRadius )) {
				this.arrowPosition = 0f;
				center = new Point(0, arrowLength);
				left = new Point(0, -cornerRadius);
				right = new Point(arrowWidth, 0);
			} else {
				center = new Point(0, arrowLength);
				left = new Point(-arrowWidth / 2, 0);
				right = new Point(arrowWidth / 2, 0);
			}
			arrowPath.moveTo(center.x, center.y);
			arrowPath.lineTo(left.x, left.y);
			arrowPath.lineTo(right.x, right.y);
			arrowPath.lineTo(center.x, center.y);
		} else if (DIRECTION_LEFT == direction) {
			// Same scheme on the vertical axis, checked against the height, with the tip at x = 0
			// and the base at x = arrowLength.
			Point center, top, bottom;
			if (getHeight() != 0 && (getHeight() * this.arrowPosition + (arrowWidth/2) + cornerRadius > getHeight() )) {
				this.arrowPosition = 1f;
				center = new Point(0, 0);
				top = new Point(arrowLength + cornerRadius, 0);
				bottom = new Point(arrowLength, -arrowWidth);
			} else if (getHeight() != 0 && (getHeight() * this.arrowPosition < (arrowWidth/2) + cornerRadius )) {
				this.arrowPosition = 0f;
				center = new Point(0, 0);
				top = new Point(arrowLength + cornerRadius, 0);
				bottom = new Point(arrowLength, arrowWidth);
			} else {
				center = new Point(0, 0);
				top = new Point(arrowLength, arrowWidth / 2);
				bottom = new Point(arrowLength, -arrowWidth / 2);
			}
			arrowPath.moveTo(center.x, center.y);
			arrowPath.lineTo(top.x, top.y);
			arrowPath.lineTo(bottom.x, bottom.y);
			arrowPath.lineTo(center.x, center.y);

		} else if (DIRECTION_RIGHT == direction) {
			// The tip is at x = arrowLength; onDraw shifts by width - arrowLength, so the tip
			// touches the right edge.
			Point center, top, bottom;
			if (getHeight() != 0 && (getHeight() * this.arrowPosition + (arrowWidth/2) + cornerRadius > getHeight() )) {
				this.arrowPosition = 1f;
				center = new Point(arrowLength, 0);
				top = new Point(-cornerRadius, 0);
				bottom = new Point(0, -arrowWidth);
			} else if (getHeight() != 0 && (getHeight() * this.arrowPosition < (arrowWidth/2) + cornerRadius )) {
				this.arrowPosition = 0f;
				center = new Point(arrowLength, 0);
				top = new Point(-cornerRadius, 0);
				bottom = new Point(0, arrowWidth);
			} else {
				center = new Point(arrowLength, 0);
				top = new Point(0, -arrowWidth / 2);
				bottom = new Point(0, arrowWidth / 2);
			}
			arrowPath.moveTo(center.x, center.y);
			arrowPath.lineTo(top.x, top.y);
			arrowPath.lineTo(bottom.x, bottom.y);
			arrowPath.lineTo(center.x, center.y);
		}
		arrowPath.close();
		// The margins depend on direction, so they are refreshed each time a new path is built.
		updateContentMargins();
		invalidate();
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}
	
	public void setMessageSize(float size) {
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * Only LEFT and RIGHT change the icons, showing the one on the side away from the arrow; for
	 * TOP and BOTTOM their visibility is left as it is. It reads the current direction, so call it
	 * after setDirection.
	 */
	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
		if (direction == DIRECTION_LEFT) {
			closeLeftView.setVisibility(View.GONE);
			closeRightView.setVisibility(View.VISIBLE);
		} else if (direction == DIRECTION_RIGHT) {
			closeLeftView.setVisibility(View.VISIBLE);
			closeRightView.setVisibility(View.GONE);
		}
	}
	
	public TooltipView(Context context) {
		this(context, null);
	}

	public TooltipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The views must be inflated and bound before setDirection, which reaches contentLayout
		// through updateContentMargins. The sizes below must also be set first, because the path
		// is built from them.
		LayoutInflater.from(context).inflate(R.layout.layout_tool_tip, this);
		bindViews();
		// A ViewGroup skips onDraw by default; this turns it on so the bubble is painted.
		setWillNotDraw(false);
		cornerRadius = BatteryHelper.dip2px(getContext(), 9.0f);
		arrowLength = BatteryHelper.dip2px(getContext(), 15.0f);
		arrowWidth = BatteryHelper.dip2px(getContext(), 18.0f);
		initPaint();
		setDirection(this.direction, 0.5f);
	}
	
	
	private void bindViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.content);
		messageView = (TextView) findViewById(R.id.message);
		closeLeftView = (ImageView) findViewById(R.id.close_left);
		closeRightView = (ImageView) findViewById(R.id.close_right);
		// Both icons route to the same listener; a tap before a listener is set does nothing.
		closeLeftView.setOnClickListener(v -> {
			if (closeListener != null) {
				closeListener.onClose();
			}
		});
		closeRightView.setOnClickListener(v -> {
			if (closeListener != null) {
				closeListener.onClose();
			}
		});
	}
	
	private void initPaint() {
		// Renders this view through a software layer, on which the SRC xfermode in onDraw is
		// applied.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		color = getResources().getColor(R.color.oneplus_accent_color);
		paint.setColor(color);
		// Alpha 221 of 255 leaves the bubble slightly see-through; it comes after setColor because
		// setColor would reset it.
		paint.setAlpha(221);
		paint.setAntiAlias(true);
	}
	
	/**
	 * Insets the content by arrowLength on the arrow's side so the text sits inside the rectangle
	 * and not under the arrow; an unknown direction leaves the margins as they were.
	 */
	private void updateContentMargins() {
		LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
		switch (direction) {
		case DIRECTION_BOTTOM:
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			layoutParams.rightMargin = 0;
			layoutParams.bottomMargin = arrowLength;
			break;
		case DIRECTION_LEFT:
			layoutParams.leftMargin = arrowLength;
			layoutParams.topMargin = 0;
			layoutParams.rightMargin = 0;
			layoutParams.bottomMargin = 0;
			break;
		case DIRECTION_RIGHT:
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			layoutParams.rightMargin = arrowLength;
			layoutParams.bottomMargin = 0;
			break;
		case DIRECTION_TOP:
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = arrowLength;
			layoutParams.rightMargin = 0;
			layoutParams.bottomMargin = 0;
			break;
		}
		contentLayout.setLayoutParams(layoutParams);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The save/restore pair keeps the arrow's translation from shifting the rectangle drawn
		// next.
		canvas.save();
		if (DIRECTION_TOP == direction) {
			canvas.translate(getWidth() * arrowPosition, 0);
		} else if (DIRECTION_BOTTOM == direction) {
			canvas.translate(getWidth() * arrowPosition, getHeight() - arrowLength);
		} else if (DIRECTION_LEFT == direction) {
			canvas.translate(0, getHeight() * arrowPosition);
		} else if (DIRECTION_RIGHT == direction) {
			canvas.translate(getWidth() - arrowLength, getHeight() * arrowPosition);
		}
		canvas.drawPath(arrowPath, paint);
		canvas.restore();
		// With SRC the rectangle replaces the pixels under it instead of blending with them, so
		// where a snapped arrow overlaps the rectangle the semi-transparent color is not laid down
		// twice.
		paint.setXfermode(xfermode);
		// The bounds leave an arrowLength strip on the arrow's side, matching the content margins
		// from updateContentMargins.
		if (DIRECTION_TOP == direction) {
			bounds.set(0, arrowLength, getWidth(), getHeight());
		} else if (DIRECTION_BOTTOM == direction) {
			bounds.set(0, 0, getWidth(), getHeight() - arrowLength);
		} else if (DIRECTION_LEFT == direction) {
			bounds.set(arrowLength, 0, getWidth(), getHeight());
		} else if (DIRECTION_RIGHT == direction) {
			bounds.set(0, 0, getWidth() - arrowLength, getHeight());
		}
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
		// Cleared so the arrow on the next draw is painted with normal blending.
		paint.setXfermode(null);
	}
	
}
