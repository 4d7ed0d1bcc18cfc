/*
 * Converts between maps and objects by reflection. toBean creates an instance through the
 * no-argument constructor and fills it by calling each public single-argument setter whose derived
 * property name is a map key, converting the value to the setter's parameter type. toMap copies
 * every field declared on the object's class into a map keyed by field name. Conversion errors are
 * caught, so a property that fails is left unset.
 */
package com.heytap.nearx.track.internal.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public  class BeanUtils {
    /**
     * If newInstance or the scan throws, the catch returns whatever bean holds at that point,
     * which is null when construction failed.
     */
    public static <T> T toBean(Map map, Class<?> type) {
        Object bean = null;
        try {
            bean = type.newInstance();

            Method[] methods = type.getMethods();
            int len = methods.length;
            for (int i = 0; i < len; i++) {
                String methodName = methods[i].getName();
                Class[] parameterTypes = methods[i].getParameterTypes();
                if (parameterTypes.length == 1 && methodName.startsWith("set")) {
                    // The property name comes from lowercasing the fourth character of the setter
                    // name, so setUserId reads the key "userId" and map keys must use that exact
                    // spelling.
                    String field = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
                    String paramType = parameterTypes[0].getSimpleName();
                    Object value;
                    if (map.containsKey(field)) {
                        value = map.get(field);
                        invokeSetter(paramType, value, i, methods, bean);
                    }
                }
            }
        } catch (Exception e) {
        }
        return (T) bean;
    }

    private static void invokeSetter(String paramType, Object value, int i, Method[] methods, Object bean) {
        // Null and empty-string values are skipped, so the field keeps its current value.
        if (value == null || "".equals(value)) {
            return;
        }
        try {
            // Parameter types not listed here match no case, and the setter is not called.
            switch (paramType) {
                case "String":
                    methods[i].invoke(bean, value);
                    break;
                // Numbers go through their string form, so 42L or "42" both become Integer 42,
                // while "4.5" throws inside the try and is ignored.
                case "Integer":
                case "int":
                    methods[i].invoke
                            (bean, Integer.valueOf("" + value));
                    break;
                // A BigDecimal setter needs a String value; any other type fails the cast and the
                // setter is skipped.
                case "BigDecimal":
                    methods[i].invoke(bean, new BigDecimal
                            ((String) value));
                    break;
                case "Long":
                case "long":
                    methods[i].invoke
                            (bean, Long.valueOf("" + value));
                    break;
                // Boolean.valueOf gives true only for "true" in any letter case; every other value
                // sets false.
                case "Boolean":
                case "boolean":
                    methods[i].invoke
                            (bean, Boolean.valueOf("" + value));
                    break;
                case "byte[]":
                    methods[i].invoke
                            (bean, ("" + value).getBytes());
            }
        } catch (Exception e) {
        }
    }

    public static Map<String, Object> toMap(Object bean) {
        Class<?> beanClass = bean.getClass();
        // Only fields declared on the runtime class itself are read, not inherited ones, and
        // static fields are included. A null bean throws at getClass.
        Field[] fields = beanClass.getDeclaredFields();
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Needed to read private fields; a field whose read throws is left out of the map.
            field.setAccessible(true);
            try {
                Object value = field.get(bean);
                map.put(field.getName(), value);
            } catch (Exception e) {
            }
        }
        return map;
    }
}
