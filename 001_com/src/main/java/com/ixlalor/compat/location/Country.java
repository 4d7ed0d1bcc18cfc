/*
 * Holds one detected country and returns its ISO code. A Country is built either from a
 * CountryWrapper or from a platform android.location.Country object. getCountryIso reads whichever
 * one matches the current platform branch, so an instance must come from the constructor that
 * matches that branch.
 */
package com.ixlalor.compat.location;

import android.os.Build;

import com.ixlalor.inner.location.CountryWrapper;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class Country {
    private Object delegate;
    private CountryWrapper countryWrapper;

    Country(Object rawCountry){
        Class<?> countryClass = ReflectClasses.forName("android.location.Country");

        // Anything that is not a platform Country, including null, leaves delegate null.
        if(countryClass.isInstance(rawCountry)){
            delegate = rawCountry;
        }
    }

    Country(CountryWrapper c){
        countryWrapper = c;
    }

    public String getCountryIso(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()){
            // Only countryWrapper is read here, so a Country built from a raw platform object has
            // nothing to read on this branch.
            return countryWrapper.getCountryIso();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return (String)ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(ReflectClasses.forName("android.location.Country"),"getCountryIso"),delegate);
        }else{
            throw new AppException("not Supported");
        }

    }

}
