/*
 * One page in a session. next and prev chain the top-level pages that start at the monitor's root,
 * while parent, children, activeChild and prevActiveChild track a page's sub-pages. A new node
 * starts with invalid session, page and parent ids and an empty name.
 */
package com.oplus.games.core.oos.monitor;

import java.util.ArrayList;

class PageNode {
    /**
     * Bit in flags; once it is set, removal of this node is refused.
     */
    static final int FLAG_LOCKED = 1;

    int sessionId;
    int pageId;
    int parentPageId;
    String pageName;
    PageNode next;
    PageNode prev;
    PageNode parent;
    ArrayList<PageNode> children;
    PageNode activeChild;
    PageNode prevActiveChild;
    int flags;

    PageNode() {
        sessionId = SessionMonitor.INVALID_SESSION_ID;
        pageId = SessionMonitor.INVALID_PAGE_ID;
        parentPageId = SessionMonitor.INVALID_PAGE_ID;
        pageName = "";
    }

    /**
     * Reset current node.
     */
    void reset() {
        sessionId = SessionMonitor.INVALID_SESSION_ID;
        pageId = SessionMonitor.INVALID_PAGE_ID;
        parentPageId = SessionMonitor.INVALID_PAGE_ID;
        pageName = "";
        flags = 0;
        next = prev = parent = null;
        if (children != null) {
            children.clear();
            children = null;
        }
    }

    @Override
    public String toString() {
        // Active and previous active children are printed by name only, so the output does not
        // descend into those nodes.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("mSessionID=").append(sessionId);
        builder.append(", mPageID=").append(pageId);
        builder.append(", mParentPageID=").append(parentPageId);
        builder.append(", mPrevActiveChild=").append(prevActiveChild != null ? prevActiveChild.pageName : "null");
        builder.append(", mActiveChild=").append(activeChild != null ? activeChild.pageName : "null");
        builder.append(", mPageName=").append(pageName);
        builder.append("}");
        return builder.toString();
    }
}
