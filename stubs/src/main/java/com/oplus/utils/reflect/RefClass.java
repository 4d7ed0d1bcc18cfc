/*
 * Stand-in for the device vendor's reflection helper com.oplus.utils.reflect.RefClass, which no
 * public registry serves. load binds each static ReflectMethod, ReflectField and
 * ReflectConstructor field of a holder class to the target class's member of the same name
 * (a constructor field to the target's constructors). Where the target class or a member does
 * not exist, as for the vendor's own classes here, the holder's field stays null.
 */
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class RefClass {
    private static final String TAG = "RefClass";

    public static Class<?> load(Class<?> holder, String className) {
        try {
            return load(holder, Class.forName(className));
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "no class " + className);
            return null;
        }
    }

    public static Class<?> load(Class<?> holder, Class<?> target) {
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object member = null;
            Class<?> type = field.getType();
            if (type == ReflectMethod.class) {
                List<Method> methods = findMethods(target, field.getName());
                member = methods.isEmpty() ? null : new ReflectMethod<>(methods);
            } else if (type == ReflectField.class) {
                Field targetField = findField(target, field.getName());
                member = targetField == null ? null : new ReflectField<>(targetField);
            } else if (type == ReflectConstructor.class) {
                member = new ReflectConstructor<>(target.getDeclaredConstructors());
            }
            if (member == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(null, member);
            } catch (IllegalAccessException e) {
                Log.w(TAG, "cannot bind " + field.getName(), e);
            }
        }
        return target;
    }

    private static List<Method> findMethods(Class<?> target, String name) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static Field findField(Class<?> target, String name) {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] != null && !box(params[i]).isInstance(args[i])) {
                return false;
            }
            if (args[i] == null && params[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return Void.class;
    }

    static RuntimeException unwrap(Throwable e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        return cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
    }
}
