package com.oplus.games.explore.remote.request

import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto
import com.heytap.global.community.dto.res.ResponseDto
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.explore.remote.transaction.ExploreRequestTransaction

/** Loads the card layer of one game's page. */
class ViewLayerRequest(pkgName: String, start: Int, size: Int) :
    ExploreRequestTransaction<ResponseDto<ViewLayerWrapDto>>(Query(pkgName, start, size)) {
    private class Query(private val pkgName: String, private val start: Int, private val size: Int) :
        ExploreGetRequest(ExploreUrls::dynamicPageUrl)
}
