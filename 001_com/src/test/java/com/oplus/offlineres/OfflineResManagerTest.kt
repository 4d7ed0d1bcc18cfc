package com.oplus.offlineres

import android.net.Uri
import android.system.Os
import android.webkit.WebResourceRequest
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Packages named by the cloud config are downloaded, unpacked and served to the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OfflineResManagerTest.LinkingOs::class])
class OfflineResManagerTest {

    /** The host's file system makes the links that Robolectric's Linux leaves out. */
    @Implements(Os::class)
    class LinkingOs {
        companion object {
            @Implementation
            @JvmStatic
            fun symlink(oldPath: String, newPath: String) {
                Files.createSymbolicLink(Paths.get(newPath), Paths.get(oldPath))
            }
        }
    }

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun serve(path: String, body: ByteArray) = server.createContext(path) { ex ->
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun configuredPackageIsServedLocally() {
        val base = "http://localhost:${server.address.port}"
        val page = "$base/h5/app.js"
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                z.putNextEntry(ZipEntry(md5(page.toByteArray()) + ".js"))
                z.write("ok".toByteArray())
            }
        }.toByteArray()
        serve("/pkg.zip", zip)
        serve("/cloudconfig/offline", """{"version":3,"data":[{"url":"$base/pkg.zip","md5":"${md5(zip)}","deadline":"2099/01/01 00:00:00"}]}""".toByteArray())
        server.start()
        System.setProperty("games.cloudconfig.url", "$base/cloudconfig")
        val app = RuntimeEnvironment.getApplication()
        ShadowStatFs.registerStats(app.filesDir, 100_000, 100_000, 100_000)

        assertNotNull(OfflineResManager.init(app) { it })
        assertNull(OfflineResManager.shouldInterceptRequest("page", request(page)))
        OfflineResManager.observeOfflinePackages("offline")
        var response = OfflineResManager.shouldInterceptRequest("page", request(page))
        for (i in 0 until 100) {
            if (response != null) break
            Thread.sleep(100)
            response = OfflineResManager.shouldInterceptRequest("page", request(page))
        }
        assertEquals("ok", response!!.data.bufferedReader().readText())
        assertEquals("${app.packageName}:3", OfflineResManager.offlineVersion)
    }
}
