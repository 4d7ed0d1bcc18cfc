/*
 * Requests the update times of configuration data from the configuration URL. It builds an
 * anonymous GET request that carries the given key string in a configKeys field. The response
 * counts as success only when its code is 2000; any other code, or a BaseDALException, is reported
 * as a 500 failure.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.exception.BaseDALException
import com.nearme.network.request.GetRequest
import com.oplus.games.explore.remote.net.ExploreUrls
import log.Logger

class OperateConfigTransaction(val configKeysParam: String) : RequestTransaction<ResponseDto<Map<String, Long>>>() {

    override fun run() {
        super.run()
    }

    override fun onTask(): ResponseDto<Map<String, Long>>? {
        var dto: ResponseDto<Map<String, Long>>? = null
        try {
            dto = request4<ResponseDto<Map<String, Long>>>(
                object : GetRequest() {

                    var configKeys: String = configKeysParam

                    override fun getUrl(): String {
                        return ExploreUrls.configDataUpdateTimeUrl()
                    }

                    override fun getResultDtoClass(): Class<*> {
                        return ResponseDto::class.java
                    }

                }
            )
            // A response with code 2000 is notified with 200. A response with any other code still
            // leaves dto set, so it is logged and returned to the caller even though listeners got
            // a failure.
            if (dto.code == 2000) {
                this.notifySuccess(dto, 200)
            } else {
                this.notifyFailed(500, "")
            }
        } catch (e: BaseDALException) {
            e.printStackTrace()
            this.notifyFailed(500, e)
        }
        dto?.also { dto1: ResponseDto<Map<String, Long>> ->
            Logger.log("CommunityCardsTransaction", "onTask code:${dto1.code} msg:${dto1.msg}")
        }
        return dto
    }
}
