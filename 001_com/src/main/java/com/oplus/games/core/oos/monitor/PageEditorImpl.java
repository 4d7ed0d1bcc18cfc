/*
 * Editor for a top-level page node: the setters and lock() change the node and return this for
 * chaining. A null node is logged once at construction, and after that every call does nothing.
 */
package com.oplus.games.core.oos.monitor;

import androidx.annotation.Nullable;
import log.Logger;

import java.util.Objects;

class PageEditorImpl implements PageEditor {
    protected PageNode node;

    PageEditorImpl(@Nullable PageNode node) {
        if (node != null) {
            this.node = node;
        } else {
            Logger.e(SessionMonitor.TAG, "Try to edit a null page node");
        }
    }

    public PageEditorImpl lock() {
        if (node != null) {
            // SessionMonitorImpl refuses to remove a page with this bit set.
            node.flags |= PageNode.FLAG_LOCKED;
        }
        return this;
    }

    @Override
    public PageEditorImpl setPageId(int id) {
        if (node != null) {
            node.pageId = id;
        }
        return this;
    }

    @Override
    public PageEditorImpl setPageName(String name) {
        if (node != null) {
            node.pageName = Objects.requireNonNull(name);
        }
        return this;
    }
}
