/*
 * Holds String keys for notification settings and four consecutive Int option constants, all
 * compile-time const values.
 */
package bridge5

object NotificationKeys {
    // Keys of the notification settings.
    const val NOTIFICATION_WAYS = "notification_ways"
    const val SUSPENSION_NOTICE = "suspension_notice"
    const val WEAK_TEXT_REMINDING = "weak_text_reminding"
    const val BARRAGE_NOTICE = "barrage_notice"
    const val SHIELDING_NOTIFICATION = "shielding_notification"
    const val GAME_MODE_BLOCK_NOTIFICATION = "game_mode_block_notification"
    /**
     * The string value, not the constant name, is the key, so editing the text gives a different
     * key.
     */
    const val NOTIFY_INSTRUCITONS = "notify_instrucitons"

    const val OPTION_0 = 0
    const val OPTION_1 = 1
    const val OPTION_2 = 2
    const val OPTION_3 = 3
}
