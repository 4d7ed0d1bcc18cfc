package com.heytap.httpdns.webkit.extension.api

import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.webkit.extension.util.Environment2
import com.heytap.httpdns.webkit.extension.util.LogLevel
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The web extension's http dns: a white-listed host resolves to what the local http dns server gives. */
@RunWith(RobolectricTestRunner::class)
class HttpDnsClientTest {
    private lateinit var server: HttpServer
    private val asked = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/httpdns/") { exchange ->
            val uri = exchange.requestURI
            synchronized(asked) { asked.add(uri.path + (uri.query?.let { "?$it" } ?: "")) }
            val body = when (uri.path) {
                "/httpdns/whitelist" -> """["game.test"]"""
                "/httpdns/d" -> """{"ips":[{"ip":"127.0.0.1","ttl":60,"port":8080,"weight":5}]}"""
                else -> null
            }?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.use { out -> out.write(it) } }
            exchange.close()
        }
        server.start()
        System.setProperty("games.httpdns.url", "http://localhost:${server.address.port}/httpdns")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("games.httpdns.url")
        HttpDnsDao.close()
    }

    @Test
    fun whiteListedHostResolvesToTheServersAddress() {
        val config = ExtensionConfig.ExtensionConfigBuilder()
            .setAppId("games")
            .setLogLevel(LogLevel.LEVEL_DEBUG)
            .setEnvironment(Environment2.TEST)
            .build()
        val done = CountDownLatch(1)
        var client: HttpDnsClient? = null
        HttpDnsClient.create(RuntimeEnvironment.getApplication(), config) { success, created, _ ->
            if (success) client = created
            done.countDown()
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertNotNull(client)

        assertEquals(listOf(DnsResult("127.0.0.1", 60, 5, 8080)), client!!.resolve("game.test"))
        assertEquals(emptyList<DnsResult>(), client!!.resolve("other.test"))
        assertEquals(listOf("/httpdns/whitelist", "/httpdns/d?host=game.test&type=1"), synchronized(asked) { asked.toList() })
    }
}
