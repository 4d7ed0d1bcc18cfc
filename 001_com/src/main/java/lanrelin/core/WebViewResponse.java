/*
 * Holds a fetched body with its headers, and derives cache age and content type from those headers
 * when they are parsed. Headers are copied into a case-insensitive TreeMap, so "content-type" and
 * "Content-Type" reach the same entry.
 */
package lanrelin.core;

import com.nearme.lanrelin.util.URLUtil2;
import com.nearme.lanrelin.util.WebLog;

import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求数据
 */
public class WebViewResponse {

    private static final String TAG = "WebViewData";

    /**
     * 请求到的数据
     */
    private byte[] body;

    /**
     * 请求的网络头
     */
    private Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * cache_age
     */
    private long cacheAge;

    /**
     * 内容格式类型
     */
    private String contentType;

    public WebViewResponse(byte[] body, Map<String, String> headers) {
        this.body = body;
        parseHeaders(headers);
    }

    public byte[] getBody() {
        return body;
    }

    public long getCacheAge() {
        return cacheAge;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * Replaces every stored header and recomputes the derived fields. A null map is ignored and
     * keeps the previous state, which for a new object means an empty map, cacheAge 0 and
     * contentType null.
     */
    public void parseHeaders(Map<String, String> headers) {
        if (null == headers) {
            return;
        }

        this.headers.clear();
        // Keys that differ only in case collapse into one entry, and the later key in the incoming
        // map's iteration order wins.
        this.headers.putAll(headers);

        cacheAge = URLUtil2.getCacheMaxAge(headers);
        contentType = URLUtil2.getContentType(headers);
        WebLog.logWarning(TAG, "handle response header, type:" + contentType + ", cache age:" + cacheAge);
    }
}
