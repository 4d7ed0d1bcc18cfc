/*
 * Stand-in for the device vendor's framework class com.color.inner.internal.policy.PhoneWindowWrapper,
 * which only exists on the vendor's devices. It holds a platform PhoneWindow.
 */
package com.color.inner.internal.policy;

import android.content.Context;
import android.view.Window;

import com.android.internal.policy.PhoneWindow;

public class PhoneWindowWrapper {

    private final PhoneWindow window;

    public PhoneWindowWrapper(Context context) {
        window = new PhoneWindow(context);
    }

    public Window getWindow() {
        return window;
    }
}
