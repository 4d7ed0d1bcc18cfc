/*
 * Stand-in for the device vendor's framework class com.color.inner.content.pm.ComponentInfoWrapper,
 * which only exists on the vendor's devices. It answers from the platform's ComponentInfo.
 */
package com.color.inner.content.pm;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

public class ComponentInfoWrapper {

    public static ComponentName getComponentName(ComponentInfo componentInfo) {
        return componentInfo.getComponentName();
    }
}
