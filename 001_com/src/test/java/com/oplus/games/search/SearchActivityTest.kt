package com.oplus.games.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.global.games.search.dto.res.GameItemDto
import com.heytap.global.games.search.dto.res.SearchResultDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.idleUntil
import com.oplus.games.search.database.SearchDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import com.heytap.cdo.component.service.ServiceRegistry
import com.nearme.network.INetRequestEngine
import com.nearme.network.extend.NetEngineComponent
import org.junit.Before

/**
 * The search screen: typing shows the suggestions, the keyboard's search shows the results and
 * keeps the word in the search history; the explore servers are the test channel's (none in the
 * first test; the local explore server in the second, whose suggestion and result the screen shows).
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /** The router's registrations outlive a test: the app's own network engine, as the generated init puts it. */
    @Before
    fun theAppsEngine() {
        ServiceRegistry.register(INetRequestEngine::class.java, "default_service_key", NetEngineComponent::class.java, true)
    }

    @Test
    fun typingSuggestsSearchingShowsResultsAndKeepsTheWord() {
        System.setProperty("games.channel", "1")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.et_search_input)!!

        input.setText("zel")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content) is SearchSuggestFragment)

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content) is SearchResultFragment)

        // Room keeps its queries off the main thread.
        val dao = SearchDataBase.getInstance().searchHistoryDao()
        val io = Executors.newSingleThreadExecutor()
        val find = { io.submit(Callable { dao.findByKeyword("zel") }).get() }
        val deadline = System.currentTimeMillis() + 5000
        while (find() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val kept = find()
        assertNotNull(kept)
        assertEquals("zel", kept!!.inputWord)

        input.setText("")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content) is SearchHomeFragment)
    }

    @Test
    fun theServersSuggestionAndResultShowAndTheWordIsKept() {
        System.setProperty("games.channel", "1")
        fun answer(title: String, pkg: String) = SearchResultDto().apply {
            keyword = "mar"
            isEnd = true
            searchItemDtos = listOf(GameItemDto().apply { id = 7L; pkgName = pkg; this.title = title; point = 87 })
        }
        val server = ExploreTestServer(mapOf(
            "/games/search/suggests" to answer("Served suggestion", "com.example.suggest"),
            "/games/search/results" to answer("Served result", "com.example.result")))
        try {
            // The My games toolbar opens the search by its route.
            val app = RuntimeEnvironment.getApplication()
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/search", ""), null))
            val intent = Intent(app, SearchActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras ?: android.os.Bundle())
            val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
            val input = activity.findViewById<EditText>(R.id.et_search_input)!!

            input.setText("mar")
            val suggestList = activity.supportFragmentManager.findFragmentById(R.id.search_content)!!.requireView() as RecyclerView
            assertEquals(server.paths.toString(), "Served suggestion", idleForTitle(suggestList))

            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val result = activity.supportFragmentManager.findFragmentById(R.id.search_content)
            assertTrue(result is SearchResultFragment)
            val resultList = result!!.requireView().findViewById<RecyclerView>(R.id.rv_search_result)!!
            assertEquals(server.paths.toString(), "Served result", idleForTitle(resultList))

            val dao = SearchDataBase.getInstance().searchHistoryDao()
            val io = Executors.newSingleThreadExecutor()
            val find = { io.submit(Callable { dao.findByKeyword("mar") }).get() }
            val deadline = System.currentTimeMillis() + 5000
            while (find() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("mar", find()?.inputWord)
            io.shutdown()
        } finally {
            server.stop()
        }
    }

    /** A next page that fails is asked again when the list reaches its end once more, not skipped. */
    @Test
    fun aFailedNextPageIsAskedAgain() {
        System.setProperty("games.channel", "1")
        val page = SearchResultDto().apply {
            keyword = "mar"
            searchItemDtos = List(10) { GameItemDto().apply { id = it + 1L; pkgName = "com.example.g$it"; title = "Game $it" } }
        }
        val answers = java.util.concurrent.ConcurrentHashMap<String, Any>(mapOf("/games/search/results" to page))
        val server = ExploreTestServer(answers)
        try {
            val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            val input = activity.findViewById<EditText>(R.id.et_search_input)!!
            input.setText("mar")
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val list = activity.findViewById<RecyclerView>(R.id.rv_search_result)!!
            val results = { server.paths.count { it == "/games/search/results" } }
            idleUntil { list.adapter!!.itemCount == 10 }
            // The list scrolled to its end and stopped asks for the next page.
            val scrollState = RecyclerView::class.java.getDeclaredMethod("setScrollState", Int::class.java).apply { isAccessible = true }
            fun toEnd() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 600)
                list.scrollBy(0, 100000)
                scrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING)
                scrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
            }
            toEnd()
            idleUntil { list.adapter!!.itemCount == 20 }
            answers.remove("/games/search/results")
            toEnd()
            idleUntil { results() == 3 && activity.findViewById<View>(R.id.exp_state_group)!!.isShown }
            answers["/games/search/results"] = page
            toEnd()
            idleUntil { list.adapter!!.itemCount == 30 }
            assertEquals(30, list.adapter!!.itemCount)
            // The third page (results 21 to 30) is the one shown, not the fourth.
            val viewModel = androidx.lifecycle.ViewModelProvider(activity).get(SearchViewModel::class.java)
            assertEquals(3, viewModel.exposureCache.pageNo)
        } finally {
            server.stop()
        }
    }

    /** Lays the list out until a game row shows, and gives that row's title. */
    private fun idleForTitle(list: RecyclerView): String? {
        var title: String? = null
        val deadline = System.currentTimeMillis() + 15000
        while (title == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            title = (0 until list.childCount).mapNotNull {
                list.getChildAt(it).findViewById<TextView>(R.id.tv_search_game_title)?.text?.toString()
            }.firstOrNull()
        }
        return title
    }
}
