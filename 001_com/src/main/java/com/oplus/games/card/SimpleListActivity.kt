package com.oplus.games.card

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.ExpFragmentSimpleTitleBinding
import app.inject.Route
import com.oplus.common.card.CardAdapter
import com.oplus.games.explore.card.ExploreCardConverter
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.stat.BaseTrackActivity

/**
 * A simple list by its type path: the route's path ("/exp/game_detail/rank_list", which a prize tag
 * of the game detail links to, with the rank's "id") names what [SimpleListViewModel] loads, page by
 * page as the list reaches its end. The title bar shows the list's title, the list its cards
 * ([SimpleCardFactory]: the rank's title and rule, its games, the end), the state view the first
 * page's loading, failure (with its retry) or emptiness.
 */
@Route(path = ["/exp/game_detail/rank_list"])
class SimpleListActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    private val viewModel: SimpleListViewModel by ViewModelLazy(SimpleListViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { ExpFragmentSimpleTitleBinding.inflate(layoutInflater) }

    val adapter = CardAdapter(SimpleCardFactory)

    private val typePath: String
        get() = intent?.data?.path.orEmpty()

    private val id: Int
        get() = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL)?.getString("id")?.toIntOrNull() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        binding.navIcon.setOnClickListener { finish() }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        binding.refreshView.setStateBtnFunction { viewModel.loadList(typePath, id, 0) }
        binding.refreshView.setRefreshRequest(2) { viewModel.loadList(typePath, id) }
    }

    override fun observeViewModel() {
        viewModel.title.observe(this) { binding.topTitleName.text = it.title }
        viewModel.cardData.observe(this) { ExploreCardConverter.updateAdapter(adapter, it) }
        viewModel.pageState().observe(this) {
            binding.refreshView.setLoadingState(it.state)
            // The end (4) and an empty list (3) stop the pull at the bottom.
            binding.refreshView.setPositionState(2, if (it.state == 3 || it.state == 4) 0 else 1)
        }
    }

    override fun initData() {
        viewModel.loadList(typePath, id, 0)
    }
}
