/*
 * Plain mutable holder for a named, described group of JsApiInfo entries; it has no logic, and
 * apis stays null until setApis is called.
 */
package com.heytap.jsbridge;

import java.util.List;

public class JsApiGroup {
    private String desc;
    private String name;
    private List<JsApiInfo> apis;

    public List<JsApiInfo> getApis() {
        return apis;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setApis(List<JsApiInfo> apis) {
        this.apis = apis;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
