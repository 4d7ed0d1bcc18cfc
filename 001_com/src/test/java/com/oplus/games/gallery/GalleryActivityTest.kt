package com.oplus.games.gallery

import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.webview.nativeapi.ToolApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A post page's web bridge shows its pictures: the gallery screen opens at the index it is given,
 * with the page's local pictures read as files.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @Test
    fun showGalleryOpensTheGalleryAtItsIndex() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        ToolApi(null).showGallery(JSONObject(
            """{"imgs":["http://localhost/a.png","https://localres/b.png","http://localhost/c.png"],"index":1}"""))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        assertEquals(3, activity.adapter.itemCount)
        assertEquals(1, activity.binding.gallery.currentItem)
        assertEquals("2/3", activity.binding.indicator.text.toString())
        assertEquals("file:///b.png", activity.adapter.getDatas()[1].hdUrl())
    }
}
