package com.ixlalor.gamespace.ui;

/**
 * A screen that tells how its page is built: from the local page template or not, and its layout
 * type.
 */
public interface StatPageProvider {

    boolean isTemplateEnabled();

    int getLayoutType();
}
