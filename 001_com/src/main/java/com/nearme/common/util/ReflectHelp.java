package com.nearme.common.util;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public class ReflectHelp {

    /**
     * Reads the field declared by clazz (or one of its superclasses) on target; target is null
     * for a static field. Gives null when there is no such field or it can't be read.
     */
    public static Object getFieldValue(Class<?> clazz, Object target, String fieldName) {
        Class<?> current = clazz;
        while (current != null) {
            try {
                Field field = current.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
