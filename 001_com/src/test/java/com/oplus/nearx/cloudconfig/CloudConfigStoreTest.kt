package com.oplus.nearx.cloudconfig

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue

/** Once fetched, a config serves from the store while the server is down; a fresh read fails. */
@RunWith(RobolectricTestRunner::class)
class CloudConfigStoreTest {

    data class Entry(val name: String = "")

    @Test
    fun storedConfigServesWhenServerIsDown() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        val body = """{"version":5,"data":[{"name":"a"}]}""".toByteArray()
        server.createContext("/cc/games") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        server.start()
        System.setProperty("games.cloudconfig.url", "http://localhost:${server.address.port}/cc")
        val config = CloudConfigCtrl.Builder().build(RuntimeEnvironment.getApplication())
        val results = ArrayBlockingQueue<Any>(1)
        val query = config.query("games").entitiesOf(Entry::class.java)
        query.loadFromServer({ results.put(it.value) }, { results.put(it) })
        assertEquals(listOf(Entry("a")), results.take())
        server.stop(0)

        query.load({ results.put(it.value) }, { results.put(it) })
        assertEquals(listOf(Entry("a")), results.take())
        query.loadFromServer({ results.put(it.value) }, { results.put(it) })
        assertTrue(results.take() is Exception)
        assertEquals(5, config.productVersion().second)
    }
}
