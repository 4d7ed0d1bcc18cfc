/*
 * Represents an android.net.NetworkTemplate, held either as a NetworkTemplateWrapper or as a raw
 * object reached by reflection, under the same SDK and AshmemSupport gate as the sibling classes.
 * Instances come from three sources: wrapping an existing template, a match rule plus subscriber
 * and network ids, or buildTemplateMobileAll. getMatchRule and getNetworkId read back through
 * whichever path is in use. NetworkPolicyCompat uses the package-private getTemplateWrapper and
 * getRawTemplate when it builds a policy.
 */
package com.ixlalor.compat.net;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.NetworkTemplateWrapper;
import support.AshmemSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetworkTemplateCompat
{
    Object rawTemplate;
    NetworkTemplateWrapper templateWrapper;
    /**
     * Set to 4 on both branches of the static block below.
     */
    public static int MATCH_RULE;

    static {
        // Same value on every version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && AshmemSupport.isSupported()) {
            MATCH_RULE = 4;
        } else {
            MATCH_RULE = 4;
        }
    }

    /**
     * Keeps impl only if it is a NetworkTemplate; otherwise both fields stay null.
     */
    public NetworkTemplateCompat(Object impl) {
        Class networkTemplateCls = ReflectClasses.forName("android.net.NetworkTemplate");
        if (networkTemplateCls.isInstance(impl)) {
            this.rawTemplate = impl;
        }
    }

    public NetworkTemplateCompat(NetworkTemplateWrapper wrapper) {
        this.templateWrapper = wrapper;
    }

    /**
     * Package-private; NetworkPolicyCompat passes this into NetworkPolicyWrapper on the wrapper
     * path.
     */
    NetworkTemplateWrapper getTemplateWrapper() {
        return templateWrapper;
    }

    /**
     * matchRule, subscriberId and networkId are passed in that order, either to the wrapper or to
     * the three-parameter NetworkTemplate constructor.
     */
    public NetworkTemplateCompat(int matchRule,String subscriberId,String networkId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            templateWrapper = new NetworkTemplateWrapper(matchRule, subscriberId, networkId);
        } else {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                throw new AppException("not Supported");
            }
            Constructor constructor = ReflectClasses.getConstructor("android.net.NetworkTemplate",
                    int.class, String.class,String.class);
            // Unlike NetworkPolicyCompat, a missing constructor does not throw here; rawTemplate
            // simply stays null.
            if(constructor != null) {
                try {
                    rawTemplate = constructor.newInstance(matchRule, subscriberId, networkId);
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // A failed newInstance is only printed. The object is still built, with
                    // rawTemplate left null.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On the reflective path the static buildTemplateMobileAll is invoked with a null receiver.
     * Its result goes through the Object constructor, which drops it unless it is a
     * NetworkTemplate.
     */
    public static NetworkTemplateCompat buildTemplateMobileAll(String subscriberId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return new NetworkTemplateCompat(NetworkTemplateWrapper.buildTemplateMobileAll(subscriberId));
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        // API 28 and 26, or API 29+ without the inner API, go through reflection
        Class templateClass = ReflectClasses.forName("android.net.NetworkTemplate");
        Method method = ReflectMethods
                .findMethodByParams(templateClass, "buildTemplateMobileAll",String.class);
        Object template =  ReflectMethods.invokeWithArgs(method,null,subscriberId);
        return new NetworkTemplateCompat(template);
    }

    public int getMatchRule() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return templateWrapper.getMatchRule();
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        Class templateClass = ReflectClasses.forName("android.net.NetworkTemplate");
        Method method = ReflectMethods.findMethod(templateClass,"getMatchRule");
        // Calls the getter rather than reading a field; the cast unboxes an Integer.
        return (int) ReflectMethods.invokeNoArgs(method, rawTemplate);
    }

    public String getNetworkId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return templateWrapper.getNetworkId();
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        Class templateClass = ReflectClasses.forName("android.net.NetworkTemplate");
        Method method = ReflectMethods.findMethod(templateClass,"getNetworkId");
        // Uses the same getter-call pattern as getMatchRule and returns the String as is.
        return (String) ReflectMethods.invokeNoArgs(method, rawTemplate);
    }

    /**
     * Package-private; NetworkPolicyCompat passes this raw object to the NetworkPolicy constructor
     * on the reflective path.
     */
    Object getRawTemplate() {
        return rawTemplate;
    }
}
