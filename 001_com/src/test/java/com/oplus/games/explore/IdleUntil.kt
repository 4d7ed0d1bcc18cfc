package com.oplus.games.explore

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the app's other threads work (the explore server's answers) and the main looper's clock run
 * on, 20 ms at a time, until [done] holds or 15 seconds have passed.
 */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
