/*
 * Stand-in for the device vendor's reflection helper com.oplus.utils.reflect.ReflectField, which
 * no public registry serves: a field of the target class bound by RefClass.load, read and written
 * on a receiver (null for a static field).
 */
package com.oplus.utils.reflect;

import java.lang.reflect.Field;

public class ReflectField<T> {
    private final Field field;

    ReflectField(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get(Object receiver) {
        try {
            return (T) field.get(receiver);
        } catch (IllegalAccessException e) {
            throw RefClass.unwrap(e);
        }
    }

    public void set(Object receiver, Object value) {
        try {
            field.set(receiver, value);
        } catch (IllegalAccessException e) {
            throw RefClass.unwrap(e);
        }
    }
}
