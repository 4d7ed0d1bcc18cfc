/*
 * Runs the achievement request inside a transaction task, reports success with code 200 or a
 * data-access failure with code 500, then logs and returns the response.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.transaction.RequestTransaction
import log.Logger

class AchieveEggTransaction : RequestTransaction<ResponseDto<Any>>() {
    override fun onTask(): ResponseDto<Any>? {
        var result: ResponseDto<Any>? = null
        try {
            @Suppress("UNCHECKED_CAST")
            result = request4(AchieveEggRequest()) as ResponseDto<Any>?
            notifySuccess(result, 200)
        } catch (ex: BaseDALException) {
            ex.printStackTrace()
            // On failure result stays null, so the log below is skipped and onTask returns null.
            notifyFailed(500, ex)
        }
        result?.also {
            Logger.log("AchieveEggTransaction", "onTask code:${it.code} msg:${it.msg}")
        }
        return result
    }
}
