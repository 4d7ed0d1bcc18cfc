/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.internal.widget.LockPatternUtilsWrapper, which only exists on the vendor's
 * devices. It holds the platform's LockPatternUtils; tactile feedback is the system's haptic
 * feedback setting.
 */
package com.color.inner.internal.widget;

import android.content.Context;
import android.provider.Settings;

import com.android.internal.widget.LockPatternUtils;

public class LockPatternUtilsWrapper {

    private final Context context;
    private final LockPatternUtils utils;

    public LockPatternUtilsWrapper(Context context) {
        this.context = context;
        utils = new LockPatternUtils(context);
    }

    public int getKeyguardStoredPasswordQuality(int userHandle) {
        return utils.getKeyguardStoredPasswordQuality(userHandle);
    }

    public boolean isLockPasswordEnabled(int userId) {
        return utils.isLockPasswordEnabled(userId);
    }

    public boolean isLockScreenDisabled(int userId) {
        return utils.isLockScreenDisabled(userId);
    }

    public boolean isSecure(int userId) {
        return utils.isSecure(userId);
    }

    public boolean isTactileFeedbackEnabled() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
    }

    public boolean isVisiblePatternEnabled(int userId) {
        return utils.isVisiblePatternEnabled(userId);
    }

    public void reportSuccessfulPasswordAttempt(int userId) {
        utils.reportSuccessfulPasswordAttempt(userId);
    }

    public LockPatternUtils getLockPatternUtils() {
        return utils;
    }

    public long setLockoutAttemptDeadline(int userId, int timeoutMs) {
        return utils.setLockoutAttemptDeadline(userId, timeoutMs);
    }
}
