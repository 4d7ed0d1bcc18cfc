package com.oplus.games.stat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oplus.games.explore.impl.ExploreStatistics

/**
 * A screen with a page number for its events. Once the subclass has set its content, the views,
 * then the view model observers, then the data are set up; onTrackRefresh runs each time the
 * screen comes to the front.
 */
abstract class BaseTrackActivity : AppCompatActivity() {

    protected val TAG: String = javaClass.simpleName

    /** The page number that this screen's events carry; a blank one is left out. */
    abstract val pageNum: String

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onInitViews()
        observeViewModel()
        initData()
    }

    override fun onResume() {
        super.onResume()
        onTrackRefresh()
    }

    open fun onInitViews() {}

    open fun observeViewModel() {}

    open fun initData() {}

    open fun onTrackRefresh() {}

    /** Records an event with this page's number (when it has one) and the given params. */
    fun logEvent(category: String, event: String, vararg params: Pair<String, String>) {
        val map = HashMap<String, String>()
        pageNum.takeIf { it.isNotBlank() }?.let { map["page_num"] = it }
        params.forEach { map[it.first] = it.second }
        ExploreStatistics.record(category, event, map)
    }

    /** The tag of this screen's log lines: its class's simple name. */
    fun getTag(): String = TAG
}
