package com.oplus.games.usercenter.collect.thread

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.CollectThreadItemBinding
import com.heytap.global.community.dto.res.userspace.CollectThreadDto
import com.oplus.common.ktx.loadImage
import com.oplus.games.base.BaseListAdapter
import com.oplus.games.usercenter.collect.thread.utils.AbsoluteTimeFormatter

/**
 * The user's collected threads page by page: title, author, collect date, the upvote and collect
 * counts. A tap on the upvote image asks the collect actions to toggle the upvote (type 1), a tap
 * on the collect count to toggle the collect (type 2); each hands back the new state.
 */
class CollectThreadAdapter : BaseListAdapter<CollectThreadItem, CollectThreadAdapter.CollectThreadViewHolder>() {

    /** (position, page index, thread, type, new state, the callback that the result goes to). */
    private var collectActions: ((Int, Int, CollectThreadDto, Int, Boolean, (Boolean) -> Unit) -> Unit)? = null

    fun getCollectActions() = collectActions

    fun setCollectActions(actions: (Int, Int, CollectThreadDto, Int, Boolean, (Boolean) -> Unit) -> Unit) {
        collectActions = actions
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectThreadViewHolder =
        CollectThreadViewHolder(CollectThreadItemBinding.inflate(parent.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: CollectThreadViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(position, it.dto) }
    }

    inner class CollectThreadViewHolder(val binding: CollectThreadItemBinding) :
        RecyclerView.ViewHolder(binding.root), CollectStateListener {

        /** The switcher's child that shows the still upvote image (the animation is the other). */
        val bindingPosition = 0

        fun bind(position: Int, dto: CollectThreadDto) {
            binding.titleText.text = dto.title
            binding.nameText.text = dto.userDto?.name
            dto.userDto?.avatar?.let { binding.headerImage.loadImage(it) }
            dto.thumbUrl?.let { binding.coverImage.loadImage(it) }
            binding.collectTime.text = AbsoluteTimeFormatter().run {
                originCollectTime = dto.collectTime
                formatRelativeTime(dto.collectTime)
            }
            binding.greatImage.isSelected = dto.isUped
            binding.greatNum.text = (dto.upNum ?: 0).toString()
            binding.commentCheck.text = (dto.reviewNum ?: 0).toString()
            binding.collectCheck.text = (dto.collectNum ?: 0).toString()
            binding.collectCheck.isChecked = true
            val pageIndex = position / PAGE_SIZE
            binding.greatImage.setOnClickListener(
                CollectClickListener(binding, this, this@CollectThreadAdapter, position, pageIndex, dto)
            )
            binding.collectCheck.setOnClickListener {
                collectActions?.invoke(
                    position, pageIndex, dto, 2, !binding.collectCheck.isChecked,
                    CollectStateCallback(dto, binding, this)
                )
            }
        }

        override fun onStateUpdated(isCollected: Boolean) {
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
