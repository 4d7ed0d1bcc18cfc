package com.oplus.games.explore.webview

import com.nearme.common.util.AppUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The web pages' template: a downloaded zip is kept with its ids, and its load marks hold for its version only. */
@RunWith(RobolectricTestRunner::class)
class TemplateInitTransactionTest {

    @Test
    fun aDownloadedZipIsKeptWithItsVersionAndReleaseIds() {
        val app = RuntimeEnvironment.getApplication()
        AppUtil.setApplicationContext(app)
        val zip = File(app.cacheDir, "download.zip").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        TemplateInitTransaction.cacheTemplateZip(zip.absolutePath, 6, 41, 7)

        val type = TemplateInitTransaction.getHtmlSuffix()
        assertEquals("html", type)
        assertEquals(41, TemplateVersionStore.getDownloadVersionId(type))
        assertEquals(7, TemplateVersionStore.getDownloadReleaseId(type))
        assertArrayEquals(byteArrayOf(1, 2, 3), File(app.filesDir, TemplateInitTransaction.TEMPLATE_ZIP_SUFFIX).readBytes())
    }

    @Test
    fun aLoadMarkHoldsForItsVersionOnly() {
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication())

        TemplateVersionStore.markLoadSuccessIfNew("html", 41, 7)

        assertTrue(TemplateVersionStore.isLoadSuccess("html", 41))
        assertFalse(TemplateVersionStore.isLoadSuccess("html", 42))
        assertFalse(TemplateVersionStore.isLoadFailed("html", 41))
    }
}
