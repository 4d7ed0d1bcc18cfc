/*
 * Node of the session's page tree. Top-level pages form a doubly linked sibling chain starting at
 * SessionMonitor's root. Each node can hold child pages and records one active and one previously
 * active child. Ids default to SessionMonitor's invalid markers and the name to "", which
 * findPrevPage treats as an unnamed page.
 */
package com.ixlalor.gamespace.monitor;

import java.util.ArrayList;

/**
 * 页面树结构，该结构记录页面栈结构，便于追寻用户页面浏览路径。
 */
class PageNode {

    /**
     * Bit in flags; when set, detachPage refuses to unlink the node.
     */
    static final int FLAG_LOCKED = 1;

    PageNode prevSibling;
    PageNode nextSibling;
    PageNode parent;
    ArrayList<PageNode> children;
    PageNode prevActiveChild;
    PageNode activeChild;
    int sessionId = SessionMonitor.INVALID_ID;
    int pageId = SessionMonitor.INVALID_ID;
    int parentPageId = SessionMonitor.INVALID_PARENT_ID;
    String pageName = "";
    int flags;

    /**
     * Clears ids, name, flags and links, and empties and drops the child list; activeChild and
     * prevActiveChild keep their values.
     */
    void reset() {
        this.sessionId = SessionMonitor.INVALID_ID;
        this.pageId = SessionMonitor.INVALID_ID;
        this.parentPageId = SessionMonitor.INVALID_PARENT_ID;
        this.pageName = "";
        this.flags = 0;
        this.prevSibling = null;
        this.nextSibling = null;
        this.parent = null;
        if (this.children != null) {
            this.children.clear();
            this.children = null;
        }
    }

    @Override
    public String toString() {
        return "{"
            + "mSessionID=" + sessionId
            + ", mPageID=" + pageId
            + ", mParentPageID=" + parentPageId
            + ", mPrevActiveChild=" + (this.prevActiveChild != null ? this.prevActiveChild.pageName : "null")
            + ", mActiveChild=" + (this.activeChild != null ? this.activeChild.pageName : "null")
            + ", mPageName=" + this.pageName
            + '}';
    }

}
