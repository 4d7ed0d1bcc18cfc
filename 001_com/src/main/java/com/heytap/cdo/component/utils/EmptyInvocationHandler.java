package com.heytap.cdo.component.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Backs the empty proxy built for a service without implementation: every call does nothing and
 * returns the zero value of its return type (null for objects).
 */
public class EmptyInvocationHandler implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(name)) {
                return args != null && args.length == 1 && proxy == args[0];
            } else if ("hashCode".equals(name)) {
                return System.identityHashCode(proxy);
            } else if ("toString".equals(name)) {
                return "EmptyProxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        Class<?> type = method.getReturnType();
        if (!type.isPrimitive() || type == void.class) {
            return null;
        } else if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else {
            return 0d;
        }
    }
}
