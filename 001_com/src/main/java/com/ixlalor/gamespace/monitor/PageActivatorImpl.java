/*
 * Makes a child page its parent's active child and remembers the previously active one, which
 * findPrevPage later reads as the back target.
 */
package com.ixlalor.gamespace.monitor;

import androidx.annotation.Nullable;

class PageActivatorImpl
implements PageActivator
{
    private final PageNode pageNode;

    PageActivatorImpl(@Nullable PageNode page)
    {
        this.pageNode = page;
    }

    @Override
    public void activate()
    {
        PageNode pn = this.pageNode;
        if (pn == null)
            return;
        PageNode parent = pn.parent;
        // Activating the already-active child changes nothing, so prevActiveChild keeps the
        // earlier page instead of becoming the same page.
        if (parent.activeChild != pn) {
            parent.prevActiveChild = parent.activeChild;
            parent.activeChild = pn;
        }
    }
}
