package w2

import android.content.Context
import com.oplus.games.core.global.SharedPrefs

/**
 * Holds the memory-clear thresholds that the app-list white list gives for the performance
 * daemon. The values are kept in the app preferences, so they survive until the next list
 * refresh.
 */
object HypnusTuner {

    private const val KEY_MEM_CLEAR_THRESHOLD_MIN = "mem_clear_threshold_min"

    private const val KEY_MEM_CLEAR_THRESHOLD_MAX = "mem_clear_threshold_max"

    fun updateMemClearThreshold(context: Context, minValue: Int, maxValue: Int) {
        SharedPrefs.putInt(context, KEY_MEM_CLEAR_THRESHOLD_MIN, minValue)
        SharedPrefs.putInt(context, KEY_MEM_CLEAR_THRESHOLD_MAX, maxValue)
    }
}
