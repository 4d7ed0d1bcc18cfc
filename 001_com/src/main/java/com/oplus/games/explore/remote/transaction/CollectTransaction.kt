/*
 * Sends a collect or uncollect request for one business item, and is tied to a lifecycle through
 * its base class. The constructor normalizes the collect type once. onTask then sends the type, id
 * and flag through request4, notifies listeners with 200 or 500, logs the response code and
 * message, and returns the response.
 */
package com.oplus.games.explore.remote.transaction

import androidx.lifecycle.Lifecycle
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.net.LifecycleAwareTransaction
import com.oplus.games.explore.remote.request.CollectRequest2
import log.Logger

class CollectTransaction(lifecycle: Lifecycle, collectType: String, businessId: String, collect: Boolean) :
    LifecycleAwareTransaction<ResponseDto<*>>(lifecycle) {
    private val businessId: String
    private val collect: Boolean
    private val collectType: String

    init {
        this.businessId = businessId
        this.collect = collect
        // Unknown collect types fall back to posts
        this.collectType = if (collectType in listOf(COLLECT_TYPE_GAME, COLLECT_TYPE_POSTS, COLLECT_TYPE_THREAD))
            collectType else COLLECT_TYPE_POSTS
    }

    override fun onTask(): ResponseDto<*>? {
        var dto: ResponseDto<*>? = null
        try {
            // Because the type was normalized in init, the request only ever receives "1", "2" or
            // "3".
            dto = request4<ResponseDto<*>?>(CollectRequest2(collectType, businessId, collect))
            notifySuccess(dto, 200)
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)
        }
        // After a BaseDALException, dto is still null, so nothing is logged and null is returned.
        dto?.let {
            Logger.log("CollectTransaction", "onTask code:${it.code} msg:${it.msg}")
        }
        return dto
    }

    companion object {
        const val COLLECT_TYPE_GAME = "1"
        const val COLLECT_TYPE_POSTS = "2"
        const val COLLECT_TYPE_THREAD = "3"
    }
}
