/*
 * One record of the API permission cloud config: host, level and methods are kept as raw strings
 * that default to empty, and PermissionModelConverter later parses level as an integer and methods
 * as a JSON array.
 */
package com.heytap.jsbridge.common;

import androidx.annotation.Keep;

import com.heytap.nearx.cloudconfig.anotation.FieldIndex;

/* 实体模板*/

@Keep
public class ApiPermissionConfigEntity {
    @FieldIndex(index = 1)
    public String host = "";

    @FieldIndex(index = 2)
    public String level = "";

    @FieldIndex(index = 3)
    public String methods = "";

    @Override
    public String toString() {
        return "ApiPermissionConfigEntity{" +
                "host='" + host + '\'' +
                ", level='" + level + '\'' +
                ", methods='" + methods + '\'' +
                '}';
    }
}
