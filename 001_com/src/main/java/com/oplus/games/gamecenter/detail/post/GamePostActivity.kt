package com.oplus.games.gamecenter.detail.post

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.explore.binding.ActivityGamePostBinding
import app.inject.Route
import com.nearme.lanrelin.webview.HybridWebView
import com.oplus.games.db.DraftEntity
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebViewHost
import com.oplus.games.explore.webview.JsBridgeManager
import com.oplus.games.explore.webview.WebContentPresenter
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
import tracking.ExtraKeys
import tracking.TrackParamsData

/**
 * The post page ("/exp/game_post"): the detail's new-post button, a thread's edit and a draft open
 * it with the game ("_pkg", "_title", "_icon_url") and, for an edit, "_tid" and "_edit", for a
 * draft "_draft_id". It shows the editor's web page in [ActivityGamePostBinding]'s web view: the
 * page named by the setting `games.post.url` (default on this machine) with the route's params as
 * its query. The page publishes through the web bridge's requests, and keeps its draft in the
 * explore database through its native calls "get_draft" and "save_draft".
 */
@Route(path = ["/exp/game_post"])
class GamePostActivity : AppCompatActivity(), HybridWebViewHost {

    lateinit var binding: ActivityGamePostBinding
    private lateinit var presenter: HybridWebPresenter
    private var url: String = ""
    private var skipBack = false

    /** The draft that this page edits: the route's "_draft_id", or the one its first save made. */
    @Volatile
    private var draftId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGamePostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        draftId = intent.getStringExtra("_draft_id")?.takeIf { it.isNotEmpty() }
        url = pageUrl()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("_title").orEmpty()
        binding.hybridWebView.overScrollMode = View.OVER_SCROLL_NEVER
        presenter = WebContentPresenter(applicationContext, this, statParams())
        JsBridgeManager.bindJsBridge(binding.hybridWebView)
        presenter.url2?.takeIf { it.isNotEmpty() }?.let { binding.hybridWebView.loadUrl(it) }
    }

    private fun pageUrl(): String {
        val builder = Uri.parse(System.getProperty(URL_SETTING, DEFAULT_URL)).buildUpon()
        intent.getBundleExtra(ExpJumpHandler.PARAM_ALL)?.let { params ->
            params.keySet().forEach { key -> builder.appendQueryParameter(key, params.get(key)?.toString().orEmpty()) }
        }
        return builder.build().toString()
    }

    private fun statParams(): MutableMap<String, String> {
        val result = HashMap<String, String>()
        (intent.getSerializableExtra(ExtraKeys.trackParamsKey()) as? TrackParamsData)?.params?.let { result.putAll(it) }
        return result
    }

    override fun getUrl(): String = url

    override fun getWebView(): HybridWebView = binding.hybridWebView

    override fun getContext(): Context = this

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

    override fun skipNextBack() {
        skipBack = true
    }

    override fun onBackPressed() {
        if (!skipBack && binding.hybridWebView.canGoBack()) {
            binding.hybridWebView.goBack()
        } else {
            skipBack = false
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.hybridWebView.destroy()
        presenter.onDestroy()
    }

    private companion object {
        const val URL_SETTING = "games.post.url"
        const val DEFAULT_URL = "http://localhost:8080/post"
    }
}
