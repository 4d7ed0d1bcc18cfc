/*
 * Describes a GET request to the model-name config URL from ExploreUrls, with the reply parsed as
 * a raw ResponseDto.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.request.GetRequest
import com.oplus.games.explore.remote.net.ExploreUrls

class PhoneDeviceNameRequest : GetRequest() {

    override fun getUrl(): String {
        return ExploreUrls.configModelNameUrl()
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }
}
