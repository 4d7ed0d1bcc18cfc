/*
 * Builds a POST that asks for red-point config. The constructor copies each entity's taskId and
 * taskVersion into a RedPointConfigReq, getRequestBody serializes it, and the reply is read as
 * RedPointConfigWrapDto.
 */
package com.oplus.games.explore.remote.request

import com.heytap.cdo.reddot.domain.common.RedPointConfigReq
import com.heytap.cdo.reddot.domain.common.RedPointConfigWrapDto
import com.heytap.cdo.reddot.domain.common.RedPointVersionInfoDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.entity.RedPointEntity
import com.oplus.games.explore.remote.net.ExploreUrls
import requestbody.RequestBodyFactory

class RedPointRequest(list: List<RedPointEntity>) : NoGzipPostRequest() {

    /**
     * This runs once, at construction, so later changes to the caller's entities are not sent. An
     * empty list sends an empty version list.
     */
    private val mRequest: RedPointConfigReq = RedPointConfigReq().also {
        val size = list.size
        val versionInfos = ArrayList<RedPointVersionInfoDto>()
        for (i in 0 until size) {
            val redPointInfo = list[i]
            // Each entry keeps the input order and carries only the two fields the server needs to
            // compare versions.
            versionInfos.add(RedPointVersionInfoDto().also { v ->
                v.taskId = redPointInfo.taskId
                v.taskVersion = redPointInfo.taskVersion
            })
        }
        it.redPointVersionInfos = versionInfos
    }

    override fun getUrl(): String {
        return ExploreUrls.reddotUrl()
    }

    override fun getRequestBody(): NetRequestBody {
        return RequestBodyFactory.create(mRequest)
    }

    override fun getResultDtoClass(): Class<*> {
        return RedPointConfigWrapDto::class.java
    }

}
