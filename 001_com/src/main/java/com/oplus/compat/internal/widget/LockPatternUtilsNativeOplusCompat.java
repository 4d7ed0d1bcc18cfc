/*
 * Forwards lock-screen queries and updates to a LockPatternUtilsWrapper. Callers first get the
 * wrapper from initWrapperCompat, then pass it back as the untyped target of each other call.
 * Every other method casts that target and returns the wrapper's result as Object, so callers
 * never reference the wrapper type directly.
 */
package com.oplus.compat.internal.widget;

import android.content.Context;

import com.color.inner.internal.widget.LockPatternUtilsWrapper;

/**
 * Internal LockPatternUtils Native Compat
 */
public class LockPatternUtilsNativeOplusCompat {

    /**
     * The target must be an object from initWrapperCompat: any other type fails the cast with
     * ClassCastException, and a null target fails on the method call.
     */
    public static Object getKeyguardStoredPasswordQualityCompat(Object target, int userHandle) {
        return ((LockPatternUtilsWrapper) target).getKeyguardStoredPasswordQuality(userHandle);
    }

    public static Object initWrapperCompat(Context context) {
        return new LockPatternUtilsWrapper(context);
    }

    public static Object isLockPasswordEnabledCompat(Object target, int userId) {
        return ((LockPatternUtilsWrapper) target).isLockPasswordEnabled(userId);
    }

    public static Object isLockScreenDisabledCompat(Object target, int userId) {
        return ((LockPatternUtilsWrapper) target).isLockScreenDisabled(userId);
    }

    public static Object isSecureCompat(Object target, int userId) {
        return ((LockPatternUtilsWrapper) target).isSecure(userId);
    }

    public static Object isTactileFeedbackEnabledCompat(Object target) {
        return ((LockPatternUtilsWrapper) target).isTactileFeedbackEnabled();
    }

    public static Object isVisiblePatternEnabledCompat(Object target, int userId) {
        return ((LockPatternUtilsWrapper) target).isVisiblePatternEnabled(userId);
    }

    /**
     * This is the only forwarding method with no result, so nothing is boxed or handed back to the
     * caller.
     */
    public static void reportSuccessfulPasswordAttemptCompat(Object target, int userId) {
        ((LockPatternUtilsWrapper) target).reportSuccessfulPasswordAttempt(userId);
    }

    public static Object sanitizePasswordCompat(Object target) {
        return ((LockPatternUtilsWrapper) target).getLockPatternUtils();
    }

    public static Object setLockoutAttemptDeadlineCompat(Object target, int userId, int timeoutMs) {
        return ((LockPatternUtilsWrapper) target).setLockoutAttemptDeadline(userId, timeoutMs);
    }
}
