package com.heytap.jsbridge;

import android.content.Context;

/**
 * One resolved bridge call, as seen by interceptors and the dispatcher.
 */
public interface Request2 {
    /**
     * 是否需要线程调度
     *
     * @return 如果原始线程与预期线程不一致则返回true
     */
    boolean needsThreadSwitch();

    /**
     * 是否需要对返回结果进行封装成JsResponse，且序列化成JSON
     *
     * @param wrapResult 是否封装
     */
    void setWrapResult(boolean wrapResult);

    /**
     * 请求的权限等级是否与给定等级一致
     *
     * @param level 权限等级
     *              <p>{@link PermissionInfo#getPermissionLevel()}</p>
     * @return {@code true} 一致，{@code false} 不一致
     */
    boolean hasPermissionLevel(int level);

    void setPermissionLevel(int level);

    String getOwnerName();

    String execute();

    String getFullName();

    void setCallFromUrl(String url);

    BridgeCore getBridge();

    Context getContext();

    String getName();

    Class<?> getReturnType();

    String getUrl();

    boolean isMainThread();

    void setRunOnMode(int mode);

    @ThreadMode
    int getThreadMode();

    String getOriginalArgs();

    PermissionInfo getPermissionInfo();
}
