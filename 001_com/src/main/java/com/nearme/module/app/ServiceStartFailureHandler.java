/*
 * BaseApplication calls this with the caught exception, the intent and its resolved service, which
 * may be null.
 */
package com.nearme.module.app;

import android.content.Intent;
import android.content.pm.ServiceInfo;

public interface ServiceStartFailureHandler {
    
    /**
     * 后台启动服务失败时回调
     */
    void onServiceStartFailed(Exception ex, Intent intent, ServiceInfo target);
}
