/*
 * Guards a platform Window call behind a version check. setCloseOnTouchOutside runs only when
 * VersionUtils.isL() is true and otherwise throws UnSupportedApiVersionException, so callers must
 * handle that checked exception.
 */
package com.oplus.compat.view;

import annotation.RequiresApi;

import android.os.Build;
import android.view.Window;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

public class WindowNative {

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private WindowNative() {
    }

    /**
     * Reference: {@link android.view.Window#setCloseOnTouchOutside(boolean)}
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setCloseOnTouchOutside(Window window, boolean close) throws UnSupportedApiVersionException {
        if (VersionUtils.isL()) {
            window.setCloseOnTouchOutside(close);
        } else {
            throw new UnSupportedApiVersionException("not supported before L");
        }
    }
}
