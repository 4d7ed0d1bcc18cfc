/*
 * Loads profile information for one user through a UserInformationRequest, logs the whole response
 * as JSON and reports it as success with 200. A BaseDALException is printed and reported as 500.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.userspace.UserInformationDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.UserInformationRequest
import log.Logger

class UserInformationTransaction(private val userId: String) :
	RequestTransaction<ResponseDto<UserInformationDto>>() {
	override fun onTask(): ResponseDto<UserInformationDto>? {
		var result: ResponseDto<UserInformationDto>? = null
		try {
			result = request4(UserInformationRequest(userId))
			Logger.log(
				"UserProfileInformationDTransaction",
				"load: " + GsonUtil.toJson(result)
			)
			notifySuccess(result, 200)
		} catch (e: BaseDALException) {
			e.printStackTrace()
			notifyFailed(500, e)
		}
		// Logs code and message only for a received response; on failure result stays null and
		// null is returned.
		result?.apply {
			Logger.log(
				"UserProfileInformationDTransaction",
				"onTask code:$code msg:$msg"
			)
		}

		return result
	}
}
