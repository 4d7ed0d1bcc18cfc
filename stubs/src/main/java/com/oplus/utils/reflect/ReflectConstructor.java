/*
 * Stand-in for the device vendor's reflection helper com.oplus.utils.reflect.ReflectConstructor,
 * which no public registry serves: the constructors of the target class bound by RefClass.load,
 * making an instance with the one that the arguments fit.
 */
package com.oplus.utils.reflect;

import java.lang.reflect.Constructor;

public class ReflectConstructor<T> {
    private final Constructor<?>[] constructors;

    ReflectConstructor(Constructor<?>[] constructors) {
        this.constructors = constructors;
    }

    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        for (Constructor<?> constructor : constructors) {
            if (RefClass.accepts(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw RefClass.unwrap(e);
                }
            }
        }
        throw new IllegalArgumentException("no constructor for these arguments");
    }
}
