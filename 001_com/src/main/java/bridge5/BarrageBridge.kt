package bridge5

import android.content.Context

/**
 * Bridge for barrage-related callbacks.
 *
 * Set [iGameBarrageUtil] to receive barrage notifications.
 */
object BarrageBridge : BarrageListener {
    // Receiver of forwarded values; values are dropped while it is null
    var iGameBarrageUtil: BarrageListener? = null

    // Delegate to the set listener
    override fun sendValue(context: Context, value: String) {
        // Assigning BarrageBridge itself to iGameBarrageUtil would make this call recurse without
        // end.
        iGameBarrageUtil?.sendValue(context, value)
    }

    // Constant value for the on and off state of the barrage.
    const val ON_VALUE = "1"
    const val OFF_VALUE = "0"
}
