/*
 * Loads game detail for a package name. onTask sends a GameDetailRequest and reports success with
 * 200, or reports 500 when a BaseDALException is thrown.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.GameDetailRequest
import log.Logger

class GameDetailTransaction(private val pkgName: String) :
    RequestTransaction<ResponseDto<GamesDetailDTO>>() {
    override fun onTask(): ResponseDto<GamesDetailDTO>? {
        var result: ResponseDto<GamesDetailDTO>? = null
        try {
            result = request4(GameDetailRequest(pkgName))
            notifySuccess(result, 200)
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }
        // Runs only when the request returned; after a failure result stays null, so nothing is
        // logged and null is returned.
        result?.apply {
            Logger.log("GameDetailTransaction", "onTask code:$code msg:$msg")
        }

        return result
    }
}
