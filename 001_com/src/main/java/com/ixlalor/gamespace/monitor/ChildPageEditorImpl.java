/*
 * Edits a child PageNode in place; a null node, produced when the parent page is not found, turns
 * both setters into no-ops that still return this.
 */
package com.ixlalor.gamespace.monitor;

import androidx.annotation.Nullable;

import java.util.Objects;

class ChildPageEditorImpl implements ChildPageEditor {

    private final PageNode pageNode;

    ChildPageEditorImpl(@Nullable PageNode childPage) {
        this.pageNode = childPage;
    }

    @Override
    public ChildPageEditor setPageId(int pageId) {
        PageNode pn = this.pageNode;
        if (pn != null)
            pn.pageId = pageId;
        return this;
    }

    @Override
    public ChildPageEditor setPageName(String pageName) {
        PageNode pn = this.pageNode;
        // A null name throws NullPointerException only when a node is attached; without a node
        // nothing is checked.
        if (pn != null)
            pn.pageName = Objects.requireNonNull(pageName);
        return this;
    }

}
