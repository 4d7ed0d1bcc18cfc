/*
 * Turns on quick click for a view, choosing the route by available support rather than by SDK
 * level.
 */
package compat.reflect;

import androidx.annotation.NonNull;

import android.view.View;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import com.ixlalor.inner.view.ViewWrapper;
import com.ixlalor.sdk.upgradecenter.utils.LibVersionUtils;

import java.lang.reflect.Method;

public class ViewCompat {

    public static void enableQuickClick(@NonNull View mInputView) {
        // AshmemSupport is checked first. Otherwise, if the named library passes its version
        // check, a static enableQuickClick(View) is found on the wrapper class by reflection and
        // invoked with a null receiver. With neither, AppException is thrown.
        if (AshmemSupport.isSupported()) {
            ViewWrapper.enableQuickClick(mInputView);
        } else if (LibVersionUtils.isLibSupported("oplib.oneplus_sdk_wrapper:0.0.0")) {
            Class<?> opViewClazz = ReflectClasses.forName("com.ixlalor.sdk.wrapper.android.view.OpView");
            Method enableQuickClickMethod = ReflectMethods.findMethodByParams(opViewClazz,"enableQuickClick", View.class);

            ReflectMethods.invokeWithArgs(enableQuickClickMethod, null, mInputView);
        } else {
            throw new AppException("not Supported");
        }
    }

}
