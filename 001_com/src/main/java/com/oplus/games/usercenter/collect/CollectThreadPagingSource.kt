/*
 * Pages collected threads by asking the base loader for kind 1. Null thread entries are dropped,
 * and each remaining entry is wrapped in a CollectThreadItem.
 */
package com.oplus.games.usercenter.collect

import com.heytap.global.community.dto.res.userspace.CollectDto
import com.oplus.games.usercenter.collect.thread.CollectThreadItem

class CollectThreadPagingSource: BaseCollectPagingSource<CollectThreadItem>() {
    private val type = 1
    override fun toItems(collectDto: CollectDto?) =
        collectDto?.collectThreadDtoList?.filterNotNull()?.map {
            CollectThreadItem(it)
        }

    override fun getType(): Int {
        return type
    }
}
