/*
 * Sends a thread's id, package name and module list for classification through
 * ThreadClassifyRequest, and notifies listeners with 200 or 500. It logs the response status and
 * message when a response exists, then returns the response, or null after a BaseDALException.
 */
package com.oplus.games.explore.remote.transaction

import com.heytap.global.community.dto.req.ThreadModuleDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.explore.remote.request.ThreadClassifyRequest
import log.Logger

class ThreadGetClassifyTransaction(private val threadId: Long, val pkgName: String, val list: List<ThreadModuleDto>) :
    RequestTransaction<ResponseDto<*>?>() {

    override fun onTask(): ResponseDto<*>? {
        var dto: ResponseDto<*>? = null
        try {
            dto = request4(ThreadClassifyRequest(threadId, pkgName, list))
            notifySuccess(dto, 200)
        } catch (e: BaseDALException) {
            e.printStackTrace()
            notifyFailed(500, e)

        }
        dto?.let {
            Logger.log("ThreadGetClassifyTransaction", "status: ${it.status}, msg: ${it.msg}")
        }
        return dto
    }
}
