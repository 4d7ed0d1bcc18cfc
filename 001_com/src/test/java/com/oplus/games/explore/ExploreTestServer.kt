package com.oplus.games.explore

import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ResponseDto
import com.oplus.games.explore.remote.net.ExploreUrls
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import config.ServerConfig
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import provider.ProviderLocator
import java.net.InetSocketAddress
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Collections

/**
 * The explore server on this machine for the tests: an HTTPS server on localhost that answers each
 * path with the data it is handed (a page answer as it is, other data in a ResponseDto), as a response written by the engine's own serializer. Its
 * certificate is issued by the explore test CA (test resource explore-test/ca.p12), which the test
 * JVM trusts (surefire points javax.net.ssl.trustStore at explore-test/trust.p12), as a test CA
 * installed on a device.
 */
class ExploreTestServer(answers: Map<String, Any>) {
    val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
    /** The body of the last request to each path (a post's JSON). */
    val bodies: MutableMap<String, String> = Collections.synchronizedMap(HashMap())
    /** The query of the last request to each path (a get's parameters). */
    val queries: MutableMap<String, String> = Collections.synchronizedMap(HashMap())
    private val server: HttpsServer = HttpsServer.create(InetSocketAddress("localhost", 0), 0)

    init {
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost")
            .signedBy(testCa())
            .build()
        val tls = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        server.httpsConfigurator = HttpsConfigurator(tls.sslContext())
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            paths.add(path)
            bodies[path] = exchange.requestBody.use { String(it.readBytes()) }
            queries[path] = exchange.requestURI.rawQuery.orEmpty()
            // A page answer (PageResponseDto) goes as it is; any other data in a ResponseDto.
            val body = answers[path]?.let { data ->
                ProviderLocator.getProvider().serialize(if (data is PageResponseDto<*, *>) data else ResponseDto<Any>().apply {
                    code = ResponseCodeEnum.SUCCESS.code
                    setData(data)
                })
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.use { out -> out.write(it) } }
            exchange.close()
        }
        server.start()
        ExploreUrls.setTestHost("localhost:" + server.address.port)
    }

    fun stop() {
        server.stop(0)
        ExploreUrls.setTestHost(ServerConfig.getHost())
    }

    private fun testCa(): HeldCertificate {
        val store = KeyStore.getInstance("PKCS12")
        javaClass.getResourceAsStream("/explore-test/ca.p12")!!.use { store.load(it, PASSWORD) }
        val cert = store.getCertificate(CA_ALIAS) as X509Certificate
        val key = store.getKey(CA_ALIAS, PASSWORD) as PrivateKey
        return HeldCertificate(KeyPair(cert.publicKey, key), cert)
    }

    companion object {
        private val PASSWORD = "explore".toCharArray()
        private const val CA_ALIAS = "explore-test-ca"
    }
}
