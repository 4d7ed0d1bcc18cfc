package com.oplus.games.usercenter.collect.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.CenterCollectGamesBinding
import com.oplus.games.usercenter.collect.CollectViewModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The collect page's games tab: the user's collected games from [CollectViewModule] in
 * [CollectGameAdapter], or the empty text.
 */
class CollectGamesFragment : Fragment(), CoroutineScope by MainScope() {

    private val viewModel: CollectViewModule by ViewModelLazy(
        CollectViewModule::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }
    )

    val adapter = CollectGameAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CenterCollectGamesBinding.inflate(inflater, container, false)
        binding.rvGames.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvGames.adapter = adapter
        adapter.addLoadStateListener { states ->
            // The empty text shows once the first page came back with no game (the footer stays).
            val empty = states.refresh is LoadState.NotLoading && adapter.itemCount <= 1
            binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch {
            viewModel.getCollectGames().collectLatest { adapter.submitData(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
