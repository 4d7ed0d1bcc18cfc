/*
 * Setters for a page's id and name; each returns an editor, so calls can be chained.
 */
package com.oplus.games.core.oos.monitor;

public interface PageEditor {
    PageEditor setPageId(int id);

    PageEditor setPageName(String name);
}
