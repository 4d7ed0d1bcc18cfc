package com.oplus.games.usercenter.collect.thread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.CenterCollectThreadBinding
import com.oplus.games.usercenter.collect.CollectViewModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The collect page's threads tab: the user's collected threads from [CollectViewModule]; the upvote
 * and collect taps of a row go to the server through the view model and come back to the row.
 */
class CollectThreadFragment : Fragment(), CoroutineScope by MainScope() {

    private val viewModel: CollectViewModule by ViewModelLazy(
        CollectViewModule::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }
    )

    val adapter = CollectThreadAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CenterCollectThreadBinding.inflate(inflater, container, false)
        binding.rvThread.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvThread.adapter = adapter
        adapter.setCollectActions { _, _, dto, type, toState, callback ->
            val tid = dto.tid ?: return@setCollectActions
            if (type == 1) viewModel.setLiked(tid, toState) else viewModel.setCollected(viewLifecycleOwner, tid, toState)
            callback(toState)
        }
        adapter.addLoadStateListener { states ->
            // The empty text shows once the first page came back with no thread.
            val empty = states.refresh is LoadState.NotLoading && adapter.itemCount == 0
            binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch {
            viewModel.getCollectThreads().collectLatest { adapter.submitData(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
