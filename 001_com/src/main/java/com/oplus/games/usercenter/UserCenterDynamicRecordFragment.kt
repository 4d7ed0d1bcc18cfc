/*
 * Shows one tab's list of a user's moments and pages through it on demand. The fragment keeps two
 * flags, loading and hasMore, which loadMore checks before it asks UserCenterViewModel for the
 * next range; the page and state observers reset them when a reply or a failure arrives. Pages are
 * appended to RecordAdapter, which outlives the view and draws each moment through RecordHolder,
 * followed by one trailing foot row drawn through FootHolder. The user id and moments type come
 * only from the arguments set by newInstance. The view model comes from the parent fragment's
 * store when there is one, else from the fragment's own.
 */
package com.oplus.games.usercenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.RecordFragmentBinding
import app.explore.binding.UserListFootBinding
import app.explore.binding.UserListGameBinding
import com.heytap.global.community.dto.res.userspace.UserActionDto
import com.oplus.common.ktx.loadImage
import com.oplus.games.core.utils.DateUtils
import com.oplus.games.explore.ExploreResources
import com.oplus.games.utils.RatingFormatter

/**
 * One tab of the user's page: the user's moments of one kind (the tab's moments type), page by
 * page from [UserCenterViewModel.loadUserMoments]; the next page is asked for when the list's end
 * shows and the last page said there is more.
 */
class UserCenterDynamicRecordFragment : Fragment() {

    /**
     * Resolved through the store and factory classes below, so fragments under one parent fragment
     * share a view model, while a fragment without a parent has its own.
     */
    internal val viewModel: UserCenterViewModel by ViewModelLazy(
        UserCenterViewModel::class, DynamicRecordFragmentStore(this), DynamicRecordFragmentFactory(this)
    )

    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    internal var binding: RecordFragmentBinding? = null

    /**
     * Kept on the fragment rather than the view, so its items survive a destroyed view and
     * loadMore continues from them.
     */
    internal val adapter = RecordAdapter()

    /**
     * Cleared when a page reports an isEnd other than 0; from then on loadMore asks for nothing
     * more.
     */
    private var hasMore = true

    /**
     * Set by loadMore and cleared by a page or a failure, which keeps scroll events from sending a
     * second request while one is pending.
     */
    private var loading = false

    /**
     * Read from the arguments on each use; without arguments it is the empty string, and
     * momentsType is 0.
     */
    private val userId: String get() = arguments?.getString(KEY_USER_ID).orEmpty()

    private val momentsType: Int get() = arguments?.getInt(KEY_MOMENTS_TYPE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecordFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // The foot row is always the last position, so seeing it means the list's end is
                // on screen: with 10 moments the item count is 11, and the foot at position 10
                // triggers loadMore.
                if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) loadMore()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page already held by the view model belongs to an earlier view; it is not shown again.
        val earlierPage = viewModel.userMomentsData.value
        viewModel.userMomentsData.observe(viewLifecycleOwner) { page ->
            if (earlierPage != null && page === earlierPage) return@observe
            loading = false
            // An isEnd of 0 means more pages follow; any other value stops loading and leaves the
            // foot showing either nothing or the empty text.
            hasMore = page.isEnd == 0
            adapter.append(page.userActionDtoList.orEmpty(), hasMore)
        }
        viewModel.stateData.observe(viewLifecycleOwner) { state ->
            // A failed request ends this load; the end of the list asks again.
            if (state.status == 2) {
                loading = false
                // The loader in the foot goes away and the items stay; the empty text shows only
                // if nothing has loaded yet, and hasMore keeps its value.
                adapter.showEnd(adapter.items.isEmpty())
            }
        }
        // Asks for the first page or, after the view was rebuilt, for the page after the items the
        // adapter kept.
        loadMore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun loadMore() {
        if (loading || !hasMore) return
        loading = true
        // Ranges follow the number of items already shown: with 20 items the request is for start
        // 20 and end 30.
        val start = adapter.items.size
        viewModel.loadUserMoments(userId, start, start + PAGE_SIZE, momentsType)
    }

    /** The moments as rows, then the foot: loading while more pages follow, the empty text when there is none. */
    internal class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every moment loaded so far, in arrival order; loadMore derives the next start from its
         * size.
         */
        val items = mutableListOf<UserActionDto>()

        private var more = true

        private var empty = false

        fun append(page: List<UserActionDto>, hasMore: Boolean) {
            items.addAll(page)
            more = hasMore
            empty = items.isEmpty()
            notifyDataSetChanged()
        }

        fun showEnd(isEmpty: Boolean) {
            more = false
            empty = isEmpty
            notifyDataSetChanged()
        }

        /**
         * One extra row for the foot, so the count is never below 1, even with no items.
         */
        override fun getItemCount(): Int = items.size + 1

        override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_ITEM else TYPE_FOOT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_ITEM) {
                RecordHolder(UserListGameBinding.inflateAttached(inflater, parent, false))
            } else {
                FootHolder(UserListFootBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is RecordHolder -> holder.bind(items[position])
                is FootHolder -> holder.bind(more, empty)
            }
        }
    }

    internal class RecordHolder(val binding: UserListGameBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The date is the action's createTime formatted as yyyy-MM-dd.
         */
        fun bind(action: UserActionDto) {
            binding.tvItemPubTime.text = DateUtils.formatTime("yyyy-MM-dd", action.createTime)
            val game = action.userGameActionDto
            val thread = action.userThreadActionDto
            // A game action wins over a thread action when both are set; each branch sets the
            // score row's visibility because holders are reused across rows of both kinds.
            if (game != null) {
                binding.tvGameTitle.text = game.appName
                binding.tvItemGameComment.text = game.reviewContent
                game.icon?.let { binding.imgGameIcon.loadImage(it) }
                binding.itemScore.visibility = View.VISIBLE
                binding.itemScore.setStars(RatingFormatter.toStars(game.reviewPoint))
                binding.itemScore.refresh()
            } else {
                binding.tvGameTitle.text = thread?.threadTitle
                // The comment's text is preferred, and the thread's own content shows only when
                // there is no comment content.
                binding.tvItemGameComment.text = thread?.commentContent ?: thread?.threadContent
                binding.itemScore.visibility = View.GONE
            }
        }
    }

    internal class FootHolder(val binding: UserListFootBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(more: Boolean, empty: Boolean) {
            binding.loadLayout.visibility = if (more) View.VISIBLE else View.GONE
            // Both views are set on every bind so a reused foot shows no stale state: with more
            // false and no items, only the empty text shows.
            binding.tvEmpty.visibility = if (!more && empty) View.VISIBLE else View.GONE
            binding.tvEmpty.setText(ExploreResources.StringRes.exp_user_no_content)
        }
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_MOMENTS_TYPE = "moments_type"
        private const val PAGE_SIZE = 10
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOT = 2

        /**
         * The values go into the arguments rather than fields, so a recreated fragment gets them
         * back.
         */
        fun newInstance(userId: String, momentsType: Int) = UserCenterDynamicRecordFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
                putInt(KEY_MOMENTS_TYPE, momentsType)
            }
        }
    }

    private class DynamicRecordFragmentStore(private val fragment: Fragment) :
        () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            // Pages of a FragmentStateAdapter built on an activity have no parent fragment, so
            // each of them uses its own store.
            return fragment.parentFragment?.viewModelStore ?: fragment.viewModelStore
        }
    }

    private class DynamicRecordFragmentFactory(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {

        /**
         * Follows the same choice as the store above, taking the parent fragment's factory when
         * there is a parent.
         */
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.parentFragment?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
