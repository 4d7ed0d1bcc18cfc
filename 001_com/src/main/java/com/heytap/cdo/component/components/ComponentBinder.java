package com.heytap.cdo.component.components;

import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.service.ServiceLoader;

import java.util.List;

/**
 * Hands a handler to every registered annotation group of the given type, so each group adds
 * its entries to it.
 */
public class ComponentBinder {

    public static <T, A extends ComponentAnnotation<T>> void bind(T handler, Class<A> clazz) {
        List<A> groups = ServiceLoader.load(clazz).getAll();
        for (A group : groups) {
            try {
                group.handle(handler);
            } catch (Throwable t) {
                ComponentLog.fatal(t);
            }
        }
    }
}
