package com.heytap.nearx.uikit.widget.edittext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Word limit of NearEditText: the box takes at most the limit's number of characters, and a
 * counter "count/limit" is drawn at the bottom end of the box.
 */
class NearEditTextLimitedWordsUtil {

    private final NearEditText editText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int limit;
    private InputFilter.LengthFilter filter;

    NearEditTextLimitedWordsUtil(NearEditText editText, AttributeSet attrs, int limit, int color) {
        this.editText = editText;
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                editText.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(),
                editText.getPaddingBottom() + (int) Math.ceil(fm.descent - fm.ascent));
        setMaxWords(limit);
    }

    int getLimit() {
        return limit;
    }

    void setMaxWords(int maxWords) {
        limit = maxWords;
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter f : editText.getFilters()) {
            if (f != filter) {
                filters.add(f);
            }
        }
        filter = new InputFilter.LengthFilter(maxWords);
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
        editText.invalidate();
    }

    void setColor(int color) {
        paint.setColor(color);
        editText.invalidate();
    }

    void drawCounter(Canvas canvas) {
        String counter = editText.length() + "/" + limit;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = editText.getScrollX() + editText.getWidth() - editText.getPaddingRight() - paint.measureText(counter);
        float y = editText.getScrollY() + editText.getHeight() - fm.descent;
        canvas.drawText(counter, x, y, paint);
    }
}
