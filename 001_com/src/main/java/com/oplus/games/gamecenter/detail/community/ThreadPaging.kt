package com.oplus.games.gamecenter.detail.community

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.explore.binding.CenterCommunityItemBinding
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.games.base.BaseBindingPagingAdapter
import com.oplus.games.explore.remote.DomainApiProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The threads of one forum module of a game, page by page from the community's thread list
 * (getThreadList). The key is the offset of the page's first thread; the last page is the one the
 * server marks as the end (isEnd 1) or that comes back empty. A failed request is a load error.
 */
class ThreadPagingSource(
    private val pkgName: String,
    private val moduleId: Int
) : PagingSource<Int, ThreadDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ThreadDto> {
        return try {
            val start = params.key ?: 0
            // The request blocks until the server answers, so it runs off the main thread.
            val dto = withContext(Dispatchers.IO) {
                DomainApiProxy.getThreadList(pkgName, start = start, size = params.loadSize, moduleId = moduleId)
            }
            val data = dto?.data
            if (dto == null || dto.code != ResponseCodeEnum.SUCCESS.code || data == null) {
                LoadResult.Error(IllegalStateException("thread list failed: ${dto?.code} ${dto?.msg}"))
            } else {
                val threads = data.threadDtoList.orEmpty()
                LoadResult.Page(
                    data = threads,
                    prevKey = if (start == 0) null else maxOf(0, start - params.loadSize),
                    nextKey = if (data.isEnd == 1 || threads.isEmpty()) null else start + threads.size
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, ThreadDto>): Int? = null
}

/**
 * The rows of a forum module's threads: the author, the time, the title, the text and the
 * upvotes of each thread.
 */
class ThreadListAdapter : BaseBindingPagingAdapter<ThreadDto, CenterCommunityItemBinding>() {

    /** The upvote count and icon (child 0 of the greet switcher) while no animation plays. */
    val idleChildIndex = 0

    /** The upvote animation (child 1 of the greet switcher). */
    val animChildIndex = 1

    private var upvoteHandler: UpvoteHandler? = null

    /** Opens a thread's "more" menu from its row. */
    var onMoreClick: ((view: View, position: Int, data: ThreadDto) -> Unit)? = null

    /** A row came on screen (true) or went off it (false). */
    var onRowAttached: ((binding: CenterCommunityItemBinding, attached: Boolean) -> Unit)? = null

    fun getUpvoteHandler(): UpvoteHandler? = upvoteHandler

    fun setUpvoteHandler(handler: UpvoteHandler?) {
        upvoteHandler = handler
    }

    fun getViewPosition(view: View): Int = view.positionOf()

    override fun createBinding(parent: ViewGroup): CenterCommunityItemBinding =
        CenterCommunityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            lavGreet.addAnimatorListener(DisplayedChildAnimatorListener(this, this@ThreadListAdapter))
        }

    override fun CenterCommunityItemBinding.bindItem(pos: Int, size: Int, data: ThreadDto) {
        tvUserName.text = data.createdUser?.name.orEmpty()
        tvTime.text = if (data.createdTime > 0) DateUtils.getRelativeTimeSpanString(data.createdTime) else ""
        tvTitle.text = data.title.orEmpty()
        tvTitle.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvContent.text = data.summary ?: data.content.orEmpty()
        vsGreet.displayedChild = idleChildIndex
        ivGreatImg.isSelected = data.isUped
        tvGreatNum.text = data.ups.toString()
        tvComment.text = data.replies.toString()
        vsGreet.setOnClickListener(UpvoteClickListener(this, this@ThreadListAdapter, data))
        ivMore.setOnClickListener { onMoreClick?.invoke(it, pos, data) }
    }

    override fun CenterCommunityItemBinding.onViewAttached() {
        onRowAttached?.invoke(this, true)
    }

    override fun CenterCommunityItemBinding.onViewDetached() {
        onRowAttached?.invoke(this, false)
    }
}

/** Sends a thread's upvote (or takes it back) and tells [onResult] the state it asked for. */
interface UpvoteHandler {
    fun toggleUpvote(view: View, position: Int, count: Int, dto: ThreadDto, liked: Boolean, onResult: (Boolean) -> Unit)
}
