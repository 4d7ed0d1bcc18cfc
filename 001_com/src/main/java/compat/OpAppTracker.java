/*
 * Reports an analytics event through whichever tracker the API level and AshmemSupport allow. API
 * 29+ uses the wrapper when AshmemSupport is available, or a reflected device-manager singleton
 * when it is not. API 26 and 28 use a tracker built by reflection. Other levels throw
 * AppException. An instance only stores a default Context for trackEventWithDefaultContext.
 */
package compat;

import android.content.Context;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;

import com.ixlalor.inner.util.OpAppTrackerWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import support.AshmemSupport;

/**
 * 类说明：应用跟踪裝
 */
public class OpAppTracker {

    public static final int RESULT_OK = 0;

    public static final int RESULT_FAILED = -1;

    private Context mContext = null;

    private final static String DEVICE_MANAGER_CLASS = "net.oneplus.odm.OpDeviceManagerInjector";

    private final static String TRACKER_CLASS = "net.oneplus.odm.insight.tracker.AppTracker";

    /**
     * @param context 上下文
     */
    public OpAppTracker(Context context) {
        this.mContext = context;
    }


    /**
     * 跟踪事件
     */
    public int trackEvent(Context context, String action, Map<String, String> code, Map<String, String> extras) {
        // Every branch that does not throw ends in RESULT_OK; RESULT_FAILED is not produced by
        // this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            OpAppTrackerWrapper.onEvent(context, action, code, extras);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()) {
            Class<?> cls = ReflectClasses.forName(DEVICE_MANAGER_CLASS);
            Method getInstance = ReflectMethods.findMethod(cls, "getInstance");
            // getInstance is invoked with a null receiver, and its result becomes the target for
            // preserveAppData.
            Object deviceInstance = ReflectMethods.invokeNoArgs(getInstance, null);
            Method preserveAppData = ReflectMethods.findMethodByParams(cls,
                    "preserveAppData", Context.class, String.class, Map.class, Map.class);
            ReflectMethods.invokeWithArgs(preserveAppData, deviceInstance, context, action, code, extras);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // This branch builds a new tracker on each call and sends only action and code, so
            // extras are not delivered.
            Constructor<?> cs = ReflectClasses.getConstructor(TRACKER_CLASS, Context.class);
            try {
                Object instance = cs.newInstance(context);
                Class<?> cls = ReflectClasses.forName(TRACKER_CLASS);
                Method method = ReflectMethods.findMethodByParams(cls, "onEvent", String.class, Map.class);
                ReflectMethods.invokeWithArgs(method, instance, action, code);
            } catch (ReflectiveOperationException e) {
                // Reflection failures here are printed and swallowed, so the caller still gets
                // RESULT_OK.
                e.printStackTrace();
            }
        } else {
            throw new AppException("not Supported");
        }

        return RESULT_OK;
    }

    public int trackEventWithDefaultContext(String action, Map<String, String> code) {
        // Passes null extras; only the API 29+ paths would have received them.
        return trackEvent(mContext, action, code, null);
    }

}
