/*
 * Hands each runnable to MainHandler, which runs it on the main thread.
 */
package app.util5

object RunnableDispatcher {

    private val handler = MainHandler()

    /**
     * 在主线程中执行
     */
    fun post(runnable: Runnable) {
        handler.obtainMessage(0, runnable).sendToTarget()
    }
}
