/*
 * Lazily created singleton, built on the first get() through the holder class. It captures the
 * application context and looks up the log service from ExpRouter on every call; init and destroy
 * do nothing.
 */
package com.nearme.platform;

import android.content.Context;

import com.nearme.common.util.AppUtil;
import com.nearme.log.ILogService;

import annotation.Exported;
import router.ExpRouter;

/**
 * 应用相关的统一接口.
 */
@Exported
public class AppPlatform {

    private Context appContext;

    /** global instance. */
    public static AppPlatform get() {
        return InstanceHolder.instance;
    }

    /**
     * 获取日志打印服务的.
     *
     * @return The log service instance.
     */
    public ILogService getLogService() {
        return ExpRouter.getService(ILogService.class);
    }


    private AppPlatform() {
        // Requires AppUtil to already hold an app context when get() is first called.
        appContext = AppUtil.getAppContext().getApplicationContext();
    }

    public void init() {
    }

    public void destroy() {
    }

    /**
     * The singleton holder.
     */
    private static class InstanceHolder {

        /**
         * The singleton instance.
         */
        static AppPlatform instance = new AppPlatform();
    }
}
