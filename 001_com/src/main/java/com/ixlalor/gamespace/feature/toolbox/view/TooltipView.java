/*
 * Draws a speech-bubble tooltip: a rounded body holding a message and close buttons, plus a
 * triangular arrow on one side pointing at an anchor. setDirection stores the side and an anchor
 * ratio. It builds the arrow Path around an origin at the anchor point on the arrow's strip and
 * sets margins so the content sits clear of that strip. onDraw moves the canvas to the anchor,
 * fills the arrow, then fills the body rectangle with the same paint. The close buttons only
 * report to the OnCloseListener; the view never hides itself.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;

/**
 * Tooltip to display text bubble message.
 */
public class TooltipView extends RelativeLayout {

    /**
     * Show the arrow at the left side, the popup at the right side.
     */
    public static final int DIRECTION_LEFT = 1;
    /**
     * Show the arrow at the right side, the popup at the left side.
     */
    public static final int DIRECTION_RIGHT = 2;
    /**
     * Show the arrow at the top side, the popup at the bottom side.
     */
    public static final int DIRECTION_TOP = 3;
    /**
     * Show the arrow at the bottom side, the popup at the top side.
     */
    public static final int DIRECTION_BOTTOM = 4;

    private static final float DEFAULT_SCALE = 0.87f;

    public interface OnCloseListener {
        void onClose();
    }

    private int cornerRadius;
    private int arrowWidth, arrowHeight;
    /**
     * Position of the arrow along its side, kept in 0..1. It is a fraction of the width for top
     * and bottom arrows and of the height for side arrows; 0.5 centers it.
     */
    private float anchorRatio = 0.5f;
    private int direction = DIRECTION_TOP;
    /**
     * Reused by each onDraw for the body rectangle, so drawing allocates no new RectF.
     */
    private RectF RectF = new RectF();
    private Path path;
    private Paint paint;
    private int color;
    private PorterDuffXfermode xfermode;
    private RelativeLayout contentLayout;
    private TextView messageView;
    private ImageView closeLeftView;
    private ImageView closeRightView;
    private OnCloseListener closeListener;

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(ToolboxResources.Layout2.toolbox_layout_tool_tip, this);

        bindViews();

        // ViewGroups skip onDraw by default; clearing this flag lets the bubble background draw.
        setWillNotDraw(false);

        cornerRadius = ToolboxUtils.dipToPx(getContext(), 9f);
        arrowHeight = ToolboxUtils.dipToPx(getContext(), 15f);
        arrowWidth = ToolboxUtils.dipToPx(getContext(), 18f);

        initPaint();
        // This runs before the view has a size, so the arrow starts centered and no edge snapping
        // is applied.
        setDirection(direction, 0.5f);
    }

    private void initPaint() {
        // SRC makes the body's pixels replace the arrow's where the two overlap, instead of
        // blending with them. That keeps the translucent fill from being applied twice there. The
        // software layer gives that mode the view's own pixels to work on.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        color = Color.parseColor("#FFFFC800");
        paint.setColor(color);
        // 221 of 255 is about 0.867 opacity. setColor later replaces this alpha with the alpha of
        // the color passed in.
        paint.setAlpha(221); //0.866
        paint.setAntiAlias(true);
    }

    private void bindViews() {
        contentLayout = findViewById(ToolboxResources.ViewIds.content);
        messageView = findViewById(ToolboxResources.ViewIds.message);
        closeLeftView = findViewById(ToolboxResources.ViewIds.close_left);
        closeRightView = findViewById(ToolboxResources.ViewIds.close_right);

        closeLeftView.setOnClickListener(this::onLeftCloseClicked);
        closeRightView.setOnClickListener(this::onRightCloseClicked);
    }

    /**
     * Both close buttons report the same event; which side was tapped is not passed on.
     */
    private void onLeftCloseClicked(View view) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void onRightCloseClicked(View view) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void applyContentMargins() {
        // Reserves arrowHeight on the arrow's side so the content sits inside the body, matching
        // the rectangle onDraw fills. The other three margins are forced to zero. A direction
        // outside the four constants leaves the margins unchanged.
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        switch (direction) {
            case DIRECTION_TOP:
                lp.leftMargin = 0;
                lp.topMargin = arrowHeight;
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                break;
            case DIRECTION_BOTTOM:
                lp.leftMargin = 0;
                lp.topMargin = 0;
                lp.rightMargin = 0;
                lp.bottomMargin = arrowHeight;
                break;
            case DIRECTION_LEFT:
                lp.leftMargin = arrowHeight;
                lp.topMargin = 0;
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
                break;
            case DIRECTION_RIGHT:
                lp.leftMargin = 0;
                lp.topMargin = 0;
                lp.rightMargin = arrowHeight;
                lp.bottomMargin = 0;
                break;
        }
        contentLayout.setLayoutParams(lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the translation to the arrow, so the body below is drawn in
        // view coordinates. For TOP with width 300 and ratio 0.5, the origin moves to x=150, y=0.
        // For BOTTOM and RIGHT it moves to the inner edge of the arrow strip.
        canvas.save();
        if (DIRECTION_TOP == direction) {
            canvas.translate(getWidth() * anchorRatio, 0);
        } else if (DIRECTION_BOTTOM == direction) {
            canvas.translate(getWidth() * anchorRatio, getHeight() - arrowHeight);
        } else if (DIRECTION_LEFT == direction) {
            canvas.translate(0, getHeight() * anchorRatio);
        } else if (DIRECTION_RIGHT == direction) {
            canvas.translate(getWidth() - arrowHeight, getHeight() * anchorRatio);
        }
        canvas.drawPath(path, paint);
        canvas.restore();

        // The body leaves out the arrowHeight strip on the arrow's side. The transfer mode is
        // cleared afterwards, so the next arrow draw blends normally.
        paint.setXfermode(xfermode);
        if (DIRECTION_TOP == direction) {
            RectF.set(0, arrowHeight, getWidth(), getHeight());
        } else if (DIRECTION_BOTTOM == direction) {
            RectF.set(0, 0, getWidth(), getHeight() - arrowHeight);
        } else if (DIRECTION_LEFT == direction) {
            RectF.set(arrowHeight, 0, getWidth(), getHeight());
        } else if (DIRECTION_RIGHT == direction) {
            RectF.set(0, 0, getWidth() - arrowHeight, getHeight());
        }
        canvas.drawRoundRect(RectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(null);
    }

    /**
     * Change the tip view color.
     *
     * @param color The color to set
     */
    public void setColor(int color) {
        // Paint.setColor also sets alpha, so this replaces the 221 applied at construction.
        this.color = color;
        this.paint.setColor(color);

        invalidate();
    }

    /**
     * Set the arrow direction, position.
     *
     * @param direction bubble direction
     * @param ratio     start position ratio
     */
    public void setDirection(int direction, float ratio) {
        // Ratios above 1 or below 0 are clamped. A direction other than the four constants gives
        // an empty path and leaves the margins unchanged.
        this.direction = direction;
        this.anchorRatio = ratio;

        if (anchorRatio > 1) {
            anchorRatio = 1;
        } else if (anchorRatio < 0) {
            anchorRatio = 0;
        }

        // A new Path is built on each call. The snapping below uses the size at this moment, so a
        // later resize does not reshape the arrow until setDirection runs again.
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        Point p1, p2, p3;
        // A centered arrow needs arrowWidth/2 + cornerRadius of room on each side of the anchor to
        // clear the rounded corner. Without that room, the anchor snaps to the edge and the
        // triangle becomes right-angled, leaning inward. One leg is extended by cornerRadius into
        // the body to cover the corner's cutout. Example: width 300, arrowWidth 54, cornerRadius
        // 27 and ratio 0.9 give 270+27+27=324 > 300, so the ratio becomes 1 and the tip sits at
        // x=300.
        if (DIRECTION_TOP == direction) {
            if (getWidth() != 0 && anchorRatio * getWidth() + arrowWidth / 2 + cornerRadius > getWidth()) {
                anchorRatio = 1;

                p1 = new Point(0, 0);
                p2 = new Point(-arrowWidth, arrowHeight);
                p3 = new Point(0, arrowHeight + cornerRadius);
            } else if (getWidth() != 0 && anchorRatio * getWidth() < arrowWidth / 2 + cornerRadius) {
                anchorRatio = 0;

                p1 = new Point(0, 0);
                p2 = new Point(0, arrowHeight + cornerRadius);
                p3 = new Point(arrowWidth, arrowHeight);
            } else {
                p1 = new Point(0, 0);
                p2 = new Point(-arrowWidth / 2, arrowHeight);
                p3 = new Point(arrowWidth / 2, arrowHeight);
            }
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
            path.lineTo(p1.x, p1.y);

        } else if (DIRECTION_BOTTOM == direction) {
            // Same rule mirrored vertically. The tip is at y=arrowHeight, which is the view's
            // bottom edge after onDraw's translation, and the base points up into the body.
            if (getWidth() != 0 && anchorRatio * getWidth() + arrowWidth / 2 + cornerRadius > getWidth()) {
                anchorRatio = 1;

                p1 = new Point(0, arrowHeight);
                p2 = new Point(-arrowWidth, 0);
                p3 = new Point(0, -cornerRadius);
            } else if (getWidth() != 0 && anchorRatio * getWidth() < arrowWidth / 2 + cornerRadius) {
                anchorRatio = 0;

                p1 = new Point(0, arrowHeight);
                p2 = new Point(0, -cornerRadius);
                p3 = new Point(arrowWidth, 0);
            } else {
                p1 = new Point(0, arrowHeight);
                p2 = new Point(-arrowWidth / 2, 0);
                p3 = new Point(arrowWidth / 2, 0);
            }
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
            path.lineTo(p1.x, p1.y);

        } else if (DIRECTION_LEFT == direction) {
            // For side arrows the room is measured along the height. The tip is at x=0 on the
            // view's left edge, and the base lies at x=arrowHeight.
            if (getHeight() != 0 && anchorRatio * getHeight() + arrowWidth / 2 + cornerRadius > getHeight()) {
                anchorRatio = 1;

                p1 = new Point(0, 0);
                p2 = new Point(arrowHeight + cornerRadius, 0);
                p3 = new Point(arrowHeight, -arrowWidth);
            } else if (getHeight() != 0 && anchorRatio * getHeight() < arrowWidth / 2 + cornerRadius) {
                anchorRatio = 0;

                p1 = new Point(0, 0);
                p2 = new Point(arrowHeight + cornerRadius, 0);
                p3 = new Point(arrowHeight, arrowWidth);
            } else {
                p1 = new Point(0, 0);
                p2 = new Point(arrowHeight, arrowWidth / 2);
                p3 = new Point(arrowHeight, -arrowWidth / 2);
            }
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
            path.lineTo(p1.x, p1.y);

        } else if (DIRECTION_RIGHT == direction) {
            // Mirror of the left case: the tip is at x=arrowHeight, the view's right edge once
            // onDraw translates by width minus arrowHeight. The base lies at x=0.
            if (getHeight() != 0 && anchorRatio * getHeight() + arrowWidth / 2 + cornerRadius > getHeight()) {
                anchorRatio = 1;

                p1 = new Point(arrowHeight, 0);
                p2 = new Point(-cornerRadius, 0);
                p3 = new Point(0, -arrowWidth);
            } else if (getHeight() != 0 && anchorRatio * getHeight() < arrowWidth / 2 + cornerRadius) {
                anchorRatio = 0;

                p1 = new Point(arrowHeight, 0);
                p2 = new Point(-cornerRadius, 0);
                p3 = new Point(0, arrowWidth);
            } else {
                p1 = new Point(arrowHeight, 0);
                p2 = new Point(0, -arrowWidth / 2);
                p3 = new Point(0, arrowWidth / 2);
            }
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
            path.lineTo(p1.x, p1.y);
        }
        path.close();

        // Margins are updated and a redraw requested so the content and the bubble shape change
        // sides together.
        applyContentMargins();

        invalidate();
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    /**
     * The size is taken in pixels, not sp, so it is not scaled by the user's font-size setting.
     */
    public void setMessageSize(float size) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The close button is placed on the side away from the arrow only for LEFT and RIGHT; TOP and
     * BOTTOM keep the visibility from the layout. The choice is made here, so setDirection should
     * be called first, and a later direction change does not update the buttons.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
        if (direction == DIRECTION_LEFT) {
            closeLeftView.setVisibility(GONE);
            closeRightView.setVisibility(VISIBLE);
        } else if (direction == DIRECTION_RIGHT) {
            closeLeftView.setVisibility(VISIBLE);
            closeRightView.setVisibility(GONE);
        }
    }
}
