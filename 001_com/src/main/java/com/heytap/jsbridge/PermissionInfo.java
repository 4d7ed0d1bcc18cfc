/*
 * Mutable permission record for a bridge method, holding a level, an extra value and a
 * description. loadFrom copies all three from a Permission annotation. The copy constructor
 * duplicates another instance, so later changes to the copy leave the source unchanged.
 */
package com.heytap.jsbridge;

public class PermissionInfo {
    /**
     * Defaults apply until loadFrom or a setter runs: level 0 and extra -1.
     */
    private int permissionLevel = 0;
    private int permissionExtra = -1;
    private String description;

    public PermissionInfo() {
    }

    public void loadFrom(Permission permission) {
        permissionLevel = permission.value();
        permissionExtra = permission.extra();
        description = permission.description();
    }

    public String getDescription() {
        return description;
    }

    public int getPermissionExtra() {
        return permissionExtra;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPermissionExtra(int permissionExtra) {
        this.permissionExtra = permissionExtra;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    @Override
    public String toString() {
        return "PermissionInfo{"
                + "permissionLevel="
                + permissionLevel
                + ", permissionExtra="
                + permissionExtra
                + ", description='"
                + description
                + '\''
                + '}';
    }

    /**
     * Copy constructor; info must be non-null. The description string is shared, which is harmless
     * because strings are immutable.
     */
    public PermissionInfo(PermissionInfo info) {
        permissionLevel = info.permissionLevel;
        permissionExtra = info.permissionExtra;
        description = info.description;
    }
}
