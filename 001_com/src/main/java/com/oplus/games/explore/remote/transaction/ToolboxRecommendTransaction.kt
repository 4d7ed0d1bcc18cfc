/*
 * Fetches toolbox game recommendations for a played package and caches them in shared preferences,
 * keyed by that package name. onTask returns null at once unless InterceptorChain.BUILT is set,
 * and only then sends a ToolboxRecRequest. A response code of 2000 counts as success; any other
 * code, or a BaseDALException, is reported as failure with 500. The response is still returned
 * when its code is not 2000.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.iis.games.tool.box.dto.ToolBoxRecommendGameDto
import com.nearme.common.util.AppUtil
import com.nearme.network.exception.BaseDALException
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.explore.remote.net.interceptor.InterceptorChain
import com.oplus.games.explore.remote.request.ToolboxRecRequest
import log.Logger
import org.json.JSONArray
import org.json.JSONObject

class ToolboxRecommendTransaction(val playPkgNameParam: String) :
    RequestTransaction<ResponseDto<List<ToolBoxRecommendGameDto>>>() {

    override fun onTask(): ResponseDto<List<ToolBoxRecommendGameDto>>? {
        // Bails out before any request or notify call, so callers get neither a success nor a
        // failure callback.
        if (!InterceptorChain.BUILT) return null
        var result: ResponseDto<List<ToolBoxRecommendGameDto>>? = null
        try {
            result = request4<ResponseDto<List<ToolBoxRecommendGameDto>>>(ToolboxRecRequest(playPkgNameParam))
            Logger.log("ToolboxRecAppTransaction", "onTask code:${result.code} msg:${result.data}")
            if (result.code == 2000) {
                val dtoList = result.data
                // A non-empty list replaces the cached config for this package, while a null or
                // empty list stores null for it.
                if (dtoList != null && dtoList.isNotEmpty()) {
                    val jsonArray = JSONArray()
                    dtoList.forEach { dto ->
                        val jsonObject = JSONObject()
                        jsonObject.putOpt("name", dto.name)
                        jsonObject.putOpt("recommendPkgName", dto.recommendPkgName)
                        jsonObject.putOpt("pkgIcon", dto.pkgIcon)
                        jsonObject.putOpt("updateTime", dto.updateTime)
                        jsonArray.put(jsonObject)
                    }
                    Logger.log("ToolboxRecAppTransaction", "onTask code last:${result.code} msg:${result.data}")
                    SharedPrefUtil.putToolBoxRecAppConfig(AppUtil.getAppContext(), playPkgNameParam, jsonArray)
                } else {
                    SharedPrefUtil.putToolBoxRecAppConfig(AppUtil.getAppContext(), playPkgNameParam, null)
                }
                notifySuccess(result, 200)
            } else {
                notifyFailed(500, "")
            }
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }
        result?.apply {
            Logger.log("CommunityCardsTransaction", "onTask code:$code msg:$msg")
        }
        return result
    }

    override fun run() {
        super.run()
    }
}
