package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.GameDetailHeaderFoldedBinding
import com.oplus.games.base.BaseBindingFragment

/**
 * The detail's folded header: the game's title bar with back, shown once the expanded header has
 * scrolled away (see HeaderScrollListener).
 */
class FoldedHeaderFragment : BaseBindingFragment<GameDetailHeaderFoldedBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GameDetailHeaderFoldedBinding {
        return GameDetailHeaderFoldedBinding.inflateWithParent(inflater, container, false)
    }

    override fun GameDetailHeaderFoldedBinding.onViewCreate(savedInstanceState: Bundle?) {
        root.visibility = View.GONE
        ivBackFolded.setOnClickListener { requireActivity().onBackPressed() }
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { detail ->
            tvTitleFolded.text = detail.detailBase?.title.orEmpty()
            chkCollect.isChecked = detail.detailBase?.isCollectState == true
        }
    }

    /** Shows the folded bar while the expanded header is scrolled out of sight. */
    fun setFolded(folded: Boolean) {
        view?.visibility = if (folded) View.VISIBLE else View.GONE
    }
}
