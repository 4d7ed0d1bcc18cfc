package com.nearme.widget.scroll;

/**
 * A scrolling view that records whether it is scrolling now.
 */
public interface ScrollStateView {

    boolean getScrolling();

    void setScrolling(boolean scrolling);
}
