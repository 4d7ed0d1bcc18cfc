package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.GameDetailRatingBinding
import com.oplus.games.base.BaseBindingFragment

/** The game tab's rating block: the game's score and how many reviews it has. */
class GameDetailRatingFragment : BaseBindingFragment<GameDetailRatingBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GameDetailRatingBinding {
        return GameDetailRatingBinding.inflate(inflater, container, false)
    }

    override fun GameDetailRatingBinding.onViewCreate(savedInstanceState: Bundle?) {
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { detail ->
            val base = detail.detailBase
            val reviews = base?.reviewNum ?: 0
            // The score is kept in tenths (e.g. 45 for 4.5).
            val rated = base != null && reviews > 0
            noRatingText.visibility = if (rated) View.GONE else View.VISIBLE
            rateText.visibility = if (rated) View.VISIBLE else View.GONE
            rateText.text = if (rated) String.format("%.1f", base!!.point / 10f) else ""
            reviewCountText.text = reviews.toString()
        }
    }
}
