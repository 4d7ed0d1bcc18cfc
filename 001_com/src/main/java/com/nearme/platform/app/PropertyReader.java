/*
 * Looks up app configuration properties by key, as text or int.
 */
package com.nearme.platform.app;

public interface PropertyReader {
    /**
     *
     * 获取app配置属性
     *
     */
    String getString(String key);

    int getInt(String key);

}
