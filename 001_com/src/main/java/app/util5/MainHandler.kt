/*
 * Runs a Runnable carried in msg.obj on the main looper, ignoring other messages and logging any
 * exception instead of letting it propagate.
 */
package app.util5

import android.os.Handler
import android.os.Looper
import android.os.Message
import log.Logger

class MainHandler : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message?) {
        msg ?: return
        val runnable = msg.obj
        if (runnable !is Runnable) return

        try {
            runnable.run()
        } catch (e: Exception) {
            Logger.error(msg = e)
        }
    }
}
