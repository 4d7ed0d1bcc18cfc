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
     * Reads the field fieldName on target, looked up from target's own class. Gives null when
     * target is null or the field can't be read.
     */
    public static Object getFieldValue(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        return getFieldValue(target.getClass(), target, fieldName);
    }

    /**
     * The class of that name, or null when it can't be loaded.
     */
    public static Class<?> getClassFromName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Calls the static method methodName(paramTypes) of clazz with args; null paramTypes means no
     * parameters. Gives the result, or null when clazz is null or the call fails.
     */
    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] paramTypes, Object[] args) {
        if (clazz == null) {
            return null;
        }
        return invokeMethod(clazz, null, methodName, paramTypes, args);
    }

    /**
     * Calls methodName(paramTypes) on target with args, looked up from target's class and its
     * superclasses; null paramTypes means no parameters. Gives the result, or null when target
     * is null or the call fails.
     */
    public static Object invoke(Object target, String methodName, Class<?>[] paramTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        return invokeMethod(target.getClass(), target, methodName, paramTypes, args);
    }

    private static Object invokeMethod(Class<?> clazz, Object target, String methodName, Class<?>[] paramTypes, Object[] args) {
        Class<?>[] types = paramTypes == null ? new Class<?>[0] : paramTypes;
        Object[] values = args == null ? new Object[0] : args;
        Class<?> current = clazz;
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method.invoke(target, values);
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }
}
