/*
 * Declares a single mapping from one URL string to another.
 */
package com.nearme.imageloader.base;

/**
 * 地址转换接口
 */

public interface UrlMapper {
    String map(String url);
}
