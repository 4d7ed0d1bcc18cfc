package telecom;

import android.content.Context;
import android.os.Build;

import com.ixlalor.inner.telecom.DefaultDialerManagerWrapper;

import java.lang.reflect.Method;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class DefaultDialerHelper {

    public static boolean setDefaultDialer(Context context, String packageName) {
        // On SDK 29 and up with AshmemSupport, the wrapper is used; otherwise reflection is tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return DefaultDialerManagerWrapper.setDefaultDialerApplication(context, packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> cls = ReflectClasses.forName("android.telecom.DefaultDialerManager");
            Method method = ReflectMethods.findMethodByParams(
                    cls,
                    "setDefaultDialerApplication",
                    Context.class, String.class
                    );
            // A null receiver, since the method is called as a static method.
            return (Boolean) ReflectMethods.invokeWithArgs(method,  null, context, packageName);
        }
        throw new AppException("not Supported");
    }
}
