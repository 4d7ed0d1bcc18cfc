/*
 * Loads the medal list with a MedalListRequest that takes no arguments, logs the response as JSON
 * and reports it as success with 200. A BaseDALException is reported as 500 instead.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.MedalListRequest
import log.Logger

class MedalTransaction : RequestTransaction<ResponseDto<List<MedalDto>>>() {
    override fun onTask(): ResponseDto<List<MedalDto>>? {
        var result: ResponseDto<List<MedalDto>>? = null
        try {
            result = request4(MedalListRequest())
            Logger.log("MedalDTransaction", "load: " + GsonUtil.toJson(result))
            notifySuccess(result, 200)
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }

        // Null only when the request threw.
        return result
    }
}
