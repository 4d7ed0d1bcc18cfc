/*
 * Sends a user's background image URL and introduction text in a UserIntroductionRequest. The
 * response is reported as success with 200, or as 500 with the exception on a BaseDALException.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.UserIntroductionRequest
import log.Logger

class UserIntroductionTransaction(
    private val bgImageUrl: String?,
    private val introduction: String?
) : RequestTransaction<ResponseDto<*>>() {
    /**
     * The response body type is a star projection, so only code and msg are read from it here.
     */
    override fun onTask(): ResponseDto<*>? {
        var result: ResponseDto<*>? = null
        try {
            result = request4(UserIntroductionRequest(bgImageUrl, introduction))
            notifySuccess(result, 200)
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }
        result?.apply {
            Logger.log("UserIntroductionTransaction", "onTask code:$code msg:$msg")
        }

        return result
    }
}
