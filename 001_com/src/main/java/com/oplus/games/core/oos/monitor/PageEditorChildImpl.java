/*
 * Writes id and name onto a child node and returns itself. With a null node, as when the parent
 * page was not found, each setter does nothing.
 */
package com.oplus.games.core.oos.monitor;

import androidx.annotation.Nullable;

import java.util.Objects;

class PageEditorChildImpl implements ChildPageEditor {
    private final PageNode node;

    PageEditorChildImpl(@Nullable PageNode node) {
        this.node = node;
    }

    @Override
    public ChildPageEditor setPageId(int id) {
        if (node != null) {
            node.pageId = id;
        }
        return this;
    }

    @Override
    public ChildPageEditor setPageName(String name) {
        if (node != null) {
            node.pageName = Objects.requireNonNull(name);
        }
        return this;
    }
}
