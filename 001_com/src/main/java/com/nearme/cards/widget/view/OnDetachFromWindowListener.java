package com.nearme.cards.widget.view;

/**
 * Told when a view is detached from its window (or is hidden in it).
 */
public interface OnDetachFromWindowListener {

    void onDetachedFromWindow();
}
