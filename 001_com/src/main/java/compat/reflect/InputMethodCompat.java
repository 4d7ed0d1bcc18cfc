/*
 * Hides the soft keyboard through the input method service by one of two routes, picked from the
 * SDK level and AshmemSupport. Q or later with support goes through the wrapper class; Q or later
 * without support, P, O_MR1 and O go through reflection; any older level throws AppException.
 */
package compat.reflect;

import androidx.annotation.RequiresApi;

import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import com.ixlalor.compat.os.ServiceManagerCompat;
import com.ixlalor.inner.view.IInputMethodManagerWrapper;

import java.lang.reflect.Method;

public class InputMethodCompat {
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void hideSoftInput(int flags, ResultReceiver resultReceiver) throws RemoteException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            IInputMethodManagerWrapper.hideSoftInputForLongshot(flags, resultReceiver);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Reflection route: load the interface, find Stub.asInterface(IBinder) and call it
            // statically with a null receiver on the binder registered as input_method to get a
            // proxy. Then invoke hideSoftInputForLongshot(int, ResultReceiver) on that proxy with
            // the caller's arguments.
            Class<?> clazz = ReflectClasses.forName("com.android.internal.view.IInputMethodManager");
            Method asInterface = ReflectMethods.findMethodByParams(ReflectClasses.getInnerClass(clazz, "Stub"), "asInterface", IBinder.class);
            Object callObj = ReflectMethods.invokeWithArgs(asInterface, null, ServiceManagerCompat.getService("input_method"));
            Method hideSoftInputForLongshot = ReflectMethods.findMethodByParams(clazz, "hideSoftInputForLongshot", int.class, ResultReceiver.class);
            ReflectMethods.invokeWithArgs(hideSoftInputForLongshot, callObj, flags, resultReceiver);
        } else {
            throw new AppException("not Supported");
        }
    }
}
