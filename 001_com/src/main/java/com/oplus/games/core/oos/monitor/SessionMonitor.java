package com.oplus.games.core.oos.monitor;

import androidx.annotation.NonNull;

/**
 * Tracks pages of the current session as a linked list from rootNode, with each page optionally
 * owning child pages.
 */
public abstract class SessionMonitor {
    public static final String TAG = "SessionMonitor";

    /**
     * Sentinel for unset page ids; lookups with this id can match fresh unnamed nodes.
     */
    public static final int INVALID_PAGE_ID = -1;
    public static final int INVALID_SESSION_ID = -1;

    protected final PageNode rootNode = new PageNode();

    /**
     * Not synchronized; first calls from several threads may create separate monitors.
     */
    public static SessionMonitor getInstance() {
        return SessionMonitorImpl.obtain();
    }

    /**
     * Get sub-page activation.
     *
     * @param pageId       The sub-page's id.
     * @param parentPageId The parent page's id.
     * @return The activation for specified sub-page.
     * @see PageActivation#activate()
     */
    public abstract PageActivation getPageActivation(int pageId, int parentPageId);

    /**
     * Start a new top-level session by resetting the root page and
     * giving it a new session id.
     *
     * @return The editor of the root page.
     */
    public abstract PageEditor beginNewSession();

    /**
     * Add an empty page to the end of current session.
     *
     * @return The editor for the new added page.
     */
    public abstract PageEditor addPageToCurrSession();

    /**
     * Get the name of the page before the specified page.
     *
     * @param pageId The specified page.
     * @return The name of the previous page for specified page or empty string.
     */
    @NonNull
    public abstract String getPrevPageName(int pageId);

    /**
     * Add a child page to the specified parent page.
     *
     * @param parentPageId The parent page.
     * @return A child page editor to the new added child page.
     * @see ChildPageEditor
     */
    public abstract ChildPageEditor addChildPage(int parentPageId);

    /**
     * Remove a specified page from current session. Locked pages and
     * the root page are not removed.
     *
     * @param pageId The page's id to be removed.
     */
    public abstract void removePage(int pageId);

    /**
     * Dump current session's page list and active sub-page list.
     */
    public abstract void dumpSession();
}
