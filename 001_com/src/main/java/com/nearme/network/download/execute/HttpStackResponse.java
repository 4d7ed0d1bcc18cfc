/*
 * Holds one download response: status code, headers, body stream, request URLs, the server IP and
 * the resolved IPs. The constructor sets every field and nothing changes them afterwards, so
 * instances are read only through the getters.
 */
package com.nearme.network.download.execute;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpStackResponse {

    private int statusCode;

    /**
     * Holds one value per header name.
     */
    private Map<String, String> headers;  // Response Header

    /**
     * Returned as given, so reading it consumes the body; this class never closes it.
     */
    private InputStream stream;

    private String url;

    private String serverIp;

    private List<String> resolvedIps;

    private String oringinUrl;

    /**
     * Stores the references exactly as passed, so null arguments stay null.
     */
    public HttpStackResponse(int statusCode, Map<String, String> headers, InputStream stream,
        String url, String serverIp, List<String> resolvedIps, String oringinUrl) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.stream = stream;
        this.url = url;
        this.serverIp = serverIp;
        this.resolvedIps = resolvedIps;
        this.oringinUrl = oringinUrl;
    }

    public Map<String, String> getHeader() {
        return headers;
    }

    public InputStream getInputStream() {
        return stream;
    }

    public String getOringinUrl() {
        return oringinUrl;
    }

    public List<String> getResolvedIps() {
        return resolvedIps;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getStausCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
