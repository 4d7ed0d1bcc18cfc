package com.heytap.nearx.uikit.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * The bubble that a seek bar shows above its thumb with the current value: the text centred on a
 * rounded dark background, as large as the text plus its padding.
 */
class TextDrawable extends Drawable {
    private static final float TEXT_SIZE_SP = 12.0f;
    private static final float PADDING_DP = 6.0f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF backgroundRect = new RectF();
    private final int padding;
    private CharSequence text = "";

    TextDrawable(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        backgroundPaint.setColor(0xCC000000);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                context.getResources().getDisplayMetrics());
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(textPaint.measureText(text.toString())) + padding * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        backgroundRect.set(bounds);
        float radius = bounds.height() / 2.0f;
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2.0f;
        canvas.drawText(text.toString(), bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha * 0xCC / 0xFF);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
