package com.nearme.common.storage;

/**
 * Decides whether a single item should be kept.
 */
public interface ItemFilter<T> {
    /** Test whether item is acceptable. */
    boolean accept(T item);
}
