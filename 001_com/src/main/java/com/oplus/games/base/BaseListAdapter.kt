/*
 * A RecyclerView adapter base that shows paged items by handing every list operation to an
 * AsyncPagingDataDiffer. Item comparison goes through two overridable extension functions.
 * Submitted PagingData is diffed on the worker dispatcher, and the changes are delivered to this
 * adapter on the main dispatcher. Load states from the differ can be pushed into header and footer
 * LoadStateAdapters, which are joined with this adapter in a ConcatAdapter. Removing or clearing
 * items replaces the whole data with a new PagingData.
 */
package com.oplus.games.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RecyclerView.Adapter<VH>() {

    /**
     * Routes both DiffUtil checks to the extension functions below, so subclasses change diffing
     * by overriding those rather than this object.
     */
    protected val diffCallback = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return with(this@BaseListAdapter) { oldItem.areItemsTheSame(newItem) }
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return with(this@BaseListAdapter) { oldItem.areContentsTheSame(newItem) }
        }
    }

    /**
     * The update callback is bound to this adapter, so insert, remove and change events from each
     * diff are dispatched straight to its observers.
     */
    protected val differ = AsyncPagingDataDiffer<T>(
        diffCallback = diffCallback,
        updateCallback = AdapterListUpdateCallback(this),
        mainDispatcher = mainDispatcher,
        workerDispatcher = workerDispatcher
    )

    protected val ViewGroup.layoutInflater get() = LayoutInflater.from(context)

    val loadStateFlow: Flow<CombinedLoadStates> = differ.loadStateFlow

    fun retry() = differ.retry()

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        differ.removeLoadStateListener(listener)
    }

    fun refresh() = differ.refresh()

    /**
     * Suspends while the differ collects this data, so it is meant to run in a coroutine that the
     * next submission or cancellation replaces.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        differ.submitData(pagingData)
    }
    fun submitDataWithLifecycle(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        differ.submitData(lifecycle,pagingData)
    }

    /**
     * The listener copies the append state into the footer on every load-state change, and the
     * footer is placed after this adapter.
     */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener(FooterLoadStateListener(footer))
        return ConcatAdapter(this, footer)
    }

    fun withLoadStateHeader(header: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener(HeaderLoadStateListener(header))
        return ConcatAdapter(header, this)
    }

    fun withLoadStateHeaderAndFooter(
        header: LoadStateAdapter<*>,
        footer: LoadStateAdapter<*>
    ): ConcatAdapter {
        addLoadStateListener(HeaderFooterLoadStateListener(header, footer))
        return ConcatAdapter(header, this, footer)
    }

    override fun getItemCount(): Int = differ.itemCount

    /**
     * Marked final so subclasses cannot supply stable ids; it always returns the base RecyclerView
     * default.
     */
    final override fun getItemId(position: Int): Long = super.getItemId(position)

    private class FooterLoadStateListener(
        private val footer: LoadStateAdapter<*>
    ) : (CombinedLoadStates) -> Unit {

        override fun invoke(loadStates: CombinedLoadStates) {
            footer.loadState = loadStates.append
        }
    }

    private class HeaderLoadStateListener(
        private val header: LoadStateAdapter<*>
    ) : (CombinedLoadStates) -> Unit {

        override fun invoke(loadStates: CombinedLoadStates) {
            header.loadState = loadStates.prepend
        }
    }

    private class HeaderFooterLoadStateListener(
        private val header: LoadStateAdapter<*>,
        private val footer: LoadStateAdapter<*>,
    ) : (CombinedLoadStates) -> Unit {

        override fun invoke(loadStates: CombinedLoadStates) {
            header.loadState = loadStates.prepend
            footer.loadState = loadStates.append
        }
    }

    /**
     * The defaults treat equal items as the same item, but treat contents as the same only for the
     * identical instance. An equal but newly created object is therefore reported as changed and
     * rebound.
     */
    open fun T.areItemsTheSame(other: T): Boolean = this == other

    open fun T.areContentsTheSame(other: T): Boolean = this === other

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        differ.addLoadStateListener(listener)
    }

    /**
     * Out-of-range positions give null instead of throwing. Placeholder slots inside the range can
     * also come back null from the differ.
     */
    open fun getItem(position: Int): T? =
        if (position >= 0 && position < differ.itemCount) differ.getItem(position) else null

    // Rebuilds the paging data from the current snapshot without the removed item.
    @Suppress("UNCHECKED_CAST")
    open suspend fun removeAt(position: Int) {
        // The snapshot is a copy, so editing it does not touch the differ's current data. For
        // example, [a, b, c] with position 1 becomes [a, c]. A position outside the snapshot
        // throws IndexOutOfBoundsException.
        val list = differ.snapshot().toMutableList()
        list.removeAt(position)
        submitData(PagingData.from(list as List<T>))
    }

    open suspend fun clearItems() {
        // Submitting empty data makes the diff remove every displayed row.
        submitData(PagingData.empty())
    }
}
