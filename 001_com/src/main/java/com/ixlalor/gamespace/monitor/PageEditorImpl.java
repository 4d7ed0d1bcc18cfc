/*
 * Fluent editor over one PageNode. A null node is logged once at construction and then makes every
 * setter a no-op.
 */
package com.ixlalor.gamespace.monitor;

import androidx.annotation.Nullable;

import java.util.Objects;

import com.ixlalor.gamespace.feature.core.Log2;

class PageEditorImpl implements PageEditor {

    protected PageNode pageNode;

    PageEditorImpl(@Nullable PageNode page) {
        if (page != null) {
            this.pageNode = page;
        } else {
            Log2.error(SessionMonitor.TAG, "Try to edit a null page node");
        }
    }

    /**
     * detachPage refuses locked pages, so a locked page cannot be removed through removePage2.
     */
    public PageEditorImpl lock() {
        PageNode pn = this.pageNode;
        if (pn != null)
            pn.flags |= PageNode.FLAG_LOCKED;
        return this;
    }

    @Override
    public PageEditorImpl setPageId(int pageId) {
        PageNode pn = this.pageNode;
        if (pn != null)
            pn.pageId = pageId;
        return this;
    }


    @Override
    public PageEditorImpl setPageName(String pageName) {
        PageNode pn = this.pageNode;
        // A null name throws NullPointerException when a node is attached.
        if (pn != null)
            pn.pageName = Objects.requireNonNull(pageName);
        return this;
    }
}
