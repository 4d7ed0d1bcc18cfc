package com.oplus.games.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Shares a link as plain text through the system's share chooser. */
object ShareHelper {

    fun shareUrl(context: Context, url: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
        val chooser = Intent.createChooser(send, null)
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
