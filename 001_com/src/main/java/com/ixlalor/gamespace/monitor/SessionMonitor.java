/*
 * Public entry to page tracking. getInstance returns the shared SessionMonitorImpl, and all pages
 * hang off pageRoot. The two invalid-id constants mark unset ids on a PageNode.
 */
package com.ixlalor.gamespace.monitor;

import androidx.annotation.NonNull;

public abstract class SessionMonitor {
    public static final String TAG = "SessionMonitor";
    public static final int INVALID_ID = -1;
    public static final int INVALID_PARENT_ID = -1;

    protected final PageNode pageRoot = new PageNode();

    public static SessionMonitor getInstance() {
        return SessionMonitorImpl.getSharedInstance();
    }

    public abstract PageActivator findPageActivator(int pageID, int pageParentId);

    public abstract PageEditor addPageToCurrentSession();

    public abstract PageEditor beginNewSession2();

    public abstract ChildPageEditor addChildPage(int parentPageID);

    public abstract void onSessionChanged();

    public abstract @NonNull String getPrevPageName2(int currPageID);

    public abstract void removePage2(int pageID);
}
