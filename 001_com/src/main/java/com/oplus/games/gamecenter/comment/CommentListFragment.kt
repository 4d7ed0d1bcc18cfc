package com.oplus.games.gamecenter.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.ExpFragmentGameCommentListBinding
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.CardItem
import com.oplus.games.gamecenter.comment.card.CommentCardFactory
import com.oplus.games.gamecenter.comment.card.toReviewCard

/**
 * The game tab's reviews of the game, page by page from the explore server, as review cards
 * (CommentItemHolder; a tap on one opens its replies), or the empty card when it has none; the next
 * page loads when the list reaches its end.
 */
class CommentListFragment : BaseBindingFragment<ExpFragmentGameCommentListBinding>() {

    companion object {
        const val PAGE_SIZE = 10
    }

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    val adapter = CardAdapter(CommentCardFactory)
    private var nextStart = 0
    private var loading = false
    private var end = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExpFragmentGameCommentListBinding {
        return ExpFragmentGameCommentListBinding.inflateWithParent(inflater, container, false)
    }

    override fun ExpFragmentGameCommentListBinding.onViewCreate(savedInstanceState: Bundle?) {
        expGameCommentListRecycle.layoutManager = LinearLayoutManager(requireContext())
        expGameCommentListRecycle.adapter = adapter
        expGameCommentListRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        loadPage()
        // A review published (or changed) on the screen: the list loads again from its start.
        activityViewModel.commentIdUpdates.observe(viewLifecycleOwner) { nextStart = 0; end = false; loadPage() }
    }

    private fun loadPage() {
        if (loading || end) return
        loading = true
        val start = nextStart
        DomainApiProxy.getReviewList(activityViewModel.pkgName, 0, 0, start, PAGE_SIZE,
            object : TransactionEndListener<PageResponseDto<ReviewDto, Any>> {
                override fun onTransactionSuccess(type: Int, id: Int, code: Int, data: PageResponseDto<ReviewDto, Any>?) {
                    val page = data?.data.orEmpty()
                    view?.post {
                        loading = false
                        end = data?.isEnd != false || page.isEmpty()
                        nextStart = start + page.size
                        if (start == 0) adapter.dataList.clear()
                        adapter.dataList.addAll(page.map { it.toReviewCard() })
                        // A game with no review says so (the empty card).
                        if (start == 0 && page.isEmpty()) adapter.dataList.add(CardItem(CommentCardFactory.VIEW_TYPE_COMMENT_EMPTY))
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onTransactionFailed(type: Int, id: Int, code: Int, data: Any?) {
                    view?.post { loading = false }
                }
            })
    }
}
