/*
 * Activates a device admin component, choosing by SDK level and AshmemSupport.isSupported()
 * between DevicePolicyManagerWrapper and a reflective call to DevicePolicyManager's
 * setActiveAdmin, or throwing AppException when neither path applies; adminFlag is fixed once when
 * the class loads.
 */
package app.devicepolicy;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.admin.DevicePolicyManagerWrapper;
import support.AshmemSupport;

public class DevicePolicyHelper {

    public static int adminFlag;

    static {
        int flag;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.Q || !AshmemSupport.isSupported()) {
            flag = 524288;
        } else {
            flag = 524288;
        }
        adminFlag = flag;
    }

    public static void activateAdmin(DevicePolicyManager devicePolicyManager, ComponentName componentName, boolean refreshing) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            if (AshmemSupport.isSupported()) {
                DevicePolicyManagerWrapper.setActiveAdmin(devicePolicyManager, componentName, refreshing);
                return;
            }
        }
        // Reflection fallback is only available on API 26 and 28, or on API 29+ without wrapper support
        if ((sdkInt < Build.VERSION_CODES.Q || AshmemSupport.isSupported()) && sdkInt != Build.VERSION_CODES.P && sdkInt != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        ReflectMethods.invokeWithArgs(ReflectMethods.findMethod(DevicePolicyManager.class, "setActiveAdmin"), devicePolicyManager, componentName, Boolean.valueOf(refreshing));
    }
}
