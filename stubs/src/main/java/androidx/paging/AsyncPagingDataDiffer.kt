package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stands in for Paging's AsyncPagingDataDiffer (androidx.paging:paging-runtime 3.x, which no
 * registry here serves). It presents PagingData through paging-common's
 * PagingDataPresenter and tells the list what changed: a new generation is diffed with DiffUtil
 * on the worker dispatcher, pages added or dropped at either end are told as inserted, removed or
 * changed rows.
 */
class AsyncPagingDataDiffer<T : Any>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val updateCallback: ListUpdateCallback,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private val presenter = object : PagingDataPresenter<T>(mainDispatcher) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> {
                    val old = event.previousList
                    val new = event.newList
                    // The presenter already holds the new list: a first list or a cleared one is told at
                    // once, so that no layout in between sees rows that the list was not told of.
                    when {
                        old.size == 0 -> if (new.size > 0) updateCallback.onInserted(0, new.size)
                        new.size == 0 -> updateCallback.onRemoved(0, old.size)
                        else -> withContext(workerDispatcher) { DiffUtil.calculateDiff(ListsDiff(old, new)) }
                            .dispatchUpdatesTo(updateCallback)
                    }
                }
                // The rows before the loaded items end where the old items start.
                is PagingDataEvent.Prepend -> endAligned(
                    event.oldPlaceholdersBefore, event.newPlaceholdersBefore + event.inserted.size
                )
                is PagingDataEvent.DropPrepend -> endAligned(
                    event.oldPlaceholdersBefore + event.dropCount, event.newPlaceholdersBefore
                )
                // The rows after the loaded items start at startIndex.
                is PagingDataEvent.Append -> startAligned(
                    event.startIndex, event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter
                )
                is PagingDataEvent.DropAppend -> startAligned(
                    event.startIndex, event.dropCount + event.oldPlaceholdersAfter, event.newPlaceholdersAfter
                )
            }
        }
    }

    private fun endAligned(oldCount: Int, newCount: Int) {
        val grown = newCount - oldCount
        if (grown > 0) updateCallback.onInserted(0, grown)
        if (grown < 0) updateCallback.onRemoved(0, -grown)
        val kept = minOf(oldCount, newCount)
        if (kept > 0) updateCallback.onChanged(maxOf(grown, 0), kept, null)
    }

    private fun startAligned(start: Int, oldCount: Int, newCount: Int) {
        val kept = minOf(oldCount, newCount)
        if (kept > 0) updateCallback.onChanged(start, kept, null)
        if (newCount > oldCount) updateCallback.onInserted(start + kept, newCount - oldCount)
        if (oldCount > newCount) updateCallback.onRemoved(start + kept, oldCount - newCount)
    }

    private inner class ListsDiff(
        private val old: PlaceholderPaddedList<T>,
        private val new: PlaceholderPaddedList<T>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val a = old.itemAt(oldItemPosition)
            val b = new.itemAt(newItemPosition)
            return if (a == null || b == null) a === b else diffCallback.areItemsTheSame(a, b)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val a = old.itemAt(oldItemPosition)
            val b = new.itemAt(newItemPosition)
            return if (a == null || b == null) a === b else diffCallback.areContentsTheSame(a, b)
        }
    }

    /** The item at a row of the padded list, null for a placeholder. */
    private fun PlaceholderPaddedList<T>.itemAt(position: Int): T? {
        val index = position - placeholdersBefore
        return if (index in 0 until dataCount) getItem(index) else null
    }

    val loadStateFlow: Flow<CombinedLoadStates> = presenter.loadStateFlow.filterNotNull()

    val itemCount: Int
        get() = presenter.size

    /** The item at the position, and a hint to paging that it is read (it may load the next page). */
    fun getItem(index: Int): T? = presenter.get(index)

    fun peek(index: Int): T? = presenter.peek(index)

    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.removeLoadStateListener(listener)

    /** Presents the data until other data is submitted; it suspends while the data is collected. */
    suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }

    /** Presents the data while the lifecycle lasts; collecting stops when it is destroyed. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        val job = CoroutineScope(mainDispatcher).launch { presenter.collectFrom(pagingData) }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    job.cancel()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}
