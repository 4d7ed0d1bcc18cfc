package com.oplus.games.core.oos.monitor;

import androidx.annotation.Nullable;

/**
 * Moves the active-child marker of a parent page to this node. A null node makes activate a no-op.
 */
class PageActivationImpl implements PageActivation {
    private final PageNode node;

    PageActivationImpl(@Nullable PageNode node) {
        this.node = node;
    }

    @Override
    public void activate() {
        if (node != null) {
            // Find the parent page of current sub-page.
            PageNode parent = node.parent;
            // Make a snapshot for current active sub-page.
            PageNode origin = parent.activeChild;
            // Only a real change updates prevActiveChild, so reactivating the same child keeps the
            // earlier previous child.
            if (origin != node) {
                parent.prevActiveChild = origin;
                // Set current sub-page as active.
                parent.activeChild = node;
            }
        }
    }
}
