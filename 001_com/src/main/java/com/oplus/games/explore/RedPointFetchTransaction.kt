/*
 * Network transaction that requests red-point configs for the entries RedPointManager currently
 * holds and reports the outcome to its end listener.
 */
package com.oplus.games.explore

import com.heytap.cdo.reddot.domain.common.RedPointConfigWrapDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.RedPointRequest
import com.oplus.games.explore.remote.transaction.RequestTransaction

class RedPointFetchTransaction : RequestTransaction<RedPointConfigWrapDto>() {

    override fun onTask(): RedPointConfigWrapDto? {
        try {
            val result =
                request4(RedPointRequest(RedPointManager.redPointList)) as RedPointConfigWrapDto?
            notifySuccess(result, 200)
            return result
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }
        return null
    }
}
