package com.oplus.games.gamecenter.detail.post

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.explore.binding.GameDetailBinding
import com.nearme.common.util.AppUtil
import com.nearme.lanrelin.LanreLinManager
import com.nearme.lanrelin.util.WhiteListManager
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.gamecenter.detail.GameDetailActivity
import com.oplus.games.gamecenter.detail.draft.DraftActivity
import com.oplus.games.gamecenter.detail.draft.DraftViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The post page: the game detail's new-post button opens it on the editor's page with the game,
 * and the page's "save_draft" call keeps a draft that the drafts route then lists.
 */
@RunWith(RobolectricTestRunner::class)
class GamePostActivityTest {

    @Test
    fun theDetailsNewPostButtonOpensThePostPageOfTheGame() {
        System.setProperty("games.channel", "1")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail", "pkg_name=com.example.game"), null))
        val detailIntent = Intent(app, GameDetailActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras!!)
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, detailIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = detail.supportFragmentManager.findFragmentById(ExploreResources.Id.container)!!

        GameDetailBinding.bind(fragment.requireView()).addPostImage.performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertNotNull(started)
        assertEquals(GamePostActivity::class.java.name, started.component!!.className)

        val post = Robolectric.buildActivity(GamePostActivity::class.java,
            Intent(app, GamePostActivity::class.java).putExtras(started.extras!!)).setup().get()
        val loaded = shadowOf(post.webView.systemWebView).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("http://localhost:8080/post?"))
        assertEquals("com.example.game", Uri.parse(loaded).getQueryParameter("_pkg"))
    }

    @Test
    fun aPagesSaveDraftCallKeepsADraftThatTheDraftsRouteLists() {
        val app = RuntimeEnvironment.getApplication()
        AppUtil.setApplicationContext(app)
        val drafts = DraftViewModel()
        // Drafts that earlier tests left for this user are moved away.
        val user = AccountManagerImpl.getUserId()
        drafts.queryAllDraftSync(user).forEach { drafts.saveDraftSync(it.apply { userId = "gone" }) }
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_post", "_pkg=com.example.game&_title=Game"), null))
        val post = Robolectric.buildActivity(GamePostActivity::class.java,
            Intent(app, GamePostActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras!!)).setup().get()
        // The page's host is on the bridge's white list (the config's hosts), as the release's page host is.
        WhiteListManager.getInstance().setHostWhiteList { setOf("localhost") }

        // The page has loaded, and calls android.callNativeApi(...) from its own thread.
        val web = shadowOf(post.webView.systemWebView)
        web.pushEntryToHistory(web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("android")
        val call = bridge.javaClass.getMethod("callNativeApi", String::class.java)
        var answer: Any? = null
        val page = Thread {
            answer = call.invoke(bridge, "{\"type\":\"save_draft\",\"json\":{\"title\":\"<p>My post</p>\",\"content\":\"Hello\",\"pics\":\"\",\"videos\":\"\"}}")
        }
        try {
            page.start()
            val deadline = System.currentTimeMillis() + 5000
            while (page.isAlive && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        } finally {
            WhiteListManager.getInstance().setHostWhiteList(LanreLinManager.getInstance().config.cacheStorage)
        }
        val draft = drafts.queryAllDraftSync(user).single()
        assertEquals(draft.id.toString(), answer)
        assertEquals("com.example.game", draft.pkgName)

        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/draft", ""), null))
        val list = Robolectric.buildActivity(DraftActivity::class.java,
            Intent(app, DraftActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras!!)).setup().get()
        val rows = list.binding.recyclerView
        val listDeadline = System.currentTimeMillis() + 5000
        while (list.adapter.itemCount == 0 && System.currentTimeMillis() < listDeadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("My post", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }
}
