package com.heytap.nearx.uikit.widget.edittext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Operate button of NearEditText: a rounded button with a text at the end of the box; a tap on it
 * goes to the click listener.
 */
class NearEditTextOperateUtil {

    private final NearEditText editText;
    private final ButtonDrawable button = new ButtonDrawable();
    private boolean showing;
    private boolean pressed;
    private String text = "";
    private View.OnClickListener clickListener;

    NearEditTextOperateUtil(NearEditText editText, AttributeSet attrs, boolean showing) {
        this.editText = editText;
        button.textPaint.setTextSize(editText.getTextSize());
        setShowing(showing);
    }

    boolean isShowing() {
        return showing;
    }

    void setShowing(boolean showing) {
        this.showing = showing;
        update();
    }

    void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    void setButtonText(String text) {
        this.text = text == null ? "" : text;
        update();
    }

    void setButtonTextColor(int color) {
        button.textPaint.setColor(color);
        update();
    }

    void setButtonTextBold(boolean bold) {
        button.textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        update();
    }

    void setButtonTextSize(int textPxSize) {
        button.textPaint.setTextSize(textPxSize);
        update();
    }

    void setButtonBackgroundColor(int color) {
        button.backgroundPaint.setColor(color);
        update();
    }

    private void update() {
        if (showing) {
            Paint.FontMetrics fm = button.textPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            int padding = (int) (textHeight / 2);
            button.setBounds(0, 0, (int) button.textPaint.measureText(text) + 2 * padding, (int) textHeight + padding);
            editText.setCompoundDrawablesRelative(null, null, button, null);
        } else {
            editText.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    private boolean isOnButton(MotionEvent event) {
        return event.getX() >= editText.getWidth() - editText.getCompoundPaddingRight();
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isOnButton(event)) {
                    pressed = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    if (isOnButton(event) && clickListener != null) {
                        clickListener.onClick(editText);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        return editText.superOnTouchEvent(event);
    }

    /** The button: a rounded background with the text in its middle. */
    private class ButtonDrawable extends Drawable {
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        @Override
        public void draw(Canvas canvas) {
            rect.set(getBounds());
            float radius = rect.height() / 2;
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float x = rect.centerX() - textPaint.measureText(text) / 2;
            float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, x, y, textPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
