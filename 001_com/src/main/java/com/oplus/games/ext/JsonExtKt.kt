package com.oplus.games.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson

/** The object's JSON text, for the log. */
fun Any?.toJson(): String = Gson().toJson(this)

/** The app's default list settings: rows that change in place are rebound without a fade. */
fun RecyclerView.initDefaults() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
