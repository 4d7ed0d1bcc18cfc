package com.nearme.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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

    /**
     * Calls the method declared by target's class (or one of its superclasses) with the given
     * parameter types (null for none) and arguments. Gives its result, or null when there is no
     * such method or the call fails.
     */
    public static Object invoke(Object target, String methodName, Class<?>[] paramTypes, Object[] args) {
        Class<?> current = target.getClass();
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
