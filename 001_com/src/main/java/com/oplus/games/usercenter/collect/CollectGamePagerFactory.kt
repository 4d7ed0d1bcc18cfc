/*
 * Gives the Pager a fresh CollectGamePagingSource on each invoke, since a used PagingSource cannot
 * be reused.
 */
package com.oplus.games.usercenter.collect

import androidx.paging.PagingSource
import com.heytap.global.community.dto.res.userspace.CollectGameDto

internal object CollectGamePagerFactory : () -> PagingSource<Int, CollectGameDto> {
    override fun invoke(): PagingSource<Int, CollectGameDto> {
        return CollectGamePagingSource()
    }
}
