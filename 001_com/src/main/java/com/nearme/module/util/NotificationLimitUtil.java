/*
 * Posts notifications while keeping the number of this app's active notifications under a cap. The
 * cap applies only when the application context is a FlavorConfig that requires login, the device
 * runs Android N or later, and a persisted switch is on. The version check and the switch are each
 * read once into static Boolean fields, and setNotifyLimitEnabled updates the field and the shared
 * preferences together. When capped, postWithLimit cancels the oldest active notifications before
 * posting, and every post returns false instead of throwing when notify fails.
 */
package com.nearme.module.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.nearme.common.util.AppUtil;
import com.nearme.module.app.FlavorConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationLimitUtil {
    public static final String KEY_NOTIFY_LIMIT_ENABLE = "key_notify_limit_enable";
    private static Boolean isAndroidNougatOrLater;
    private static final String PREFS_NAME = "com.nearme.module.util.NotificationLimitUtil";
    private static final int MAX_NOTIFICATIONS = 3;
    private static Boolean notifyLimitEnabled;

    public NotificationLimitUtil() {
        super();
    }

    /**
     * Returns true when no cap is needed: a context that is not a FlavorConfig, login not
     * required, a pre-N device, or the switch off.
     */
    public static boolean shouldNotify() {
        if ((AppUtil.getAppContext() instanceof FlavorConfig)
                && ((FlavorConfig) AppUtil.getAppContext()).isLoginRequired()) {
            initSdkFlag();

            if (!isAndroidNougatOrLater.booleanValue()) {
                return true;
            }

            loadEnabledSetting();

            return !notifyLimitEnabled.booleanValue();
        }

        return true;
    }

    private static void loadEnabledSetting() {
        // Loads the switch only while the cached value is null, defaulting to false, so preference
        // edits not made through setNotifyLimitEnabled go unseen.
        if (notifyLimitEnabled == null) {
            notifyLimitEnabled = AppUtil.getAppContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean(KEY_NOTIFY_LIMIT_ENABLE, false);
        }
    }

    private static void initSdkFlag() {
        if (isAndroidNougatOrLater == null) {
            isAndroidNougatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }
    }

    private static boolean postNotification(NotificationManager manager, final String tag, final int id, final Notification notification) {
        try {
            manager.notify(tag, id, notification);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean postLimitedNotification(NotificationManager manager, int id, Notification notification) {
        return postWithLimit(manager, null, id, notification);
    }

    @SuppressLint("NewApi")
    public static boolean postWithLimit(NotificationManager manager, final String tag, final int id, Notification notification) {
        if (shouldNotify()) {
            return postNotification(manager, tag, id, notification);
        }

        StatusBarNotification[] statusBarNotifications = manager.getActiveNotifications();
        // Starts one below the cap to leave room for the new notification; if a notification with
        // the same id is already active it will be replaced, so the allowance grows back by one.
        int maxNotifyCount = MAX_NOTIFICATIONS - 1;
        boolean foundExist = false;

        for (StatusBarNotification sbn : statusBarNotifications) {
            if (sbn.getId() == id) {
                foundExist = true;
                break;
            }
        }

        if (foundExist) {
            ++maxNotifyCount;
        }

        List<StatusBarNotification> businessNotifications = new ArrayList<StatusBarNotification>();

        for (StatusBarNotification sbn : statusBarNotifications) {
            // Active notifications with this fixed id stay out of the cancellable list, and each
            // one lowers the allowance by one.
            if (sbn.getId() == 20181129) {
                --maxNotifyCount;
            } else {
                businessNotifications.add(sbn);
            }
        }

        maxNotifyCount = ((maxNotifyCount >= 0) ? maxNotifyCount : 0);

        // Example: four other active notifications, the new id not among them and one with the
        // fixed id give 2 - 1 = 1, so the three oldest of the four are cancelled before posting.
        if (businessNotifications.size() <= maxNotifyCount) {
            return postNotification(manager, tag, id, notification);
        }

        businessNotifications = sortByPostTime(businessNotifications);

        // The list is sorted newest first, so the oldest notifications at the end are cancelled
        // until only maxNotifyCount remain; cancel uses each notification's tag and id.
        for (int i = businessNotifications.size(); i > maxNotifyCount; --i) {
            StatusBarNotification sbn = businessNotifications.get(i - 1);
            manager.cancel(sbn.getTag(), sbn.getId());
        }

        return postNotification(manager, tag, id, notification);
    }

    public static void setNotifyLimitEnabled(boolean isEnable) {
        notifyLimitEnabled = isEnable;
        AppUtil.getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_NOTIFY_LIMIT_ENABLE, isEnable)
                .apply();
    }

    /**
     * Sorts in place by post time, newest first, which the cancel loop relies on; null lists and
     * lists of size 0 or 1 are returned as given.
     */
    private static List<StatusBarNotification> sortByPostTime(List<StatusBarNotification> sbn) {
        if ((sbn != null) && (sbn.size() > 1)) {
            Collections.sort(sbn, new Comparator<StatusBarNotification>() {
                public int compare(StatusBarNotification n1, StatusBarNotification n2) {
                    return n1.getPostTime() > n2.getPostTime() ? -1 : 1;
                }
            });
        }

        return sbn;
    }
}
