/*
 * Describes one light app by package name, app name, description, icon URL, an action parameter
 * and a free-form string map, each serialized by protostuff under tags 1 to 6. It does not extend
 * CardDto; LightWrapDto gathers these into a list.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.Map;

/**
 * 单个lightApp.
 */
public class LightResourceDto {

    @Tag(1)
    private String pkgName;

    @Tag(2)
    private String appName;

    @Tag(3)
    private String description;

    @Tag(4)
    private String iconUrl;

    @Tag(5)
    private String actionParam;

    /**
     * Open string-to-string map for extra attributes. It is null until setExt is called, so
     * readers must check it before use.
     */
    @Tag(6)
    private Map<String, String> ext;


    public String getActionParam() {
        return actionParam;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Wraps the string fields in single quotes and prints the map with its own toString. A null
     * string field therefore appears as 'null' and a null map as null.
     */
    @Override
    public String toString() {
        return "LightResourceDto{" + "pkgName='" + pkgName + '\'' + ", appName='" + appName + '\''
                + ", description='" + description + '\'' + ", iconUrl='" + iconUrl + '\''
                + ", actionParam='" + actionParam + '\'' + ", ext=" + ext + '}';
    }
}
