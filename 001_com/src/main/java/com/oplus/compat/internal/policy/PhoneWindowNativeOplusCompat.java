/*
 * Creates PhoneWindowWrapper objects from a Context and unwraps their window, handing both back as
 * plain Object so callers never name the wrapper type.
 */
package com.oplus.compat.internal.policy;

import android.content.Context;

import com.color.inner.internal.policy.PhoneWindowWrapper;

/**
 * Internal PhoneWindow Native Compat
 */
public class PhoneWindowNativeOplusCompat {

    public static Object getWindowCompat(Object target) {
        return ((PhoneWindowWrapper) target).getWindow();
    }

    public static Object initWrapperCompat(Context context) {
        return new PhoneWindowWrapper(context);
    }
}
