package telecom;

import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.ixlalor.inner.telecom.TelecomManagerWrapper;

import java.lang.reflect.Method;
import java.util.List;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class PhoneAccountHelper {

    public static List<PhoneAccountHandle> getPhoneAccounts(TelecomManager telecomManager, String uriScheme) {
        // This first branch also requires AshmemSupport version 10.9.1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isVersionSupported("10.9.1")) {
            return TelecomManagerWrapper.getPhoneAccountsSupportingScheme(telecomManager, uriScheme);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && !AshmemSupport.isSupported()
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method getPhoneAccountsSupportingScheme = ReflectMethods.findMethod(
                    TelecomManager.class,
                    "getPhoneAccountsSupportingScheme",
                    String.class
            );

            // Calls the method on the given TelecomManager instance with the URI scheme.
            return (List<PhoneAccountHandle>) ReflectMethods.invoke(
                    getPhoneAccountsSupportingScheme,
                    telecomManager,
                    uriScheme
            );
        }
        throw new AppException("not Supported");
    }

}
