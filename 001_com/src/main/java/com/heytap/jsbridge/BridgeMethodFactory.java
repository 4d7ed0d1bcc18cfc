/*
 * Builds the BridgeMethodInfo for a bridge object that handles calls through a public
 * handle(String) method. Class-level annotations are read first through MethodMetaInfo.fromTarget
 * and serve as defaults. buildMethodInfo then records the name, return type and marker flags,
 * applyAnnotations overlays the method's own annotations, and ParamParser fills in the parameters.
 */
package com.heytap.jsbridge;

import java.lang.reflect.Method;

/**
 * 创建 BridgeMethodInfo
 *
 * @see BridgeMethod
 * @see BridgeMethodInfo
 */
public class BridgeMethodFactory {

    private BridgeMethodFactory() {
    }

    /**
     * 解析桥接对象的 handle 方法，如果对象没有公开的 handle(String) 方法，则返回 null
     *
     * @param target 桥接方法容器对象
     * @return 包含方法信息的元数据对象
     */
    public static BridgeMethodInfo create(Object target) {
        // 获取默认的方法元数据信息
        MethodMetaInfo defMetaInfo = MethodMetaInfo.fromTarget(target);

        // getMethod finds only public methods, inherited ones included, so a non-public or
        // differently typed handle yields null and create returns null.
        Method targetMethod = findHandleMethod(target);
        if (targetMethod != null) {
            // 解析方法信息
            return buildMethodInfo(targetMethod, defMetaInfo);
        }

        return null;
    }

    /**
     * Precedence from lowest to highest is class defaults, the method's BridgeMethod, then its own
     * Permission and ApiLevel; for example class runOn 0, BridgeMethod level 2 and ApiLevel 1 end
     * as 1.
     */
    private static void applyAnnotations(Method source, BridgeMethodInfo methodInfo,
                                         MethodMetaInfo defMetaInfo) {
        PermissionInfo permissionInfo = new PermissionInfo(defMetaInfo.permission);
        int runOn = defMetaInfo.runOn;

        // 获取方法的桥接注解信息
        BridgeMethod bridgeMethod = source.getAnnotation(BridgeMethod.class);
        if (bridgeMethod != null) {
            // 读取方法权限注解信息
            permissionInfo.loadFrom(bridgeMethod.permission());
            runOn = bridgeMethod.runOn().value();
        }

        // 方法注解中的权限覆盖掉默认权限信息
        Permission permission = source.getAnnotation(Permission.class);
        if (permission != null) {
            permissionInfo.loadFrom(permission);
        }

        ApiLevel apiLevel = source.getAnnotation(ApiLevel.class);
        if (apiLevel != null) {
            runOn = apiLevel.value();
        }

        // 方法级别的权限注解信息覆盖 JsApi 对象的定义
        methodInfo.setPermissionInfo(permissionInfo);
        methodInfo.setRunOn(runOn);
    }

    private static Method findHandleMethod(Object target) {
        try {
            return target.getClass().getMethod(BridgeConstants2.HANDLE_METHOD_NAME, String.class);
        } catch (NoSuchMethodException e) {
            // 方法必须是公开的
            return null;
        }
    }

    public static BridgeMethodInfo buildMethodInfo(Method source, MethodMetaInfo defMetaInfo) {
        BridgeMethodInfo methodInfo = new BridgeMethodInfo();
        methodInfo.setMethodName(source.getName());
        methodInfo.setReturnType(source.getReturnType());

        // 方法添加了 JsMethod 注解则表示这个方法不对 JS 侧暴露
        methodInfo.setVisible(source.getAnnotation(JsMethod.class) == null);
        // 是否提供原始的请求响应接口
        methodInfo.setSupportRaw(source.getAnnotation(JsExposed.class) != null);
        // 是否标记了 Deferred 注解
        methodInfo.setCoreMethod(source.getAnnotation(Deferred.class) != null);

        // Annotations are applied before parameters are parsed; ParamParser can throw
        // IllegalArgumentException for incompletely named parameters, and then no info is
        // returned.
        applyAnnotations(source, methodInfo, defMetaInfo);
        ParamParser.parseParameters(source, methodInfo);
        return methodInfo;
    }
}
