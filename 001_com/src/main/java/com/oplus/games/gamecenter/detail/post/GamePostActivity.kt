package com.oplus.games.gamecenter.detail.post

import android.net.Uri
import android.os.Bundle
import app.inject.Route
import com.oplus.games.db.DraftEntity
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.explore.webview.HybridWebViewActivity
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebViewHost
import com.oplus.games.explore.webview.nativeapi.JsonParams
import com.oplus.games.gamecenter.detail.draft.AwaitDraftResult
import com.oplus.games.gamecenter.detail.draft.AwaitSaveResult
import com.oplus.games.gamecenter.detail.draft.AwaitUpdateResult
import com.oplus.games.gamecenter.detail.draft.QueryDraftJob
import com.oplus.games.gamecenter.detail.draft.SaveDraftJob
import com.oplus.games.gamecenter.detail.draft.UpdateDraftJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The post page ("/exp/game_post"): the detail's new-post button, a thread's edit and a draft open
 * it with the game ("_pkg", "_title", "_icon_url") and, for an edit, "_tid" and "_edit", for a
 * draft "_draft_id". It is the explore web page on its own layout (activity_game_post): the
 * page named by the setting `games.post.url` (default on this machine) with the route's params as
 * its query. The page publishes through the web bridge's requests, and keeps its draft in the
 * explore database through its native calls "get_draft" and "save_draft".
 */
@Route(path = ["/exp/game_post"])
class GamePostActivity : HybridWebViewActivity() {

    /** The draft that this page edits: the route's "_draft_id", or the one its first save made. */
    @Volatile
    private var draftId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        draftId = intent.getStringExtra("_draft_id")?.takeIf { it.isNotEmpty() }
        super.onCreate(savedInstanceState)
        // The toolbar is headed by the game, whatever the page's own title.
        supportActionBar?.setDisplayShowTitleEnabled(true)
        title = intent.getStringExtra("_title").orEmpty()
    }

    override fun getLayoutId(): Int = ExploreResources.Layout2.activity_game_post

    override fun pageUrl(): String {
        val builder = Uri.parse(System.getProperty(URL_SETTING, DEFAULT_URL)).buildUpon()
        intent.getBundleExtra(ExpJumpHandler.PARAM_ALL)?.let { params ->
            params.keySet().forEach { key -> builder.appendQueryParameter(key, params.get(key)?.toString().orEmpty()) }
        }
        return builder.build().toString()
    }

    override fun handleJsCall(type: String, params: JSONObject): Any {
        return when (type) {
            "get_draft" -> getDraft()
            "save_draft" -> saveDraft(JsonParams.getInnerJson(params) ?: JSONObject())
            else -> HybridWebViewHost.NOT_HANDLED
        }
    }

    /** The draft that this page edits as JSON, or "" when there is none. */
    private fun getDraft(): String {
        val id = draftId ?: return ""
        val draft = runBlocking {
            AwaitDraftResult(async(Dispatchers.IO) { QueryDraftJob(id)(this) })(this)
        } ?: return ""
        return JSONObject().apply {
            put("id", draft.id.toString())
            put("title", draft.title)
            put("content", draft.content)
            put("pics", draft.pics)
            put("videos", draft.videos)
            put("pkgName", draft.pkgName)
            put("tid", draft.tid)
        }.toString()
    }

    /**
     * Saves the page's title, content, pictures and videos: a new draft of the signed-in user for
     * this game, or the update of the draft it edits. Answers the draft's id, or "" when it failed.
     */
    private fun saveDraft(json: JSONObject): String {
        val title = json.optString("title")
        val content = json.optString("content")
        val pics = json.optString("pics")
        val videos = json.optString("videos")
        val id = draftId
        return runBlocking {
            if (id != null) {
                val count = AwaitUpdateResult(async(Dispatchers.IO) { UpdateDraftJob(id, title, content, pics, videos)(this) })(this)
                if (count > 0) id else ""
            } else {
                val entity = DraftEntity(
                    AccountManagerImpl.getUserId(), title, content,
                    intent.getStringExtra("_icon_url").orEmpty(), intent.getStringExtra("_pkg").orEmpty(),
                    intent.getStringExtra("_title").orEmpty(), intent.getStringExtra("_tid").orEmpty(),
                    videos, pics, System.currentTimeMillis()
                )
                val newId = AwaitSaveResult(async(Dispatchers.IO) { SaveDraftJob(entity)(this) })(this)
                if (newId > 0) newId.toString().also { draftId = it } else ""
            }
        }
    }

    private companion object {
        const val URL_SETTING = "games.post.url"
        const val DEFAULT_URL = "http://localhost:8080/post"
    }
}
