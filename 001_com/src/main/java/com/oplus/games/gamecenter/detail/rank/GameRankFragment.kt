package com.oplus.games.gamecenter.detail.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.CenterGameRankBinding
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ScoreRankDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.games.gamecenter.detail.TextRowAdapter

/**
 * The game's score rank of this week from the explore server: one row a player (place, name and
 * score). The "pageNumber" extra argument is the rank's area: 0 the global rank, 1 the area's.
 */
open class GameRankFragment : BaseBindingFragment<CenterGameRankBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    private val adapter = TextRowAdapter()

    /** The arguments that the rank tab hands in. */
    fun setExtArgument(bundle: Bundle) {
        arguments = bundle
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CenterGameRankBinding {
        return CenterGameRankBinding.inflate(inflater)
    }

    override fun CenterGameRankBinding.onViewCreate(savedInstanceState: Bundle?) {
        rvPost.layoutManager = LinearLayoutManager(requireContext())
        rvPost.adapter = adapter
        val area = arguments?.getInt(GameRankTabFragment.PAGE_INDEX) ?: 0
        DomainApiProxy.getScoreRank(activityViewModel.pkgName, Integer(area), Integer(0),
            object : TransactionEndListener<ResponseDto<ScoreRankDto>> {
                override fun onTransactionSuccess(type: Int, id: Int, code: Int, data: ResponseDto<ScoreRankDto>?) {
                    val rows = data?.data?.scoreRankDetailDtoList.orEmpty().map {
                        "${it.num}. ${it.userName.orEmpty()}" to it.score.toString()
                    }
                    view?.post {
                        numberText.text = (data?.data?.total ?: 0).toString()
                        adapter.submit(rows, true)
                    }
                }

                override fun onTransactionFailed(type: Int, id: Int, code: Int, data: Any?) {}
            })
    }
}
