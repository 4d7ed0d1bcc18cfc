package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.GameDetailMyReviewBinding
import com.oplus.games.base.BaseBindingFragment
import explore.PraiseManager

/**
 * The game tab's block of the user's own review of the game: shown once the detail brings one,
 * with its text, time, name and like and reply counts.
 */
class GameDetailMyReviewFragment : BaseBindingFragment<GameDetailMyReviewBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GameDetailMyReviewBinding {
        return GameDetailMyReviewBinding.inflate(inflater, container, false)
    }

    override fun GameDetailMyReviewBinding.onViewCreate(savedInstanceState: Bundle?) {
        root.visibility = View.GONE
        activityViewModel.reviewCard.observe(viewLifecycleOwner) { review ->
            root.visibility = View.VISIBLE
            tvMyReviewContent.text = review.content.orEmpty()
            tvUsername.text = review.user?.name.orEmpty()
            tvTime.text = android.text.format.DateFormat.format("yyyy-MM-dd", review.createTime)
            tvReplyCount.text = review.leafCount.toString()
            tvDevice.text = review.modelName.orEmpty()
            // The review's praise as the comment cards change it.
            val updater = PraiseStateUpdater(this, review)
            PraiseManager.getPraiseLiveData(review.rid.toString()).observe(viewLifecycleOwner) { updater(it) }
        }
        // A review published (or changed) on the screen: the detail loads again and brings it.
        val reload = ReloadReviewsAction(this@GameDetailMyReviewFragment)
        activityViewModel.commentIdUpdates.observe(viewLifecycleOwner) { reload() }
    }

    /** Loads the detail again, which brings the user's review anew. */
    fun reloadReviews() {
        activityViewModel.refresh(activityViewModel.pkgName)
    }
}
