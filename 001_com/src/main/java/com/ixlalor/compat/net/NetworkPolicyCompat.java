/*
 * Gives one interface to an Android network policy, backed either by a NetworkPolicyWrapper or by
 * a raw android.net.NetworkPolicy reached through reflection. Every method repeats the same gate.
 * When SDK_INT is at least Q and AshmemSupport.isSupported() holds, it uses the wrapper. On API 28
 * or 26, or on Q and later when isSupported() is false, it uses reflection. Every other level
 * throws AppException. Which field is filled depends on the constructor, so an instance must be
 * used on a device that takes the same path it was built for. Template and cycle rule arguments
 * are unwrapped through NetworkTemplateCompat and RecurrenceRuleHolder in the same way.
 */
package com.ixlalor.compat.net;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.NetworkPolicyWrapper;
import compat.RecurrenceRuleHolder;
import support.AshmemSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.ZoneId;

public class NetworkPolicyCompat
{
    /**
     * Set by the wrapper constructor, or by the eight-argument constructor on the wrapper path,
     * and read only on that path.
     */
    private NetworkPolicyWrapper policyWrapper;
    /**
     * The target object for every reflective getter and for clearSnooze.
     */
    private Object rawPolicy;


    /**
     * On the reflective path buildRule is static, so it is invoked with a null receiver, and the
     * RecurrenceRule object it returns is wrapped as is.
     */
    public static RecurrenceRuleHolder buildRule(int day, ZoneId timezone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return new RecurrenceRuleHolder(NetworkPolicyWrapper.buildRule(day, timezone));
        }

        // Reaching this point means the wrapper branch was not taken. With SDK 27, 27 < 29 is true
        // and 27 is neither 28 nor 26, so this throws. With SDK 30 and isSupported() false, the
        // test is false || false, so control falls through to reflection.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        // API 28 and 26, or API 29+ without the inner API, go through reflection
        Class networkPolicy = ReflectClasses.forName("android.net.NetworkPolicy");
        // The method is looked up by name plus the parameter types int and ZoneId, which must
        // match, in order, the arguments passed on the next line.
        Method method = ReflectMethods
                .findMethodByParams(networkPolicy, "buildRule",int.class,ZoneId.class);
        Object ruleRec = ReflectMethods.invokeWithArgs(method,null,day,timezone);
        return new RecurrenceRuleHolder(ruleRec);
    }

    public NetworkPolicyCompat(NetworkPolicyWrapper wrapper) {
        this.policyWrapper = wrapper;
    }

    /**
     * rawPolicy is set only when policy is an android.net.NetworkPolicy. Otherwise both fields stay
     * null, and later reflective reads get a null target.
     */
    public NetworkPolicyCompat(Object policy) {
        Class networkPolicyClass = ReflectClasses.forName("android.net.NetworkPolicy");
        if(networkPolicyClass.isInstance(policy)) {
            this.rawPolicy = policy;
        }
    }

    /**
     * template and cycleRule must be non-null, because an accessor is called on each of them in
     * either branch.
     */
    public NetworkPolicyCompat(NetworkTemplateCompat template, RecurrenceRuleHolder cycleRule,
                           long warningBytes, long limitBytes,
                           long lastWarningSnooze, long lastLimitSnooze,
                           boolean metered, boolean inferred) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            this.policyWrapper = new NetworkPolicyWrapper(
                    template.getTemplateWrapper(),
                    cycleRule.getWrapper(),
                    warningBytes,
                    limitBytes,
                    lastWarningSnooze,
                    lastLimitSnooze,
                    metered,
                    inferred);
        } else {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                throw new AppException("not Supported");
            }
            Class templateClazz = ReflectClasses.forName("android.net.NetworkTemplate");
            Class cycleRuleClazz = ReflectClasses.forName("android.util.RecurrenceRule");
            // The eight parameter types must line up with the arguments below. newInstance boxes
            // the long and boolean values as varargs, and reflection unboxes them into the
            // primitive parameters.
            Constructor constructor = ReflectClasses.getConstructor("android.net.NetworkPolicy", templateClazz, cycleRuleClazz, long.class, long.class, long.class, long.class, boolean.class, boolean.class);
            // A null constructor is reported as an AppException rather than leaving rawPolicy
            // unset.
            if (constructor != null) {
                try {
                    rawPolicy = constructor.newInstance(
                            template.getRawTemplate(),
                            cycleRule.getNativeRule(),
                            warningBytes,
                            limitBytes,
                            lastWarningSnooze,
                            lastLimitSnooze,
                            metered, inferred);
                } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // Only the exception's toString() text is carried into the AppException
                    // message.
                    throw new AppException(e.toString());
                }

            } else {
                throw new AppException("cannot find constructor");
            }
        }
    }


    /**
     * Changes the underlying policy itself, not this object. The reflective call runs the
     * no-argument clearSnooze on rawPolicy.
     */
    public void clearSnooze() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            policyWrapper.clearSnooze();
        } else {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                throw new AppException("not Supported");
            }
            Class networkPolicyClazz = ReflectClasses.forName("android.net.NetworkPolicy");
            Method method = ReflectMethods.findMethod(networkPolicyClazz, "clearSnooze");
            ReflectMethods.invokeNoArgs(method,rawPolicy);
        }

    }

    /**
     * Reads the cycleRule field directly instead of calling a getter. The field is matched by name
     * and by the RecurrenceRule type, and each call wraps the value in a new holder.
     */
    public RecurrenceRuleHolder getCycleRule() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return new RecurrenceRuleHolder(policyWrapper.getCycleRule());
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        Class networkPolicyClazz = ReflectClasses.forName("android.net.NetworkPolicy");
        Class recurrenceRuleCls = ReflectClasses.forName("android.util.RecurrenceRule");
        Field cycleRuleField = ReflectFields
                .findFieldOfType(networkPolicyClazz, "cycleRule", recurrenceRuleCls);
        Object result = ReflectFields.getFieldValue(cycleRuleField, rawPolicy);
        return new RecurrenceRuleHolder(result);
    }

    public boolean getInferred() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return policyWrapper.getInferred();
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        Class networkPolicyClazz = ReflectClasses.forName("android.net.NetworkPolicy");
        Field templateField = ReflectFields
                .findFieldOfType(networkPolicyClazz, "inferred", boolean.class);
        // The cast unboxes the Object returned by getFieldValue, so that value must be a Boolean.
        return (boolean) ReflectFields.getFieldValue(templateField, rawPolicy);
    }

    /**
     * Uses the same field-read pattern as getInferred, for the long limitBytes field. Here the
     * cast unboxes a Long.
     */
    public long getLimitBytes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return policyWrapper.getLimitBytes();
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        Class networkPolicyClazz = ReflectClasses.forName("android.net.NetworkPolicy");
        Field templateField = ReflectFields
                .findFieldOfType(networkPolicyClazz, "limitBytes", long.class);
        return (long) ReflectFields.getFieldValue(templateField, rawPolicy);
    }

    /**
     * Null unless this object was built from a NetworkPolicy, or built on the reflective path.
     */
    public Object getRawPolicy() {
        return rawPolicy;
    }

    public NetworkPolicyWrapper getPolicyWrapper() {
        return policyWrapper;
    }


    /**
     * Each call returns a new NetworkTemplateCompat. On the reflective path it passes the template
     * field value through the Object constructor, which keeps the value only if it is a
     * NetworkTemplate.
     */
    public NetworkTemplateCompat getTemplate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return new NetworkTemplateCompat(policyWrapper.getTemplate());
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        Class networkPolicyClazz = ReflectClasses.forName("android.net.NetworkPolicy");
        Class networkTemplateCls = ReflectClasses.forName("android.net.NetworkTemplate");
        Field templateField = ReflectFields
                .findFieldOfType(networkPolicyClazz, "template", networkTemplateCls);
        Object result = ReflectFields.getFieldValue(templateField, rawPolicy);
        return new NetworkTemplateCompat(result);
    }

    /**
     * All four constants are assigned -1 by the static block below, on both of its branches.
     */
    public static  long UNSET_LONG_A;
    public static  long UNSET_LONG_B;
    public static  long UNSET_LONG_C;
    public static  int UNSET_INT;

    static {
        // Same values on every version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            UNSET_LONG_A = -1L;
            UNSET_LONG_B = -1L;
            UNSET_LONG_C = -1L;
            UNSET_INT = -1;
        } else {
            UNSET_LONG_A = -1L;
            UNSET_LONG_B = -1L;
            UNSET_LONG_C = -1L;
            UNSET_INT = -1;
        }
    }
}
