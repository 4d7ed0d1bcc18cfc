/*
 * Contract for a view that reports whether it can scroll in a given direction pair and its current
 * scroll offset.
 */
package com.heytap.nearx.uikit.scroll;

public interface IScrollableView {
    boolean canScroll(int direction, int offDirection);

    int getScrollOffset();
}
