/*
 * Text span that draws a drawable in place of its characters. getSize reports the drawable's width
 * and widens the line's font metrics so the drawable fits; draw moves the canvas to the chosen
 * vertical spot, draws the drawable and moves the canvas back. Width and height come from the
 * drawable's bounds, which are read at construction and on every getSize call, so the bounds must
 * be set before layout.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;
    private final int alignment;
    private Rect bounds;
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private int width;
    private int height;

    public DrawableSpan(Drawable drawable) {
        // The default ALIGN_TOP offset is minus the height, which puts the drawable's bottom on
        // the baseline.
        this(drawable, ALIGN_TOP);
    }

    public DrawableSpan(Drawable drawable, int alignment) {
        this.drawable = drawable;
        this.alignment = alignment;
        updateBounds();
    }

    /**
     * Any unknown value maps to ALIGN_TOP, the same fallback that getVerticalOffset uses.
     */
    public static final int normalizeAlignment(int alignment) {
        switch (alignment) {
            case ALIGN_BOTTOM:
                return ALIGN_BOTTOM;
            case ALIGN_CENTER:
                return ALIGN_CENTER;
            case ALIGN_TOP:
            default:
                return ALIGN_TOP;
        }
    }

    /**
     * The offset is added to the baseline, and negative values move up. Example with ascent -20,
     * descent 5 and height 10: ALIGN_CENTER gives (25-10)/2-20 = -13, so the drawable spans -13 to
     * -3; ALIGN_BOTTOM gives -5 and ALIGN_TOP gives -10.
     */
    private int getVerticalOffset(Paint.FontMetricsInt fm) {
        switch (alignment) {
            case ALIGN_BOTTOM:
                return fm.descent - height;
            case ALIGN_CENTER:
                return ((fm.descent - fm.ascent) - height) / 2 + fm.ascent;
            case ALIGN_TOP:
            default:
                return -height;
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void updateBounds() {
        bounds = drawable.getBounds();
        width = bounds.width();
        height = bounds.height();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // Reads the metrics into one reused object, so no allocation happens on each draw.
        paint.getFontMetricsInt(fontMetrics);
        int verticalOffset = getVerticalOffset(fontMetrics);
        y += verticalOffset;
        // Moves the drawable's bounds origin to x and to the offset baseline.
        canvas.translate(x, y);
        drawable.draw(canvas);
        canvas.translate(-x, -y); //restore canvas
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Bounds are read again here, so a drawable resized after construction is measured at its
        // new size.
        updateBounds();
        // Without metrics only the width is reported.
        if (fm == null) {
            return width;
        }
        int verticalOffset = getVerticalOffset(fm);
        int bottom = verticalOffset + height;
        // Ascent and top grow upward and descent and bottom grow downward to cover the drawable,
        // and none of them ever shrinks, so a tall drawable makes the line taller.
        if (verticalOffset < fm.ascent) {
            fm.ascent = verticalOffset;
        }
        if (verticalOffset < fm.top) {
            fm.top = verticalOffset;
        }
        if (bottom > fm.descent) {
            fm.descent = bottom;
        }
        if (bottom > fm.bottom) {
            fm.bottom = bottom;
        }
        return width;
    }

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_CENTER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AlignmentMode {
    }

}
