/*
 * Describes a GET request to the report-form URL from ExploreUrls, with the reply read as
 * ResponseDto.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.request.GetRequest
import com.oplus.games.explore.remote.net.ExploreUrls

class ReportReasonListRequest : GetRequest() {
    override fun getUrl(): String {
        return ExploreUrls.reportFormUrl()
    }

    override fun getResultDtoClass(): Class<ResponseDto<*>> {
        // The cast only narrows the static type, and the same raw class object is returned.
        return ResponseDto::class.java as Class<ResponseDto<*>>
    }
}
