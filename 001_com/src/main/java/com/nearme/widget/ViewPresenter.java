package com.nearme.widget;

import android.graphics.Canvas;

/**
 * Work that a host view hands over at each step of its life: attach and detach, inflate,
 * measure, layout, size change and draw (drawn on top of the view's own content).
 */
public interface ViewPresenter {

    void attach();

    void detach();

    void draw(Canvas canvas);

    void finishInflate();

    void layout(boolean changed, int left, int top, int right, int bottom);

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    void sizeChanged(int w, int h, int oldw, int oldh);
}
