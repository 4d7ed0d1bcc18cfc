/*
 * Detects the device country and registers listeners for country changes. It works over either a
 * CountryDetectorWrapper or the platform country detector service fetched from the Context. The
 * constructor picks the backing object once. detectCountry and addCountryListener2 repeat the same
 * platform test to decide how to use it, so delegate's type matches the branch taken at
 * construction. Results reach callers as Country objects through the CountryListener interface.
 */
package com.ixlalor.compat.location;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.ixlalor.inner.location.CountryDetectorWrapper;
import com.ixlalor.inner.location.CountryListenerWrapper;
import com.ixlalor.inner.location.CountryWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import system.ServiceNames;
import support.AshmemSupport;

public class CountryDetectorCompat {
    private Object delegate;

    public CountryDetectorCompat(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            delegate = new CountryDetectorWrapper(context);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // The service is requested by name through getSystemService and stored as an untyped
            // object for reflective calls.
            delegate = context.getSystemService(ServiceNames.COUNTRY_DETECTOR);
        }else{
            throw new AppException("not Supported");
        }
    }


    public Country detectCountry(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            if(delegate != null && (delegate instanceof CountryDetectorWrapper)) {
                CountryDetectorWrapper wrapper = (CountryDetectorWrapper) delegate;
                return new Country(wrapper.detectCountry());
            }
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            Class<?> CountryDetector = ReflectClasses.forName("android.location.CountryDetector");
            // The raw platform result is wrapped in a Country for the caller.
            return new Country(ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(CountryDetector, "detectCountry"), delegate));
        }
        throw new AppException("not Supported");
    }

    public void addCountryListener2(CountryListener listener, Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            // If delegate is not a wrapper here, the call returns without registering anything,
            // whereas detectCountry throws in the same case.
            if(delegate != null && (delegate instanceof CountryDetectorWrapper)) {
                // Each call builds a new adapter, so adding the same listener twice gives two
                // separate registrations.
                CountryListenerWrapper aDefault = new CountryListenerWrapper() {
                    public void handleCountryDetected(CountryWrapper country) {
                        listener.onCountryDetected(new Country(country));
                    }
                };
                ((CountryDetectorWrapper)delegate).addCountryListener(aDefault, looper);
            }
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> countryListenerClass = ReflectClasses.forName("android.location.CountryListener");
            InvocationHandler handler = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // hashCode and equals are answered by identity because returning null for
                    // their primitive results would fail at unboxing; this keeps the proxy usable
                    // as a map key or in comparisons.
                    if ("hashCode".equals(method.getName()) && method.getParameterTypes().length == 0) {
                        return System.identityHashCode(proxy);
                    }
                    if ("equals".equals(method.getName()) && method.getParameterTypes().length == 1) {
                        return proxy == args[0];
                    }
                    // Other methods, such as toString, fall through and return null.
                    if ("onCountryDetected".equals(method.getName())) {
                        listener.onCountryDetected(new Country(args[0]));
                    }
                    return null;
                }
            };
            // addCountryListener is matched by the listener type and a Looper; the proxy stands in
            // for the caller's listener.
            ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ReflectClasses.forName("android.location.CountryDetector"),"addCountryListener",countryListenerClass,Looper.class),
                    delegate,Proxy.newProxyInstance(countryListenerClass.getClassLoader(), new Class[]{countryListenerClass}, handler),looper);
        } else {
            throw new AppException("not Supported");
        }
    }



}
