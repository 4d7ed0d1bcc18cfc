package com.nearme.network.cache;

/**
 * Content types the network layer sends and accepts.
 */
public class CacheConstants {

    public static final String DEFAULT_CONTENT_TYPE = "application/x-protostuff; charset=UTF-8";

    public static final String ACCEPT_TYPE = DEFAULT_CONTENT_TYPE;

    public static String contentType = DEFAULT_CONTENT_TYPE;
}
