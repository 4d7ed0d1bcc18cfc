package com.oplus.nearx.cloudconfig

import annotations.Default
import annotations.Field
import com.oplus.nearx.cloudconfig.anotation.Config
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proxy.Key
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A @Config service reads the fetched entries through its methods: @Field picks the matching
 * entries, and @Default answers when none matches.
 */
@RunWith(RobolectricTestRunner::class)
class CloudConfigServiceTest {

    class Game {
        var pkg: String = ""
        var name: String = ""
    }

    @Config(configCode = "games_list", type = 1)
    interface GamesService {
        @Key(configId = "games_list")
        fun games(@Field(fieldName = "pkg") pkg: String): List<Game>

        @Key(configId = "games_list")
        fun nameOf(@Field(fieldName = "pkg") pkg: String, @Default fallback: Game): Game
    }

    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("games.cloudconfig.url")
    }

    @Test
    fun fieldQueryAndDefault() {
        val body = """{"version":1,"data":[{"pkg":"a.game","name":"A"},{"pkg":"b.game","name":"B"}]}""".toByteArray()
        server.createContext("/cc/games_list") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("games.cloudconfig.url", "http://localhost:${server.address.port}/cc")
        val controller = CloudConfig.Builder().productId("service_test").build(RuntimeEnvironment.getApplication())
        val updated = ArrayBlockingQueue<Unit>(1)
        controller.addUpdateListener("games_list") { updated.offer(Unit) }
        val service = controller.create(GamesService::class.java)
        updated.poll(20, TimeUnit.SECONDS)

        assertEquals(listOf("B"), service.games("b.game").map { it.name })
        val fallback = Game().apply { name = "none" }
        assertEquals("A", service.nameOf("a.game", fallback).name)
        assertEquals("none", service.nameOf("c.game", fallback).name)
        controller.destroy()
    }
}
