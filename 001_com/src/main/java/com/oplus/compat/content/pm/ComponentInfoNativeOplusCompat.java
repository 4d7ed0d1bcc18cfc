/*
 * Returns a ComponentInfo's component name through ComponentInfoWrapper, typed as Object for
 * compatibility callers.
 */
package com.oplus.compat.content.pm;

import android.content.pm.ComponentInfo;

import com.color.inner.content.pm.ComponentInfoWrapper;

public class ComponentInfoNativeOplusCompat {
    public static Object getComponentNameForCompat(ComponentInfo componentInfo) {
        return ComponentInfoWrapper.getComponentName(componentInfo);
    }
}
