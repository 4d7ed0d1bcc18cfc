package com.heytap.jsbridge.common

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The API permission config fetched from a local config server reaches its observer, and the
 * white list that the bridge's permission check reads holds it.
 */
@RunWith(RobolectricTestRunner::class)
class ApiPermissionConfigTest {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("games.cloudconfig.url")
    }

    @Test
    fun fetchedPermissionsReachTheWhiteList() {
        val body = """{"version":3,"data":[{"host":"games.example.com","level":"2","methods":"[\"getUserInfo\"]"}]}"""
            .toByteArray()
        server.createContext("/cc/api_permission_config") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("games.cloudconfig.url", "http://localhost:${server.address.port}/cc")
        val context = RuntimeEnvironment.getApplication()
        val controller = CloudConfigHelper.buildCloudConfigCtrl(context, "games_test", false)

        val loaded = ArrayBlockingQueue<List<WhiteListPermissionModel>>(4)
        CloudConfigHelper.subscribeConfig(controller) { loaded.put(it) }

        val models = loaded.poll(20, TimeUnit.SECONDS)!!
        assertEquals(1, models.size)
        assertEquals("games.example.com", models[0].host)
        assertEquals(2, models[0].level)
        assertEquals(listOf("getUserInfo"), models[0].methods)
        assertTrue(WhiteListManager.getInstance().isUrlAllowed("https://games.example.com/page"))
        assertFalse(WhiteListManager.getInstance().isUrlAllowed("https://other.example.org/page"))
        assertEquals(3, controller.getConfigTrace("api_permission_config").currentVersion)
        controller.destroy()
    }
}
