/*
 * Reports whether an accessibility service has crashed, choosing how to read it by platform level.
 * On Q and later with AshmemSupport available it asks a wrapper. On Q and later without it, and on
 * O, O_MR1 and P, it reads the boolean field named crashed by reflection.
 */
package app.accessibility2;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;

import com.ixlalor.inner.accessibilityservice.AccessibilityServiceInfoWrapper;

import app.compat3.AppException;
import support.AshmemSupport;
import app.reflect2.ReflectFields;

public class  AccessibilityUtil {


    /**
     * @return true if the accessibility service crashed
     */
    public static boolean isServiceCrashed(AccessibilityServiceInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return AccessibilityServiceInfoWrapper.isCrashed(info);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return (Boolean) ReflectFields.getFieldValue(
                    ReflectFields.findFieldOfType(AccessibilityServiceInfo.class, "crashed", Boolean.TYPE),
                    info);
        }

        // Reached only below O, where neither path applies, so callers on those levels get
        // AppException.
        throw new AppException("not Supported");
    }
}
