package com.nearme.imageloader;

/**
 * The interface to callback when an image loaded.
 *
 */
public interface LoadCallback<T> {

    /**
     * 开始加载图片.
     */
    void onStart(String actionId);

    /**
     * 成功加载图片.
     *
     * @param result the object loaded
     */
    void onSuccess(String actionId, T result);

    /**
     * 获取图片失败.
     *
     * @param e the exception
     */
    void onError(String actionId, Exception e);

}
