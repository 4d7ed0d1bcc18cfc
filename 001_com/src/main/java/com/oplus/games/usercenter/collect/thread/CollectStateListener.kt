package com.oplus.games.usercenter.collect.thread

/**
 * Told the collect state of a thread item once a collect toggle has been applied to it.
 */
interface CollectStateListener {

    fun onStateUpdated(isCollected: Boolean)
}
