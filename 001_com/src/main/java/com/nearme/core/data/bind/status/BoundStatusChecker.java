package com.nearme.core.data.bind.status;

/**
 * Tells whether a status update belongs to the item that a view is bound to.
 */
public interface BoundStatusChecker {
    boolean matches(Object itemData);
}
