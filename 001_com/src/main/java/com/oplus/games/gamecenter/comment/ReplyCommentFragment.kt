package com.oplus.games.gamecenter.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.ExpFragmentReplyBinding
import com.oplus.common.card.CardAdapter
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.explore.R
import com.oplus.games.gamecenter.comment.card.CommentCardFactory
import com.oplus.games.gamecenter.comment.card.CommentReplyCard
import com.oplus.games.gamecenter.comment.card.ReplyCard
import com.oplus.games.gamecenter.comment.card.ReviewCard
import tracking.TrackParams

/**
 * A review's replies, opened over the review list by a tap on a review (CommentItemHolder puts the
 * review under "KEY_COMMENT_DATA"), or by the review route (GameDetailActivity: the review's id
 * and "start"): the review on top, then its replies page by page from [ReplyViewModel]. The input
 * row, or a reply's text, opens the input dialog; what is typed there is sent as a reply to the
 * review or to that reply, and the list reloads once the server took it.
 */
class ReplyCommentFragment : BaseBindingFragment<ExpFragmentReplyBinding>() {

    val viewModel: ReplyViewModel by lazy { ViewModelProvider(this).get(ReplyViewModel::class.java) }

    val adapter = CardAdapter(CommentCardFactory)

    private val review: ReviewCard?
        get() = arguments?.getSerializable("KEY_COMMENT_DATA") as? ReviewCard

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExpFragmentReplyBinding {
        return ExpFragmentReplyBinding.inflate(inflater, container, false)
    }

    override fun ExpFragmentReplyBinding.onViewCreate(savedInstanceState: Bundle?) {
        val review = this@ReplyCommentFragment.review ?: return
        // The page lies over the review list: taps on its empty parts stay here.
        root.setOnClickListener { }
        expReplyList.layoutManager = LinearLayoutManager(requireContext())
        adapter.dataList.add(review)
        expReplyList.adapter = adapter
        expReplyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadRepliesFrom(review.rid)
            }
        })
        expReplyEdit.editText.isFocusable = false
        expReplyEdit.editText.setOnClickListener { showInput(review.rid) }
        adapter.getClickListeners()[CommentReplyCard.ON_REPLY_FUNCTION] = { position ->
            (adapter.dataList.getOrNull(position) as? ReviewCard)?.let { showInput(it.rid) }
        }
        adapter.getClickListeners()[CommentReplyCard.ON_DELETE_FUNCTION] = { position ->
            (adapter.dataList.getOrNull(position) as? ReviewCard)?.let { viewModel.deleteComment(it.rid, position) }
        }
        viewModel.replyList.observe(viewLifecycleOwner) { state ->
            if (!state.isAppend && !state.upward) {
                adapter.dataList.clear()
                adapter.dataList.add(viewModel.rootComment.value ?: review)
            }
            if (state.upward) adapter.dataList.addAll(1, state.items) else adapter.dataList.addAll(state.items)
            adapter.notifyDataSetChanged()
            if (arguments?.getBoolean("scroll") == true && !state.isAppend) expReplyList.scrollToPosition(1)
        }
        viewModel.deletePosition.observe(viewLifecycleOwner) { position ->
            if (position in 1 until adapter.dataList.size) {
                adapter.dataList.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
        viewModel.commentSuccessId.observe(viewLifecycleOwner) { viewModel.loadFirstPage(review.rid) }
        if (arguments?.containsKey("start") == true) {
            // Opened by its route with the review's id only: the server sends the review and its
            // replies from "start".
            viewModel.loadPkgReplies(review.rid, requireArguments().getInt("start"), review.pkgName)
        } else {
            viewModel.updateRootComment(review)
            viewModel.loadFirstPage(review.rid)
        }
    }

    /** The input dialog for a reply to [parentId] under the review. */
    fun showInput(parentId: Long): InputDialogFragment {
        val review = this.review ?: throw IllegalStateException("no review")
        val dialog = InputDialogFragment()
        dialog.setHint(R.string.reply_hint)
            .setSecondaryButton(clickListener = {
                val text = dialog.getInputText()?.trim().orEmpty()
                if (text.isNotEmpty()) {
                    val track = TrackParams()
                    track["pkg_name"] = review.pkgName
                    viewModel.submitReply(review.rid, parentId, text, track)
                }
            })
        dialog.show(childFragmentManager, InputDialogFragment::class.java.name)
        return dialog
    }
}
