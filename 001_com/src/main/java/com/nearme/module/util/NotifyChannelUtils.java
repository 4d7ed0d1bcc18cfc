/*
 * Reads string resources from the application context and creates or refreshes notification
 * channels with no sound. createOrUpdateChannel can first delete a legacy channel, then creates
 * the channel when its id is unknown, or deletes and recreates it when the stored name differs
 * from the one given; any exception is logged as a warning through LogUtil2.
 */
package com.nearme.module.util;

import androidx.annotation.RequiresApi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;

public final class NotifyChannelUtils {
    private static final String TAG = "NotifyChannelUtils";

    public NotifyChannelUtils() {
        super();
    }

    /**
     * Formats the resource with the arguments when they are non-null, otherwise returns the plain
     * string.
     */
    public static String getString2(int resId, Object[] args) {
        if (null != args) {
            return AppUtil.getAppContext().getResources().getString(resId, args);
        }

        return AppUtil.getAppContext().getResources().getString(resId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createOrUpdateChannel(String id, String name, String legacyId, int importance, boolean deleteLegacy) {
        try {
            NotificationManager notificationManager = (NotificationManager)AppUtil.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Without a manager, an id or a name nothing happens, not even the legacy deletion.
            if ((null == notificationManager)
                    || TextUtils.isEmpty(id)
                    || TextUtils.isEmpty(name)) {
                return;
            }

            if (deleteLegacy && (!TextUtils.isEmpty(legacyId))
                    && (null != notificationManager.getNotificationChannel(legacyId))) {
                notificationManager.deleteNotificationChannel(legacyId);
            }

            NotificationChannel channel = notificationManager.getNotificationChannel(id);

            if (null == channel) {
                NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);

                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            } else if ((null != channel) && (!name.contentEquals(channel.getName()))) {
                notificationManager.deleteNotificationChannel(channel.getId());

                NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            LogUtil2.warn(TAG, e.getMessage());
        }
    }
}
