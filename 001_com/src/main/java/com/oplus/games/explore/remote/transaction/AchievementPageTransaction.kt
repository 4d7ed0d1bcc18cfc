/*
 * Fetches the achievement page for one user by sending an AchievementPageRequest through the
 * shared request4 helper. It logs the response as JSON and reports success with 200 or failure
 * with 500 to the transaction's listeners. It also returns the parsed response, or null when the
 * request threw.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.AchievementPageRequest
import log.Logger

class AchievementPageTransaction(private val userId: String) : RequestTransaction<ResponseDto<AchievementPageDto>>() {

    override fun onTask(): ResponseDto<AchievementPageDto>? {
        var dto: ResponseDto<AchievementPageDto>? = null
        try {
            dto = request4<ResponseDto<AchievementPageDto>?>(AchievementPageRequest(userId))
            Logger.log("AchievementPageDTransaction", "load: ${GsonUtil.toJson(dto)}")
            notifySuccess(dto, 200)
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }
        return dto
    }
}
