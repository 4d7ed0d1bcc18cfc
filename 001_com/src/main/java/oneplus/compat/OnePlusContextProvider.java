/*
 * Returns a system context object by one of two routes, chosen from the SDK level and
 * AshmemSupport. On Q and above with support, it asks OneplusContextWrapper. Otherwise, on Q and
 * above or on exactly P or O, it loads the context interface by reflection and calls the static
 * queryInterface with the ONEPLUS_LONGSCREENSHOT EType value. Every other level, including O_MR1
 * and anything below O, throws AppException.
 */
package oneplus.compat;

import android.os.Build;

import com.ixlalor.inner.context.OneplusContextWrapper;

import app.compat3.AppException;

import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;

import support.AshmemSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OnePlusContextProvider {

    public static final Object getOneplusContext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return OneplusContextWrapper.queryInterface();
        }
        // && binds tighter than ||, so this reads as (Q or above without support) or P or O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            String CONTEXT_CLASS = "com.ixlalor.android.context.OneplusContext";
            String CONTEXT_IFACE_CLASS = "com.ixlalor.android.context.IOneplusContext";
            Class<?> oneplusCtxIFaceClass = ReflectClasses.forName(CONTEXT_IFACE_CLASS);
            Class<?> eTypeClass = ReflectClasses.getInnerClass(oneplusCtxIFaceClass, "EType");
            Field longSShotTypeField = ReflectFields.findField(eTypeClass, "ONEPLUS_LONGSCREENSHOT");
            // The receiver is null because the enum constant is static.
            Object longSShotTypeConst = ReflectFields.getFieldValue(longSShotTypeField, null);
            Class<?> clazz = ReflectClasses.forName(CONTEXT_CLASS);
            Method OplusUtilGetOplusContext = ReflectMethods.findMethodByParams(clazz, "queryInterface", eTypeClass);
            return ReflectMethods.invokeWithArgs(OplusUtilGetOplusContext, null, longSShotTypeConst);
        }
        throw new AppException("not Supported");
    }
}
