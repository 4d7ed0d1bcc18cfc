package com.oplus.games.gamecenter.detail.draft

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.binding.DraftActivityBinding
import app.inject.Route
import com.oplus.common.ktx.setDrawable
import com.oplus.games.db.DraftEntity
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExpJumpHandler
import com.oplus.games.search.history.DeleteController
import com.oplus.games.stat.BaseTrackActivity

/**
 * The user's drafts ("/exp/draft", the route's "user_id" or else the signed-in user), newest
 * first as the database gives them: a tap opens the draft in the post editor, a swipe removes it,
 * and the edit mode (the action icon) checks drafts to delete them together.
 */
@Route(path = ["/exp/draft"])
class DraftActivity : BaseTrackActivity() {

    override val pageNum: String = "239"

    private val viewModel: DraftViewModel by ViewModelLazy(DraftViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    val binding by lazy { DraftActivityBinding.inflate(layoutInflater) }

    private val drafts = mutableListOf<DraftEntity>()

    val adapter by lazy { DraftAdapter(this, drafts) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        binding.tvTitle.setText(R.string.exp_draft_title)
        binding.tvEmptyPage.setText(R.string.exp_draft_empty)
        binding.tvDelBtn.setText(R.string.comment_delete)
        binding.delGroup.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.swipeController = DeleteController(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                drafts.getOrNull(position)?.let {
                    viewModel.delDraft(it)
                    drafts.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
        }, this)
        ItemTouchHelper(adapter.swipeController).attachToRecyclerView(binding.recyclerView)
        binding.imgAction.setOnClickListener { setEditMode(!adapter.isEditMode()) }
        binding.imgCheckAll.setOnClickListener {
            val all = adapter.selectedList.size == drafts.size
            adapter.selectedList.clear()
            if (!all) {
                adapter.selectedList.addAll(drafts.indices)
            }
            J1(!all && drafts.isNotEmpty())
            K1(adapter.selectedList.size)
            adapter.notifyDataSetChanged()
        }
        binding.tvDelBtn.setOnClickListener {
            val selected = adapter.selectedList.sortedDescending().mapNotNull { drafts.getOrNull(it) }
            viewModel.delDraftList(selected)
            drafts.removeAll(selected)
            setEditMode(false)
            H1(drafts.isEmpty())
        }
    }

    override fun observeViewModel() {
        viewModel.draftList.observe(this) { list ->
            drafts.clear()
            drafts.addAll(list)
            H1(drafts.isEmpty())
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        val userId = intent?.getBundleExtra(ExpJumpHandler.PARAM_ALL)?.getString("user_id")
            ?: AccountManagerImpl.getUserId()
        viewModel.queryAllDraft(userId)
    }

    private fun setEditMode(editMode: Boolean) {
        adapter.setEditMode(editMode)
        adapter.selectedList.clear()
        binding.delGroup.visibility = if (editMode) View.VISIBLE else View.GONE
        J1(false)
        K1(0)
        adapter.notifyDataSetChanged()
    }

    /** Shows the empty page when there is no draft, else the list. */
    fun H1(empty: Boolean) {
        binding.tvEmptyPage.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** The delete button can be pressed while [count] drafts are at hand. */
    fun K1(count: Int) {
        binding.tvDelBtn.isEnabled = count > 0
    }

    /** The "check all" icon shows whether every draft is checked. */
    fun J1(allChecked: Boolean) {
        binding.imgCheckAll.setDrawable(
            if (allChecked) ExploreResources.DrawableRes.draft_checked else ExploreResources.DrawableRes.draft_uncheck
        )
    }
}
