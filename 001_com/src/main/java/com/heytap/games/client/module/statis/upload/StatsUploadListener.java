package com.heytap.games.client.module.statis.upload;

import android.content.Context;

import java.util.Map;

/**
 * Callback contract for stats upload: an event moves through start, then success or failure, and
 * the result is also reported as a boolean; cached events and errors get their own callbacks.
 */
public interface StatsUploadListener
{
    /**
     * 上报事件
     *
     * @param id     事件id
     * @param params 事件参数
     * @param extras 附加参数
     */
    void reportEvent(String id, String params, Map<String, String> extras);

    /**
     * 设置统计是否允许上报
     *
     * @param enable true,允许上报
     */
    void setUploadEnabled(boolean enable);

    /**
     * 上报开始
     */
    void onUploadStart(String id);

    /**
     * 上报成功
     */
    void onUploadSuccess(String id);

    /**
     * 上报失败
     */
    void onUploadFailure(String id);

    /**
     * 上报结果
     */
    void onUploadResult(String id, boolean result);

    /**
     * 缓存记录
     */
    void onEventCached(String id);

    /**
     * 刷新，立即上报
     */
    void flush();

    /**
     * 设置上报间隔时间
     */
    void setUploadInterval(int millisecond);

    /**
     * 清除本地缓存
     */
    void clearCache();

    /**
     * 出错回调
     */
    void onError(Context context);
}
