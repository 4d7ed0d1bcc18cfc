/*
 * Lets a view supply its own scroll-to-top behaviour and report whether it acted.
 */
package com.nearme.module.ui.view.statusbar;

public interface ScrollToTopHandler {
    public boolean scrollToTop();
}
