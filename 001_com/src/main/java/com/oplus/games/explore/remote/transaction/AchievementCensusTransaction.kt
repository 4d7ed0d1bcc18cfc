/*
 * Fetches achievement census data for one user. onTask sends an AchievementCensusRequest, logs the
 * response as JSON and reports it as success with 200. A BaseDALException is reported as 500 with
 * the exception, and the method returns the response or null.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementCensusDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.AchievementCensusRequest
import log.Logger

class AchievementCensusTransaction(private val userId: String) :
	RequestTransaction<ResponseDto<AchievementCensusDto>>() {
	override fun onTask(): ResponseDto<AchievementCensusDto>? {
		var result: ResponseDto<AchievementCensusDto>? = null
		try {
			result = request4(AchievementCensusRequest(userId))
			Logger.log("FunctionalAreaDTransaction", "load: " + GsonUtil.toJson(result))
			notifySuccess(result, 200)
		} catch (e: BaseDALException) {
			e.printStackTrace()
			notifyFailed(500, e)
		}
		// Skipped after a failed request, since result is still null.
		result?.apply {
			Logger.log("FunctionalAreaDTransaction", "onTask code:$code msg:$msg")
		}

		return result
	}
}
