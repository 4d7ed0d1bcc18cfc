package com.heytap.nearx.track.internal.upload.net

import android.net.SSLSessionCache
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * TLS for the HttpURLConnection adapter: the platform's trusted certificates.
 */
internal class SSLHelper private constructor() {

    fun getTrustManagerFactory(): TrustManagerFactory? {
        return try {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(null as KeyStore?)
            }
        } catch (e: Exception) {
            getLogger().error(TAG, "getTrustManagerFactory error ${e.stackTraceOf()}")
            null
        }
    }

    fun getSSLSocketFactory(factory: TrustManagerFactory, cache: SSLSessionCache): SSLSocketFactory? {
        return try {
            SSLContext.getInstance("TLS").apply { init(null, factory.trustManagers, null) }.socketFactory
        } catch (e: Exception) {
            getLogger().error(TAG, "getSSLSocketFactory error ${e.stackTraceOf()}")
            null
        }
    }

    companion object {
        private const val TAG = "SSLHelper"

        val instance: SSLHelper by lazy { SSLHelper() }
    }
}
