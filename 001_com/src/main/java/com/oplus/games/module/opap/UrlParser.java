/*
 * Converts between a route URL and a flat map. parse splits a URL into scheme, host, path and
 * query parameters, and toUrl rebuilds a URL from such a map. parse writes through UriParams, so
 * the reserved keys sit in the same map as the query parameters, and toUrl separates them again
 * through getAll.
 */
package com.oplus.games.module.opap;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * URL解析器
 */
public class UrlParser {
    /**
     * Returns an empty map unless the URL has a non-empty scheme, host and path; errors are
     * printed and leave the map empty or partly filled. Query values come back percent-decoded by
     * Uri, and for a repeated name only the first value is kept, so ?a=1&a=2 gives a=1.
     */
    public static Map<String, Object> parse(String url) {
        final Map<String, Object> result = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())
                        && !TextUtils.isEmpty(uri.getPath())) {
                    final BaseParams params = UriParams.wrap(result)
                            .setScheme(uri.getScheme())
                            .setHost(uri.getHost())
                            .setPath(uri.getPath());
                    final Set<String> paramNameSet = uri.getQueryParameterNames();
                    if (paramNameSet != null && !paramNameSet.isEmpty()) {
                        for (String s : paramNameSet) {
                            if (!TextUtils.isEmpty(s)) {
                                params.put(s, uri.getQueryParameter(s));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toUrl(Map<String, Object> params) {
        final UriParams uriParams = UriParams.wrap(params);
        if (TextUtils.isEmpty(uriParams.getScheme())
                || TextUtils.isEmpty(uriParams.getHost())
                || TextUtils.isEmpty(uriParams.getPath())) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        builder.append(uriParams.getScheme())
                .append("://")
                .append(uriParams.getHost())
                .append(uriParams.getPath());


        Map<String, Object> paramLits = uriParams.getAll();
        if (paramLits != null && paramLits.size() > 0) {
            builder.append("?");
            for (Map.Entry<String, Object> entry : paramLits.entrySet()) {
                // Adds & before every pair except the first, which directly follows the ?.
                if (builder.charAt(builder.length() - 1) != '?') {
                    builder.append("&");
                }
                builder.append(entry.getKey()).append("=").append(encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    private static String decode(Object value) {
        if (value != null) {
            try {
                return URLDecoder.decode(value.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * A null value becomes an empty string, so {q=null} gives q= in the URL.
     */
    private static String encode(Object value) {
        if (value != null) {
            try {
                return URLEncoder.encode(value.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

}
