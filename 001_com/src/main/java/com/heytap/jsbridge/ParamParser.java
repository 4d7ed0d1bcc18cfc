/*
 * Turns a reflected method's parameters into ParamInfo entries on a BridgeMethodInfo.
 * parseParameters chooses between two modes. If any parameter carries a ParamName annotation,
 * every parameter except a Dispatcher must be named, and the method is flagged as using query
 * names. Otherwise parameters are recorded by position only.
 */
package com.heytap.jsbridge;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import annotation.NonNull;

/**
 * 解析 {@link Method} 中的参数类型及注解
 */
public class ParamParser {

    private ParamParser() {
    }

    /**
     * Positional mode: names stay null, so display names fall back to arg0, arg1 and so on.
     */
    @NonNull
    private static ParamInfo[] buildPlainParams(Class<?>[] paramTypes, Type[] genericTypes) {
        int len = paramTypes.length;
        ParamInfo[] paramInfos = new ParamInfo[len];

        for (int i = 0; i < len; i++) {
            ParamInfo paramInfo = new ParamInfo();
            paramInfo.setRawType(paramTypes[i]);
            paramInfo.setGenericType(genericTypes[i]);
            paramInfo.setIndex(i);
            paramInfos[i] = paramInfo;
        }

        return paramInfos;
    }

    @NonNull
    private static ParamInfo[] buildNamedParams(Method source, Class<?>[] paramTypes,
                                                Type[] genericTypes,
                                                Annotation[][] paramAnnotations) {
        int len = paramTypes.length;
        ParamInfo[] paramInfos = new ParamInfo[len];
        // Each parameter needs a non-empty annotated name, except a Dispatcher, which may stay
        // unnamed; f(named String id, Dispatcher cb) succeeds, but adding an unannotated int
        // throws and aborts parsing.
        for (int i = 0; i < len; i++) {
            ParamName jsAnnotation = BridgeUtils.getJsAnnotation(paramAnnotations[i]);
            if (jsAnnotation != null && !TextUtils.isEmpty(jsAnnotation.value())) {
                String paramName = jsAnnotation.value();
                paramInfos[i] = new ParamInfo(paramName, paramTypes[i], genericTypes[i], i);
            } else if (paramTypes[i] == Dispatcher.class) {
                paramInfos[i] = new ParamInfo(null, paramTypes[i], genericTypes[i], i);
            } else {
                String errMessage = String.format("%s.%s() need all parameters add "
                                + "@QueryName annotation and it`s value must not be null!",
                        source.getDeclaringClass(), source.getName());
                throw new IllegalArgumentException(errMessage);
            }
        }
        return paramInfos;
    }

    /**
     * 获取方法中参数的类型定义
     *
     * @param source 方法对象
     * @param method 方法信息对象
     * @see #buildPlainParams
     * @see #buildNamedParams
     */
    public static void parseParameters(Method source, BridgeMethodInfo method) {
        // 获取方法的参数信息
        Class<?>[] paramTypes = source.getParameterTypes();
        // A method without parameters leaves the info's parameters unset instead of storing an
        // empty array.
        if (paramTypes.length == 0) {
            return;
        }

        Type[] genericTypes = source.getGenericParameterTypes();
        ParamInfo[] paramInfos;

        Annotation[][] paramAnnotations = source.getParameterAnnotations();
        if (paramAnnotations.length > 0 && BridgeUtils.hasAnyJsAnnotation(paramAnnotations)) {
            // 只要方法中的参数添加了 RequestParamName 注解，则整个方法的所有参数都需要明确名称
            method.setHasQueryName(true);
            paramInfos = buildNamedParams(source, paramTypes, genericTypes, paramAnnotations);
        } else {
            paramInfos = buildPlainParams(paramTypes, genericTypes);
        }

        method.setParameters(paramInfos);
    }
}
