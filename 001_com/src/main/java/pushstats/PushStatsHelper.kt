package pushstats

/**
 * Holds the callback through which push statistics (category, event name, params) are handed to
 * the app's own statistics upload.
 */
object PushStatsHelper {

    private var reporter: ((String?, String, MutableMap<String, String>) -> Unit)? = null

    @JvmStatic
    fun setStatisticReporter(reporter: (String?, String, MutableMap<String, String>) -> Unit) {
        this.reporter = reporter
    }

    /**
     * Reports that the user removed a push notification.
     */
    @JvmStatic
    fun onPushDeleted() {
        reporter?.invoke("10_1018", "10_1018_005", HashMap())
    }

    @JvmStatic
    fun report(category: String?, eventName: String, params: MutableMap<String, String>) {
        reporter?.invoke(category, eventName, params)
    }
}
