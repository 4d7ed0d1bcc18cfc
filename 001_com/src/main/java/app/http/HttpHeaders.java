/*
 * Holds shared string constants for HTTP header names and the max-age directive.
 */
package app.http;

public class HttpHeaders {
    public static final String CACHE_CONTROL = "Cache-Control";
    /**
     * A directive inside the Cache-Control value, not a header name of its own.
     */
    public static final String MAX_AGE = "max-age";
    public static final String EXPIRES = "Expires";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String COOKIE = "Cookie";
}
