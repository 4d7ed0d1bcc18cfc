/*
 * ParamMap for route addresses, adding accessors for the scheme, host and path keys that putAll
 * and toMap leave out. Getters return "" when the key is absent or null. Setters write through and
 * return this for chaining.
 */
package com.ixlalor.gamespace.modular.opap;

import java.util.Map;

/**
 * 参数
 */
public class RouteUriParams extends ParamMap {


    public static final String SCHEME_KEY = "scheme";

    public static final String HOST_KEY = "host";

    public static final String PATH_KEY = "path";


    protected RouteUriParams(Map<String, Object> map) {
        super(map);
    }

    public static RouteUriParams wrap2(Map<String, Object> map) {
        return new RouteUriParams(map);
    }

    public final String getHost() {
        try {
            // A non-String value throws ClassCastException, which is not caught here; a collected
            // map makes get return null, which is returned as is.
            return (String) get(HOST_KEY);
        } catch (ParamNotFoundException e) {
        }
        return "";
    }

    public final String getPath() {
        try {
            return (String) get(PATH_KEY);
        } catch (ParamNotFoundException e) {
        }
        return "";
    }

    public final String getScheme() {
        try {
            return (String) get(SCHEME_KEY);
        } catch (ParamNotFoundException e) {
        }
        return "";
    }

    public final RouteUriParams setHost(String host) {
        // The cast holds because put returns this, which is a RouteUriParams.
        return (RouteUriParams) super.put(HOST_KEY, host);
    }

    public final RouteUriParams setPath(String path) {
        return (RouteUriParams) super.put(PATH_KEY, path);
    }

    public final RouteUriParams setScheme(String scheme) {
        return (RouteUriParams) super.put(SCHEME_KEY, scheme);
    }

}
