package com.oplus.games.gamecenter.detail.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelLazy
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.CenterCommunityBinding
import app.explore.binding.CenterCommunityItemBinding
import app.explore.binding.CommunityPopupWindowMore2Binding
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.more.ExploreItemBinder
import com.oplus.games.more.ExploreMoreItem
import com.oplus.games.views.commuintyclassifyddialog.CommunityClassifyDialog
import kotlinx.coroutines.Job
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.base.FooterLoadStateAdapter
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One forum module of the game's community (the tab at the "pageNumber" argument, which is also
 * the module's id in the thread list request): its threads, page by page, with a footer that ends
 * the list or, when there is no thread or the first page fails, says that the list is empty.
 */
class CommunityFragment : BaseBindingFragment<CenterCommunityBinding>() {

    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    val adapter = ThreadListAdapter()

    private val footer = FooterLoadStateAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CenterCommunityBinding {
        return CenterCommunityBinding.inflateAttached(inflater, container, false)
    }

    override fun CenterCommunityBinding.onViewCreate(savedInstanceState: Bundle?) {
        postList.layoutManager = LinearLayoutManager(requireContext())
        postList.adapter = adapter.withLoadStateFooter(footer)
        // A first page comes in above the footer, which the list already shows: it is shown from the top.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) postList.scrollToPosition(0)
            }
        })
        val index = arguments?.getInt(CommunityTabFragment.PAGE_INDEX) ?: 0
        val pkgName = activityViewModel.pkgName.orEmpty()
        val handleLoadState = HandleLoadState(this@CommunityFragment, footer)
        launch { adapter.loadStateFlow.collect { handleLoadState(it) } }
        adapter.setUpvoteHandler(CommunityUpvoteHandler(this@CommunityFragment))
        adapter.onMoreClick = { view, position, dto -> showMore(view, position, dto) }
        adapter.onRowAttached = { row, attached -> onRowAttached(row, attached) }
        viewModel.classifyItems.observe(viewLifecycleOwner) { currentClassifyDialog()?.setItems(it) }
        viewModel.listChanged.observe(viewLifecycleOwner) { adapter.refresh() }
        viewModel.threadDeleted.observe(viewLifecycleOwner) { position ->
            ToastUtils.showResource(requireContext(), R.string.exp_moderator_delete_post_success)
            launch { adapter.removeAt(position) }
        }
        viewModel.stickResult.observe(viewLifecycleOwner) { code ->
            when (code) {
                ResponseCodeEnum.SUCCESS.code -> ToastUtils.showResource(requireContext(), R.string.exp_moderator_stick_to_top_success)
                ResponseCodeEnum.MORE_THAN_LIMIT.code -> ToastUtils.showResource(requireContext(), R.string.exp_moderator_stick_to_top_limit_exceeded_toast)
            }
        }
        val collector = LoadDataPagingCollector(this@CommunityFragment)
        launch {
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
                ThreadPagingSource(pkgName, index)
            }.flow.collectLatest { collector(it) }
        }
    }

    /** The first page failed: the list shows its empty footer. */
    fun showLoadError() {
        footer.showEmpty = true
    }

    fun hideLoadError() {
        footer.showEmpty = false
    }

    /** The thread actions' requests (upvotes, the classify modules) of this module's list. */
    val viewModel by ViewModelLazy(CommunityViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    /** The list positions of the threads opened in the editor, by thread id. */
    private val stickPositions = HashMap<Long, Int>()

    private var classifyDialog: CommunityClassifyDialog? = null

    /** The pending exposure report of each row on screen. */
    private val exposures = HashMap<CenterCommunityItemBinding, Job>()

    var morePopup: PopupWindow? = null
        private set

    fun viewModelOf(): CommunityViewModel = viewModel

    fun detailViewModelOf(): GameDetailViewModel = activityViewModel

    fun pendingStickPositions(): MutableMap<Long, Int> = stickPositions

    /** Runs [action] after the list's current pass. */
    fun postAction(action: () -> Unit) {
        binding.postList.post { action() }
    }

    /** Keeps [dialog] as the classify dialog on screen, in place of an earlier one. */
    fun showDialog(dialog: CommunityClassifyDialog) {
        classifyDialog?.dismiss()
        classifyDialog = dialog
    }

    fun currentClassifyDialog(): CommunityClassifyDialog? = classifyDialog

    private fun onRowAttached(row: CenterCommunityItemBinding, attached: Boolean) {
        exposures.remove(row)?.cancel()
        if (attached) {
            exposures[row] = launch { DelayedThreadExposureReporter(binding, this@CommunityFragment, row.root)(this) }
        }
    }

    /**
     * A thread's "more" menu: editing and deleting for its author; filing it under the forum's
     * modules, pinning it to the top (or unpinning it) and deleting it with a reason for a moderator
     * of the game (the detail's canManage); none when neither applies.
     */
    private fun showMore(anchor: View, position: Int, dto: ThreadDto) {
        val userId = AccountManagerImpl.getUserId()
        val items = mutableListOf<ExploreMoreItem>()
        val isAuthor = userId.isNotEmpty() && dto.createdUser?.userId == userId
        val canManage = activityViewModel.gameDetail.value?.isCanManage == true
        // A thread pinned to the top has a top value.
        val pinned = (dto.topValue ?: 0) > 0
        if (isAuthor) {
            items += ExploreMoreItem(ExploreMoreItem.TYPE_EDIT, R.drawable.exp_community_more_item, R.string.exp_community_more_edit)
        }
        if (canManage) {
            items += ExploreMoreItem(ExploreMoreItem.TYPE_CLASSIFY, R.drawable.exp_community_more_item, R.string.exp_community_more_classify)
            items += ExploreMoreItem(TYPE_STICK, R.drawable.exp_community_more_item,
                if (pinned) R.string.exp_moderator_cancel_stick_to_top else R.string.exp_moderator_stick_to_top)
        }
        if (isAuthor || canManage) {
            items += ExploreMoreItem(TYPE_DELETE, R.drawable.exp_community_more_item, R.string.exp_moderator_delete)
        }
        if (items.isEmpty()) {
            return
        }
        val more = CommunityPopupWindowMore2Binding.inflate(layoutInflater)
        val binder = ExploreItemBinder()
        more.expCommunityPopupWindowMore2RecyclerView.layoutManager = LinearLayoutManager(requireContext())
        more.expCommunityPopupWindowMore2RecyclerView.adapter = binder
        binder.setDatas(items)
        val popup = PopupWindow(more.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binder.setOnItemClickListener { _, item, _, _ ->
            popup.dismiss()
            when (item.type) {
                ExploreMoreItem.TYPE_EDIT -> OpenPostEditorAction(this, dto, position, binding)()
                ExploreMoreItem.TYPE_CLASSIFY -> ShowClassifyDialog(this, dto)()
                TYPE_STICK -> ShowStickToTopDialog(!pinned, this, dto)()
                // A moderator gives a reason; the author deletes the own thread at once.
                TYPE_DELETE -> ModerateThreadAction(canManage, this, position, dto)()
            }
        }
        morePopup = popup
        popup.showAsDropDown(anchor)
    }
}

/** The "more" menu's pin (or unpin) and delete entries (ExploreMoreItem's types 2 and 4). */
private const val TYPE_STICK = 2
private const val TYPE_DELETE = 4

/** The rows' upvote: the click is recorded and sent, and the row shows the state it asked for. */
private class CommunityUpvoteHandler(private val fragment: CommunityFragment) : UpvoteHandler {
    override fun toggleUpvote(view: View, position: Int, count: Int, dto: ThreadDto, liked: Boolean, onResult: (Boolean) -> Unit) {
        LikeToggleAction(liked, fragment, view, dto, onResult)()
    }
}
