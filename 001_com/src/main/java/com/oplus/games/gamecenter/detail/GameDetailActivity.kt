package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.explore.binding.GameDetailActivityBinding
import androidx.core.os.bundleOf
import app.inject.Route
import com.oplus.games.explore.ExploreResources
import com.oplus.games.gamecenter.comment.PublishCommentFragment
import com.oplus.games.gamecenter.comment.ReplyCommentFragment
import com.oplus.games.gamecenter.comment.card.ReviewCard
import com.oplus.games.stat.BaseTrackActivity

/**
 * The game detail screen (routes /exp/game_detail, /exp/game_detail/rank and
 * /exp/game_detail/community, with the game in the "pkg_name" extra): it hosts
 * GameDetailFragment in its container, or says that there is no content when no game is named.
 * /exp/game_detail/reply_review (a review card of the explore feed, with the review's "id" and the
 * replies' "start") opens the review's replies (ReplyCommentFragment) over the detail;
 * /exp/game_detail/publish (My games' score button) opens the review editor (PublishCommentFragment) over it.
 */
@Route(path = ["/exp/game_detail", "/exp/game_detail/rank", "/exp/game_detail/community", "/exp/game_detail/reply_review", "/exp/game_detail/publish"])
class GameDetailActivity : BaseTrackActivity() {

    override val pageNum: String = "228"

    private lateinit var binding: GameDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameDetailActivityBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content))
        val pkgName = intent.getStringExtra("pkg_name")
        if (pkgName.isNullOrBlank() || pkgName == "null") {
            binding.container.visibility = View.GONE
            binding.emptyContainer.visibility = View.VISIBLE
            binding.tvEmpty.setText(ExploreResources.StringRes.game_detail_no_content)
        } else {
            binding.emptyContainer.visibility = View.GONE
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(ExploreResources.Id.container, GameDetailFragment())
                    .commitNow()
                // The back-stack names are the ones the detail's own review and editor pages use.
                val over = when (intent.data?.path) {
                    "/exp/game_detail/reply_review" -> {
                        val params = intent.getBundleExtra("parma_all")
                        val review = ReviewCard().apply {
                            rid = params?.getString("id")?.toLongOrNull() ?: 0L
                            this.pkgName = pkgName
                        }
                        "ReplyCommentFragment" to ReplyCommentFragment().apply {
                            arguments = bundleOf("KEY_COMMENT_DATA" to review, "start" to (params?.getString("start")?.toIntOrNull() ?: 0))
                        }
                    }
                    "/exp/game_detail/publish" -> "Publish" to PublishCommentFragment().apply { arguments = bundleOf("pkg_name" to pkgName) }
                    else -> null
                }
                over?.let { (name, page) ->
                    supportFragmentManager.beginTransaction()
                        .add(ExploreResources.Id.container, page)
                        .addToBackStack(name)
                        .commit()
                }
            }
        }
    }

    override fun onInitViews() {
        binding.ivBack.setOnClickListener { finish() }
    }
}
