/*
 * Passes each paging snapshot of threads it receives to the fragment's adapter, suspending inside
 * submitData.
 */
package com.oplus.games.gamecenter.detail.community

import androidx.paging.PagingData
import com.heytap.global.community.dto.res.ThreadDto

internal class LoadDataPagingCollector(private val fragment: CommunityFragment) {

    suspend operator fun invoke(data: PagingData<ThreadDto>) {
        fragment.adapter.submitData(data)
    }
}
