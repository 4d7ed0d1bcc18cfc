/*
 * Turns an IRequest into an IResponse; @Throws lets Java callers catch the declared IOException.
 */
package com.heytap.common.iinterface

import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import java.io.IOException

/**
 * 请求执行器接口
 */
interface RequestExecutor {
    @Throws(IOException::class)
    fun execute(request: IRequest): IResponse
}
