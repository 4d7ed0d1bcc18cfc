/*
 * Process-wide guard that decides whether a call arriving on the WebView's JavaBridge thread may
 * proceed, based on the current page URL. Checks apply only while a URL getter is set, which
 * BridgeWebView does in compatibility mode. Calls whose stack passes through ReflectiveRequest are
 * let through; any other call needs a whitelisted page URL.
 */
package com.heytap.jsbridge.common;

import com.heytap.jsbridge.ReflectiveRequest;

public class PermissionGuard {

    private static volatile PermissionGuard instance;

    /**
     * Static copy of urlGetter != null, kept in step by setUrlGetter.
     */
    private static boolean hasUrlGetter;
    private UrlGetter urlGetter;

    private PermissionGuard(){}

    public static boolean isPermitted(){
        // Calls on any other thread, or made while no getter is set, are permitted.
        if(hasUrlGetter && WebViewUtils.isJavaBridgeThread()){
            if (isCalledFromBridge()) {
                return true;
            }

            PermissionGuard guard = getInstance();
            return guard.isUrlWhiteListed(guard.getCurrentUrl());
        }
        return true;
    }

    public static PermissionGuard getInstance(){
        if(instance == null){
            synchronized (PermissionGuard.class){
                if(instance == null){
                    instance = new PermissionGuard();
                }
            }
        }
        return instance;
    }

    private static boolean isCalledFromBridge() {
        StackTraceElement[] elements = new Throwable().fillInStackTrace().getStackTrace();
        // Starting at index 2 skips the two innermost frames, this method and isPermitted, so only
        // real callers are inspected.
        for (int i=2, length=elements.length; i < length; i++) {
            StackTraceElement element = elements[i];

            if(element.getClassName().equals(ReflectiveRequest.class.getName())){
                return true;
            }
        }

        return false;
    }

    public boolean isUrlWhiteListed(String url){
        return WhiteListManager.getInstance()
                .isUrlAllowed(url);
    }

    public String getCurrentUrl(){
        if(urlGetter != null){
            return urlGetter.getUrl();
        }
        return null;
    }

    public void setUrlGetter(UrlGetter urlGetter){
        this.urlGetter = urlGetter;
        hasUrlGetter = urlGetter != null;
    }
}
