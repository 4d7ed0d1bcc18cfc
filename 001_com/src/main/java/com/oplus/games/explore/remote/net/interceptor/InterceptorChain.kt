package com.oplus.games.explore.remote.net.interceptor

import com.nearme.network.internal.Request
import com.nearme.network.internal.RequestInterceptor
import response.NetResponse2

/** The interceptors the network engine runs around each explore request, in the order added. */
class InterceptorChain private constructor(private val interceptors: List<RequestInterceptor>) : RequestInterceptor {
    override fun accept(request: Request): Boolean = interceptors.any { it.accept(request) }

    override fun preIntercept(request: Request) {
        interceptors.filter { it.accept(request) }.forEach { it.preIntercept(request) }
    }

    override fun afterIntercept(request: Request, response: NetResponse2?, exception: Exception?) {
        interceptors.filter { it.accept(request) }.forEach { it.afterIntercept(request, response, exception) }
    }

    class Builder {
        private val interceptors = mutableListOf<RequestInterceptor>()

        fun add(interceptor: RequestInterceptor) = apply { interceptors.add(interceptor) }

        fun build(): InterceptorChain = InterceptorChain(interceptors.toList()).also { BUILT = true }
    }

    companion object {
        /** Set once a chain is built for the engine; requests that need it wait for it. */
        @Volatile
        @JvmField
        var BUILT = false

        @JvmStatic
        fun createDefaultChain() = Builder()
    }
}
