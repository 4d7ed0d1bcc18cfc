package com.oplus.common.stat

import android.os.Bundle

/** The stat params that a page hands to the page it opens; they travel in that page's arguments. */
class PageStatInfo(val params: HashMap<String, String>) {

    fun putInto(args: Bundle) {
        args.putSerializable(KEY, params)
    }

    companion object {
        const val KEY = "page_stat_info"
    }
}
