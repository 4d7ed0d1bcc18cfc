/*
 * Gives the Pager a fresh CollectThreadPagingSource on each invoke, since a used PagingSource
 * cannot be reused.
 */
package com.oplus.games.usercenter.collect

import androidx.paging.PagingSource
import com.oplus.games.usercenter.collect.thread.CollectThreadItem

internal object CollectThreadPagerFactory : () -> PagingSource<Int, CollectThreadItem> {
    override fun invoke(): PagingSource<Int, CollectThreadItem> {
        return CollectThreadPagingSource()
    }
}
