/*
 * Keeps one session as a doubly linked list of top-level pages that starts at the inherited
 * rootNode; each page can hold a list of child pages. beginNewSession resets the root and gives it
 * a fresh id, addPageToCurrSession appends a page at the tail, and addChildPage and
 * getPageActivation work through a top-level parent found by id. getPrevPageName walks the list to
 * find the named page shown before a given one. Editors and activations wrap the live nodes, so
 * their later calls change this list. obtain returns one lazily created instance.
 */
package com.oplus.games.core.oos.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import log.Logger;

import java.util.ArrayList;
import java.util.List;

class SessionMonitorImpl extends SessionMonitor {
    private static SessionMonitorImpl instance;
    /**
     * Session ids count up from here; the first session gets 10001 because nextSessionId
     * increments before it returns.
     */
    private static int sessionIdCounter = 10000;

    private SessionMonitorImpl() {
    }

    /**
     * Follows next links from the root, so only top-level pages match, never child pages. If ids
     * repeat, the first match wins; unset ids are INVALID_PAGE_ID (-1), so a search for -1 can hit
     * a page whose id was never set.
     */
    @Nullable
    private PageNode findPageById(int pageId) {
        for (PageNode page = rootNode; page != null; page = page.next) {
            if (page.pageId == pageId) {
                return page;
            }
        }
        return null;
    }

    private static int nextSessionId() {
        return ++sessionIdCounter;
    }

    static SessionMonitorImpl obtain() {
        if (instance == null) {
            instance = new SessionMonitorImpl();
        }
        return instance;
    }

    @Override
    public PageActivation getPageActivation(int pageId, int parentPageId) {
        PageNode pageNode = null;
        // Find the parent page first.
        PageNode parentPage = findPageById(parentPageId);
        if (parentPage != null && parentPage.children != null) {
            for (PageNode page : parentPage.children) {
                if (page.pageId == pageId) {
                    pageNode = page;
                    break;
                }
            }
        }
        // If the parent is missing or has no child with pageId, the activation wraps null and
        // activate() does nothing.
        return new PageActivationImpl(pageNode);
    }

    @Override
    public PageEditor beginNewSession() {
        Logger.d("SessionMonitor", "beginNewSession()");
        // reset clears the root's links, so every page added in the previous session can no longer
        // be reached from the root.
        rootNode.reset();
        // The id is assigned after reset because reset sets it back to INVALID_SESSION_ID.
        rootNode.sessionId = nextSessionId();
        return new PageEditorImpl(rootNode);
    }

    @Override
    public PageEditor addPageToCurrSession() {
        Logger.d("SessionMonitor", "addPageToCurrSession()");
        // This only logs: when no session was begun, the page is still appended and carries the
        // invalid session id.
        if (rootNode.sessionId == INVALID_SESSION_ID) {
            Logger.e("SessionMonitor", "Root page node's session id is invalid.");
        }
        PageNode newNode = new PageNode();
        newNode.sessionId = rootNode.sessionId;

        // Walks to the tail on every call, so the cost of appending grows with the length of the
        // list.
        PageNode lastPage = rootNode;
        while (lastPage.next != null) {
            lastPage = lastPage.next;
        }
        lastPage.next = newNode;
        newNode.prev = lastPage;
        return new PageEditorImpl(newNode);
    }

    /**
     * Walks top-level pages from the root and keeps as candidate the last one that had a name, or
     * otherwise its named active child. If the target is a top-level page, the candidate is
     * returned. If the target is a child of the page being visited, that page's named
     * prevActiveChild is returned, or the earlier candidate when there is none. Example: root
     * named A, then unnamed B whose active child is named C, then D; for D's id the walk records
     * A, then C, and returns C.
     */
    private PageNode findPrevPageNode(int pageId) {
        PageNode prevNode = null;
        PageNode searchingNode = rootNode;
        boolean found = false;
        while (searchingNode != null) {
            if (searchingNode.pageId == pageId) {
                found = true;
                break;
            } else {
                boolean foundAsChild = false;
                List<PageNode> children = searchingNode.children;
                if (children != null && children.size() > 0) {
                    for (PageNode child : children) {
                        if (child.pageId == pageId) {
                            foundAsChild = true;
                            break;
                        }
                    }
                }
                if (foundAsChild) {
                    // A child page is found, so the previous active
                    // child of current searching page will be
                    // returned.
                    if (searchingNode.prevActiveChild != null
                            && searchingNode.prevActiveChild.pageName != null
                            && searchingNode.prevActiveChild.pageName.length() > 0) {
                        prevNode = searchingNode.prevActiveChild;
                    }
                    found = true;
                    break;
                }
            }
            // Runs only for pages that did not match, so the matching page never becomes its own
            // previous page.
            if (searchingNode.pageName != null
                    && searchingNode.pageName.length() > 0) {
                prevNode = searchingNode;
            } else if (searchingNode.activeChild != null
                    && searchingNode.activeChild.pageName != null
                    && searchingNode.activeChild.pageName.length() > 0) {
                prevNode = searchingNode.activeChild;
            }
            searchingNode = searchingNode.next;
        }
        if (!found) {
            Logger.w("SessionMonitor",
                    "Can not find page for " + pageId);
            return null;
        } else if (searchingNode == rootNode) {
            Logger.w("SessionMonitor",
                    "The found page is root page");
            return null;
        }
        return prevNode;
    }

    @Override
    @NonNull
    public String getPrevPageName(int pageId) {
        Logger.d("SessionMonitor", "getPrevPageName(), pageID = " + pageId);
        String prevPageName = null;
        PageNode prevNode = findPrevPageNode(pageId);
        if (prevNode != null) {
            prevPageName = prevNode.pageName;
        }
        // Any null result becomes the empty string, which keeps the NonNull contract.
        if (prevPageName == null) {
            prevPageName = "";
        }
        Logger.d("SessionMonitor", "getPrevPageName() returns "
                + prevPageName);
        return prevPageName;
    }

    @Override
    public ChildPageEditor addChildPage(int parentPageId) {
        PageNode childNode = null;
        // The parent must be a top-level page, because findPageById follows only next links. If no
        // parent is found, the returned editor wraps null and its setters do nothing.
        PageNode parentPage = findPageById(parentPageId);
        if (parentPage != null) {
            childNode = new PageNode();
            childNode.parent = parentPage;
            // Set parent page id on child node.
            childNode.parentPageId = parentPage.pageId;
            childNode.sessionId = parentPage.sessionId;
            if (parentPage.children == null) {
                parentPage.children = new ArrayList<>();
            }
            parentPage.children.add(childNode);
        }
        return new PageEditorChildImpl(childNode);
    }

    /**
     * Unlinks an unlocked top-level page from its neighbours. The root has no prev, so it ends in
     * false. A page in the middle is bypassed, and the tail is cut off by clearing its
     * predecessor's next. The removed node's own links stay as they were.
     */
    private boolean removePageNode(int pageId) {
        PageNode pageNode = findPageById(pageId);
        if (pageNode != null) {
            if ((pageNode.flags & PageNode.FLAG_LOCKED) == 0) {
                // Get the previous and the next page of current node.
                PageNode prevNode = pageNode.prev;
                PageNode nextNode = pageNode.next;
                if (prevNode != null && nextNode != null) {
                    // Remove current node's link information from
                    // its previous and next node.
                    prevNode.next = nextNode;
                    nextNode.prev = prevNode;
                    return true;
                } else if (prevNode != null) {
                    // Remove the link from the last node.
                    prevNode.next = null;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void removePage(int pageId) {
        // After a successful removal, the remaining list is dumped to the debug log.
        if (removePageNode(pageId)) {
            Logger.d("SessionMonitor", "removePage() succeeded for " + pageId);
            // Dump session information.
            dumpSession();
        } else {
            Logger.e("SessionMonitor", "removePage() failed for " + pageId);
        }
    }

    @Override
    public void dumpSession() {
        // The dump string is built only when debug logging is on.
        if (Logger.debugEnabled) {
            Logger.d("SessionMonitor", "Dump session {" + rootNode.sessionId + "}:");
            PageNode pageNode = rootNode;
            int level = 0;
            StringBuilder builder = new StringBuilder();
            builder.append("----------\n");
            while (pageNode != null) {
                // The number before each node is its position in the list, 0 for the root, not a
                // nesting depth; child pages appear only through the active names in toString.
                builder.append(level).append("=").append(pageNode.toString());
                if (pageNode.next != null) {
                    builder.append("\n");
                }
                pageNode = pageNode.next;
                level++;
            }
            builder.append("\n----------");
            Logger.d("SessionMonitor", builder.toString());
        }
    }
}
