package com.oplus.games.usercenter.collect

import com.heytap.global.community.dto.res.userspace.CollectDto
import com.heytap.global.community.dto.res.userspace.CollectGameDto

/** The user's collected games, page by page (collect type 2: threads are 1, posts 3). */
class CollectGamePagingSource : BaseCollectPagingSource<CollectGameDto>() {
    private val type = 2

    /**
     * A null dto or list gives null, which the base class turns into LoadResult.Error.
     */
    override fun toItems(collectDto: CollectDto?): List<CollectGameDto>? =
        collectDto?.collectGameDtoList

    override fun getType(): Int {
        return type
    }
}
