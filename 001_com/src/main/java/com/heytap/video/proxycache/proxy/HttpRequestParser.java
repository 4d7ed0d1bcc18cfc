package com.heytap.video.proxycache.proxy;

import com.heytap.video.proxycache.ProxyConfig;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a player's request to the proxy ("GET /play?s=...&l=...&p=...&c=...&id=...&t=...",
 * built by ProxyClient) and its Range header, and builds the request to serve.
 */
public class HttpRequestParser {
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:\\s*bytes=(\\d*)-(\\d*)");
    private final InputStream input;
    private final String logTag;
    private final StringBuilder headers = new StringBuilder();
    private final Map<String, String> params = new HashMap<>();
    private long rangeStart = -1;
    private long rangeEnd = -1;

    public HttpRequestParser(InputStream input, String logTag) {
        this.input = input;
        this.logTag = logTag;
    }

    public boolean parse() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        String line = reader.readLine();
        if (line == null || !line.startsWith("GET ")) {
            return false;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            return false;
        }
        headers.append(line).append('\n');
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            headers.append(line).append('\n');
            Matcher matcher = RANGE.matcher(line);
            if (matcher.find()) {
                rangeStart = matcher.group(1).isEmpty() ? 0 : Long.parseLong(matcher.group(1));
                rangeEnd = matcher.group(2).isEmpty() ? -1 : Long.parseLong(matcher.group(2));
            }
        }
        int query = parts[1].indexOf('?');
        if (query < 0) {
            return false;
        }
        for (String pair : parts[1].substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        return params.containsKey("s");
    }

    private String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "decode %s", value);
            return value;
        }
    }

    public String getHeaders() {
        return headers.toString();
    }

    private long longParam(String name) {
        try {
            return Long.parseLong(params.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public ProxyTask2 buildRequest(ProxyConfig config) {
        String url = params.get("s");
        if (url == null || url.isEmpty()) {
            return null;
        }
        return new ProxyTask2.Builder()
                .url(url)
                .videoKey(config.buildProxyUrl(url))
                .partial(rangeStart >= 0)
                .rangeStart(Math.max(rangeStart, 0))
                .rangeEnd(rangeEnd)
                .duration(longParam("l"))
                .priority((int) longParam("p"))
                .enableCache("1".equals(params.get("c")))
                .playerId(params.get("id"))
                .tag(params.get("t"))
                .build();
    }
}
