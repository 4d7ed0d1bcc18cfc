/*
 * Application entry class that hands its set-up to CureApplication and overrides startService, so
 * that on Android 8.0 and later a background-start IllegalStateException does not reach the
 * caller. In the main process, a service that is neither whitelisted nor in another package is
 * retried with startForegroundService. Each main-process failure is also reported to the
 * registered ServiceStartFailureHandler. In other processes, for whitelisted or other-package
 * services, and below Android 8.0, an empty ComponentName is returned instead. The class also
 * caches the process name and keeps a snapshot of the first Configuration seen by getResources.
 */
package com.nearme.module.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.selfcure.loader.app.CureApplication;
import com.nearme.widget.util.DrawableFontUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends CureApplication {
    
    private static final Object processNameLock = new Object();

    /**
     * Static, so it is shared by every instance in the process; it stays null while the lookup
     * finds nothing.
     */
    private static String processName = null;
    
    public BaseApplication() {
        // The two strings are class names passed as text, so the compiler does not check them.
        super(15, "com.heytap.cdo.client.CdoApplicationLike",
                "com.nearme.selfcure.loader.CureLoader", false);
    }

    /**
     * Created on the first addWhitelistClass call; while it is null, isWhitelisted finds no class
     * match.
     */
    private ArrayList<Class<?>> whitelistClasses = null;
    private ArrayList<String> whitelistActions = null;
    /**
     * Copy of the configuration from the first getResources call; it stays null until then.
     */
    private Configuration configurationSnapshot = null;
    private ServiceStartFailureHandler serviceStartListener;
    //前台服务降级标识
    private boolean foregroundFallbackUsed = false;
    private boolean debugEnabled = false;
    
    /**
     * Null until isNotMainProcess first runs, after which it holds that answer for every later
     * call.
     */
    private Boolean isMainProcessCache;

    public static final String SERVICE_LOG_TAG = "foreground_service";
    
    /**
     * Resolves the intent against installed services and takes the first match; returns null when
     * nothing resolves.
     */
    private ServiceInfo queryServiceInfo(Intent intent) {
        PackageManager pm = getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(intent, PackageManager.GET_SERVICES);

        if (services != null && services.size() > 0) {
            ResolveInfo ri = services.get(0);
            ServiceInfo serviceInfo = ri.serviceInfo;
            if (debugEnabled )
                Log.w(SERVICE_LOG_TAG, "service info = " + serviceInfo);
            return serviceInfo;
        }

        return null;
    }

    /**
     * A null serviceInfo counts as another package, so a service that cannot be resolved is never
     * retried in the foreground.
     */
    private boolean isOtherPackage(ServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String selfPackageName = getPackageName();
            boolean thirdPartyPackage = !selfPackageName.equals(packageName);
            return thirdPartyPackage;
        }
        return true;
    }
    
    /**
     * The main process is the one whose name equals the package name; for example, a process named
     * with a ":push" suffix is not the main process.
     */
    private boolean checkMainProcess() {
        String mainProcessName = getApplicationInfo().packageName;
        String processName = getProcessName(this);
        boolean isMainProcess = mainProcessName.equals(processName);
        return isMainProcess;
    }
    
    /**
     * The explicit component's class name is checked against whitelisted classes, then the action
     * against whitelisted actions; either match is enough.
     */
    private boolean isWhitelisted(Intent intent) {
        ComponentName componentName = intent.getComponent();
        
        if (componentName != null && whitelistClasses != null) {
            String pkgName = componentName.getClassName();
            for (Class<?> aClass : whitelistClasses) {
                if (aClass.getName().equals(pkgName)) {
                    return true;
                }
            }
        }
        
        String action = intent.getAction();
        if (action != null && whitelistActions != null) {
            for (String white : whitelistActions) {
                if (white.equals(action)) {
                    return true;
                }
            }
        }

        return false;
    }
    
    private boolean isNotMainProcess() {
        isMainProcessCache = isMainProcessCache != null ? isMainProcessCache : checkMainProcess();
        
        if (debugEnabled ) {
            Log.w(SERVICE_LOG_TAG, "isMainProcess = " + isMainProcessCache);
        }
        
        return !isMainProcessCache;
    }

    /**
     * Return the name of the process `this` is running on.
     * 
     */
    public static String getProcessName(Context context) {
        // Quick check to see if we've already computed this.
        if (processName != null) {
            return processName;
        }
        // The lock only guards the re-check; the lookup and the store below run outside it, and a
        // null result is stored as well, so the next call queries again.
        synchronized (processNameLock) {
            if (processName != null) {
                return processName;
            }
        }
        processName = queryProcessName(context);
        return processName;
    }

    /**
     * 通过 ActivityManager 查询当前进程的进程名，查不到时返回 null
     */
    static String queryProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
                .getRunningAppProcesses();
        if (appProcessList == null || appProcessList.isEmpty()) {
            return null;
        }
        // The matching entry is the one whose pid equals this process's pid.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess != null && appProcess.pid == pid) {
                return appProcess.processName;
            }
        }

        return null;
    }
    
    
    /**
     * 添加欲过滤的 Action 列表
     */
    public void addWhitelistAction(String action) {
        if (action == null) {
            return;
        }
        if (whitelistActions == null) {
            // Initial capacity 16; add does not check for duplicates, so repeated actions are
            // kept.
            whitelistActions = new ArrayList<>(16);
        }
        whitelistActions.add(action);
    }

    @Override
    public Resources getResources() {
        // The snapshot is taken once, so later configuration changes do not update it.
        if (configurationSnapshot == null) {
            configurationSnapshot = new Configuration(super.getResources().getConfiguration());
        }
        // Every call returns what DrawableFontUtil.getUnscaledResources builds from super's
        // resources, not super's resources directly.
        return DrawableFontUtil.getUnscaledResources(this, super.getResources());
    }

    /**
     * 添加白名单的 class，如果是指定的 Service 的 Class，则不进行保活降级
     * @param clazz 加入白名单的 Class
     */
    public void addWhitelistClass(Class<?> clazz) {
        if (clazz == null) {
            return;
        }
        if (whitelistClasses == null) {
            whitelistClasses = new ArrayList<>(16);
        }
        whitelistClasses.add(clazz);
    }

    public Configuration getConfigurationSnapshot() {
        return configurationSnapshot;
    }

    public ServiceStartFailureHandler getServiceStartListener() {
        return serviceStartListener;
    }
    
    public boolean isDebugEnabled() {
        return debugEnabled;
    }
    
    public boolean hasForegroundFallback() {
        return foregroundFallbackUsed;
    }
    
    
    @Override
    public ComponentName startService(Intent service) {
        if (debugEnabled) {
            Log.w(SERVICE_LOG_TAG , service.toString());
        }
        
        try {
            return super.startService(service);
        } catch (IllegalStateException ex) {
            // A failure counts as a background-start refusal only when the message contains both
            // phrases; any other IllegalStateException is rethrown below.
            if (!TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains("Not allowed to start service Intent") && ex.getMessage().contains("app is in background")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Secondary processes swallow the failure without logging, setting the
                    // fallback flag or notifying the handler.
                    if (isNotMainProcess()) {
                        // Returns a non-null ComponentName with an empty class name instead of
                        // throwing.
                        return new ComponentName(this, "");
                    }
                    if (debugEnabled) {
                        Log.w(SERVICE_LOG_TAG , "startService fail = " + ex.getMessage() + "intent = " + service.toString());
                    }
                    foregroundFallbackUsed = true;
                    // 如果在白名单中，或者是其他的包名 不做降级，返回空的 ComponentName
                    ServiceInfo serviceInfo = queryServiceInfo(service);
                    if (isWhitelisted(service) || isOtherPackage(serviceInfo)) {
                        if (debugEnabled ) {
                            Log.w(SERVICE_LOG_TAG , "throw to out, msg = " + ex.getMessage());
                        }
                        
                        if (serviceStartListener != null) {
                            serviceStartListener.onServiceStartFailed(ex, service, serviceInfo);
                        }
                        
                        return new ComponentName(this, "");
                    }
                    
                    // The handler is also told before the foreground retry, so it sees every
                    // main-process failure on Android 8.0 and later.
                    if (serviceStartListener != null) {
                        serviceStartListener.onServiceStartFailed(ex, service, serviceInfo);
                    }
                    
                    // The platform expects a service started this way to call startForeground soon
                    // after it starts.
                    return startForegroundService(service);
                } else {
                    // Not android 8.0 device, no need fallback, so return empty ComponentName.
                    return new ComponentName(this, "");
                }
            }
            
            if (debugEnabled ) {
                Log.w(SERVICE_LOG_TAG , "throw to out, msg = " + ex.getMessage());
            }
            
            throw ex;
        }
    }
    
    /**
     * Gates every warning log written under SERVICE_LOG_TAG in this class.
     */
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setServiceStartListener(ServiceStartFailureHandler serviceStartListener) {
        this.serviceStartListener = serviceStartListener;
    }
}
