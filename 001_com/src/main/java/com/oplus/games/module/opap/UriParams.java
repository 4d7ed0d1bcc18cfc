/*
 * Typed access to the scheme, host and path entries that UrlParser stores in a route map. It is
 * layered on BaseParams, so the same map also carries query parameters. Setters return this for
 * chaining.
 */
package com.oplus.games.module.opap;

import java.util.Map;

public class UriParams extends BaseParams {
    public static final String KEY_SCHEME = "scheme";
    public static final String KEY_HOST = "host";
    public static final String KEY_PATH = "path";

    protected UriParams(Map<String, Object> mapRef) {
        super(mapRef);
    }

    public static UriParams wrap(Map<String, Object> params) {
        return new UriParams(params);
    }

    /**
     * Returns an empty string when the key is absent, but null when the wrapped map has been
     * collected, because getRaw then returns null instead of throwing.
     */
    public final String getHost() {
        String v = "";
        try {
            v = (String) getRaw(UriParams.KEY_HOST);
        } catch (KeyNotFoundException e) {
        }
        return v;
    }

    public final String getPath() {
        String v = "";
        try {
            v = (String) getRaw(UriParams.KEY_PATH);
        } catch (KeyNotFoundException e) {
        }
        return v;
    }

    public final String getScheme() {
        String v = "";
        try {
            v = (String) getRaw(UriParams.KEY_SCHEME);
        } catch (KeyNotFoundException e) {
        }
        return v;
    }

    /**
     * The cast holds because put returns this, which is the UriParams instance.
     */
    public final UriParams setHost(String s) {
        return (UriParams) super.put(UriParams.KEY_HOST, s);
    }

    public final UriParams setPath(String s) {
        return (UriParams) super.put(UriParams.KEY_PATH, s);
    }

    public final UriParams setScheme(String s) {
        return (UriParams) super.put(UriParams.KEY_SCHEME, s);
    }
}
