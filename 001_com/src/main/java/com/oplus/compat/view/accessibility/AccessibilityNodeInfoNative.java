package com.oplus.compat.view.accessibility;

import annotation.RequiresApi;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.inner.view.accessibility.AccessibilityNodeInfoWrapper;

import app.annotation.MethodAnnotation;

/**
 * AccessibilityNodeInfo原生工具类。
 */
public class AccessibilityNodeInfoNative {

    /**
     * Private constructor keeps this class a holder of static methods only.
     */
    private AccessibilityNodeInfoNative(){}

    /**
     * 对应android.view.accessibility.AccessibilityNodeInfo#getRealClassName()方法。
     * Returns the name of the real class of this AccessibilityNodeInfo.
     *
     * @param node the node to operate.
     * @return the name of the real class.
     * @throws UnSupportedApiVersionException if not supported before Q.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static CharSequence getRealClassName(AccessibilityNodeInfo node)
            throws UnSupportedApiVersionException {
        // Version checks run newest first, so on S the extras path wins even where the later
        // checks would also pass.
        if (VersionUtils.isS()) {
            // A null node or one without extras yields null rather than throwing.
            if (null != node && node.hasExtras()){
                return node.getExtras().getCharSequence("realClassName");
            }
            return null;
        }
        // Between Q and S, the 11.3 wrapper is tried before the older Q compat path.
        if (VersionUtils.isOsVersion11_3()){
            return AccessibilityNodeInfoWrapper.getRealClassName(node);
        }
        if (VersionUtils.isQ()) {
            return (CharSequence) getRealClassNameCompat(node);
        }
        // Reached only when none of the version checks matched.
        throw new UnSupportedApiVersionException("not supported before Q");
    }

    @MethodAnnotation
    private static Object getRealClassNameCompat(AccessibilityNodeInfo node) {
        return AccessibilityNodeInfoNativeOplusCompat.getRealClassNameCompat(node);
    }

}
