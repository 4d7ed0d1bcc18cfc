package com.oplus.games.core.helper;

/**
 * Queries about hidden apps and gallery encryption, implemented per build and platform level.
 */
public interface SafeModeHelper {
    /**
     * 获取图库是否加密
     */
    boolean isGalleryEncrypted();

    /**
     * 某个应用是否隐藏。
     *
     * @param packageName 应用的包名
     */
    boolean isAppHidden(String packageName);

    /**
     * Drops whatever state the implementation holds; call init again before relying on queries.
     */
    void clear();

    /**
     * 初始化
     */
    void init();
}
