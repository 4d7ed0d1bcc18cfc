package com.nearme.cards.widget.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Puts a tag view in a line of text: the span is as wide as the view and draws it, centred on the
 * line, where the span's character stands.
 */
public class TagSpan extends ReplacementSpan {

    private final View tagView;

    public TagSpan(View tagView) {
        this.tagView = tagView;
    }

    private void measureTag() {
        if (tagView.getLayoutParams() == null || tagView.getMeasuredWidth() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tagView.measure(spec, spec);
            tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        measureTag();
        return tagView.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        measureTag();
        canvas.save();
        canvas.translate(x, top + (bottom - top - tagView.getMeasuredHeight()) / 2f);
        tagView.draw(canvas);
        canvas.restore();
    }
}
