package com.oplus.games.core.global

import androidx.lifecycle.MutableLiveData

/**
 * App-wide state the screens watch: whether unread notifications wait (the red dot).
 */
object GlobalStore {

    val liveData = MutableLiveData<Boolean>()
}
