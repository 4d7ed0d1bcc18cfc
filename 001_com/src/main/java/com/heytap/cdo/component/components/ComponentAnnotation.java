package com.heytap.cdo.component.components;

/**
 * A generated registration group that adds its entries to a handler of type T.
 */
public interface ComponentAnnotation<T> {

    void handle(T handler);
}
