package com.oplus.games.stat

import android.os.Bundle
import android.view.View
import com.oplus.common.app.CommonBaseFragment
import com.oplus.common.ktx.ValueHolder
import com.oplus.games.explore.impl.ExploreStatistics

/**
 * The fragment sibling of [BaseTrackActivity]: a page with a page number for its events. Once the
 * view is created, the views, then the view model observers, then the data are set up;
 * onTrackRefresh runs each time the page comes to the front. A page that does not make its own
 * view in onCreateView puts it into the container in setupContent.
 */
abstract class BaseTrackFragment : CommonBaseFragment() {

    protected val TAG: String = javaClass.simpleName

    /** The page number that this page's events carry; a blank one is left out. */
    abstract val pageNum: String

    override fun hasContentView(): Boolean = true

    override fun bindViews(holder: ValueHolder<View>) {
        setupContent(holder)
    }

    open fun setupContent(container: ValueHolder<View>) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
}
