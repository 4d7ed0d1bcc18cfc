package com.heytap.nearx.track.internal.upload.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The one OkHttp client that the default network adapter sends the uploads with.
 */
internal class OkHttpClientManager private constructor() {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    fun getOkHttpClient(): OkHttpClient = client

    companion object {
        private const val TIMEOUT_SECONDS = 30L

        val instance: OkHttpClientManager by lazy { OkHttpClientManager() }
    }
}
