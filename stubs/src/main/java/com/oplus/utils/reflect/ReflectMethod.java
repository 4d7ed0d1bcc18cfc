/*
 * Stand-in for the device vendor's reflection helper com.oplus.utils.reflect.ReflectMethod, which
 * no public registry serves: a method of the target class bound by RefClass.load, called on a
 * receiver (null for a static method) with the overload that the arguments fit.
 */
package com.oplus.utils.reflect;

import java.lang.reflect.Method;
import java.util.List;

public class ReflectMethod<T> {
    private final List<Method> methods;

    ReflectMethod(List<Method> methods) {
        this.methods = methods;
    }

    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        for (Method method : methods) {
            if (RefClass.accepts(method.getParameterTypes(), args)) {
                try {
                    return (T) method.invoke(receiver, args);
                } catch (ReflectiveOperationException e) {
                    throw RefClass.unwrap(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + methods.get(0).getName() + " for these arguments");
    }

    public T invoke(Object receiver, Object... args) {
        return call(receiver, args);
    }
}
