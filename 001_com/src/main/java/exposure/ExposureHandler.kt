package exposure

import android.os.Bundle

/**
 * One tab of the explore page's bar as the bar structure (module 20) gives it: its page type
 * (1 native, 2 dynamic page, 3 web page), the page and view that it shows, its title, path and
 * background, whether it is the tab shown first, and the extras handed to its page.
 */
class ExposureHandler(val pageType: Byte) {
    var pageCode: Int = 0
    var viewId: Long = 0L
    var title: String = ""
    var path: String = ""
    var bgImg: String = ""
    var default: Boolean = false
    var extras: Bundle = Bundle()

    /** The tab is known by the view that it shows. */
    val tabId: Long
        get() = viewId

    /** The path that the tab's page loads. */
    val tabPath: String
        get() = path
}
