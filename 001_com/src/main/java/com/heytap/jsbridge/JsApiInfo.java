/*
 * Plain mutable holder describing one API: its name, signature, description, parameter
 * descriptions and return description. Every field starts null and changes only through its
 * setter.
 */
package com.heytap.jsbridge;

public class JsApiInfo {
    /**
     * The array is stored and returned by reference, so a caller that changes it changes this
     * object.
     */
    private String[] params;
    private String signature;
    private String description;
    private String name;
    private String returns;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String[] getParams() {
        return params;
    }

    public String getReturns() {
        return returns;
    }

    public String getSignature() {
        return signature;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setReturns(String returns) {
        this.returns = returns;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
