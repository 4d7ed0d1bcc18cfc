/*
 * Holds one recurrence rule in one of two forms: a RecurrenceRuleWrapper, or a reflected
 * android.util.RecurrenceRule object. The factories pick the form with the API-level and
 * AshmemSupport check. getDayOfMonth2 repeats that check to decide which field to read, so a
 * holder has to be read under the same conditions it was built under.
 */
package compat;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;

import com.ixlalor.inner.util.RecurrenceRuleWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import support.AshmemSupport;

/**
 * 类说明：定期套路
 */
public class RecurrenceRuleHolder {

    /**
     * Set only by the wrapper constructor; it stays null when the holder wraps a native rule.
     */
    private RecurrenceRuleWrapper rule;

    /**
     * Set only when the constructor argument really is an android.util.RecurrenceRule; otherwise
     * it stays null.
     */
    private Object nativeRule = null;

    public static RecurrenceRuleHolder buildNever() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return new RecurrenceRuleHolder(RecurrenceRuleWrapper.buildNever());
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> cls = ReflectClasses.forName("android.util.RecurrenceRule");
            Method method = ReflectMethods.findMethod(cls, "buildNever");
            // The reflected result is an Object, so it goes through the Object constructor, which
            // keeps it only if the type check passes.
            return new RecurrenceRuleHolder(ReflectMethods.invokeNoArgs(method, null));
        }

        throw new AppException("not Supported");
    }

    public static RecurrenceRuleHolder buildRecurringMonthly(int dayOfMonth, ZoneId zoneId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return new RecurrenceRuleHolder(RecurrenceRuleWrapper.
                    buildRecurringMonthly(dayOfMonth, zoneId));
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> cls = ReflectClasses.forName("android.util.RecurrenceRule");
            // The monthly rule comes from a static method named getMatchRule that takes the day
            // and the zone.
            Method method = ReflectMethods.findMethodByParams(cls, "getMatchRule", int.class, ZoneId.class);
            Object nativeRule = ReflectMethods.invokeWithArgs(method, null, dayOfMonth, zoneId);
            return new RecurrenceRuleHolder(nativeRule);
        }
        throw new AppException("not Supported");
    }

    public RecurrenceRuleHolder(RecurrenceRuleWrapper rule) {
        this.rule = rule;
    }

    /**
     * Any argument that is not an android.util.RecurrenceRule leaves both fields null, including
     * null itself, since Class.isInstance(null) is false.
     */
    public RecurrenceRuleHolder(Object nativeRule) {
        if (ReflectClasses.forName("android.util.RecurrenceRule").isInstance(nativeRule)) {
            this.nativeRule = nativeRule;
        }

    }

    public int getDayOfMonth2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return rule.getDayOfMonth();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> cls = ReflectClasses.forName("android.util.RecurrenceRule");
            // Reads the rule's start field and returns its day of month; a start on the 15th
            // yields 15.
            Field field = ReflectFields.findFieldOfType(cls, "start", ZonedDateTime.class);
            ZonedDateTime start = (ZonedDateTime) ReflectFields.getFieldValue(field, nativeRule);
            return start.getDayOfMonth();
        }

        throw new AppException("not Supported");
    }

    public Object getNativeRule() {
        return nativeRule;
    }

    public RecurrenceRuleWrapper getWrapper() {
        return rule;
    }

}
