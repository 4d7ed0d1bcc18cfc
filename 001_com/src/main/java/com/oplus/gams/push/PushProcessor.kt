package com.oplus.gams.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.oplus.gams.push.data.PushMessage
import com.oplus.gams.push.service.NotificationService
import pushutil.PushLogger
import v5.PushOptions

/**
 * Turns a data message of the push SDK into a notification: a tap goes to [PushActionReceiver],
 * a dismissal to [NotificationService], both with the message under "extra.entity".
 */
object PushProcessor {

    private const val CHANNEL_ID = "games_push"

    @JvmStatic
    fun processMessage(context: Context, options: PushOptions?) {
        val content = options?.content ?: return
        val message = PushMessage(content)
        // Expired messages (a set end time already past) are not shown.
        if (message.endTime > 0 && message.endTime < System.currentTimeMillis()) {
            PushLogger.log("Games_opush", "expired push ${message.globalId}")
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val click = Intent(context, PushActionReceiver::class.java)
            .putExtra(PushActionReceiver.EXTRA_MSG_TYPE, PushActionReceiver.TYPE_CLICK)
            .putExtra(PushActionReceiver.EXTRA_ENTITY, message)
        val delete = Intent(context, NotificationService::class.java)
            .putExtra(PushActionReceiver.EXTRA_ENTITY, message)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION") android.app.Notification.Builder(context)
        }
        builder.setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(message.title)
            .setContentText(message.content)
            .setTicker(message.ticker)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getBroadcast(context, message.pushId, click, flags))
            .setDeleteIntent(PendingIntent.getService(context, message.pushId, delete, flags))
        manager.notify(message.pushId, builder.build())
    }
}
