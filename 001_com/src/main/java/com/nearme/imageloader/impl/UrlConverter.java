package com.nearme.imageloader.impl;

import com.nearme.imageloader.base.UrlMapper;

/**
 * Converts an image address before loading; this base keeps it as it is.
 */
public class UrlConverter implements UrlMapper {

    public String convert(String url) {
        return url;
    }

    @Override
    public String map(String url) {
        return convert(url);
    }
}
