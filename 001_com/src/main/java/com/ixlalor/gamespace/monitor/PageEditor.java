/*
 * Fluent setters for a page node's id and name; each returns an editor for chaining.
 */
package com.ixlalor.gamespace.monitor;

public interface PageEditor {
    PageEditor setPageId(int pageId);

    PageEditor setPageName(String pageName);

}
