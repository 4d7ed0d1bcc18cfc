package stat

import com.oplus.games.explore.impl.ExploreStatistics

/**
 * The zoom window's jump statistics: the source that opened the jump page is kept until another
 * one is set, and each reported jump carries it.
 */
object ZoomWindowStat {

    private const val CATEGORY = "zoom_window"
    private const val EVENT_JUMP = "zoom_window_jump"

    @Volatile
    private var source = ""

    @JvmStatic
    fun setSource(source: String) {
        this.source = source
    }

    @JvmStatic
    fun reportJump(params: Map<String, String>) {
        val data = HashMap(params)
        data["source"] = source
        ExploreStatistics.record(CATEGORY, EVENT_JUMP, data)
    }
}
