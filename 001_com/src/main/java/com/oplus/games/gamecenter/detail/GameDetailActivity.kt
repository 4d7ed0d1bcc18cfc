package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.explore.binding.GameDetailActivityBinding
import app.inject.Route
import com.oplus.games.explore.ExploreResources
import com.oplus.games.stat.BaseTrackActivity

/**
 * The game detail screen (routes /exp/game_detail, /exp/game_detail/rank and
 * /exp/game_detail/community, with the game in the "pkg_name" extra): it hosts
 * GameDetailFragment in its container, or says that there is no content when no game is named.
 */
@Route(path = ["/exp/game_detail", "/exp/game_detail/rank", "/exp/game_detail/community"])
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
            }
        }
    }

    override fun onInitViews() {
        binding.ivBack.setOnClickListener { finish() }
    }
}
