/*
 * Tracks one browsing session as a chain of top-level pages starting at pageRoot, each able to
 * hold child pages. beginNewSession2 resets the root and gives it a fresh id. It should come
 * before addPageToCurrentSession, which appends at the tail and otherwise logs an invalid session.
 * getPrevPageName2 walks the chain to name the page before a given one, and removePage2 unlinks an
 * unlocked top-level page.
 */
package com.ixlalor.gamespace.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.ixlalor.gamespace.feature.core.Log2;

/**
 * 统计某次会话内的用户浏览轨迹，通过浏览轨迹分析来确定页面返回路径。
 */
class SessionMonitorImpl extends SessionMonitor {

    /**
     * Pre-incremented, so the first session gets 10001.
     */
    private static int nextSessionId = 10_000;
    private static SessionMonitorImpl sharedInstance;

    private SessionMonitorImpl() {
    }

    /**
     * Searches only the top-level chain from the root, not child lists; returns null when no page
     * has the id.
     */
    @Nullable
    private PageNode findPage(int pageId) {
        PageNode pn = this.pageRoot;
        while (pn != null) {
            if (pn.pageId == pageId)
                break;
            pn = pn.nextSibling;
        }
        return pn;
    }

    private static int generateSessionId() {
        return ++nextSessionId;
    }

    static SessionMonitorImpl getSharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new SessionMonitorImpl();
        return sharedInstance;
    }

    /**
     * Walks the chain, keeping as candidate the latest earlier page with a non-empty name, or else
     * its named active child. For chain root("home") → A("list") → B("detail"), asking for B
     * returns A. If the id is a child of some page, the result is that page's named
     * prevActiveChild, or else the earlier candidate. A match at the root or among its children,
     * or no match at all, gives null.
     */
    private PageNode findPrevPage(int pageId) {
        boolean found = false;
        PageNode result = null;
        PageNode pn = this.pageRoot;
        while (pn != null) {
            if (pn.pageId == pageId) {
                found = true;
                break;
            } else {
                boolean childFound = false;
                if (pn.children != null && pn.children.size() > 0) {
                    for (PageNode child : pn.children) {
                        if (child.pageId == pageId) {
                            childFound = true;
                            break;
                        }
                    }
                }
                if (childFound) {
                    if (pn.prevActiveChild != null && pn.prevActiveChild.pageName != null && pn.prevActiveChild.pageName.length() > 0) {
                        result = pn.prevActiveChild;
                    }
                    found = true;
                    break;
                }
            }
            if (pn.pageName != null && pn.pageName.length() > 0) {
                result = pn;
            }
            else if (pn.activeChild != null && pn.activeChild.pageName != null && pn.activeChild.pageName.length() > 0) {
                result = pn.activeChild;
            }
            pn = pn.nextSibling;
        }
        if (!found) {
            Log2.info(TAG, "Can not find page for " + pageId);
            return null;
        }
        // the page (or the parent of the child page) is the root page
        if (pn == this.pageRoot) {
            Log2.info(TAG, "The found page is root page");
            return null;
        }
        return result;
    }

    /**
     * Unlinks a top-level page, with its children, from the chain. It refuses an unknown id, a
     * locked page, and any page without a predecessor, such as the root. For root → A → B,
     * removing B clears A's next link, and removing A links root to B.
     */
    private boolean detachPage(int pageId) {
        PageNode pn = this.pageRoot;
        // find page
        while (pn != null) {
            if (pn.pageId == pageId)
                break;
            pn = pn.nextSibling;
        }
        if (pn == null)
            return false;
        // check whether page is locked or not
        if ((pn.flags & PageNode.FLAG_LOCKED) != 0)
            return false;
        // unlink page from its siblings
        PageNode prevSibling = pn.prevSibling;
        PageNode nextSibling = pn.nextSibling;
        if (prevSibling == null || nextSibling == null) {
            if (prevSibling != null) {
                prevSibling.nextSibling = null;
                return true;
            }
            return false;
        }
        prevSibling.nextSibling = nextSibling;
        nextSibling.prevSibling = prevSibling;
        return true;
    }

    @Override
    public PageActivator findPageActivator(int pageID, int parentPageID) {
        PageNode pn = null;
        PageNode parentPn = this.findPage(parentPageID);
        if (parentPn != null && parentPn.children != null) {
            for (PageNode child : parentPn.children) {
                if (child.pageId == pageID) {
                    pn = child;
                    break;
                }
            }
        }
        return new PageActivatorImpl(pn);
    }

    @Override
    public PageEditor addPageToCurrentSession() {
        Log2.debug(TAG, "addPageToCurrSession()");
        if (this.pageRoot.sessionId == SessionMonitor.INVALID_ID) {
            Log2.error(TAG, "Root page node's session id is invalid.");
        }
        PageNode pn = new PageNode();
        pn.sessionId = this.pageRoot.sessionId;
        PageNode p = this.pageRoot;
        PageNode next = null;
        while ((next = p.nextSibling) != null)
            p = next;
        p.nextSibling = pn;
        pn.prevSibling = p;
        return new PageEditorImpl(pn);
    }

    @Override
    public PageEditor beginNewSession2() {
        Log2.debug(TAG, "beginNewSession()");
        this.pageRoot.reset();
        this.pageRoot.sessionId = generateSessionId();
        return new PageEditorImpl(this.pageRoot);
    }

    @Override
    public ChildPageEditor addChildPage(int parentPageID) {
        PageNode pn = null;
        PageNode parentPn = this.findPage(parentPageID);
        if (parentPn != null) {
            pn = new PageNode();
            pn.parent = parentPn;
            pn.parentPageId = parentPn.pageId;
            pn.sessionId = parentPn.sessionId;
            if (parentPn.children == null)
                parentPn.children = new ArrayList<>();
            parentPn.children.add(pn);
        }
        return new ChildPageEditorImpl(pn);
    }

    @Override
    public void onSessionChanged() {
    }

    @Override
    public @NonNull String getPrevPageName2(int currPageID) {
        Log2.debug(TAG, "getPrevPageName(), pageID = "+currPageID);
        String prevPageName = null;
        PageNode prevPn = this.findPrevPage(currPageID);
        if (prevPn != null)
            prevPageName = prevPn.pageName;
        if (prevPageName == null)
            prevPageName = "";
        Log2.debug(TAG, "getPrevPageName() returns "+prevPageName);
        return prevPageName;
    }

    @Override
    public void removePage2(int pageID) {
        // onSessionChanged runs only after a successful unlink; a locked, root or unknown page is
        // logged as an error instead.
        if (this.detachPage(pageID)) {
            Log2.debug(TAG, "removePage() succeeded for "+pageID);
            this.onSessionChanged();
        } else {
            Log2.error(TAG, "removePage() failed for "+pageID);
        }
    }
}
