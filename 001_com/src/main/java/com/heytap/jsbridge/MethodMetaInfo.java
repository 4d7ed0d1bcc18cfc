/*
 * Holds the class-level defaults of a bridge object, its permission and thread level, which
 * BridgeMethodFactory then overrides per method.
 */
package com.heytap.jsbridge;

public class MethodMetaInfo {
    public PermissionInfo permission;
    public int runOn;

    public MethodMetaInfo(PermissionInfo permission, int runOn) {
        this.permission = permission;
        this.runOn = runOn;
    }

    /**
     * Starts from an empty PermissionInfo and level 0, then layers BridgeMethod, Permission and
     * ApiLevel from the class, later ones winning; a class without these annotations keeps the
     * defaults. getAnnotation also sees a BridgeMethod inherited from a superclass.
     */
    public static MethodMetaInfo fromTarget(Object target) {
        PermissionInfo permission = new PermissionInfo();
        int runOn = 0;

        // 获取类的桥接注解信息
        BridgeMethod bridgeMethod = target.getClass().getAnnotation(BridgeMethod.class);
        if (bridgeMethod != null) {
            // 读取权限注解信息
            permission.loadFrom(bridgeMethod.permission());
            runOn = bridgeMethod.runOn().value();
        }

        // 类注解中的权限覆盖掉默认权限信息
        Permission permissionAnnotation = target.getClass().getAnnotation(Permission.class);
        if (permissionAnnotation != null) {
            permission.loadFrom(permissionAnnotation);
        }

        ApiLevel apiLevel = target.getClass().getAnnotation(ApiLevel.class);
        if (apiLevel != null) {
            runOn = apiLevel.value();
        }

        return new MethodMetaInfo(permission, runOn);
    }
}
