package com.oplus.games.gamecenter.detail.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.GameDetailInformationBinding
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.games.gamecenter.detail.TextRowAdapter

/** The game tab's pictures and videos of the game, in a horizontal list. */
class InformationFragment : BaseBindingFragment<GameDetailInformationBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    private val adapter = TextRowAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GameDetailInformationBinding {
        return GameDetailInformationBinding.inflate(inflater, container, false)
    }

    override fun GameDetailInformationBinding.onViewCreate(savedInstanceState: Bundle?) {
        recyclerGallery.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerGallery.adapter = adapter
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { detail ->
            val info = detail.information ?: return@observe
            val rows = info.videos.orEmpty().mapIndexed { i, _ -> "video" to "${i + 1}" } +
                info.images.orEmpty().mapIndexed { i, _ -> "image" to "${i + 1}" }
            adapter.submit(rows, true)
        }
    }
}
