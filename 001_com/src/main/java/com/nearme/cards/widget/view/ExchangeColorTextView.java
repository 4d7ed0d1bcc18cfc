/*
 * An ImageView that draws one line of text itself, in two colours split at a vertical line placed
 * at the given percentage of the view's width. The text left of the line uses startColor (the
 * progress colour) and the text right of it uses endColor (the text colour). Each draw rebuilds
 * the gradient shader, picks a text size (shrunk to fit when auto zoom is on), ellipsizes the text
 * to the width left after padding and an optional icon, and centres the result. The setters only
 * store values and invalidate; all layout maths happens in onDraw.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.card.R;
import com.nearme.card.util.AttrUtil;
import com.nearme.widget.util.ColorUtils;

public class ExchangeColorTextView extends ImageView {
    private static final float DEFAULT_TEXT_SIZE = 9.0F;
    private LinearGradient gradient;
    /**
     * paint draws the text and the icon with the gradient shader. ellipsizePaint only measures
     * text for truncation.
     */
    private Paint paint;
    private Paint ellipsizePaint;
    private Bitmap safeInstallBitmap;
    private TextPaint measurePaint;
    private String text = "";
    /**
     * When true, onDraw shrinks the text size to fit the width; when false, it always uses
     * textSize.
     */
    private boolean autoZoomEnabled;
    /**
     * A percentage from 0 to 100 that sets where the colour boundary falls across the width.
     */
    private float progress = 0.0F;
    private int textColor;
    private int startColor;
    private int endColor;
    private float textSize;
    private float density;
    /**
     * Set to 9 dp in pixels. It is the smallest size the auto-zoom loop aims for.
     */
    private float minTextSize;

    public ExchangeColorTextView(Context context) {
        this(context, (AttributeSet)null);
        this.initPaints();
    }

    /**
     * Called from the two-argument constructor, so every instance gets both paints, bold text,
     * theme colours for both ends of the split, and auto zoom turned on.
     */
    private void initPaints() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ellipsizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.setTextBoldStyle(true);
        this.startColor = this.getResources().getColor(R.color.main_theme_color);
        this.endColor = this.getResources().getColor(R.color.main_theme_color);
        this.autoZoomEnabled = true;
        this.density = this.getContext().getResources().getDisplayMetrics().density;
        this.minTextSize = this.density * 9.0F;
    }

    /**
     * Invalidates only on a real change, so repeated progress updates with the same value cause no
     * redraw.
     */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidate();
        }

    }

    public Paint getPaint() {
        return this.paint;
    }

    public String getText() {
        return this.text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawGradientText(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setAutoZoomEnabled(boolean enabled) {
        if (enabled != this.autoZoomEnabled) {
            this.invalidate();
        }

        this.autoZoomEnabled = enabled;
    }

    /**
     * Replaces only the colour left of the boundary, and redraws only when it actually changes.
     */
    public void setProgressColor(int color) {
        int oldColor = this.startColor;
        this.startColor = color;
        if (color != oldColor) {
            this.invalidate();
        }

    }

    public void setSafeInstallBitmap(Bitmap safeInstallBitmap) {
        this.safeInstallBitmap = safeInstallBitmap;
        this.invalidate();
    }

    /**
     * A null argument is stored as is; drawing treats a null text as empty.
     */
    public void setText(String text) {
        if (this.text == null || text == null || !text.equals(this.text)) {
            this.text = text;
            this.invalidate();
        }
    }

    public void setTextBoldStyle(boolean bold) {
        ColorUtils.setTextBold(this.paint, bold);
    }

    /**
     * The text colour is also the colour right of the boundary, so both are updated together.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        this.endColor = color;
        this.invalidate();
    }

    public void setTextSize(float size) {
        this.textSize =  size;
        this.invalidate();
    }

    public void setmPaint(Paint paint) {
        this.paint = paint;
    }

    public ExchangeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
        // The attribute set comes from AttrUtil. The colour and size fall back to fixed defaults,
        // the size being 42 px.
        TypedArray array = context.obtainStyledAttributes(attrs, AttrUtil.getStyleable());
        this.textColor = array.getColor(AttrUtil.getColorAttr(), -16777216);
        this.textSize = (float)array.getDimensionPixelSize(AttrUtil.getSizeAttr(), 42);
        array.recycle();
    }

    public void setText(String text, float size) {
        if (this.text == null || text == null || !text.equals(this.text)) {
            this.text = text;
            this.textSize = size;
            this.invalidate();
        }
    }

    /**
     * The text comes from the resource and is compared before the redraw, like the String
     * overload.
     */
    public void setText(int resId) {
        String string = this.getResources().getString(resId);
        if (this.text == null || !string.equals(this.text)) {
            this.text = string;
            this.invalidate();
        }

    }

    private void drawGradientText(Canvas canvas) {
        int[] colors = new int[2];
        // Uses the two-colour split only when there is text and either progress is non-zero, or
        // the text has "%" and no "(". In every other case both colours are textColor, so the text
        // is drawn in one colour.
        if (!TextUtils.isEmpty(this.text) && (this.progress != 0.0F || this.text.contains("%") && !this.text.contains("("))) {
            colors[0] = this.startColor;
            colors[1] = this.endColor;
            if (this.progress == 0.0F) {
                // Bumps a zero progress to 0.01 so the gradient end point is not at x = 0. The
                // value is written to the field, so later draws keep it.
                this.progress = 0.01F;
            }
        } else {
            colors[1] = colors[0] = this.textColor;
        }

        // For example, with width 200 and progress 40 the gradient runs to x = 80. The stops 0.99
        // and 1.0 make the change sharp near x = 79.2, and CLAMP keeps startColor before that
        // point and endColor after x = 80.
        float gradientEnd = this.progress / 100.0F * (float)this.getWidth();
        this.gradient = new LinearGradient(0.0F, 0.0F, gradientEnd, 0.0F, colors, new float[]{0.99F, 1.0F}, Shader.TileMode.CLAMP);
        this.paint.setShader(this.gradient);
        if (this.autoZoomEnabled) {
            float size = this.computeAutoTextSize(this.text);
            this.paint.setTextSize(size);
            this.ellipsizePaint.setTextSize(size);
        } else {
            this.paint.setTextSize(this.textSize);
            this.ellipsizePaint.setTextSize(this.textSize);
        }

        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        // When no horizontal padding is set, a sixteenth of the width is used on each side. For
        // example, a width of 160 gives 10 px each side and a content width of 140.
        if (paddingLeft == 0 && paddingRight == 0) {
            paddingLeft = (int)((double)this.getWidth() * 1.0D / 16.0D);
            paddingRight = paddingLeft;
        }

        int contentWidth = this.getWidth() - paddingLeft - paddingRight;
        // 安全安装图标需要额外占用宽度
        Bitmap bitmap = this.safeInstallBitmap;
        // The icon takes its own width plus 18 px of gap away from the text.
        int availableWidth = contentWidth - (bitmap != null ? bitmap.getWidth() + 18 : 0);
        // The ellipsized version is kept in a local, so the stored text stays complete.
        String displayText = this.text == null ? "" : TextUtils.ellipsize(this.text, new TextPaint(this.ellipsizePaint), availableWidth, TextUtils.TruncateAt.END).toString();

        float textWidth = this.paint.measureText(displayText);
        // The shift binds after the subtraction, so this is (width - textWidth) / 2, which centres
        // the text. For example, (200 - 80) >> 1 = 60.
        float x = this.getWidth() - (int)textWidth >> 1;
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // Moves the baseline so the midpoint of the font's top and bottom sits on the view's
        // vertical centre.
        float baseline = (int)(this.getHeight() / 2 - (fontMetrics.top + fontMetrics.bottom) / 2.0F);
        if (this.safeInstallBitmap != null) {
            // The text moves right by half the icon width plus gap, and the icon is drawn 12 px to
            // the left of the text. For example, with a 30 px icon, x goes from 60 to 84 and the
            // icon's left edge is at 42.
            x += (float)((this.safeInstallBitmap.getWidth() + 18) / 2);
            float bitmapTop = this.getHeight() / 2 - this.safeInstallBitmap.getHeight() / 2 + 2;
            canvas.drawBitmap(this.safeInstallBitmap, x - 12.0F - (float)this.safeInstallBitmap.getWidth(), bitmapTop, this.paint);
        }


        canvas.drawText(displayText, x, baseline, this.paint);
    }

    /**
     * sequence must be non-null, because toString is called on it before the comparison.
     */
    public void setText(CharSequence sequence) {
        if (this.text == null || !sequence.toString().equals(this.text)) {
            this.text = sequence.toString();
            this.invalidate();
        }
    }

    /**
     * Returns textSize unchanged when the view has no width yet, the space is used up, the content
     * is empty, or textSize is already at or below the minimum. Otherwise it shrinks the size
     * until the text measures less than the available width, which leaves an extra 6 px margin.
     * The loop stops at the first size at or below minTextSize, which may be up to 1 px under it.
     */
    public float computeAutoTextSize(String content) {
        int width = this.getWidth();
        if (width <= 0) {
            return this.textSize;
        } else {
            int paddingLeft = this.getPaddingLeft();
            int paddingRight = this.getPaddingRight();
            if (paddingLeft == 0 && paddingRight == 0) {
                paddingLeft = (int)((double)this.getWidth() * 1.0D / 16.0D);
                paddingRight = paddingLeft;
            }

            int availableWidth = width - paddingLeft - paddingRight - 6;
            if (availableWidth > 0 && !TextUtils.isEmpty(content)) {
                if (this.minTextSize >= this.textSize) {
                    return this.textSize;
                } else {
                    if (this.measurePaint == null) {
                        // A separate plain TextPaint is used for measuring, so this loop never
                        // changes the size or style of the drawing paint.
                        this.measurePaint = new TextPaint(new Paint());
                    }

                    float size = this.textSize;
                    this.measurePaint.setTextSize(size);

                    while(this.measurePaint.measureText(content) >= (float)availableWidth && size > this.minTextSize) {
                        size = this.shrinkTextSize(size);
                        this.measurePaint.setTextSize(size);
                    }

                    return size;
                }
            } else {
                return this.textSize;
            }
        }
    }

    protected float shrinkTextSize(float size) {
        // A size above 12 dp and up to 14 dp drops straight to 12 dp; any other size drops by 1
        // px. For example, at density 3 a size of 42 goes to 36, then 35, 34 and so on.
        return size <= 14.0F * this.density && size > 12.0F * this.density ? 12.0F * this.density : size - 1.0F;
    }
}
