package com.nearme.cards.widget.view;

/**
 * Told when a view is attached to a window (or becomes visible again in one).
 */
public interface WindowAttachListener {

    void onAttachToWindow();
}
