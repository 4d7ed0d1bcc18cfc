/*
 * Whitelist entry for one host or host suffix, holding the highest permission level it grants
 * outright and the method names allowed above that level. Equality and hashing cover host, level
 * and methods together.
 */
package com.heytap.jsbridge.common;

import java.util.List;
import java.util.Objects;

public class WhiteListPermissionModel {
    private String host;
    private int level;
    /**
     * Null when the config gave no methods or gave a string that failed to parse.
     */
    private List<String> methods;

    public String getHost() {
        return host;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getMethods() {
        return methods;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WhiteListPermissionModel)) {
            return false;
        }
        WhiteListPermissionModel that = (WhiteListPermissionModel) o;
        // methods are compared with Objects.equals, so two null lists count as equal.
        return level == that.level && host.equals(that.host) && Objects.equals(methods,
                that.methods);
    }

    public void setMethods(List<String> methods) {
        this.methods = methods;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, level, methods);
    }

    @Override
    public String toString() {
        return "WhiteListPermissionModel{" +
                "host='" + host + '\'' +
                ", level=" + level +
                ", methods=" + methods +
                '}';
    }
}
